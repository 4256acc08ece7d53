/*
 * Application object that, at startup, stores itself in static fields and then initialises
 * AlibcTradeSDK, ImagePicker, Fresco, PushManager and Kepler in that order. It also holds app-wide
 * static state: screen size written by BaseActivity, login-related fields, and a stack of open
 * activities that BaseActivity.onDestroy removes from and finishAllActivity empties. getIsLogin
 * reads the saved token, and AppExit can clear user data, finish the tracked activities and end
 * the process.
 */
package com.pelnevex.league.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.igexin.sdk.PushManager;
import com.pelnevex.league.bean.HomeTypeBean;
import com.pelnevex.league.receiver.XNoticeService;
import com.pelnevex.league.receiver.XPushService;
import com.pelnevex.league.utils.MyBitmapMemoryCacheParamsSupplier;
import com.pelnevex.league.utils.SPUtils;
import com.pelnevex.league.view.GlideImageLoader;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

import java.util.List;
import java.util.Stack;

public class MyApp extends MultiDexApplication {

    /**
     * Created on the first addActivity; duplicates are skipped, so an activity appears at most
     * once.
     */
    private static Stack<Activity> activityStack;
    public static List<HomeTypeBean.ResultBean> listType;
    public static int width;
    public static int height;
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static boolean isPhone = false;
    public static String phone = "";
    public static String captcha = "";
    public static String wxUserInfo;
    public static String uniond = "";

    @SuppressLint("StaticFieldLeak")
    public static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first, so getInstance and MyApp.context return this object during the SDK setup
        // below and afterwards.
        instance = this;
        MyApp.context = this;

        initAliBc();
        initImagePicker();
        initFresco();
        initPush();
        initJd();
    }

    private void initJd(){
        // Initialisation is asynchronous; the outcome is only logged and nothing waits for it.
        KeplerApiManager.asyncInitSdk(this, "YOUR_KEPLER_APP_KEY",
                "YOUR_KEPLER_APP_SECRET", new AsyncInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("Kepler", "京东SDK初始化成功");
                    }

                    @Override
                    public void onFailure() {
                        Log.e("Kepler", "京东SDK初始化失败");
                    }
                });

    }


    private void initPush() {
        // Both calls use the application context, and the service passed to initialize is set
        // before the intent service is registered.
        PushManager.getInstance().initialize(this.getApplicationContext(), XNoticeService.class);

        PushManager.getInstance().registerPushIntentService(getApplicationContext(), XPushService.class);

    }

    private void initFresco() {
        // Fresco must be initialised before any SimpleDraweeView or BaseActivity.setImg is used;
        // downsampling lets large images decode smaller, and cache sizes come from
        // MyBitmapMemoryCacheParamsSupplier.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                //开启下采样
                .setDownsampleEnabled(true)
                // 内存配置
                .setBitmapMemoryCacheParamsSupplier(
                        new MyBitmapMemoryCacheParamsSupplier(
                                (ActivityManager) getSystemService(ACTIVITY_SERVICE)))
                .build();
        Fresco.initialize(this, config);
    }

    private void initAliBc() {
        // Asynchronous; the two SDK flags are set only after a successful init, and a failure logs
        // its code and message.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {

            @Override
            public void onSuccess() {
                Log.e("jrq", "----淘宝-----初始化成功");
                // 使用支付宝钱包支付
                AlibcTradeSDK.setShouldUseAlipay(true);
                // 同步淘客出单信息
                AlibcTradeSDK.setSyncForTaoke(true);

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("jrq", "----淘宝-----初始化失败" + " 错误码: " + code + ", 错误信息: " + msg);
            }
        });
    }

    static public MyApp getInstance() {
        // After onCreate this returns the running application object.
        if (instance == null) {
            instance = new MyApp();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * @return 是否登录
     */
    public static boolean getIsLogin() {
        boolean isLogin = false;
        // Logged in means a non-empty saved token, so the empty string written by clearUserInfo
        // counts as logged out.
        if (!TextUtils.isEmpty(SPUtils.getToken())) {
            isLogin = true;
        } else {
            isLogin = false;
        }
        return isLogin;
    }


    public void AppExit(Context context, boolean isClearingData) {
        // Any exception ends the sequence quietly, skipping the remaining steps.
        try {
            if (isClearingData) {
                clearUserInfo();//清空登录信息
            }
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        // Size is read once; finish only schedules destruction, so the stack does not shrink
        // during the loop, and a later removeActivity from BaseActivity.onDestroy finds it already
        // cleared.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public static void clearUserInfo() {
        // Writes empty values rather than removing the keys, which getIsLogin treats as logged
        // out.
        SPUtils.saveToken("");
        SPUtils.savePhone("");
        SPUtils.saveBoolean("isLing",false);
    }

    /**
     * 图片选择器设置
     */
    private void initImagePicker() {
        // ImagePicker is a singleton, so these settings apply to every picker opened later in the
        // app.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(6);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度
        imagePicker.setFocusHeight(800);  //裁剪框的高度
        imagePicker.setOutPutX(1000);//保存文件的宽度
        imagePicker.setOutPutY(1000);//保存文件的高度
    }

}
