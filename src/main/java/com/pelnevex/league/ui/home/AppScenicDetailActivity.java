/*
 * Shows a scenic spot's detail page, requesting either a normal or a low-price detail from the
 * server according to the flag of the event bean that opened it, and fills the banner, ticket
 * list, notes, reminder and HTML introduction from the answer. Server answers arrive through
 * response, which routes by flag string; the two detail forms live in separate fields, and later
 * code picks between them by the same bean flag. The verify and reserve actions share clickType,
 * so after a member check the response either offers the travel card dialog or posts ticket data
 * as a sticky event and opens the verify or reserve screen. The call, map choice and VIP dialogs
 * are built in initView and wired in initListener, so initView must run first or the listeners
 * would hit null dialogs.
 */
package com.pelnevex.league.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bridador.base.AppConstant;
import com.bridador.base.banner.XBanner;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.XListView;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.BannerAdapter;
import com.pelnevex.league.adapter.ScenicLowTicketAdapter;
import com.pelnevex.league.adapter.ScenicTicketAdapter;
import com.pelnevex.league.bean.ResBaseBean;
import com.pelnevex.league.bean.ResHintMsgBean;
import com.pelnevex.league.bean.ResLowScenicDetailBean;
import com.pelnevex.league.bean.ResNormalScenicDetailBean;
import com.pelnevex.league.bean.ResScenicListBean;
import com.pelnevex.league.bean.ResUserInfoBean;
import com.pelnevex.league.ui.mine.AppVipActivity;
import com.pelnevex.league.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 景区详情
 */
@Bind(layoutId = R.layout.app_scenic_detail_activity)
public class AppScenicDetailActivity extends BaseActivity implements View.OnClickListener, OnTimeSelectListener,RxJavaCallBack,ScenicLowTicketAdapter.ReserveTicketListener {

    @BindView(R.id.sToolbar)                      Toolbar sToolbar;
    @BindView(R.id.mLeftBack)                     FrameLayout mLeftBack;
    @BindView(R.id.mLocation)                     FrameLayout mLocation;
    @BindView(R.id.mCall)                         ImageView mCall;
    @BindView(R.id.mBanner)                       XBanner mBanner;
    @BindView(R.id.mScenicName)                   TextView mScenicName;
    @BindView(R.id.sTel)                          TextView sTel;
    @BindView(R.id.sAddress)                      TextView sAddress;
    @BindView(R.id.mTickets)                      XListView mTickets;
    @BindView(R.id.mVerify)                       LinearLayout mVerify;
    @BindView(R.id.mNotes)                        TextView mNotes;
    @BindView(R.id.mReminder)                     TextView mReminder;
    @BindView(R.id.mReminderLayout)               LinearLayout mReminderLayout;
    @BindView(R.id.mIntroduction)                 WebView mIntroduction;
    /**
     * Set by normalScenic on a 200 answer; stays null on the low-price path, so code that reads it
     * must be behind the flag or a null check.
     */
    private ResNormalScenicDetailBean.ResultBean scenicInfo ;
    /**
     * Set by lowScenic on a 200 answer; the map methods read it whenever the bean flag is
     * "low_price".
     */
    private ResLowScenicDetailBean.ResultBean     lowScenicInfo ;
    /**
     * The list item taken from the event bean; its sid feeds the low-price request, its scenic_id
     * the normal one, and its img goes with a reserved ticket.
     */
    private ResScenicListBean.ResultBean          scenicItem ;
    private XDialog                               callDialog; //拨打电话对话框
    private XDialog                               mLocationDialog ;  //选择地图Dialog
    private XDialog                               mVIPDialog ;  //验证VIP对话框
    private XDialog                               mTravelCardDialog ; //周边游年卡对话框
    private XDialog                               mVipAlert ; //购买vip提示对话框
    private TextView callText ;
    private TimePickerView timePicker ;
    /**
     * Holds which action began the member check, "验证" from the verify button or "预订" from a ticket
     * row, so the shared "user-info" answer knows where to go.
     */
    private String         clickType ;//验证 //预订
    private List<ResNormalScenicDetailBean.ResultBean.TicketListBean> ticketList;
    private List<ResLowScenicDetailBean.ResultBean.VipPriceInfoBean>  lowTicketList;
    /**
     * Row index reported by the low-price ticket adapter, kept until the "user-info" answer
     * arrives.
     */
    private int reservePosition ;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        hideTitleBar() ;
        hideTitleBarLine() ;
        supportToolBar(sToolbar);
        // The call dialog is built once and reused; callText inside it is later filled with the
        // phone number by either detail handler.
        callDialog = mDialogManager.dialogFullScreenBottom(this, R.layout.app_call_bottom_layout);
        callText = callDialog.getView(R.id.mPhoneCall) ;

