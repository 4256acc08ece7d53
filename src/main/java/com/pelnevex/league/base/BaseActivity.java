/*
 * Base for the app's screens: onCreate styles the status bar, registers swipe-back, fetches the
 * shared managers and builds a loading dialog, then calls the subclass hooks initView, initData
 * and addActivity in that order. A subclass must set its content in initView, because ButterKnife
 * binds right after it and initData runs only after binding. The loading dialog is reachable
 * statically through showLoading and dismissLoading, and onResume repoints it so those calls reach
 * the screen in front. Other helpers cover messages, image loading, navigation, sticky events and
 * JSON parsing, and getResources holds the font scale at its default.
 */
package com.pelnevex.league.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.HttpManager;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.widget.ProgressDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.pelnevex.league.R;
import com.pelnevex.league.dialog.CustomDialog;
import com.parfoismeng.slidebacklib.SlideBack;
import com.parfoismeng.slidebacklib.callback.SlideBackCallBack;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * True from onStart or onResume until onSaveInstanceState or onStop, so a subclass can tell
     * whether its state has already been saved.
     */
    public boolean mStateEnable;
    public Context context;

    /**
     * Static; each initDialog points it at the indicator inside the newest dialog layout.
     */
    public static AVLoadingIndicatorView loadingView;
    private ProgressDialog mProgressDialog;
    /**
     * Static, so the static showLoading and dismissLoading act on it; each onCreate and onResume
     * points it at that activity's own dialog, so it belongs to the screen in front.
     */
    private static CustomDialog customdialog;
    private CustomDialog mCustomDialog;
    //存储权限
    private static String[] PERMISSIONS_STORAGE = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Both managers are fetched in onCreate and are null before it runs.
     */
    protected SharedManager s;
    protected HttpManager sHttpManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        context = this;
        s = SharedManager.getInstance(this);
        sHttpManager = HttpManager.getInstance();

        ImmersionBar.with(this).init();
        slideBack();
        //初始化布局与方法
        initView();
        //butterknife初始化
        ButterKnife.bind(this);

        // Screen size is written to MyApp statically each time a screen is created, so it reflects
        // the display when the latest screen started.
        WindowManager wm = this.getWindowManager();
        MyApp.width = wm.getDefaultDisplay().getWidth();
        MyApp.height = wm.getDefaultDisplay().getHeight();

        // The dialog is built before initData, so initData can already call showLoading.
        initDialog();
        initData();
        addActivity();
    }

    /**
     * A completed swipe calls onBackPressed, so a subclass that overrides it changes both the back
     * key and the swipe.
     */
    private void slideBack() {
        SlideBack slideBack = SlideBack.with(this).haveScroll(true)//滚动切换
                .callBack(new SlideBackCallBack() {
                    @Override
                    public void onSlideBack() {
                        BaseActivity.this.onBackPressed();
                    }
                });
        slideBack.register();
    }

    public void initDialog() {
        CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_loading, null);
        // The instance copy lets onResume restore the static field: if A opens B, B's onCreate
        // takes customdialog, and when B finishes and A resumes, A puts its own dialog back.
        customdialog = mCustomDialog = builder.setView(view).create().clickDisappear(false);
        loadingView = (AVLoadingIndicatorView) view.findViewById(R.id.av_loading);

        ImageView iLoading = findView(R.id.ivLoading, view);
        // Glide loads the animated gif from the app's assets into the dialog's image view.
        Glide.with(context).load("file:///android_asset/loading.gif").into(iLoading);
    }

    //适配6.0权限问题
    public boolean setPermission(View view) {
        // Starts true and turns false if any listed permission is missing; the loop checks them
        // all.
        boolean isGranted = true;
        for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
            if (ContextCompat.checkSelfPermission(MyApp.getInstance(), PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            }
        }

        // The request is asynchronous, so false is returned even if the user then grants it; a
        // later call returns true once it is granted.
        if (!isGranted) {
            //先判断有没有权限 ，没有就在这里进行权限的申请
            ActivityCompat.requestPermissions(BaseActivity.this, PERMISSIONS_STORAGE, 321);
            toastMsg(view, "请手动开启访问权限");
            return false;
        } else {
            return true;
        }
    }

    // 初始化布局
    public abstract void initView();

    // 初始化数据
    public abstract void initData();

    public abstract void addActivity();

    /**
     * 显示加载框
     */
    public static void showLoading() {
        // Does nothing until some BaseActivity has run initDialog.
        if (customdialog != null) {
            customdialog.showView();
        }
    }

    /**
     * 关闭加载框
     */
    public static void dismissLoading() {
        if (customdialog != null) {
            customdialog.dismissView();
        }
    }

    /**
     * Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the result.
     */
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public <T extends View> T findView(int id, View view) {
        return (T) view.findViewById(id);
    }

    // 快速创建Snackbar
    public void toastMsg(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    // 快速创建Toast
    public void toastMsg(String msg) {
        // Null and empty messages are dropped without showing anything.
        if (msg != null && !"".equals(msg) && msg.length() > 0)
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // 设置图片属性
    public void setImg(SimpleDraweeView simpleDraweeView, String url) {
        // Fresco decodes the image at a reduced size of about 600 by 600, and it must already be
        // initialised, which MyApp.onCreate does.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(600, 600))
                .build();

        // Passing the old controller lets Fresco reuse it when the same view is loaded again.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(simpleDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .setImageRequest(request)
                .build();
        simpleDraweeView.setController(controller);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStateEnable = true;
    }

    @Override
    protected void onResume() {
        mStateEnable = true;
        customdialog = mCustomDialog;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes this screen off the application's activity stack so finishAllActivity no longer
        // reaches it.
        MyApp.getInstance().removeActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mStateEnable = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        mStateEnable = false;
        super.onStop();
    }

    protected void showProgressDialog(String text, int type) {
        // The dialog is built once: showProgressDialog("A", 1) then showProgressDialog("B", 2)
        // shows A's dialog again, until hideProgressDialog clears the field.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, text,type);
        }
        mProgressDialog.show();
    }

    protected void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Nulling the field makes the next showProgressDialog build a dialog with the new text and
        // type.
        mProgressDialog = null;
    }
    protected void goTo(Class clazz) {
        startActivity(new Intent(this, clazz));
        overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
    }

    protected void postSticky(Object object) {
        // EventBus keeps one sticky event per class, so each post here replaces the previous
        // EventBean whatever its tag, and a subscriber that registers later still gets the latest.
        EventBus.getDefault().postSticky(new EventBean(object));
    }

    protected void postSticky(Object object, String tag) {
        EventBus.getDefault().postSticky(new EventBean(object, tag));
    }

    protected void postSticky(Object object, String tag, String flag) {
        EventBus.getDefault().postSticky(new EventBean(object, tag, flag));
    }

    protected Object gson(Object object, Class clazz) {
        // String.valueOf turns null into "null", which Gson parses to null.
        return new Gson().fromJson(String.valueOf(object), clazz);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called for its side effect, resetting the font scale before the
        // framework handles the new configuration.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // With a system font scale of 1.3, a fresh default Configuration with scale 1 is written
        // into the resources, so sp sizes render as at scale 1; the update applies a whole default
        // configuration, not only its font scale.
        if ((res.getConfiguration().fontScale != 1)) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
