/*
 * The managers, context and token are only set once the first view is created, so the helpers rely
 * on onCreateView having run. The view binding lasts one view, from onCreateView to onDestroyView,
 * which also drops any progress dialog. The EventBus registration of the fragment lasts until
 * onDestroy, so it outlives a recreated view. Permission requests remember one request code and
 * send the matching answer to permissionSuccess or permissionFail.
 */
package com.bridador.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bridador.base.AppConstant;
import com.bridador.base.R;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.HttpManager;
import com.bridador.base.manager.DialogManager;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.utils.PermissionUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.ProgressDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the base-library fragments. onCreateView inflates getLayoutId() and binds it;
 * onViewCreated calls initView, initListener and initData in that order.
 */
public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";

    protected Context context;
    protected SharedManager s;
    protected HttpManager sHttpManager;
    protected DialogManager mDialogManager;
    /**
     * The stored login token (AppConstant.TOKEN), "" when logged out; read again on every resume.
     */
    protected String TOKEN;
    /**
     * The sticky event a fragment keeps from its @Subscribe method after initEventBus.
     */
    protected EventBean bean;

    /**
     * Set in onCreateView and cleared in onDestroyView, so each new view gets its own binding.
     */
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;
    /**
     * -1 means no request has been made yet. Only the latest code is kept, so an answer carrying
     * any other code is ignored.
     */
    private int mPermissionRequestCode = -1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        s = SharedManager.getInstance(getActivity());
        sHttpManager = HttpManager.getInstance();
        // getActivity() is dereferenced here, so this must run while the fragment is attached.
        mDialogManager = DialogManager.getInstence(getActivity().getApplicationContext());
        TOKEN = s.getString(AppConstant.TOKEN);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds this fragment's annotated fields to the new view; the Unbinder is kept so they can
        // be released later.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists and is bound, so initView can use the bound fields.
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    // 初始化布局
    protected abstract void initView();

    // 初始化监听
    protected void initListener() {
    }

    // 初始化数据
    protected abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
        // Reading it again picks up a login or logout made on another screen while this one was in
        // the background.
        TOKEN = s.getString(AppConstant.TOKEN);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a dialog still showing when the view goes away, and drops it so the next
        // showProgressDialog builds a new one.
        hideProgressDialog();
        if (mUnbinder != null) {
            // After unbind the bound fields are null, so code running after onDestroyView must not
            // use them.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks and unregisters only this fragment; a different object given to initEventBus is
        // not handled here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //--------------------------------- navigation ---------------------------------

    protected void goTo(Class clazz) {
        startActivity(new Intent(getActivity(), clazz));
        // The transition is set right after startActivity, as the platform requires. getActivity()
        // must not be null here.
        getActivity().overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
    }

    protected void goToFromBottom(Class clazz) {
        startActivity(new Intent(getActivity(), clazz));
        getActivity().overridePendingTransition(R.anim.from_bottom_in, R.anim.from_bottom_common);
    }

    /**
     * For fragments that draw their own toolbar under the translucent status bar: the toolbar is
     * pushed down by the status bar's height.
     */
    protected void supportToolBar(View toolbar) {
        // Looks up the system's status_bar_height dimension; 0 is used when the resource is
        // missing.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        // Only a fixed height grows. For example, a 48px toolbar under a 24px status bar becomes
        // 72px tall, with 24px more top padding. wrap_content and match_parent, which are
        // negative, are left alone.
        if (params != null && params.height > 0) {
            params.height += statusBar;
            toolbar.setLayoutParams(params);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBar,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    //--------------------------------- events ---------------------------------

    protected void initEventBus(Object subscriber) {
        // Registering the same subscriber twice makes EventBus throw, so this check makes repeat
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    protected void postSticky(Object object) {
        // Sticky events stay in EventBus after delivery, so a screen that registers later still
        // gets the latest one. All three overloads post an EventBean, so each post replaces the
        // previous one.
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
        // Skips empty text and a detached fragment, where getActivity() is null.
        if (!TextUtils.isEmpty(msg) && getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showLog(String msg) {
        Log.d(TAG, getClass().getSimpleName() + ": " + msg);
    }

    protected <T> T gson(Object object, Class<T> clazz) {
        // String.valueOf turns null into the text "null", which Gson parses to a null result.
        return new Gson().fromJson(String.valueOf(object), clazz);
    }

    protected boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    protected boolean isLogin() {
        return s.getBoolean(AppConstant.IS_LOGIN);
    }

    protected String getText(TextView view) {
        // Returns "" rather than null when the view has no text.
        return view.getText() == null ? "" : view.getText().toString().trim();
    }

    protected void glide(String url, ImageView view) {
        XUtils.glide(getActivity(), url, view);
    }

    protected void glide(int res, ImageView view) {
        XUtils.glide(getActivity(), res, view);
    }

    protected void showProgressDialog(String text, int loadingState) {
        // An existing dialog is reused with the text and state it was first built with; a new one
        // is built only when the field is null.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity(), text, loadingState);
        }
        mProgressDialog.show();
    }

    protected void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Nulled even when the dialog was never built, so the next show always starts fresh.
        mProgressDialog = null;
    }

    //--------------------------------- permissions ---------------------------------

    /**
     * Asks for the permissions not granted yet; permissionSuccess runs at once when all are
     * granted already, else after the user's answer (or permissionFail).
     */
    protected void requestPermission(String[] permissions, int requestCode) {
        // Stored before the check, so the answer to this request can be matched in
        // onRequestPermissionsResult.
        mPermissionRequestCode = requestCode;
        if (PermissionUtils.checkPermissions(getActivity(), permissions)) {
            permissionSuccess(requestCode);
        } else {
            List<String> denied = PermissionUtils.getDeniedPermissions(getActivity(), permissions);
            // The fragment's own requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult rather than to the activity's.
            requestPermissions(denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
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
     * Empty by default; a fragment overrides it to act once all requested permissions are granted.
     */
    protected void permissionSuccess(int requestCode) {
    }

    protected void permissionFail(int requestCode) {
    }
}