        mVIPDialog = mDialogManager.dialogFullScreen(this, R.layout.app_notice_delete_dialog);
        mTravelCardDialog = mDialogManager.dialogFullScreen(this, R.layout.dialog_travel_layout);

        Calendar calendar = Calendar.getInstance() ;
        // Calendar is lenient by default, so a day past the month's end rolls over: day 30 of a
        // 30-day month plus 3 gives 33, which becomes day 3 of the next month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 3);
        // The same calendar is passed twice, once as each of two bounds.
        timePicker = AppUtils.getTimePicker(this, calendar, calendar, this);

        mLocationDialog = mDialogManager.dialogFullScreenBottom(this, R.layout.app_map_location_layout);

        // The generic system dialog is relabelled here as a VIP upsell, so its confirm and cancel
        // buttons reach onClick as confirm_dialog and cancel_dialog.
        mVipAlert = mDialogManager.dialogFullScreen(this, R.layout.app_system_dialog);
        TextView hintView     = mVipAlert.getView(R.id.sHint);
        TextView messageView  = mVipAlert.getView(R.id.reminder_message);
        TextView confirmView  = mVipAlert.getView(R.id.confirm_dialog);
        TextView cancelView   = mVipAlert.getView(R.id.cancel_dialog);
        hintView.setText("您暂不可使用此权益");
        messageView.setText("本权限仅限VIP特权会员使用，开通VIP特权会员即可享受此特权优惠权益");
        confirmView.setText("立即开通");
        cancelView.setText("残忍拒绝");
        // Registers this activity so the sticky subscriber info can receive the event bean.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mLeftBack.setOnClickListener(this);
        mLocation.setOnClickListener(this);
        mCall.setOnClickListener(this);
        mVerify.setOnClickListener(this);

        // All four map dialog buttons go through onClick; each choice dismisses the dialog after
        // launching or failing.
        mLocationDialog.getView(R.id.sGaoDe).setOnClickListener(this);
        mLocationDialog.getView(R.id.sBaiDu).setOnClickListener(this);
        mLocationDialog.getView(R.id.sTX).setOnClickListener(this);
        mLocationDialog.getView(R.id.cancel).setOnClickListener(this);

        callDialog.getView(R.id.mPhoneCall).setOnClickListener(this);
        callDialog.getView(R.id.mUnCall).setOnClickListener(this);

        mVIPDialog.getView(R.id.mCancel).setOnClickListener(this);
        mVIPDialog.getView(R.id.mConfirm).setOnClickListener(this);

        mVipAlert.getView(R.id.cancel_dialog).setOnClickListener(this);
        mVipAlert.getView(R.id.confirm_dialog).setOnClickListener(this);

