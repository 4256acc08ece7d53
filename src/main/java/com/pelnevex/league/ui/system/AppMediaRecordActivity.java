/*
 * Lists the user's media orders. initData shows a progress dialog and posts the token to
 * app/video/lists. onSuccess or onError hides the dialog, then shows the order list, a no-orders
 * hint or the error message.
 */
package com.pelnevex.league.ui.system;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.bridador.base.request.HttpCallback;
import com.bridador.base.request.OkHttpUtils;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.MediaRecordAdapter;
import com.pelnevex.league.bean.ResMediaRecordBean;
import com.lzy.imagepicker.util.Utils;

import java.util.List;

@Bind(layoutId = R.layout.ui_media_record)
public class AppMediaRecordActivity extends BaseActivity implements HttpCallback {

    @BindView(R.id.mMediaRecord)
    RecyclerView mMediaRecord;


    @Override
    protected void initView() {
        setTitleText("我的订单");
        mMediaRecord.setLayoutManager(new LinearLayoutManager(this));
        mMediaRecord.addItemDecoration(new XRecyclerViewDecoration(Utils.dp2px(this, 15), 0, 0, 0));
    }

    /**
     * Left empty because this screen wires no listeners.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        showProgressDialog("加载中..", 0);
        OkHttpUtils.with(this)
                .url("app/video/lists")
                .addParam("token", TOKEN)
                .call(this);
    }

    @Override
    public void onSuccess(String body, String type) {
        // The dialog is hidden first so that it closes on every outcome, including a non-"200"
        // code.
        hideProgressDialog();
        ResMediaRecordBean bean = gson(body, ResMediaRecordBean.class);
        // A non-"200" code toasts the message and sets no adapter.
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
        } else {
            List<ResMediaRecordBean.ResultBean> results = bean.getResult();
            // A null or empty result shows a hint and leaves the list without an adapter.
            if (results != null && results.size() > 0) {
                MediaRecordAdapter adapter = new MediaRecordAdapter(this, results, R.layout.ui_media_record_item);
                mMediaRecord.setAdapter(adapter);
            } else {
                hint("暂无订单", 2, true);
            }
        }
    }

    @Override
    public void onError(Exception e, String type) {
        hideProgressDialog();
        toast(e.getMessage());
    }
}
