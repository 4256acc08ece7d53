/*
 * Shows the user's orders for one of three tab views and pages through them with a pull-to-refresh
 * layout. Each tab click sets type to "1", "2" or "3" and resets page to 1. A tab click, a refresh
 * or the first load sends a request tagged "order", and a load-more sends one tagged "more".
 * response routes by that tag: setOrder replaces orders and builds a new adapter, and setMore
 * appends to the same list. page and type are shared state read by every request, and error or a
 * failed setMore steps page back.
 */
package com.pelnevex.league.ui.mine;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.OrderListAdapter;
import com.pelnevex.league.bean.OrderBean;
import com.pelnevex.league.bean.ResShopOrderBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 - 我的订单
 */
@Bind(layoutId = R.layout.activity_orderhh)
public class AppOrderActivity extends BaseActivity implements RxJavaCallBack, View.OnClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.sOrderList)
    ListView sOrderList;

    @BindView(R.id.sRefresh)
    SmartRefreshLayout sRefresh;

    @BindView(R.id.sFindOrder)
    TextView sFindOrder;

    @BindView(R.id.mTaobao)

    TextView mTaobao;

    @BindView(R.id.mPinduoduo)
    TextView mPinduoduo;

    @BindView(R.id.mJd)
    TextView mJd;

    /**
     * Created anew by each non-empty setOrder; setMore only appends through it and notifies it.
     */
    private OrderListAdapter listAdapter;

    /**
     * 1-based page of the current type; onLoadMore raises it before sending, and error or a failed
     * setMore lowers it again, never below 1.
     */
    private int page = 1;
    /**
     * Order type sent with every request; onClick sets it to "1", "2" or "3", and "1" is the
     * starting tab.
     */
    private String type = "1";
    /**
     * List handed to the current adapter; setOrder replaces it, and it may be null after a reply
     * with no result.
     */
    private List<ResShopOrderBean.ResultBean> orders;
    private List<OrderBean.ResultBean.SelfpddBean> mlist = new ArrayList<>();

    @Override
    public void initView() {

        setTitleText("我的订单");
        // Load-more then fires only on an explicit pull-up, not on reaching the end of the list.
        sRefresh.setEnableAutoLoadMore(false);
        sFindOrder.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        mTaobao.setOnClickListener(this);
        mPinduoduo.setOnClickListener(this);
        mJd.setOnClickListener(this);
        sRefresh.setOnRefreshLoadMoreListener(this);

    }

    @Override
    public void initData() {

        // First page of the starting type, tagged "order" so its reply replaces the list.
        sHttpManager.getOrder(this, TOKEN, type, page, "order", this);
    }

    @Override
    public void response(Object data, String tag) {
        switch (tag) {
            case "order":

                setOrder(data);

                break;
            case "more":

                setMore(data);
                break;
        }
        // Runs after either tag so the header or footer stops spinning; an unknown tag only closes
        // it.
        sRefresh.closeHeaderOrFooter();
    }

    private void setMore(Object o) {
        ResShopOrderBean resShopOrderBean = gson(o, ResShopOrderBean.class);
        // The code is compared as a string, so anything but "200" fails; e.g. a reply with code
        // "500" shows its msg and turns page 3 back to 2.
        if (!resShopOrderBean.getCode().equals("200")) {
            toast(resShopOrderBean.getMsg());
            sRefresh.closeHeaderOrFooter();
            // A failed page is asked for again on the next load-more.
            if (page > 1) page--;
            return;
        }
        List<ResShopOrderBean.ResultBean> result = resShopOrderBean.getResult();

        if (result != null && result.size() > 0) {
            // orders and listAdapter are the shown list: onLoadMore asks with "order" while none
            // is shown.
            orders.addAll(result);
            listAdapter.notifyDataSetChanged();


        } else {
            // An empty further page keeps the shown orders, and page stays raised.
            toast("暂无相关订单");
        }
    }

    private void setOrder(Object o) {
        ResShopOrderBean resShopOrderBean = gson(o, ResShopOrderBean.class);

        // A failed first page leaves the previous list and adapter in place.
        if (!resShopOrderBean.getCode().equals("200")) {
            toast(resShopOrderBean.getMsg());
            return;
        }
        // On an empty result the list is cleared, so the previous tab's orders do not stay
        // visible.
        orders = resShopOrderBean.getResult();

        if (orders != null && orders.size() > 0) {
            // Setting a real adapter makes sOrderList.getAdapter() non-null, which switches later
            // load-more requests to the "more" tag.
            listAdapter = new OrderListAdapter(this, orders, R.layout.item_sell_order);
            sOrderList.setAdapter(listAdapter);

        } else {
            // A null adapter is what onLoadMore checks to send its next page as "order" instead of
            // "more".
            sOrderList.setAdapter(null);
            toast("暂无相关订单");
        }
    }

    @Override
    public void error(String message) {
        // Failures of both tags land here; e.g. a failed request for page 2 returns page to 1,
        // while a failed page 1 stays at 1.
        sRefresh.closeHeaderOrFooter();
        if (page > 1) page--;
        toast(message);
    }

    @Override
    public void onClick(View view) {
        // Ids other than the three tabs leave type unchanged but still reload page 1.
        switch (view.getId()) {

            case R.id.mTaobao:
                type = "1";
                break;
            case R.id.mPinduoduo:
                type = "2";
                break;
            case R.id.mJd:
                type = "3";
                break;
        }
        page = 1;
        sHttpManager.getOrder(this, TOKEN, type, page, "order", this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Incremented before the request is sent, so page already points at the requested page
        // when the reply arrives. With no list shown (an empty or failed first page) the page
        // starts the list.
        page++;

        sHttpManager.getOrder(this, TOKEN, type, page, sOrderList.getAdapter() == null ? "order" : "more", this);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh keeps the current type and starts over from page 1, replacing the list through
        // the "order" tag.
        page = 1;
        sHttpManager.getOrder(this, TOKEN, type, page, "order", this);

    }
}
