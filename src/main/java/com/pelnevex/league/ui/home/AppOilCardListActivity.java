/*
 * Shows the user's fuel cards fetched from the server and lets the user pick, edit, delete or add
 * cards, then reports what changed on leaving. initData, pull-to-refresh and onResume (when the
 * stored event carries the add or edit tags) all call oilCardList, whose reply arrives in response
 * under "oil_list" and rebuilds the adapter. Row taps arrive in onAppItemClick, and a confirmed
 * delete goes from the dialog's onClick to deleteOilCard, answered under "oil_delete". editingId,
 * deletingId and deletePosition carry state from a tap to its later reply, while editId and
 * deleteId carry results to finishThis, which posts them before going back.
 */
package com.pelnevex.league.ui.home;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.SystemDialog;
import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.OilCardListAdapter;
import com.pelnevex.league.bean.ResBaseBean;
import com.pelnevex.league.bean.ResOilCardListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/*
* 加油卡列表
* */

@Bind(layoutId = R.layout.app_oil_card_list_activity)
public class AppOilCardListActivity extends BaseActivity implements Api.OnAppItemWithTypeClickListener,Api.OnRightButtonClickListener,
        RxJavaCallBack,View.OnClickListener,DialogInterface.OnClickListener,OnRefreshListener{
    @BindView(R.id.sOilCardList) XListView sOilCardList;
    @BindView(R.id.sOilCardLayout) ScrollView sOilCardLayout;
    @BindView(R.id.sAddOilCard) TextView sAddOilCard;
    @BindView(R.id.sNoOilCard) LinearLayout sNoOilCard;
    @BindView(R.id.sRefresh) SmartRefreshLayout sRefresh;

    /**
     * Holds the server's card list; it is null until the first successful "oil_list" reply, and
     * row positions from the adapter index into it.
     */
    private List<ResOilCardListBean.ResultBean> cardList;
    private OilCardListAdapter listAdapter;
    /**
     * Row index of the card awaiting delete confirmation; the dialog and the "oil_delete" reply
     * both index cardList with it, so they assume the list was not replaced between the tap and
     * the reply.
     */
    private int deletePosition;
    /**
     * finishThis posts editId and deleteId, so their initial values (null and an empty string)
     * reach the receiver when nothing was edited or deleted.
     */
    private String deletingId,editingId,editId,deleteId="";

    @Override
    protected void initView() {
        // Registers this activity with the event bus so the sticky info subscriber can fill bean.
        setTitleText("加油卡列表"); setRightText("添加"); initEventBus(this);
    }

    @Override
    protected void initListener() {
        setOnRightButtonClickListener(this);  sAddOilCard.setOnClickListener(this);
        mBaseBack.setOnClickListener(this); sRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bean is the EventBean stored by info; both tag and flag must be non-empty before they
        // are compared.
        if (bean != null && !isEmpty(bean.getTag()) && !isEmpty(bean.getFlag())){
            if (bean.getTag().equals("add_oil_card") && bean.getFlag().equals("AppAddOilCardActivity")){ //添加加油卡
                // A card was added, so the whole list is reloaded rather than updated locally.
                sHttpManager.oilCardList(this, TOKEN, this);
            }
            if (bean.getTag().equals("edit_oil_card") && bean.getFlag().equals("AppAddOilCardActivity")){ //编辑加油卡
                // Records which card was edited, taken from editingId set when edit was tapped, so
                // finishThis can report it.
                editId = editingId;
                sHttpManager.oilCardList(this, TOKEN, this);
            }
        }
    }

    @Override
    protected void initData() { sHttpManager.oilCardList(this, TOKEN, this); }
    /* 列表的使用加油卡/编辑/删除 */
    @Override
    public void onAppItemClick(int position, String flag) {
        // flag comes from the adapter: "select" hands the card back, "edit" opens the editor with
        // it, and "delete" asks for confirmation first; any other flag does nothing.
        switch (flag){
            case "select": //选择加油卡使用
                // Leaves through onBackPressed rather than finishThis, so editId and deleteId are
                // not posted on this path.
                postSticky(cardList.get(position), "hasData-select", "AppOilCardListActivity");
                onBackPressed();
                break;

            case "edit": //编辑加油卡
                // Kept so that onResume can copy it into editId once the editor returns.
                editingId = cardList.get(position).getId(); //编辑的ID
                postSticky(cardList.get(position), "edit-AppOilCardListActivity");
                goTo(AppAddOilCardActivity.class);
                break;

            case "delete": //删除加油卡
                deletingId = cardList.get(position).getId();
                deletePosition = position;
                // Both dialog buttons report to this activity's onClick(DialogInterface, int).
                new SystemDialog.Builder(this).setHint("温馨提示").setMessage("确定要删除该加油卡信息吗?")
                        .setNegativeButton("取消",this).setPositiveButton("删除",this)
                        .setCancel(false).create().show();
                break;

        }
    }
    /* 添加加油卡 */
    @Override
    public void onRightButtonClick(View view) { postSticky(null); goTo(AppAddOilCardActivity.class); }

    @Override
    public void response(Object o, String flag) {
        // flag names the request being answered; whichever branch runs, the refresh header or
        // footer is closed afterwards.
        switch (flag){
            case "oil_list": //加油卡列表
                ResOilCardListBean bean = gson(o, ResOilCardListBean.class);
                // Only code "200" counts as success; any other code shows the server message and
                // leaves the current list and views as they are.
                if (bean.getCode().equals("200")) {
                    cardList = bean.getResult();
                    // A null or empty result shows the empty-state layout instead of the list; on
                    // each successful load a new adapter is built.
                    if (cardList != null && cardList.size() > 0) {
                        sNoOilCard.setVisibility(View.GONE);
                        sOilCardLayout.setVisibility(View.VISIBLE);
                        listAdapter = new OilCardListAdapter(this, cardList, R.layout.app_oil_card_list_item_layout);
                        sOilCardList.setAdapter(listAdapter);
                        /* 列表的使用加油卡/编辑/删除 */
                        listAdapter.setOnAppItemWithTypeClickListener(this);
                    } else {
                        sNoOilCard.setVisibility(View.VISIBLE);
                        sOilCardLayout.setVisibility(View.GONE);
                    }
                } else {
                    toast(bean.getMsg());
                }
                break;

            case "oil_delete": //删除加油卡
                showLog(o.toString());
                ResBaseBean baseBean = gson(o, ResBaseBean.class);
                if (baseBean.getCode().equals("200")){
                    hint("删除成功", 1, false);
                    // Removes the card locally instead of reloading. For example, deleting row 1
                    // of 3 leaves 2 rows and changes no visibility; the empty state appears only
                    // when the last card is gone.
                    cardList.remove(deletePosition); listAdapter.notifyDataSetChanged();
                    if (cardList.isEmpty()) {
                        sNoOilCard.setVisibility(View.VISIBLE);
                        sOilCardLayout.setVisibility(View.GONE);
                    }
                    // Only a successful delete records the id for finishThis.
                    deleteId = deletingId;
                }else {
                    toast(baseBean.getMsg());
                }

                break;
        }
        // Runs after either reply so that a pull-to-refresh spinner stops even on a non-200 code.
        sRefresh.closeHeaderOrFooter();
    }

    @Override
    public void error(String error) {
        // A failed request must also close the refresh header, or the spinner keeps running.
        sRefresh.closeHeaderOrFooter(); toast(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The toolbar back button takes the same path as the hardware back key, so the result
            // is posted either way.
            case R.id.mBaseBack:
                finishThis();
                break;

            // Unlike the right-hand add button, this does not post a null event before opening the
            // editor.
            case R.id.sAddOilCard: goTo(AppAddOilCardActivity.class); break;
        }
    }

    /* 删除加油卡 */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE: dialog.dismiss(); break;

            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // The id is read again from the list by deletePosition rather than from deletingId.
                sHttpManager.deleteOilCard(this, TOKEN, cardList.get(deletePosition).getId(), this);
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Catching the back key here routes it through finishThis instead of the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finishThis(); return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void finishThis(){
        // With cards left, it posts editId with deleteId under "hasData-edit"; with none, it posts
        // editId under "noData" so the receiver can tell the list is empty.
        if (cardList != null && cardList.size() > 0) {
            postSticky(editId, "hasData-edit", deleteId);
        }else {
            postSticky(editId, "noData");
        }
        onBackPressed();
    }

    /*标签为空 使用Subscribe(sticky = true)，才可收到以前的存储在内存中的数据*/
    @Subscribe(sticky = true)
    public void info(EventBean eventBean){ bean = eventBean; }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads from the server; response or error then closes the header.
        sHttpManager.oilCardList(this, TOKEN, this);
    }

}
