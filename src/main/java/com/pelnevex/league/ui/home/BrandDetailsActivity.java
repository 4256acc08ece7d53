/*
 * Shows a brand passed as a BrandBean.ResultBean under the "data" extra: its name, introduction,
 * logo and a fixed grid of its items. Below that is a paged product grid loaded from
 * getSinglebrand, with the bid taken from the "data2" extra. Pull-to-refresh resets page to 1 and
 * load-more advances it; each one calls getNet. httpResponse then replaces or extends datalist. A
 * tap in either grid posts a sticky event with the entry's short title, its item id and "1", then
 * opens AppShopDetailActivity.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.Brandbrand2Adapter;
import com.pelnevex.league.adapter.Brandbrand3Adapter;
import com.pelnevex.league.base.BaseParameter;
import com.pelnevex.league.bean.BrandBean;
import com.pelnevex.league.bean.BrandProduct;
import com.pelnevex.league.https.HttpRxListener;
import com.pelnevex.league.https.RtRxOkHttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@Bind(layoutId = R.layout.activity_brand_details)
public class BrandDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.gv2)
    GridView gv2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.gv)
    GridView gv;
    /**
     * Shares datalist, so only in-place edits of that list and a notify are needed to update the
     * grid.
     */
    Brandbrand3Adapter productAdapter;
    /**
     * One-based page to request next; a success at page 1 replaces the list instead of appending
     * to it.
     */
    int page=1;
    /**
     * Brand id read from "data2" and sent with every product request.
     */
    String bid;
    BrandBean.ResultBean brand;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Backing list of productAdapter. It is changed in place so notifyDataSetChanged shows new
     * pages.
     */
    ArrayList<BrandProduct.ResultBean.ProductsBean> datalist=new ArrayList<>();
    @Override
    public void initView() {
        setTitleText("品牌馆详情");
    }

    @Override
    public void initData() {
        smart.setEnableLoadMore(true);
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request and rolled back if it fails, so a
                // failed load-more asks for that page again.
                page++;
                getNet();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            page=1;
            getNet();
            }
        });
        brand = (BrandBean.ResultBean) getIntent().getSerializableExtra("data");
        bid = getIntent().getStringExtra("data2");
        title.setText(brand.getTb_brand_name());
        desc.setText(brand.getTb_brand_name());
        content.setText(brand.getIntroduce());
        Picasso.with(this).load(brand.getBrand_logo()).into(logo);
        // The brand's own items come whole from the intent and are never paged or refreshed.
        Brandbrand2Adapter itemAdapter = new Brandbrand2Adapter(this, R.layout.brand_item2, brand.getItem());
        gv.setAdapter(itemAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BrandBean.ResultBean.ItemBean item = (BrandBean.ResultBean.ItemBean) parent.getItemAtPosition(position);
                postSticky(item.getItemshorttitle(),item.getItemid()+"","1");
                goTo(AppShopDetailActivity.class);
            }
        });

        productAdapter = new Brandbrand3Adapter(this, R.layout.brand_item3, datalist);
        gv2.setAdapter(productAdapter);

        gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BrandProduct.ResultBean.ProductsBean product = (BrandProduct.ResultBean.ProductsBean) parent.getItemAtPosition(position);
                postSticky(product.getItemshorttitle(),product.getItemid()+"","1");
                goTo(AppShopDetailActivity.class);
            }
        });

        // Initial load, with page still 1.
        getNet();
    }

    private void getNet() {
        // The request carries bid and the current page as strings.
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<BrandProduct> brandObservable = RtRxOkHttp.getApiService().getSinglebrand(hashMap);
        hashMap.put("bid", bid);
        hashMap.put("page", page+"");
        // Request type 1 is the only type httpResponse handles.
        RtRxOkHttp.getInstance().createRtRx(this, brandObservable, this, 1);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void httpResponse(Object bean, boolean isSuccess, int type) {
        // The refresh header or load-more footer is closed on every reply, successful or not, so
        // the spinner never stays open.
        smart.closeHeaderOrFooter();
        hideProgressDialog();
        if (isSuccess) {
            if (type == 1) {
                BrandProduct brandBean = (BrandProduct) bean;
                if (brandBean.getCode().equals("200")) {
                List<BrandProduct.ResultBean.ProductsBean> products = brandBean.getResult().getProducts();
                // For example, a refresh gives page 1 and clears the list before adding, say, 10
                // products; a later load-more gives page 2 and appends to make 20.
                if (page==1){
                    datalist.clear();
                }
                datalist.addAll(products);
                    productAdapter.notifyDataSetChanged();

                }else {
                    // A non-200 code only toasts the message; the list stays as it was.
                    toast(brandBean.getMsg());
                }



            }
        } else if (page > 1) {
            page--;
        }
    }
}
