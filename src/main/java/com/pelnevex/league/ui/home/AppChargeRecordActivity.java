/*
 * Shows a paged list of recharge records for either fuel cards or phone top-ups, chosen by the tag
 * of a sticky EventBean. initData maps the tag to a request type and loads page 1. Pull-to-refresh
 * reloads page 1, and load-more asks for page + 1. Replies come back through response keyed by
 * "list" or "more_list": the first builds a new adapter over a new list, and the second appends to
 * the existing one.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.NonNull;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.ChargeRecodeAdapter;
import com.pelnevex.league.bean.ResChargeRecodeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 充值记录列表
 */
@Bind(layoutId = R.layout.app_charge_record_fragment)
public class AppChargeRecordActivity extends BaseActivity implements
        RxJavaCallBack, OnRefreshLoadMoreListener {

    @BindView(R.id.sChargeRecodeList)
    XListView sChargeRecodeList;
    @BindView(R.id.sRefresh)
    SmartRefreshLayout sRefresh;

    /**
     * Tag "oil" gives "1" and "tel" gives "2"; with any other tag it stays null and is sent as
     * null.
     */
    private String reqType;                      //请求的类型
    /**
     * The last page loaded: a "list" reply means page 1, and each "more_list" reply with code
     * "200" advances it by one.
     */
    private int page = 1;                         //当前页数
    private List<ResChargeRecodeBean.ResultBean> recodeList;
    private ChargeRecodeAdapter recodeAdapter;

    @Override
    protected void initView() {
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        //监听刷新,加载更多
        sRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Load-more fires only when the user pulls up, not automatically at the end of the list.
        sRefresh.setEnableAutoLoadMore(false);

        if (bean != null) {
            if (!isEmpty(bean.getTag())) {
                switch (bean.getTag()) {
                    case "oil":
                        setTitleText("油卡充值记录");
                        reqType = "1";
                        break;

                    case "tel":
                        setTitleText("话费充值记录");
                        reqType = "2";
                        break;
                }
            }
        }

        sHttpManager.getChargeRecode(this, TOKEN, reqType, page, "list", this);
    }


    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object data, String tag) {
        showLog(data.toString());

        switch (tag) {
            //初次数据
            case "list":
                ResChargeRecodeBean rcRecoBean = gson(data, ResChargeRecodeBean.class);
                if (!rcRecoBean.getCode().equals("200")) {
                    sRefresh.closeHeaderOrFooter();
                    toast(rcRecoBean.getMsg());
                    return;
                }

                // A fresh first page clears any earlier end-of-data state, so load-more works
                // again after a refresh.
                sRefresh.setNoMoreData(false);

                recodeList = rcRecoBean.getResult();

                //数据不为空
                if (recodeList != null && recodeList.size() > 0) {
                    recodeAdapter = new ChargeRecodeAdapter(this, recodeList, R.layout.app_charge_recode_item_layout);
                    sChargeRecodeList.setAdapter(recodeAdapter);
                }
                break;

            //更多数据
            case "more_list":
                ResChargeRecodeBean moreRecoBean = gson(data, ResChargeRecodeBean.class);
                if (!moreRecoBean.getCode().equals("200")) {
                    sRefresh.closeHeaderOrFooter();
                    toast(moreRecoBean.getMsg());
                    return;
                }

                // Example: with page 2 loaded, onLoadMore asks for page 3, and a "200" reply sets
                // page to 3 even if that page is empty.
                page++;
                List<ResChargeRecodeBean.ResultBean> tempList = moreRecoBean.getResult();

                // An empty page marks the end of the data.
                if (tempList != null && tempList.size() > 0) {
                    recodeList.addAll(tempList);
                    recodeAdapter.notifyDataSetChanged();
                } else {
                    sRefresh.setNoMoreData(true);
                }
                break;
        }

        //关闭刷新加载更多
        sRefresh.closeHeaderOrFooter();
    }

    @Override
    public void error(String msg) {
        // Stops the refresh spinner without changing page, so the next load-more asks for the same
        // page again.
        sRefresh.closeHeaderOrFooter();
        toast(msg);
    }

    //监听刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        sHttpManager.getChargeRecode(this, TOKEN, reqType, page, "list", this);
    }

    //监听加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page moves on only when the next page's reply arrives, so a failed page is asked again.
        sHttpManager.getChargeRecode(this, TOKEN, reqType, page + 1, "more_list", this);
    }
}
