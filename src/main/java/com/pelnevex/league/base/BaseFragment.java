/*
 * Base for the app's fragments: onCreateView takes the root view from initView and binds
 * ButterKnife to it, onViewCreated then calls initData, and onActivityCreated builds a
 * per-fragment loading dialog. Permission requests go through requestPermission, which calls
 * permissionSuccess at once when everything is granted and otherwise asks the system and routes
 * the answer to permissionSuccess or permissionFail. The remaining methods are messaging, progress
 * dialog, navigation, sticky event and JSON helpers that match BaseActivity's.
 */
package com.pelnevex.league.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.HttpManager;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.widget.ProgressDialog;
import com.google.gson.Gson;
import com.pelnevex.league.R;
import com.pelnevex.league.dialog.CustomDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    //初始化布局
    private View view;
    private CustomDialog dialog;
    public Context context;
    /**
     * Only the latest request code is kept: if codes 1 and then 2 are requested before any answer,
     * the answer for 1 no longer matches and is ignored.
     */
    private int REQUEST_CODE_PERMISSION;
    protected SharedManager s;
    protected HttpManager sHttpManager;
    private ProgressDialog mProgressDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run, so context is set; any failure is printed and leaves
        // dialog null, which turns showLoading and dismissLoading into no-ops.
        try {
            CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(getActivity());
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_loading, null);
            dialog = builder.setView(view).create().clickDisappear(false);

            ImageView iLoading = findView(R.id.ivLoading, view);
            Glide.with(context).load("file:///android_asset/loading.gif").into(iLoading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity, kept for the helpers below.
        context = getActivity();
        view = initView();
        s = SharedManager.getInstance(getActivity());
        sHttpManager = HttpManager.getInstance();
        // initView must return a non-null root, since binding and the returned view both use it.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    // 初始化布局
    public abstract View initView();

    //初始化数据
    public abstract void initData();


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so initData can use the bound views.
        initData();
    }

    public <T extends View> T findView(int id, View view) {
        return (T) view.findViewById(id);
    }

    /**
     * Set in onCreateView and released in onDestroyView; bound view fields must not be used after
     * the view is destroyed.
     */
    Unbinder unbinder;

    //快速创建Toast
    public void toastMsg(String msg) {
        if (msg != null && !"".equals(msg) && msg.length() > 0)
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void toastMsg(View view, String msg) {
        // Unlike the activity version, the Snackbar variant also skips null or empty messages.
        if (msg != null && !"".equals(msg) && msg.length() > 0)
            Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    //显示loading
    public void showLoading() {
        // The isShowing check keeps repeated calls from showing the dialog again.
        if (dialog != null && !dialog.isShowing())
            dialog.showView();
    }

    //隐藏 loading
    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismissView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 动态请求权限
     *
     * @param permission
     */
    public void requestPermission(String[] permission, int REQUEST_CODE) {
        REQUEST_CODE_PERMISSION = REQUEST_CODE;
        // When everything is already granted, no system dialog appears and permissionSuccess runs
        // inside this call.
        if (com.bridador.base.utils.PermissionUtils.checkPermissions(getActivity(), permission)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            List<String> deniedPermissions = com.bridador.base.utils.PermissionUtils.getDeniedPermissions(getActivity(), permission);
            // Asks only for the denied permissions, through this fragment, so the result reaches
            // onRequestPermissionsResult below.
            requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Success or failure is decided by PermissionUtils from grantResults as a whole.
            if (com.bridador.base.utils.PermissionUtils.verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
            }
        }
    }

    /**
     * Empty hooks; subclasses override them to react, and receive the stored request code.
     */
    protected void permissionSuccess(int REQUEST_CODE_PERMISSION) {
    }

    protected void permissionFail(int REQUEST_CODE_PERMISSION) {
    }
    protected void showProgressDialog(String text, int type) {
        // As in BaseActivity, the text and type from the first call stay until hideProgressDialog
        // clears the field.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity(), text,type);
        }
        mProgressDialog.show();
    }

    protected void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }
    /**
     * goToFromBottom, goTo and openActivity differ only in animation: from the bottom, pushed from
     * the right, or the system default.
     */
    protected void goToFromBottom(Class clazz) {
        startActivity(new Intent(getActivity(), clazz));
        getActivity().overridePendingTransition(R.anim.from_bottom_in, R.anim.from_bottom_common);
    }

    /**
     * String.valueOf turns null into "null", which Gson parses to null.
     */
    protected Object gson(Object object, Class clazz) {
        return new Gson().fromJson(String.valueOf(object), clazz);
    }

    protected void postSticky(Object object) {
        EventBus.getDefault().postSticky(new EventBean(object));
    }

    protected void postSticky(Object object, String tag) {
        EventBus.getDefault().postSticky(new EventBean(object, tag));
    }

    protected void postSticky(Object object, String tag, String flag) {
        EventBus.getDefault().postSticky(new EventBean(object, tag, flag));
    }
    protected void goTo(Class clazz) {
        startActivity(new Intent(getActivity(), clazz));
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * @param clazz 跳转页面
     */
    public void openActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }
}
