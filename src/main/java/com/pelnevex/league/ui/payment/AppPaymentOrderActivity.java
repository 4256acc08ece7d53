/*
 * Shows the user's payment records as a list with pull-to-refresh and manual load-more paging. The
 * page field is shared by every request: initData and onRefresh ask for page 1 with the tag
 * "order", and onLoadMore asks for the next page. response routes each reply by tag to either
 * rebuild the list or append to it. Every reply or error closes the refresh header or footer.
 */
package com.pelnevex.league.ui.payment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.PaymentOrderAdapter;
import com.pelnevex.league.bean.ResPaymentOrderBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@Bind(layoutId = R.layout.activity_payment_order_layout)
public class AppPaymentOrderActivity extends BaseActivity implements
        RxJavaCallBack, OnRefreshLoadMoreListener {
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    /**
     * Number of the last page requested, starting at 1.
     */
    private int page = 1;
    private List<ResPaymentOrderBean.ResultBean> orders;
    private PaymentOrderAdapter orderAdapter;

    @Override
    protected void initView() {
        setTitleText("缴费记录");
        // Load-more runs only when the user pulls up, not when the list reaches its end.
        mRefresh.setEnableAutoLoadMore(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new XRecyclerViewDecoration(15, 0, 15, 0));
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.paymentOrder(this, TOKEN, page, "order", this);
    }

    @Override
    public void response(Object data, String action) {
        switch (action) {
            case "order": //缴费记录

                setData(data);
                break;
            case "more_order": //更多缴费记录

                setMore(data);
                break;
        }
        // Runs for both tags, including when setData or setMore returns early on an error code.
        mRefresh.closeHeaderOrFooter();
    }

    private void setData(Object data) {
        ResPaymentOrderBean bean = gson(data, ResPaymentOrderBean.class);
        if (codeError(bean.getCode())) {
            toast(bean.getMsg());
            return;
        }

        orders = bean.getResult();
        // An empty first page clears the list, so a refresh that returns nothing shows no earlier
        // rows.
        if (orders != null && orders.size() > 0) {
            // A new adapter is built for each first page, so a refresh replaces the old rows
            // instead of adding to them.
            orderAdapter = new PaymentOrderAdapter(this, orders, R.layout.ui_payment_order_item_layout);
            mRecycler.setAdapter(orderAdapter);
        } else {
            mRecycler.setAdapter(null);
        }
    }

    private void setMore(Object data) {
        ResPaymentOrderBean bean = gson(data, ResPaymentOrderBean.class);
        if (codeError(bean.getCode())) {
            mRefresh.closeHeaderOrFooter();
            toast(bean.getMsg());
            // The failed page is undone so the next pull asks for it again: if page 3 fails, page
            // goes back to 2 and the next load-more requests 3.
            if (page > 1) page--;
            return;
        }
        List<ResPaymentOrderBean.ResultBean> order = bean.getResult();
        if (order != null && order.size() > 0) {
            // orders and orderAdapter are the shown list, as onLoadMore asks with "order" while
            // none is shown; the result is appended in place.
            orders.addAll(order);
            orderAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void error(String msg) {
        mRefresh.closeHeaderOrFooter();
        // Same step back as a failed setMore, for request errors; page 1 stays at 1.
        if (page > 1) page--;
        toast(msg);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the request, kept when it returns nothing and stepped back when it
        // fails. With no list shown (an empty or failed first page) the page starts the list.
        page++;
        sHttpManager.paymentOrder(this, TOKEN, page, mRecycler.getAdapter() == null ? "order" : "more_order", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // After the reset to 1, the next load-more asks for page 2.
        page = 1;
        sHttpManager.paymentOrder(this, TOKEN, page, "order", this);
    }
}
