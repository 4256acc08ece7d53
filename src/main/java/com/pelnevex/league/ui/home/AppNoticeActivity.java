/*
 * Loads the first page of messages for a fixed category and lists them; tapping an entry opens its
 * title and video URL in the web activity. getNet raises a progress dialog and sends the request
 * with request code 1. httpResponse hides the dialog, checks the reply code and installs the
 * adapter.
 */
package com.pelnevex.league.ui.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.HomeMsgAdapter;
import com.pelnevex.league.base.BaseParameter;
import com.pelnevex.league.bean.HomeMsg;
import com.pelnevex.league.https.HttpRxListener;
import com.pelnevex.league.https.RtRxOkHttp;
import com.pelnevex.league.ui.web.AppWebActivity;

import java.util.List;

import rx.Observable;

@Bind(layoutId = R.layout.activity_my_msg)
public class AppNoticeActivity extends BaseActivity implements HttpRxListener, AdapterView.OnItemClickListener {
    @BindView(R.id.list)
    ListView list;
    /**
     * The page number sent with the request; nothing here changes it from 1.
     */
    int page = 1;

    @Override
    public void initView() {
        setTitleText("我的消息");
    }

    @Override
    public void initData() {
        getNet();
    }

    @Override
    protected void initListener() {

    }

    private void getNet() {
        showProgressDialog("加载中..", 0);
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<HomeMsg> articleLists = RtRxOkHttp.getApiService().getArticleLists(hashMap);
        hashMap.put("page", page + "");
        hashMap.put("catid", "23");
        RtRxOkHttp.getInstance().createRtRx(this, articleLists, this, 1);
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int requestCode) {
        // The dialog is hidden for every reply, and a failed request returns without any message.
        hideProgressDialog();
        if (!isSuccess)
            return;
        if (requestCode == 1) {
            HomeMsg homeMsg = (HomeMsg) o;
            if (!homeMsg.getCode().equals("200")) {
                toast(homeMsg.getMsg());
                return;
            }
            List<HomeMsg.ResultBean> result = homeMsg.getResult();
            HomeMsgAdapter homeMsgAdapter = new HomeMsgAdapter(this, result, R.layout.msg_item);
            list.setAdapter(homeMsgAdapter);
            // The click listener is attached only once data is shown, so taps before that do
            // nothing.
            list.setOnItemClickListener(this);
        }
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter, so it matches what is on screen at that position.
        HomeMsg.ResultBean  resultBean = (HomeMsg.ResultBean) parent.getItemAtPosition(position);
        AppWebActivity.openMain(this,resultBean.getTitle(),resultBean.getVideo_url());
    }
}
