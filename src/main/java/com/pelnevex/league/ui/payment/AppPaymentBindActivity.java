/*
 * Collects a payment unit and an account number for one bill type, then asks the server to bind
 * them. The sticky EventBean received by info carries the tag that initData switches on to style
 * the screen and set paymentType and bindType; initData also requests the hint text. Tapping the
 * unit field posts paymentType and opens AppPaymentUnitActivity, and onResume reads back the unit
 * and city it returns. Next checks both fields and shows the confirm dialog, whose button sends
 * the bind request. response routes the "bind" and "hint" replies by tag.
 */
package com.pelnevex.league.ui.payment;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResBaseModel;
import com.pelnevex.league.bean.ResHintMsgBean;
import com.pelnevex.league.bean.ResPaymentUnitBean;
import com.pelnevex.league.ui.web.AppSystemWebActivity;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_payment_bind_layout)
public class AppPaymentBindActivity extends BaseActivity implements View.OnClickListener,
        RxJavaCallBack {
    @BindView(R.id.mBindBack)
    FrameLayout mBindBack;
    @BindView(R.id.mUnit)
    TextView mUnit;
    @BindView(R.id.mNum)
    EditText mNum;
    @BindView(R.id.mCheckNum)
    TextView mCheckNum;
    @BindView(R.id.mHint)
    TextView mHint;
    @BindView(R.id.mNext)
    TextView mNext;
    @BindView(R.id.mBack)
    FrameLayout mBack;
    @BindView(R.id.mBarTitle)
    TextView mBarTitle;
    @BindView(R.id.mTool)
    Toolbar mTool;
    @BindView(R.id.mNextBack)
    CardView mNextBack;

    /**
     * paymentType and bindType are set only by the switch in initData. city and unit come from the
     * unit picker in onResume and stay null until a unit is picked.
     */
    private String paymentType, bindType, city;
    private ResPaymentUnitBean.ResultBean unit;
    private XDialog xDialog;

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(mTool);

        // Built once here so that initListener can attach the confirm button and setHint can write
        // into the dialog's message view, so initView has to run before both.
        xDialog = mDialogManager.dialogFullScreen(this, R.layout.ui_payment_hint_dialog);

        // Registering delivers any pending sticky EventBean to info, which sets bean before
        // initData reads it.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(this);
        mUnit.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mCheckNum.setOnClickListener(this);

        xDialog.setOnClickListener(R.id.confirm_dialog, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a bean flagged "AppPaymentUnitActivity" is read; any other bean leaves unit and
        // city as they were. Its object is the chosen unit and its tag is the city.
        if (bean != null && !isEmpty(bean.getFlag()) && bean.getFlag()
                .equals("AppPaymentUnitActivity")) {
            unit = (ResPaymentUnitBean.ResultBean) bean.getObject();
            city = bean.getTag();
            mUnit.setText(unit.getItemName());
        }
    }

    @Override
    protected void initData() {

        // The hint reply comes back through response with the tag "hint".
        sHttpManager.telHint(this, this);

        // Each known tag sets the accent colour on the next button and on the lookup text, the
        // header image and the title, and chooses the bindType sent to the server ("1", "2" or
        // "3"). paymentType keeps the tag itself, and any other tag changes nothing.
        switch (bean.getTag()) {
            case "c2670":
                mNextBack.setCardBackgroundColor(Color.parseColor("#6AA4E4"));
                mBindBack.setBackgroundResource(R.drawable.icon_water_payment_top);
                mCheckNum.setTextColor(Color.parseColor("#6AA4E4"));
                mBarTitle.setText("水费缴费");
                paymentType = "c2670";
                bindType = "1";
                break;
            case "c2680":
                mNextBack.setCardBackgroundColor(Color.parseColor("#F6D574"));
                mBindBack.setBackgroundResource(R.drawable.icon_energy_payment_top);
                mCheckNum.setTextColor(Color.parseColor("#F6D574"));
                mBarTitle.setText("电费缴费");
                paymentType = "c2680";
                bindType = "2";
                break;
            case "c2681":
                mNextBack.setCardBackgroundColor(Color.parseColor("#F89377"));
                mBindBack.setBackgroundResource(R.drawable.icon_gas_payment_top);
                mCheckNum.setTextColor(Color.parseColor("#F89377"));
                mBarTitle.setText("燃气缴费");
                paymentType = "c2681";
                bindType = "3";
                break;
        }
    }

    /**
     * Sticky, so a bean posted before this activity registered is still delivered; it replaces the
     * inherited bean that initData and onResume read.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.confirm_dialog:  //对话框确定按钮

                xDialog.dismiss();
                // Sends the unit picked in onResume, its city and the typed number; the reply
                // arrives in response with the tag "bind".
                sHttpManager.bindPayment(this, TOKEN, unit.getItemId(), bindType,
                        paymentType, getText(mNum), city, this);

                break;
            case R.id.mBack://返回

                onBackPressed();
                break;
            case R.id.mCheckNum://查询户号

                // Posts the help page that matches the current paymentType as a sticky event
                // before opening the web screen.
                switch (paymentType) {
                    case "c2670":
                        postSticky(null, "http://payment-help.example/b/water.html", "查询户号");
                        break;
                    case "c2680":
                        postSticky(null, "http://payment-help.example/b/electric.html", "查询户号");
                        break;
                    case "c2681":

                        postSticky(null, "http://payment-help.example/b/gas.html", "查询户号");
                        break;
                }

                goTo(AppSystemWebActivity.class);
                break;
            case R.id.mNext://下一步

                bind();
                break;
            case R.id.mUnit://选择单位

                // Hands paymentType to the unit picker; its choice comes back through onResume.
                postSticky(null, paymentType);
                goTo(AppPaymentUnitActivity.class);
                break;
        }
    }

    private void bind() {
        // Both fields must have text before the dialog appears; the request itself is sent only
        // from the dialog's confirm button.
        if (isEmpty(getText(mUnit)) || isEmpty(getText(mNum))) {
            toast("缴费单位或户号编号不能为空");
            return;
        }

        xDialog.show();
    }

    @Override
    public void response(Object data, String tag) {
        switch (tag) {
            case "bind":  //绑定缴费单位

                bind(data);
                break;
            case "hint":

                setHint(data);
                break;
        }
    }

    private void bind(Object data) {
        ResBaseModel model = gson(data, ResBaseModel.class);
        // A failing code shows the server message. Only the exact message "添加成功" counts as
        // success, and any other message with a passing code leaves the screen as it is.
        if (codeError(model.getCode())) {
            toast(model.getMsg());
            return;
        }

        if (model.getMsg().equals("添加成功")) {
            // Posts paymentType for AppPaymentActivity and finishes, so going back does not return
            // to this form.
            postSticky(null, paymentType);
            goTo(AppPaymentActivity.class);
            finish();
        }
    }

    private void setHint(Object data) {
        ResHintMsgBean bean = gson(data, ResHintMsgBean.class);
        // Only code "200" is accepted here, unlike the codeError check in bind; on any other code
        // the code itself is shown.
        if (!bean.getCode().equals("200")) {
            toast(bean.getCode());
            return;
        }
        if (bean.getResult() != null) {
            ResHintMsgBean.ResultBean result = bean.getResult();
            // Nothing is shown unless getWater has text; then mHint gets getWaters and the dialog
            // message gets getWater.
            if (!isEmpty(result.getWater())) {
                TextView hint = xDialog.getView(R.id.reminder_message);
                mHint.setText(result.getWaters());
                hint.setText(result.getWater());
            }
        }
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }
}
