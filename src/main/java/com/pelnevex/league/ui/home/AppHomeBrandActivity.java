/*
 * Shows a brand list that grows page by page and opens a detail screen for the tapped brand.
 * getNet shows a progress dialog and sends request index 1 with the current page. httpResponse
 * then clears the list for page 1, appends the results and closes the refresh header or footer.
 * Load-more raises page before the request, and a failed request lowers it again.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.BrandAdapter;
import com.pelnevex.league.base.BaseParameter;
import com.pelnevex.league.bean.BrandBean;
import com.pelnevex.league.https.HttpRxListener;
import com.pelnevex.league.https.RtRxOkHttp;
import com.pelnevex.league.utils.MyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@Bind(layoutId = R.layout.activity_homebrand)
public class AppHomeBrandActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    BrandAdapter brandAdapter;
    int page = 1;

    @Override
    public void initView() {
        setTitleText("品牌馆");

    }

    /**
     * The adapter is given this same list, so rows added here appear after notifyDataSetChanged.
     */
    List<BrandBean.ResultBean> dataList = new ArrayList<>();

    @Override
    public void initData() {
        brandAdapter = new BrandAdapter(this, R.layout.home_brand, dataList);
        list.setAdapter(brandAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BrandBean.ResultBean item = (BrandBean.ResultBean) parent.getItemAtPosition(position);
                // Passes the tapped item on together with its id turned into a string.
                MyUtils.ToActivity(AppHomeBrandActivity.this, BrandDetailsActivity.class, item, ""+item.getId());
            }
        });

        getNet();
        smart.setEnableLoadMore(true);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getNet();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the call so that getNet asks for the next page; httpResponse
                // lowers it again if the request fails.
                page++;
                getNet();

            }
        });

    }

    @Override
    protected void initListener() {

    }


    private void getNet() {
        showProgressDialog("加载中..", 0);
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<BrandBean> brands = RtRxOkHttp.getApiService().getBrands(parameter);
        parameter.put("page", "" + page);
        RtRxOkHttp.getInstance().createRtRx(this, brands, this, 1);
    }

    @Override
    public void httpResponse(Object o, boolean isNet, int index) {
        // Runs on both success and failure, so the dialog is hidden and the header or footer is
        // closed either way.
        hideProgressDialog();
        if (isNet) {
            if (index == 1) {
                BrandBean brandBean = (BrandBean) o;
                List<BrandBean.ResultBean> result = brandBean.getResult();
                if ((brandBean.getCode()).equals("200")) {
                    // Example: after a refresh page is 1, so old rows are cleared before the new
                    // ones go in; on page 2 the rows are appended.
                    if (page == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(result);
                    brandAdapter.notifyDataSetChanged();
                }
            }
        } else if (page > 1) {
            page--; // a failed load-more asks for the same page next time
        }
        smart.closeHeaderOrFooter();

    }

}
