package com.bridador.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridador.base.AppConstant;
import com.bridador.base.R;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.HttpManager;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.manager.AppActivityManager;
import com.bridador.base.manager.DialogManager;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.utils.PermissionUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.ProgressDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.parfoismeng.slidebacklib.SlideBack;
import com.parfoismeng.slidebacklib.callback.SlideBackCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of the base-library screens. The screen's layout comes from its @Bind annotation and sits
 * under a title bar (back, title, optional right text, bottom line) that a screen may hide.
 * onCreate prepares the shared managers, the stored token, the status bar and swipe-back, then
 * calls initView, initListener and initData in that order.
 */
public abstract class BaseActivity extends FragmentActivity {

    private static final String TAG = "BaseActivity";

    /**
     * This and the managers below are set in onCreate and are null before it.
     */
    protected Context context;
    protected SharedManager s;
    protected HttpManager sHttpManager;
    protected DialogManager mDialogManager;
    protected AppActivityManager mActivityManager;
    /**
     * The stored login token (AppConstant.TOKEN), "" when logged out; read again on every resume.
     */
    protected String TOKEN;
    /**
     * The sticky event a screen keeps from its @Subscribe method after initEventBus.
     */
    protected EventBean bean;

    /**
     * Back button of the title bar (R.id.mBaseBack); goes back unless a screen sets its own click.
     */
    protected FrameLayout mBaseBack;
    /**
     * The first SmartRefreshLayout of the screen's layout, null when it has none.
     */
    protected SmartRefreshLayout mRefreshLayout;

    private LinearLayout mTitleBarLayout;
    private View mTitleBarLine;
    private TextView mTitleText;
    private TextView mRightText;
    private ProgressDialog mProgressDialog;
    private Api.OnRightButtonClickListener mRightButtonClickListener;
    /**
     * -1 means no request yet. Only the code of the latest requestPermission is answered, and a
     * negative code is never returned.
     */
    private int mPermissionRequestCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        s = SharedManager.getInstance(this);
        sHttpManager = HttpManager.getInstance();
        mDialogManager = DialogManager.getInstence(getApplicationContext());
        mActivityManager = AppActivityManager.getInstance();
        // Removed again in onDestroy; the add and the remove must stay paired.
        mActivityManager.addActivity(this);
        // Read before initView so the init methods already see it.
        TOKEN = s.getString(AppConstant.TOKEN);

        // The screen's layout is inflated and bound here, so fields and mRefreshLayout are ready
        // before initView.
        initContentView();
        // Alpha 0 leaves the status bar fully transparent, which is why the title bar gets the top
        // padding.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // Dark status bar icons for light title bars; 0.2f is the darkening used where the icons
        // cannot turn dark.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // A swipe goes through onBackPressed, so it follows the same path as the back button and
        // any override.
        slideBack();

