/*
 * Shows the user's booking records in a list and prepares a confirm dialog for cancelling a
 * booking. initView hides the base title bar, installs the toolbar, keeps light status-bar text,
 * builds the full-screen dialog and sets its four texts. initListener uses that dialog, so it must
 * run after initView. initData requests the records; response then dispatches on the tag
 * "scenic_recode" or "un_register".
 */
package com.pelnevex.league.ui.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.XListView;
import com.gyf.barlibrary.ImmersionBar;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.SubscribeRecodeAdapter;
import com.pelnevex.league.bean.ResBaseBean;
import com.pelnevex.league.bean.ResSubscribeRecodeBean;

import java.util.List;

@Bind(layoutId = R.layout.app_subscribe_recode_activity)
public class AppSubscribeRecodeActivity extends BaseActivity implements View.OnClickListener,RxJavaCallBack {

    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.mLeftBack)
    FrameLayout mLeftBack;
    @BindView(R.id.mRecodeList)
    XListView mRecodeList;
    private List<ResSubscribeRecodeBean.ResultBean> recodeList;
    private XDialog mHintAlert;
    private int locationPosition;

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(sToolbar);
        // statusBarDarkFont(false) keeps light status-bar text over the toolbar.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // The dialog is created once here and reused; its buttons are looked up by id in both
        // initView and initListener.
        mHintAlert = mDialogManager.dialogFullScreen(this, R.layout.app_system_dialog);
        TextView dialogTitle = mHintAlert.getView(R.id.sHint);
        TextView dialogContent = mHintAlert.getView(R.id.reminder_message);
        TextView dialogConfirm = mHintAlert.getView(R.id.confirm_dialog);
        TextView dialogCancel = mHintAlert.getView(R.id.cancel_dialog);
        dialogTitle.setText("温馨提示");
        dialogContent.setText("确定要取消预约该景区吗?");
        dialogConfirm.setText("确定");
        dialogCancel.setText("再想想");
    }

    @Override
    protected void initListener() {
        mLeftBack.setOnClickListener(this);
        mHintAlert.getView(R.id.cancel_dialog).setOnClickListener(this);
        mHintAlert.getView(R.id.confirm_dialog).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.subscribeRecode(this, TOKEN, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog buttons and the back button share this listener, so it is told apart by
            // view id.
            case R.id.cancel_dialog:
                mHintAlert.dismiss();
                break;
            case R.id.confirm_dialog:
                // The cancel request sends only the token; the dialog closes right away, before
                // any reply arrives.
                sHttpManager.unRegisterSubscribe(this, TOKEN, this);
                mHintAlert.dismiss();
                break;
            case R.id.mLeftBack:
                onBackPressed();
                break;
        }
    }
    @Override
    public void response(Object result, String flag) {
        switch (flag) {
            case "scenic_recode":
                ResSubscribeRecodeBean bean = gson(result, ResSubscribeRecodeBean.class);
                // Any code other than "200" shows the server message and stops, leaving any
                // earlier list in place.
                if (!bean.getCode().equals("200")) {
                    toast(bean.getMsg());
                    return;
                }
                recodeList = bean.getResult();
                // A null or empty result shows a toast and keeps the current adapter.
                if (recodeList != null && recodeList.size() > 0) {
                    SubscribeRecodeAdapter adapter = new SubscribeRecodeAdapter(this, recodeList, R.layout.app_subscribe_recode_item_layout);
                    mRecodeList.setAdapter(adapter);
                } else {
                    toast("暂无相关预约记录");
                }
                break;
            case "un_register":
                ResBaseBean baseBean = gson(result, ResBaseBean.class);
                if (!baseBean.getCode().equals("200")) {
                    toast(baseBean.getMsg());
                    return;
                }
                // On success only the server message is shown; the record list is not requested
                // again.
                toast(baseBean.getMsg());
                break;
            default:
                break;
        }

    }

    @Override
    public void error(String error) {
        // Failures only show the error text; no list or dialog state changes.
        toast(error);
    }
}
