/*
 * Collects a fuel card number, holder name and mobile number, checks them against the chosen
 * issuer's rules, asks for confirmation in a dialog, and then sends an add or edit request. The
 * issuer choice is held in isSinopec, and every path that changes it also sets both icon
 * backgrounds. Edit mode comes from a sticky EventBean stored by info: initData reads it, fills
 * the form from the attached card, and the request later sends that card's id. A reply with code
 * "200" posts a sticky event tagged edit_oil_card or add_oil_card.
 */
package com.pelnevex.league.ui.home;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.bridador.base.widget.XEditText;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResBaseBean;
import com.pelnevex.league.bean.ResOilCardListBean;

import org.greenrobot.eventbus.Subscribe;

/**
 * 添加加油卡
 */
@Bind(layoutId = R.layout.app_add_oil_card_activity)
public class AppAddOilCardActivity extends BaseActivity implements
        View.OnClickListener, DialogInterface.OnClickListener, RxJavaCallBack {

    @BindView(R.id.sHua)
    ImageView sHua;
    @BindView(R.id.sYou)
    ImageView sYou;
    @BindView(R.id.sOilNum)
    XEditText sOilNum;
    @BindView(R.id.sOilName)
    EditText sOilName;
    @BindView(R.id.sOilTel)
    XEditText sOilTel;
    @BindView(R.id.sOilAdd)
    TextView sOilAdd;
    @BindView(R.id.mSinopec)
    LinearLayout mSinopec;
    @BindView(R.id.sPetroChina)
    LinearLayout sPetroChina;
    @BindView(R.id.sNotice)
    TextView sNotice;

    /**
     * Starts true, so a new card defaults to the first issuer, and an edited card whose type is
     * neither "1" nor "2" also keeps this default.
     */
    private boolean isSinopec = true;                   //中石化
    private boolean isEdit = false;                     //修改
    /**
     * Set only in edit mode, and its id is read only while isEdit is true, so it is not read while
     * null.
     */
    private ResOilCardListBean.ResultBean cardInfo;     //加油卡信息

    @Override
    protected void initView() {
        setTitleText("添加加油卡");
        // Five groups of four for the card number; 3-4-4 for the phone adds up to 11 digits.
        sOilNum.setPattern(new int[]{4, 4, 4, 4, 4});
        sOilTel.setPattern(new int[]{3, 4, 4});
        sNotice.setText("*注: 请仔细核对加油卡片信息, 以确保充值成功! \n" +
                "中石化加油卡: 需以100011开头, 19位卡号。\n" +
                "中石油加油卡: 需以90开头, 16位卡号。");
    }

    @Override
    protected void initListener() {
        mSinopec.setOnClickListener(this);
        sPetroChina.setOnClickListener(this);
        sOilAdd.setOnClickListener(this);

        // Registers this activity so the sticky subscriber info can store the EventBean that
        // initData checks.
        initEventBus(this);
    }

    @Override
    protected void initData() {
        //修改
        if (bean != null && bean.getObject() != null) {
            if (!isEmpty(bean.getTag())) {
                // Only this exact tag turns on edit mode; any other tag leaves add mode even when
                // an object is attached.
                if (bean.getTag().equals("edit-AppOilCardListActivity")) {
                    isEdit = true;                                      //是否修改
                    setTitleText("修改信息");                            //标题
                    cardInfo = (ResOilCardListBean.ResultBean) bean.getObject();    //加油卡信息

                    //油类型, 1 : 中石化 ; 2 : 中石油
                    switch (cardInfo.getType()) {

                        // Each case sets the flag and both icons together so the icons match
                        // isSinopec, which onClick relies on.
                        case "1":
                            isSinopec = true;
                            sHua.setBackgroundResource(R.drawable.icon_add_oil_select);
                            sYou.setBackgroundResource(R.drawable.icon_add_oil_normal);
                            break;

                        case "2":
                            isSinopec = false;
                            sHua.setBackgroundResource(R.drawable.icon_add_oil_normal);
                            sYou.setBackgroundResource(R.drawable.icon_add_oil_select);
                            break;
                    }

                    sOilNum.setText(cardInfo.getCardnum());//加油卡号
                    sOilName.setText(cardInfo.getUser_name()); //持卡人姓名
                    sOilTel.setText(cardInfo.getMobile());  //持卡人手机号码
                    sOilAdd.setText("确认修改");  //确认修改
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //中石化
            case R.id.mSinopec:
                // Acts only on a real change, so tapping the issuer that is already chosen does
                // nothing.
                if (!isSinopec) {
                    isSinopec = true;
                    sHua.setBackgroundResource(R.drawable.icon_add_oil_select);
                    sYou.setBackgroundResource(R.drawable.icon_add_oil_normal);
                }
                break;

            //中石油
            case R.id.sPetroChina:
                if (isSinopec) {
                    isSinopec = false;
                    sHua.setBackgroundResource(R.drawable.icon_add_oil_normal);
                    sYou.setBackgroundResource(R.drawable.icon_add_oil_select);
                }
                break;

            //添加
            case R.id.sOilAdd:
                oilAdd();
                break;
        }
    }

    /**
     * 添加加油卡
     */
    private void oilAdd() {
        // Checks run in screen order and stop at the first failure with a toast, so nothing is
        // sent until all of them pass.
        if (isEmpty(getText(sOilNum))) {
            toast("请输入加油卡卡号!");
            return;
        }

        //中石化
        if (isSinopec) {
            // Example: a 19-character number starting 100011 passes, while an 18-character one or
            // one starting 100012 is refused.
            if (!sOilNum.getTextEx().startsWith("100011") || sOilNum.getTextEx().length() != 19) {
                toast("中石化加油卡号格式不正确!");
                return;
            }
        } else {
            // Example: a 16-character number starting 90 passes, while 17 characters or a start of
            // 91 is refused.
            if (!sOilNum.getTextEx().startsWith("90") || sOilNum.getTextEx().length() != 16) {
                toast("中石油加油卡号格式不正确!");
                return;
            }
        }

        if (isEmpty(getText(sOilName))) {
            toast("请输入持卡人姓名!");
            return;
        }

        if (isEmpty(getText(sOilTel))) {
            toast("请输入持卡人手机号码!");
            return;
        }

        if (!AppUtils.isMobile(sOilTel.getTextEx())) {
            toast("手机号码格式不正确!");
            return;
        }

        // The dialog can't be cancelled, so it closes only through its two buttons, which both go
        // to onClick(DialogInterface, int).
        new SystemDialog.Builder(this)
                .setCancel(false)
                .setHint("请核对以下信息")
                .setMessage((isSinopec ? "中石化: \n" : "中石油: \n") + XUtils.addSpace(getText(sOilNum)))
                .setNegativeButton("取消", this)
                .setPositiveButton(isEdit ? "修改" : "添加", this)
                .create()
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The issuer is sent as "1" or "2", the same codes initData reads; in add mode the id
            // is sent as an empty string.
            sHttpManager.addOilCard(this, TOKEN,
                    sOilNum.getTextEx(), getText(sOilName),
                    isSinopec ? "1" : "2", sOilTel.getTextEx(),
                    isEdit ? cardInfo.getId() : "",
                    this);
        }
        // Runs for either button, so cancel only closes the dialog and leaves the form filled in.
        dialog.dismiss();
    }

    //返回数据
    @Override
    public void response(Object data, String tag) {
        // Only the oil_add tag is handled; replies with any other tag are only logged.
        showLog(data.toString());
        switch (tag) {
            //添加, 修改加油卡
            case "oil_add":
                ResBaseBean base = gson(data, ResBaseBean.class);
                // Any code other than "200" shows the server message and skips both the event and
                // the success hint.
                if (!base.getCode().equals("200")) {
                    toast(base.getMsg());
                    return;
                }
                //修改成功: edit_oil_card  添加成功 : add_oil_card
                postSticky(null, isEdit ? "edit_oil_card" : "add_oil_card", "AppAddOilCardActivity");
                hint((isEdit ? "修改" : "添加") + "成功", 1, true);
                break;
        }
    }

    //返回错误信息
    @Override
    public void error(String msg) {
        toast(msg);
    }

    /**
     * Being sticky, it still receives an EventBean posted before this activity registered, and it
     * overwrites the inherited bean that initData reads.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
