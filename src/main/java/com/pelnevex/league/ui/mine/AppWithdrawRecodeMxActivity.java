/*
 * Shows withdrawal records in a ListView with pull-to-refresh and manual load-more. The page field
 * is shared state: onRefresh sets it to 1, onLoadMore increments it, and each getRecords call
 * sends its current value. httpResponse replaces the list on page 1, appends on later pages, steps
 * page back when a later page fails, and always closes the refresh header or footer. dataList is
 * the same list the adapter was given, so it is edited in place and then notified.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.NonNull;
import android.widget.ListView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.MxAdapter;
import com.pelnevex.league.base.BaseParameter;
import com.pelnevex.league.bean.MxBean;
import com.pelnevex.league.https.HttpRxListener;
import com.pelnevex.league.https.RtRxOkHttp;
import com.pelnevex.league.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@Bind(layoutId = R.layout.activity_my_txmx)
public class AppWithdrawRecodeMxActivity extends BaseActivity implements HttpRxListener, OnRefreshLoadMoreListener {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * One-based page number of the last requested page.
     */
    int page = 1;
    MxAdapter recordAdapter;
    ArrayList<MxBean.ResultBean> dataList = new ArrayList<>();

    @Override
    public void initView() {
        setTitleText("提现记录");
        // With auto load-more off, the next page loads only when the user pulls up.
        smart.setEnableAutoLoadMore(false);
    }

    @Override
    protected void initListener() {
        smart.setOnRefreshLoadMoreListener(this);

    }

    @Override
    public void initData() {
        // The adapter keeps dataList, so later clear and addAll calls show once the adapter is
        // notified.
        recordAdapter = new MxAdapter(this, R.layout.item_symx, dataList, 0);
        list.setAdapter(recordAdapter);
        getRecords();
    }

    private void getRecords() {
        // The dialog opened here is hidden at the start of httpResponse, whether or not the
        // request succeeded.
        showProgressDialog("加载中..", 2);
        BaseParameter object = BaseParameter.getHashMap();
        Observable<MxBean> listObservable = RtRxOkHttp.getApiService().getSale_logs(object);
        object.put("token", SPUtils.getToken());
        object.put("type", "1");
        // The page goes out as a string, for example "3" after two load-mores.
        object.put("page", page + "");
        RtRxOkHttp.getInstance().createRtRx(this, listObservable, this, 2);
    }

    @Override
    public void httpResponse(Object result, boolean success, int requestType) {
        hideProgressDialog();
        if (success) {
            switch (requestType) {
                case 2:
                    MxBean listBean = (MxBean) result;
                    if (listBean.getCode().equals("200")) {
                        List<MxBean.ResultBean> records = listBean.getResult();
                        if (page == 1) {
                            // Clearing only on page 1 keeps refresh from duplicating rows. A
                            // failed load-more steps page back, so the next try asks for it
                            // again.
                            dataList.clear();
                        }
                        dataList.addAll(records);
                        recordAdapter.notifyDataSetChanged();

                    } else {
                        toast(listBean.getMsg());
                        if (page > 1) page--;
                    }

                    break;
            }
        } else if (page > 1) {
            page--;
        }
        // Runs on success and failure alike, so the refresh or load-more indicator never stays
        // open.
        smart.closeHeaderOrFooter();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, page 2 becomes 3 here, and returns to 2 if that request fails.
        page++;
        getRecords();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the reply replace the list instead of appending to it.
        page = 1;
        getRecords();
    }
}
