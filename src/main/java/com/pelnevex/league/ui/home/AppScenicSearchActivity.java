/*
 * Searches scenic spots by the typed text near a stored position and shows them in a grid that
 * pages on pull-up. The position comes from a sticky EventBean delivered to info; initData reads
 * its tag as lat and its flag as lng. Each text change and each pull-down send page 1 with tag
 * "list", whose reply replaces the grid, while pull-up sends page + 1 with tag "more-list", whose
 * reply appends. response routes on the tag and then closes the refresh header or footer. Tapping
 * an item posts it sticky and opens AppScenicDetailActivity.
 */
package com.pelnevex.league.ui.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.XGridView;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.ScenicListAdapter;
import com.pelnevex.league.bean.ResScenicListBean;
import com.pelnevex.league.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p>
 * Note:搜索景区页面
 **/

@Bind(layoutId = R.layout.app_scenic_search_activity)
public class AppScenicSearchActivity extends BaseActivity implements TextWatcher, RxJavaCallBack,
        OnRefreshLoadMoreListener, AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.mBack)
    FrameLayout mBack;
    @BindView(R.id.mSearchContent)
    EditText mSearchContent;
    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    @BindView(R.id.mScenicGrid)
    XGridView mScenicGrid;
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;

    /**
     * Coordinates kept as strings and passed unchanged into every search request.
     */
    private String lng, lat;
    /**
     * Latest search text; while it is empty, refresh and load more only close their indicator.
     */
    private String key;
    /**
     * Number of the last page taken into the grid; a new search or refresh resets it to 1.
     */
    private int page = 1;

    private ScenicListAdapter scenicAdapter;
    /**
     * The same list object the adapter shows, so appending to it and notifying updates the grid.
     */
    private List<ResScenicListBean.ResultBean> scenicList;

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(sToolbar);
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mSearchContent.addTextChangedListener(this);
        // With auto load off, further pages come only from the user's pull-up.
        mRefresh.setEnableAutoLoadMore(false);
        mRefresh.setOnRefreshLoadMoreListener(this);
        mScenicGrid.setOnItemClickListener(this);
        mBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Reads bean, so the sticky EventBean must already have reached info.
        lat = bean.getTag();
        lng = bean.getFlag();
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        key = s.toString();
        // Empty text only removes the adapter and sends nothing; the old list stays in scenicList.
        if (isEmpty(key)) {
            mScenicGrid.setAdapter(null);
        } else {
            page = 1;
            sHttpManager.scenicList(this, SPUtils.getToken(), "", "", lat, lng, key, page, "list", this);
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object data, String tag) {
        switch (tag) {
            case "list":
                setScenicList(data);
                break;
            case "more-list":
                setMoreScenicList(data);
                break;
        }
        // Runs for both tags, so the indicator also stops when the reply carries an error code.
        mRefresh.closeHeaderOrFooter();
    }

    private void setMoreScenicList(Object data) {
        ResScenicListBean scenicListBean = gson(data, ResScenicListBean.class);
        if (!scenicListBean.getCode().equals("200")) {
            toast(scenicListBean.getMsg());
            return;
        }

        // With page at 1, load more asks for page 2; a reply with code 200 makes page 2, so the
        // next pull asks for 3, even when that page came back empty.
        page++;
        List<ResScenicListBean.ResultBean> list = scenicListBean.getResult();
        // An empty page only shows the reply's message; the grid keeps what it has.
        if (list == null || list.size() <= 0) {
            toast(scenicListBean.getMsg());

        } else if (scenicAdapter == null) {
            // No list shown yet: this page is shown as the list.
            setScenicList(data);
        } else {
            scenicList.addAll(list);
            scenicAdapter.notifyDataSetChanged();
        }
    }

    private void setScenicList(Object data) {
        ResScenicListBean scenicListBean = gson(data, ResScenicListBean.class);
        if (!scenicListBean.getCode().equals("200")) {
            toast(scenicListBean.getMsg());
            return;
        }

        scenicList = scenicListBean.getResult();
        if (scenicList != null && scenicList.size() > 0) {
            scenicAdapter = new ScenicListAdapter(this, scenicList, R.layout.app_scenic_item_layout);
            mScenicGrid.setAdapter(scenicAdapter);
        } else {
            // An empty result leaves scenicAdapter null, so a later "more-list" reply is shown
            // through setScenicList as a fresh list.
            mScenicGrid.setAdapter(null);
            scenicAdapter = null;
        }
    }

    @Override
    public void error(String error) {
        // Closes the indicator here too, so a failed request does not leave it spinning.
        mRefresh.closeHeaderOrFooter();
        toast(error);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (isEmpty(key)) {
            mRefresh.closeHeaderOrFooter();
            return;
        }
        // page goes up only when the next page's reply arrives, so a failed page is asked again.
        sHttpManager.scenicList(this, SPUtils.getToken(), "", "", lat, lng, key, page + 1, "more-list", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (isEmpty(key)) {
            mRefresh.closeHeaderOrFooter();
            mScenicGrid.setAdapter(null);
            return;
        }
        // A pull-down starts the search over from page 1 and replaces the list through the "list"
        // reply.
        page = 1;
        sHttpManager.scenicList(this, SPUtils.getToken(), "", "", lat, lng, key, page, "list", this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type 9 posts the item with "low_price" and every other type with "normal_price", along
        // with its scenic id, before the detail screen opens.
        if (scenicList.get(position).getSceinc_type() == 9) {
            postSticky(scenicList.get(position), scenicList.get(position).getScenic_id(), "low_price");
        } else {
            postSticky(scenicList.get(position), scenicList.get(position).getScenic_id(), "normal_price");
        }

        goTo(AppScenicDetailActivity.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mBack) {
            onBackPressed();
        }
    }
}