        mTravelCardDialog.getView(R.id.mTravelConfirm).setOnClickListener(this);
        mTravelCardDialog.getView(R.id.mTravelCancel).setOnClickListener(this);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initData() {
        // Asks for the hint text up front; its answer, routed under "hint", may replace the VIP
        // dialog's message.
        sHttpManager.telHint(this,this);
        if (bean != null && bean.getObject() != null ){
            scenicItem = (ResScenicListBean.ResultBean) bean.getObject();
            // Only scenic types 1 and 2 show the verify button; every other type leaves it in its
            // layout default.
            if (scenicItem.getSceinc_type() == 1 || scenicItem.getSceinc_type() == 2 ){
                mVerify.setVisibility(View.VISIBLE);
            }
            String latitude = s.getString("LATITUDE") ;
            String longitude= s.getString("LONGITUDE") ;
            // The flag picks both the detail request and the later response path. The "low_price"
            // case fills lowScenicInfo and lowTicketList; every other case fills scenicInfo and
            // ticketList.
            if (bean.getFlag().equals("low_price")){
                sHttpManager.scenicLowDetail(this,TOKEN,scenicItem.getSid(),latitude, longitude,this);
            }else {
                sHttpManager.scenicDetail(this,TOKEN,scenicItem.getScenic_id(),latitude, longitude,this);
            }
        }else {
            // Without an event bean carrying an object, no detail request is made.
            hint("详情加载错误",2,true) ;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mLeftBack : onBackPressed();
                break;
            // The map choice needs the detail's coordinates, so it opens once the detail is in.
            case R.id.mLocation : if (scenicInfo != null || lowScenicInfo != null) mLocationDialog.show();
                break;
            // The call dialog opens only from permissionSuccess once the call permission is
            // granted.
            case R.id.mCall : requestPermission(AppConstant.CALL_PERMISSIONS, 1001);
                break;
            case R.id.mPhoneCall :
                // The number comes from callText, which holds "呼叫 " plus the phone, as set by the
                // detail handler.
                Utility.makePhone(this,getText(callText));
                callDialog.dismiss();
                break;
            case R.id.mUnCall :
                callDialog.dismiss();
                break;
            case R.id.mCancel :
                mVIPDialog.dismiss();
                break;
            case R.id.mConfirm :
                // Posts a sticky event with the tag "un-close" before opening the VIP screen; the
                // confirm_dialog case below does the same.
                postSticky(null,"un-close");
                goTo(AppVipActivity.class);
                mVIPDialog.dismiss();
                break;
            case R.id.mVerify :
                clickType = "验证" ;
                // Level 1 is an ordinary member, who gets the VIP prompt with no network call. Any
                // other level is checked with the server first, once the normal detail has loaded.
                if (s.getInt("USER_LEVEL") == 1){ //普通会员
                    mVIPDialog.show();
                }else if (scenicInfo != null) { //VIP会员
                    showProgressDialog("验证中..",0);
                    sHttpManager.userInfo(this,TOKEN,"user-info",this);
                }
                break;
            // Each map app case depends on the location guard above, which means at least one
            // detail has loaded before these buttons are reachable.
            case R.id.sGaoDe :
                goToGaoDeMap();
                mLocationDialog.dismiss();
                break;
            case R.id.sBaiDu :
                goToBaiDuMap();
                mLocationDialog.dismiss();
                break;
            case R.id.sTX :
                goToTXMap();
                mLocationDialog.dismiss();
                break;
            case R.id.cancel :
                mLocationDialog.dismiss();
                break;
            case R.id.mTravelConfirm : //去购买年卡
                goTo(AppScenicUpgradeActivity.class);
                mTravelCardDialog.dismiss();
                break;
            case R.id.mTravelCancel : //取消
                mTravelCardDialog.dismiss();
                break;
            case R.id.cancel_dialog : //开通VIP 取消
                mVipAlert.dismiss();
                break;
            case R.id.confirm_dialog : //开通VIP 确定
                postSticky(null,"un-close");
                goTo(AppVipActivity.class);
                mVipAlert.dismiss();
                break;
            default:
                break ;
        }
    }

