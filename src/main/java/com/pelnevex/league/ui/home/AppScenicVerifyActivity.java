/*
 * Shows a page that proves a ticket purchase: it takes the tag, flag and ticket list from a sticky
 * EventBean, asks the server to verify them, and fills in the card holder's details from the
 * reply. Once a successful reply arrives, a clock on the page is refreshed every second through
 * mHandler until onDestroy removes pending messages. The service button asks for call permission,
 * and on success it shows a dialog that dials the customer number from the reply.
 */
package com.pelnevex.league.ui.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.ScenicTicketAdapter;
import com.pelnevex.league.bean.ResScenicVerifyBean;
import com.pelnevex.league.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_verify_activity)
public class AppScenicVerifyActivity extends BaseActivity implements RxJavaCallBack, View.OnClickListener {

    @BindView(R.id.mTicketList)
    XListView mTicketList;

    @BindView(R.id.mVIPName)
    TextView mVIPName;

    @BindView(R.id.mType)
    TextView mType;

    @BindView(R.id.mName)
    TextView mName;

    @BindView(R.id.mStart)
    TextView mStart;

    @BindView(R.id.mEnd)
    TextView mEnd;

    @BindView(R.id.mScenicName)
    TextView mScenicName;

    @BindView(R.id.mDate)
    TextView mDate;

    @BindView(R.id.mService)
    TextView mService;

    private XDialog mCallDialog;
    /**
     * This field stays null until a successful verify reply, and onClick checks it before
     * dialling.
     */
    private ResScenicVerifyBean.ResultBean verify;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setDate();
        }
    };

    @Override
    protected void initView() {
        setTitleText("凭此页验证购票");
        mCallDialog = mDialogManager.dialogFullScreen(this, R.layout.app_notice_delete_dialog);
        mCallDialog.setText(R.id.mConfirm, "呼叫");
        // The sticky EventBean is delivered to info() when the activity registers here, and
        // initData then reads it through bean.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mService.setOnClickListener(this);
        mCallDialog.getView(R.id.mConfirm).setOnClickListener(this);
        mCallDialog.getView(R.id.mCancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (bean != null) {
            // The flag is shown in the scenic name field, with a fixed placeholder when it is
            // empty.
            mScenicName.setText(isEmpty(bean.getFlag()) ? "未知姓名" : bean.getFlag());
            // An empty or null tag or flag is sent as "", so the request never carries null.
            sHttpManager.scenicVerify(this, TOKEN,
                    isEmpty(bean.getTag()) ? "" : bean.getTag(),
                    isEmpty(bean.getFlag()) ? "" : bean.getFlag(), this);
            if (bean.getObject() != null) {
                // The object is used as a raw List; the adapter is set only when the list has at
                // least one item, so an empty list leaves the view without an adapter.
                List list = (List) bean.getObject();
                if (list != null && list.size() > 0) {
                    ScenicTicketAdapter adapter = new ScenicTicketAdapter(this, list, R.layout.item_scenic_ticket_layout);
                    mTicketList.setAdapter(adapter);
                }
            }
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        // This assigns the field bean inherited from BaseActivity, which initData reads; it is not
        // the local bean in response().
        bean = eventBean;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void response(Object data, String tag) {
        // Only the verify request reports here, so the tag is not checked.
        ResScenicVerifyBean bean = gson(data, ResScenicVerifyBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        verify = bean.getResult();
        mVIPName.setText("会员姓名: " + verify.getUserName());
        mType.setText(verify.getCardname());
        mName.setText(verify.getUserName());
        mStart.setText(verify.getActiveTime());
        mEnd.setText(verify.getOverTime());
        // The customer value is shown in the dialog and later dialled; until this reply arrives the
        // call button dials nothing.
        mCallDialog.setText(R.id.mMessage, verify.getCustomer());
        // The first call starts the ticking; each later tick comes from mHandler.
        setDate();
    }

    private void setDate() {
        Date date = new Date();
        // The pattern gives the date with Chinese year, month and day markers, followed by the
        // time on a 24-hour clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String currentTime = simpleDateFormat.format(date);
        mDate.setText(currentTime);
        // This posts the next tick one second later, so the clock keeps updating itself until
        // onDestroy removes pending messages.
        mHandler.sendEmptyMessageDelayed(1000, 1000);
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mService:
                // The request id is not checked in permissionSuccess, so any granted request opens
                // the call dialog.
                requestPermission(AppConstant.CALL_REQUEST_PERMISSIONS, 1001);
                break;
            case R.id.mCancel:
                mCallDialog.dismiss();
                break;
            case R.id.mConfirm:
                // The number comes with the verify reply; before it there is none to call.
                if (verify != null) Utility.makePhone(this, verify.getCustomer());
                mCallDialog.dismiss();
                break;
        }
    }

    @Override
    protected void permissionSuccess(int requestId) {
        mCallDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks ends the self-rescheduling loop, so setDate no longer runs after
        // the views are gone.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

}
