/*
 * Shows one home-screen category as either a list or a grid with a header image. The category
 * arrives as a sticky EventBean through info, which fills the inherited bean field. initData uses
 * the event's object as the title and its tag to request the detail, and response picks the layout
 * from the event's flag. Tapping an item posts a sticky value and opens either the VIP privilege
 * page or the media product page.
 */
package com.pelnevex.league.ui.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.XGridView;
import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.MainCommonAdapter;
import com.pelnevex.league.adapter.MainCommonAdapter1;
import com.pelnevex.league.bean.ResMainCommonBean;
import com.pelnevex.league.ui.system.AppMediaProductActivity;
import com.pelnevex.league.ui.system.AppVipPrivilegeActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_main_cate_list_activity)
public class AppMainCateListActivity extends BaseActivity implements RxJavaCallBack, AdapterView.OnItemClickListener {


    @BindView(R.id.sTopImg)
    ImageView sTopImg;
    @BindView(R.id.sGrid)
    XGridView sGrid;
    @BindView(R.id.sGridScroll)
    ScrollView sGridScroll;
    @BindView(R.id.sList)
    XListView sList;
    @BindView(R.id.sListScroll)
    ScrollView sListScroll;

    /**
     * Items from the latest successful reply. response and onItemClick share them, so a tap's
     * position maps onto the same data the adapter shows.
     */
    private List<ResMainCommonBean.ResultBean.DataBean> commonList;

    @Override
    protected void initView() {
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        sList.setOnItemClickListener(this);
        sGrid.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // If no sticky event has set bean, or its tag is empty, no request is sent and the screen
        // stays empty.
        if (bean != null) {
            if (bean.getObject() != null)
                setTitleText(String.valueOf(bean.getObject()));
            if (!isEmpty(bean.getTag())) {
                sHttpManager.getMainCateDetail(this, bean.getTag(), this);
            }
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object data, String tag) {
        // The local bean is the parsed reply and shadows the event field, which is why the flag is
        // read through this.bean.
        ResMainCommonBean bean = gson(data, ResMainCommonBean.class);
        // flag 为 "1" 时以列表展示，为 "2" 时以带头图的网格展示
        switch (this.bean.getFlag()) {
            case "1":
                // The container is made visible before the code check, so a failed reply still
                // reveals the empty section behind the hint dialog.
                sListScroll.setVisibility(View.VISIBLE);
                if (!bean.getCode().equals("200")) {
                    XUtils.hintDialog(this, bean.getMsg(), 2);
                    return;
                }
                commonList = bean.getResult().getData();
                MainCommonAdapter1 adapter1 = new MainCommonAdapter1(this, commonList, R.layout.app_main_common_item1_layout1);
                sList.setAdapter(adapter1);
                break;
            case "2":
                sGridScroll.setVisibility(View.VISIBLE);
                if (!bean.getCode().equals("200")) {
                    XUtils.hintDialog(this, bean.getMsg(), 2);
                    return;
                }
                glide(bean.getResult().getImg(), sTopImg);
                commonList = bean.getResult().getData();
                MainCommonAdapter adapter = new MainCommonAdapter(this, commonList, R.layout.app_main_common_item1_layout);
                sGrid.setAdapter(adapter);
                break;
            // Any flag other than "1" or "2" leaves both containers hidden.
            default:
                break;
        }
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An is_confing of "0" sends the item's thirdid and title to the privilege page. Any other
        // value sends its type_id, as a string, to the media product page.
        if (commonList.get(position).getIs_confing().equals("0")){
            postSticky(null,commonList.get(position).getThirdid(),commonList.get(position).getTitle());
            goTo(AppVipPrivilegeActivity.class);
        }else {
            postSticky(null,commonList.get(position).getType_id()+"");
            goTo(AppMediaProductActivity.class);
        }
    }
}