    /**
     * 高德地图
     */
    private void goToGaoDeMap() {
        // When the map app is missing, a hint is shown and no intent is fired.
        if (!XUtils.isInstalledMap(getPackageManager(), "com.autonavi.minimap")) {
            XUtils.hintDialog(this, "未安装高德地图", 2);
            mLocationDialog.dismiss();
            return;
        }

        // Latitude and longitude come from whichever detail matches the bean flag, so the field
        // for that flag must already be filled.
        String url = "androidamap://navi?sourceApplication=amap" + "&lat=" + (bean.getFlag().equals("low_price") ? lowScenicInfo.getLat() : scenicInfo.getLat()) +
                "&lon=" + (bean.getFlag().equals("low_price") ? lowScenicInfo.getLng() : scenicInfo.getLng()) + "&dev=" + (0) + "&style=" + (2);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // Setting the package sends the intent only to that app instead of offering a chooser.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * 百度地图 GCJ-02 转 BD-09
     */
    private void goToBaiDuMap() {
        if (!XUtils.isInstalledMap(getPackageManager(), "com.baidu.BaiduMap")) {
            XUtils.hintDialog(this, "未安装百度地图", 2);
            mLocationDialog.dismiss();
            return;
        }
        // GCJ2BD takes latitude then longitude and returns a LatLng whose fields are written into
        // the navi URL as "lat,lng".
        LatLng latLng = AppRefuelActivity.GCJ2BD(bean.getFlag().equals("low_price") ? lowScenicInfo.getLat() : scenicInfo.getLat(), bean.getFlag().equals("low_price") ? lowScenicInfo.getLng() : scenicInfo.getLng());
        String url = "baidumap://map/navi?location=" + latLng.latitude + "," + latLng.longitude + "&mode=driving";
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.setPackage("com.baidu.BaiduMap");
        startActivity(intent);
    }

    /**
     * 腾讯地图
     */
    private void goToTXMap() {
        if (!XUtils.isInstalledMap(getPackageManager(), "com.tencent.map")) {
            XUtils.hintDialog(this, "未安装腾讯地图", 2);
            mLocationDialog.dismiss();
            return;
        }
        // The destination is written as "lat,lng", using the detail chosen by the bean flag.
        String url = "qqmap://map/routeplan?type=drive&tocoord=" + (bean.getFlag().equals("low_price") ? lowScenicInfo.getLat() : scenicInfo.getLat()) + 
                "," + (bean.getFlag().equals("low_price") ? lowScenicInfo.getLng() : scenicInfo.getLng());
        // Unlike the other two map methods, no package is set, so the system resolves the qqmap
        // scheme to any app that handles it.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url))) ;
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean){
         // A sticky event replaces the activity's bean, and initData reads that bean's object and
         // flag.
         this.bean = bean ;
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        // The request code is ignored; the only request made here is 1001 for the call permission,
        // whose success opens the call dialog.
        callDialog.show(); 
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        timePicker.dismiss(); 
        // Formats the picked date as year-month-day with dashes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = format.format(date);
    }

    @RequiresApi(api = 24)
    @Override
    public void response(Object bean, String flag) {
        // Routes each server answer by the flag string passed with its request; an unknown flag
        // falls through and does nothing.
        switch (flag){
            case "normal_price":
                normalScenic(bean);
                break;
            case "low_price":
                lowScenic(bean);
                break;
            case "subscribe": //订阅景区
                setSubscribe(bean);
                break;
            case "user-info": //验证VIP
                // Closes the "验证中.." progress shown before the verify request.
                hideProgressDialog();
                ResUserInfoBean userInfo = gson(bean,ResUserInfoBean.class) ;
                ResUserInfoBean.ResultBean infoBean = userInfo.getResult() ;
                // The code is checked before the result is used; any value other than "200" ends
                // with a toast.
                if (!userInfo.getCode().equals("200")){
                    toast("验证信息失败") ;
                    return;
                }
                // Travel status "2" is the only one that lets the action proceed. For "0" the
                // button reads "去购买", for "1" "去续费"; any other value keeps the button's earlier
                // text.
                if (!infoBean.getTravelstatus().equals("2")){//不是年卡会员 开通周边游
                    mTravelCardDialog.setText(R.id.mMessage,"开通电子导游年卡\n赠送全国免费旅游");
                    if (infoBean.getTravelstatus().equals("0"))  mTravelCardDialog.setText(R.id.mTravelConfirm,"去购买");
                    else if (infoBean.getTravelstatus().equals("1")) mTravelCardDialog.setText(R.id.mTravelConfirm,"去续费");
                    mTravelCardDialog.show();
                }else {
                    // clickType was set by the action that made this request, so the same answer
                    // serves both buttons.
                    switch (clickType){
                        case "预订" :
                            // reservePosition indexes lowTicketList, the low-price list, which is
                            // filled only by a successful low_price response.
                            postSticky(lowTicketList.get(reservePosition),scenicItem.getImg());
                            goTo(AppReserveTicketActivity.class);
                            break;
                        case "验证" :
                            // Sends the normal ticket list with the scenic id and name as a sticky
                            // event, then opens the verify screen, which needs scenicInfo loaded;
                            // the verify button checks this for every level except 1.
                            postSticky(ticketList,scenicInfo.getScenic_id(),scenicInfo.getName());
                            goTo(AppScenicVerifyActivity.class);
                            break;
                    }
                }
                break;
            case "hint" :
                ResHintMsgBean hintMsgBean = gson(bean,ResHintMsgBean.class) ;
                // On failure the toast shows the response code itself.
                if (!hintMsgBean.getCode().equals("200")){
                    toast(hintMsgBean.getCode()) ;
                    return;
                }
                if (hintMsgBean.getResult() != null){
                    ResHintMsgBean.ResultBean resultBean = hintMsgBean.getResult() ;
                    // The VIP dialog keeps its layout text unless the server gives a non-empty
                    // travel message.
                    if (!isEmpty(resultBean.getTravel())) mVIPDialog.setText(R.id.mMessage,resultBean.getTravel()) ;
                }
                break;
        }
    }
    
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = 24)
    private void normalScenic(Object b){
        // A non-200 code leaves the earlier scenicInfo, ticketList and views unchanged.
        ResNormalScenicDetailBean bean = gson(b,ResNormalScenicDetailBean.class) ;
        if (!bean.getCode().equals("200")) {
            toast("获取详情失败") ;
            return;
        }
        scenicInfo = bean.getResult() ; 
        callText.setText("呼叫 "+scenicInfo.getTel()) ;
        String mImgs = scenicInfo.getImgs() ;
        if (!isEmpty(mImgs)){
            // Images arrive as one comma-separated string, so "a.jpg,b.jpg" becomes two banner
            // pages; an empty string leaves the banner without an adapter.
            String[] imgs = mImgs.split(",") ;
            BannerAdapter adapter = new BannerAdapter(this,imgs);
            mBanner.setAdapter(adapter);
        }
        ticketList = scenicInfo.getTicketList() ;
        // The ticket adapter is set only for a non-empty list, so an empty list shows no rows.
        if (ticketList != null && ticketList.size() >0){
            ScenicTicketAdapter adapter = new ScenicTicketAdapter(this,ticketList,R.layout.item_scenic_ticket_layout);
            mTickets.setAdapter(adapter);
        }
        // The reminder block is made visible only for a non-empty remark and is never hidden again
        // here.
        if (!isEmpty(scenicInfo.getRemark())){
            mReminderLayout.setVisibility(View.VISIBLE);
            mReminder.setText(scenicInfo.getRemark());
        }
        mNotes.setText(Html.fromHtml(scenicInfo.getNotes()));
        String htmlStr  = scenicInfo.getIntroduction();
        // Every "<img" gets a full-width style, so "<img src=x>" becomes "<img
        // style='width:100%;height:auto' src=x>" and images scale to the view width.
        htmlStr = htmlStr.replace("<img","<img style='width:100%;height:auto'");
        // A null base URL loads the HTML as plain data in UTF-8.
        mIntroduction.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
        WebSettings webSettings = mIntroduction.getSettings();
        // Settings are applied after the load call, and SINGLE_COLUMN fits the content to the view
        // width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        mScenicName.setText(scenicInfo.getName());
        sTel.setText("电话: "+scenicInfo.getTel());
        sAddress.setText("地址: "+scenicInfo.getAddress());
    }

