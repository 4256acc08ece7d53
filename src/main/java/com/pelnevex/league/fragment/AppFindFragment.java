/*
 * Loads one page of articles from the server and shows them in a list; tapping a row opens that
 * article's video link in the in-app web screen. initData shows a progress dialog and sends the
 * request with request code 1. httpResponse closes the dialog and checks that the result code is
 * "200". It then fills the list, dropping rows whose is_show is not 1 when
 * s.getBoolean(Constant.ON_LINE) is true. onItemClick reads back the bean that the adapter holds
 * for the tapped row.
 */
package com.pelnevex.league.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.utils.XUtils;
import com.pelnevex.league.Constant;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.MineFindAdapter;
import com.pelnevex.league.base.BaseParameter;
import com.pelnevex.league.bean.HomeMsg;
import com.pelnevex.league.https.HttpRxListener;
import com.pelnevex.league.https.RtRxOkHttp;
import com.pelnevex.league.ui.web.AppWebActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AppFindFragment extends BaseFragment implements AdapterView.OnItemClickListener, HttpRxListener {

    @BindView(R.id.sFindList)
    ListView sFindList;
    @BindView(R.id.sToolbar)
    Toolbar sToolbar;

    @Override
    protected void initView() {
        supportToolBar(sToolbar);
    }

    @Override
    protected void initListener() {
        sFindList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        showProgressDialog("加载中..", 0);
        BaseParameter map = BaseParameter.getHashMap();
        Observable<HomeMsg> message = RtRxOkHttp.getApiService().getArticleLists(map);
        map.put("page", "1");
        map.put("catid", "24");
        // Request code 1 is the value httpResponse checks before it handles a reply.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), message, this, 1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.app_mine_find_fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds because the adapter set in httpResponse is built only from
        // HomeMsg.ResultBean items.
        HomeMsg.ResultBean bean = (HomeMsg.ResultBean) parent.getItemAtPosition(position);
        AppWebActivity.openMain(getActivity(), bean.getTitle(), bean.getVideo_url());
    }

    @Override
    public void httpResponse(Object o, boolean data, int RequestCode) {
        // The dialog is closed before any check, so a failed or unmatched reply still removes the
        // spinner.
        hideProgressDialog();
        if (data && RequestCode == 1) {
            HomeMsg homeMsg = (HomeMsg) o;
            // The code is compared as a string. Any other value shows a failure hint and leaves
            // the current list as it is.
            if (!homeMsg.getCode().equals("200")) {
                XUtils.hintDialog(getActivity(), "获取数据失败", 2);
                return;
            }
            List<HomeMsg.ResultBean> beans = new ArrayList<>();
            List<HomeMsg.ResultBean> result = homeMsg.getResult();
            // Example: with 5 results of which 3 have is_show 1, a true flag shows 3 rows and a
            // false flag shows all 5.
            if (s.getBoolean(Constant.ON_LINE)) {
                for (int i = 0; i < result.size(); i++) {
                    if (result.get(i).getIs_show() == 1) {
                        beans.add(result.get(i));
                    }
                }
            } else {
                beans.addAll(result);
            }
            // A new adapter is built on each successful reply, which replaces all rows rather than
            // adding to them.
            MineFindAdapter adapter = new MineFindAdapter(getActivity(), beans, R.layout.fond_item);
            sFindList.setAdapter(adapter);
        }
    }
}