        initView();
        initListener();
        initData();
    }

    private void initContentView() {
        setContentView(R.layout.base_activity);
        mTitleBarLayout = findViewById(R.id.base_title_bar_layout);
        mTitleBarLine = findViewById(R.id.base_title_line);
        mBaseBack = findViewById(R.id.mBaseBack);
        mTitleText = findViewById(R.id.base_title_text);
        mRightText = findViewById(R.id.base_title_right);
        // The bar sits under the translucent status bar, so it is pushed down by its height.
        mTitleBarLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        // Goes through onBackPressed, so a screen's override applies here too.
        mBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The listener is read at tap time, so it may be set before or after setRightText; with
        // none set a tap does nothing.
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightButtonClickListener != null) {
                    mRightButtonClickListener.onRightButtonClick(v);
                }
            }
        });

        FrameLayout content = findViewById(R.id.base_content);
        Bind bind = getClass().getAnnotation(Bind.class);
        // Without @Bind the content frame stays empty and only the title bar shows.
        if (bind != null) {
            // Attached to base_content, so findViewById and ButterKnife can reach the screen's
            // views.
            LayoutInflater.from(this).inflate(bind.layoutId(), content, true);
            if (bind.bindToButterKnife()) {
                // Must stay after the inflate, or the bound views would not exist yet.
                ButterKnife.bind(this);
            }
        }
        mRefreshLayout = findRefreshLayout(content);
    }

    /**
     * Depth first in child order; the first match wins.
     */
    private static SmartRefreshLayout findRefreshLayout(View view) {
        if (view instanceof SmartRefreshLayout) {
            return (SmartRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SmartRefreshLayout found = findRefreshLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void slideBack() {
        SlideBack.with(this).haveScroll(true)
                .callBack(new SlideBackCallBack() {
                    @Override
                    public void onSlideBack() {
                        BaseActivity.this.onBackPressed();
                    }
                })
                .register();
    }

    // 初始化布局
    protected abstract void initView();

    // 初始化监听
    protected void initListener() {
    }

    // 初始化数据
    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        // Read again so a login or logout on another screen counts here when returning.
        TOKEN = s.getString(AppConstant.TOKEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initEventBus is optional, hence the check; unregistering stops EventBus from keeping the
        // destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissed so the dialog does not outlive its screen.
        hideProgressDialog();
        mActivityManager.removeActivity(this);
    }

    //--------------------------------- title bar ---------------------------------

    protected void setTitleText(String title) {
        mTitleText.setText(title);
    }

    /**
     * Shows text on the right of the title bar; a tap on it goes to the listener set with
     * setOnRightButtonClickListener.
     */
    protected void setRightText(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(View.VISIBLE);
    }

    protected void setOnRightButtonClickListener(Api.OnRightButtonClickListener listener) {
        this.mRightButtonClickListener = listener;
    }

    /**
     * The text shown on the right of the title bar, "" when none.
     */
    protected String getRightText() {
        return mRightText.getText().toString();
    }

    protected void setTitleTextColor(int color) {
        mTitleText.setTextColor(color);
    }

    /**
     * Background colour of the title bar, including the part under the status bar.
     */
    protected void setToolBarColor(int color) {
        mTitleBarLayout.setBackgroundColor(color);
    }

    protected void hideTitleBar() {
        mTitleBarLayout.setVisibility(View.GONE);
    }

    protected void hideTitleBarLine() {
        mTitleBarLine.setVisibility(View.GONE);
    }

    /**
     * For screens that hide the title bar and draw their own toolbar: the toolbar is pushed down
     * by the status bar's height, which it then covers with its own background.
     */
    protected void supportToolBar(View toolbar) {
        int statusBar = getStatusBarHeight();
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        // Only a fixed height grows, e.g. 144 px plus a 72 px status bar gives 216 px; wrap and
        // match heights grow through the padding alone.
        if (params != null && params.height > 0) {
            params.height += statusBar;
            toolbar.setLayoutParams(params);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBar,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    private int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The identifier is 0 when the resource is missing; the height is then 0 and nothing
        // moves.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    //--------------------------------- navigation ---------------------------------

    protected void goTo(Class clazz) {
        startActivity(new Intent(this, clazz));
        // Must follow startActivity to apply to this change of screen.
        overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
    }

    protected void goToFromBottom(Class clazz) {
        startActivity(new Intent(this, clazz));
        overridePendingTransition(R.anim.from_bottom_in, R.anim.from_bottom_common);
    }

    //--------------------------------- events ---------------------------------

    /**
     * Registers the subscriber (the screen) with EventBus, which hands it the last sticky event
     * at once; it is unregistered in onDestroy.
     */
    protected void initEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    protected void postSticky(Object object) {
        // EventBus keeps one sticky event per class, so each post replaces the last EventBean.
        EventBus.getDefault().postSticky(new EventBean(object));
    }

    protected void postSticky(Object object, String tag) {
        EventBus.getDefault().postSticky(new EventBean(object, tag));
    }

    protected void postSticky(Object object, String tag, String flag) {
        EventBus.getDefault().postSticky(new EventBean(object, tag, flag));
    }

    //--------------------------------- helpers ---------------------------------

    protected void toast(String msg) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showLog(String msg) {
        Log.d(TAG, getClass().getSimpleName() + ": " + msg);
    }

    /**
     * Parses JSON text (the object's String.valueOf) into the class.
     */
    protected <T> T gson(Object object, Class<T> clazz) {
        // String.valueOf(null) is "null", which Gson turns into a null result.
        return new Gson().fromJson(String.valueOf(object), clazz);
    }

    protected boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    protected boolean notEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * True when a reply's code is not the success code "200".
     */
    protected boolean codeError(String code) {
        // A null code counts as an error.
        return !"200".equals(code);
    }

    /**
     * Stops the refresh and load-more indicators of the layout.
     */
    protected void finishFreshOrLoad(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.closeHeaderOrFooter();
        }
    }

    /**
     * Closes the soft keyboard if it is open for this screen.
     */
    protected void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Logged in: the login stored IS_LOGIN, and no logout cleared it since.
     */
    protected boolean isLogin() {
        return s.getBoolean(AppConstant.IS_LOGIN);
    }

    /**
     * The view's text without surrounding spaces.
     */
    protected String getText(TextView view) {
        return view.getText() == null ? "" : view.getText().toString().trim();
    }

    protected void glide(String url, ImageView view) {
        XUtils.glide(this, url, view);
    }

    /**
     * A short hint (1 success, 2 failure); with exit the screen closes after it.
     */
    protected void hint(String msg, int state, boolean exit) {
        if (exit) {
            XUtils.hintDialogExit(this, msg, state);
        } else {
            XUtils.hintDialog(this, msg, state);
        }
    }

    protected void showProgressDialog(String text, int loadingState) {
        // An open dialog is reused, so a later text or loadingState is ignored until
        // hideProgressDialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, text, loadingState);
        }
        mProgressDialog.show();
    }

    protected void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Cleared so the next show builds a dialog with the new text.
        mProgressDialog = null;
    }

    //--------------------------------- permissions ---------------------------------

    /**
     * Asks for the permissions not granted yet; permissionSuccess runs at once when all are
     * granted already, else after the user's answer (or permissionFail).
     */
    protected void requestPermission(String[] permissions, int requestCode) {
        // Stored first; a later call replaces it, and the answer to an earlier pending request is
        // then ignored.
        mPermissionRequestCode = requestCode;
        if (PermissionUtils.checkPermissions(this, permissions)) {
            permissionSuccess(requestCode);
        } else {
            // Only the permissions still missing are asked for.
            List<String> denied = PermissionUtils.getDeniedPermissions(this, permissions);
            ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super passes the result on to the screen's fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == mPermissionRequestCode) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                permissionSuccess(requestCode);
            } else {
                permissionFail(requestCode);
            }
        }
    }

    /**
     * Empty hooks; a screen overrides those it needs.
     */
    protected void permissionSuccess(int requestCode) {
    }

    protected void permissionFail(int requestCode) {
    }
}