    /**
     * 低价游
     */
    @SuppressLint("SetTextI18n")
    private void lowScenic(Object b){
        // Same 200 check as the normal path; on failure lowScenicInfo keeps its earlier value.
        ResLowScenicDetailBean bean = gson(b,ResLowScenicDetailBean.class) ;
        if (!bean.getCode().equals("200")) {
            toast("获取详情失败") ;
            return;
        }
        lowScenicInfo = bean.getResult();
        // The low-price detail nests its scenic fields under getScenicInfo, unlike the normal
        // detail.
        callText.setText("呼叫 "+lowScenicInfo.getScenicInfo().getTel()) ;
        // Images arrive as a list here, and the banner adapter is set without an empty check.
        List<String> imgList = lowScenicInfo.getScenicInfo().getImgs() ;
        BannerAdapter adapter = new BannerAdapter(this,imgList);
        mBanner.setAdapter(adapter);

        lowTicketList = lowScenicInfo.getVipPriceInfo() ;
        if (lowTicketList != null && lowTicketList.size() >0){
            // Registering this activity as the reserve listener makes each row's reserve action
            // call onReserveTicket with its index.
            ScenicLowTicketAdapter adapter1 = new ScenicLowTicketAdapter(this,lowTicketList,R.layout.item_low_scenic_ticket_layout);
            mTickets.setAdapter(adapter1);
            adapter1.setOnReserveTicketListener(this);
        }
        if (!isEmpty(lowScenicInfo.getScenicInfo().getRemark())){
            mReminderLayout.setVisibility(View.VISIBLE);
            mReminder.setText(lowScenicInfo.getScenicInfo().getRemark());
        }
        // Notes come from the VIP info's sv_note rather than from the scenic info.
        mNotes.setText(Html.fromHtml(lowScenicInfo.getVipInfo().getSv_note()));
        String htmlStr  = lowScenicInfo.getScenicInfo().getIntroduction();
        // Same image width rewrite as the normal path.
        htmlStr = htmlStr.replace("<img","<img style='width:100%;height:auto'");
        mIntroduction.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
        WebSettings webSettings = mIntroduction.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        mScenicName.setText(lowScenicInfo.getScenicInfo().getName());
        sTel.setText("电话: "+lowScenicInfo.getScenicInfo().getTel());
        sAddress.setText("地址: "+lowScenicInfo.getScenicInfo().getAddress());
    }

    private void setSubscribe(Object b){
        // Reached by the "subscribe" flag; a dialog shows only when the answer has a non-empty
        // message.
        final ResBaseBean subscribe = gson(b,ResBaseBean.class) ;
        if (subscribe != null && !isEmpty(subscribe.getMsg())){
            // A fresh dialog is built on each answer, with its cancel button hidden so confirm is
            // the only way out.
            final XDialog alertDialog = mDialogManager.dialogFullScreen(this, R.layout.app_system_dialog);
            TextView messageView = alertDialog.getView(R.id.reminder_message);
            messageView.setText(subscribe.getMsg());
            alertDialog.getView(R.id.cancel_dialog).setVisibility(View.GONE);
            alertDialog.getView(R.id.confirm_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show(); 
        }
    }

    @Override
    public void error(String error) {
        // Any request failure closes the progress dialog and shows the error text as a toast.
        hideProgressDialog();
        toast(error);
    }

    @Override
    public void onReserveTicket(int position) {
        // The index is stored for the "预订" branch of the "user-info" answer, which reads
        // lowTicketList at this position.
        reservePosition = position ;
        clickType = "预订";
        // Level 1 gets the VIP prompt at once; every other level gets a server check without the
        // progress dialog the verify button shows.
        if (s.getInt("USER_LEVEL") == 1) { //普通会员
            mVIPDialog.show();
        } else { //VIP会员
            sHttpManager.userInfo(this, TOKEN, "user-info", this);
        }
    }
}
