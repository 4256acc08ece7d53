/*
 * Profile and account settings screen: it shows avatar, nickname, bound account, authorization
 * state and app version, and handles sign-out and account deletion. Each onResume re-requests the
 * profile through sHttpManager.userInfo with node "ali-info", and every sHttpManager reply reaches
 * response(), which branches on the node string. A new avatar goes through a chain: the avatar
 * dialog asks for a permission, and permissionSuccess opens the camera or album. onActivityResult
 * then either compresses a picked image, finished in image(), or crops an album picture. The
 * resulting file is uploaded, answering under node "avatar". Sign-out runs through the exit dialog
 * and exitApp; deletion runs through the right title button, the warning dialog and the "logout"
 * node.
 */
package com.pelnevex.league.ui.system;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.LuBanListener;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.AppVersionUtils;
import com.bridador.base.utils.LuBanUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.AppSystemItem;
import com.bridador.base.widget.CircleImageView;
import com.pelnevex.league.R;
import com.pelnevex.league.base.MyApp;
import com.pelnevex.league.bean.ResUpImageBean;
import com.pelnevex.league.bean.ResUserInfoBean;
import com.pelnevex.league.ui.mine.AppChangeNameActivity;
import com.pelnevex.league.ui.web.AppSystemWebActivity;
import com.pelnevex.league.utils.SPUtils;
import com.pelnevex.league.utils.StringUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 设置
 */
@Bind(layoutId = R.layout.app_setting_activity)
public class AppSettingActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack, LuBanListener, AlibcLoginCallback, Api.OnRightButtonClickListener {


    @BindView(R.id.sAvatar)
    CircleImageView sAvatar;
    @BindView(R.id.sAvatarLayout)
    LinearLayout sAvatarLayout;
    @BindView(R.id.sAuthorize)
    AppSystemItem sAuthorize;
    @BindView(R.id.sAliNum)
    AppSystemItem sAliNum;
    @BindView(R.id.sNickName)
    AppSystemItem sNickName;
    @BindView(R.id.sVersion)
    AppSystemItem sVersion;
    @BindView(R.id.sLogout)
    TextView sLogout;
    @BindView(R.id.sPrivacy)
    TextView sPrivacy;
    @BindView(R.id.sPrivacy1)
    TextView sPrivacy1;

    /**
     * Built in initView and given listeners in initListener, so initListener relies on initView
     * having run first.
     */
    private XDialog mAvatarDialog, mExitDialog, mLogoutDialog;
    /**
     * Holds only the one path handed to LuBanUtils.compress; it is cleared before each add.
     */
    private List<String> imagePaths;
    private List<ImageItem> selImageList;
    /**
     * Filled by setInfo from the last successful profile reply; until then both are null and
     * tapping sAliNum posts nothing.
     */
    private String ali_account, ali_name;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleText("个人资料");
        setRightText("注销");
        mAvatarDialog = mDialogManager.dialogFullScreenBottom(this, R.layout.bottom_update_icon_layout);
        mAvatarDialog.setText(R.id.camera, "相机");
        mExitDialog = mDialogManager.dialogFullScreen(this, R.layout.app_system_dialog);
        mExitDialog.setText(R.id.reminder_message, "确定要退出登录吗?");
        mLogoutDialog = mDialogManager.dialogFullScreen(this, R.layout.app_warn_dialog);
        imagePaths = new ArrayList<>();
        selImageList = new ArrayList<>();
        sVersion.setTitleContent(AppVersionUtils.getVerName(this));
        initEventBus(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so an authorization change made while away shows on return; the
        // profile reply arrives in response under "ali-info".
        sAuthorize.setTitleContent(s.getBoolean("IS_ALI_LOGIN") ? "已授权" : "未授权");
        sHttpManager.userInfo(this, SPUtils.getToken(), "ali-info", this);
    }

    @Override
    protected void initListener() {
        sAvatarLayout.setOnClickListener(this);
        sAuthorize.setOnClickListener(this);
        sAliNum.setOnClickListener(this);
        sLogout.setOnClickListener(this);
        sNickName.setOnClickListener(this);
        sPrivacy.setOnClickListener(this);
        sPrivacy1.setOnClickListener(this);
        mAvatarDialog.setOnClickListener(R.id.camera, this);
        mAvatarDialog.setOnClickListener(R.id.photo, this);
        mAvatarDialog.setOnClickListener(R.id.cancel, this);
        mExitDialog.setOnClickListener(R.id.cancel_dialog, this);
        mExitDialog.setOnClickListener(R.id.confirm_dialog, this);
        mLogoutDialog.setOnClickListener(R.id.mCancel,this);
        mLogoutDialog.setOnClickListener(R.id.mLogout,this);
        setOnRightButtonClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sAvatarLayout:
                mAvatarDialog.show();
                break;
            case R.id.sAuthorize:
                // Already authorized: a hint is shown and the method returns before any login
                // screen opens.
                if (s.getBoolean("IS_ALI_LOGIN")) {
                    XUtils.hintDialog(this, "已授权", 2);
                    return;
                }
                // This activity is the login callback, so the result lands in onSuccess or
                // onFailure below.
                AlibcLogin.getInstance().showLogin(this);
                break;
            case R.id.sPrivacy1:
                postSticky(null, "http://app.example/agreement.html", "用户服务协议");
                goTo(AppSystemWebActivity.class);
                break;
            case R.id.sAliNum:
                // The bind screen opens either way; account data is posted only when a bound
                // account is known.
                if (!isEmpty(ali_account)) {
                    postSticky(ali_account, ali_name, "ali_info");
                }
                goTo(AppBindPayActivity.class);
                break;
            case R.id.sLogout:
                logout();
                break;
            case R.id.sNickName:
                goTo(AppChangeNameActivity.class);
                break;
            case R.id.sPrivacy:
                goTo(AppPrivacyActivity.class);
                break;
            case R.id.cancel_dialog:
                mExitDialog.dismiss();
                break;
            case R.id.confirm_dialog:
                exitApp();
                break;
            case R.id.mLogout:
                // The dialog closes as soon as the request is sent; the outcome arrives in
                // response under "logout", or in error.
                sHttpManager.logout(this, SPUtils.getToken(), this);
                mLogoutDialog.dismiss();
                break;
            case R.id.mCancel:
                mLogoutDialog.dismiss();
                break;
            case R.id.camera:
                // Only asks for permission; the camera or album opens from permissionSuccess once
                // the matching request code is granted.
                requestPermission(AppConstant.CAMERA_REQUEST_PERMISSIONS, AppConstant.CAMERA_PERMISSION_REQUEST_CODE);
                break;
            case R.id.photo:
                requestPermission(AppConstant.PHOTO_REQUEST_PERMISSIONS, AppConstant.PHOTO_PERMISSION_REQUEST_CODE);
                break;
            case R.id.cancel:
                mAvatarDialog.dismiss();
                break;
        }
    }

    private void exitApp() {
        // hideProgressDialog and the exit dialog's dismiss below run right after logout is called,
        // not inside its callback.
        showProgressDialog("正在退出..", 0);
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                // On success both login flags go false and the stored access token is emptied
                // before the app-wide exit and back navigation.
                AppSettingActivity.this.s.putBoolean("IS_ALI_LOGIN", false);
                AppSettingActivity.this.s.putBoolean("IS_LOGIN", false);
                SPUtils.saveAccessToken("");
                toast("退出成功");
                MyApp.getInstance().AppExit(AppSettingActivity.this, true);
                MyApp.isPhone = false;
                onBackPressed();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure no stored state changes; only a hint is shown.
                XUtils.hintDialog(AppSettingActivity.this, "退出失败, " + msg, 2);
            }
        });
        hideProgressDialog();
        mExitDialog.dismiss();
    }

    private void logout() {
        mExitDialog.show();
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        // Both granted cases close the avatar dialog afterwards; an unlisted code only closes it.
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case AppConstant.CAMERA_PERMISSION_REQUEST_CODE:
                //激活相机
                AppUtils.goCamera(this, 1, selImageList);
                break;
            case AppConstant.PHOTO_PERMISSION_REQUEST_CODE:
                //激活相册
                AppUtils.getAvatarFormAlbum(this);
                break;
        }
        mAvatarDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results count only with result code 1004; the first item is shown at once, while
        // compression runs behind a progress dialog.
        if (resultCode == 1004) {
            if (requestCode == AppUtils.PICKER_REQUEST_CODE) {
                if (data != null) {
                    //添加图片返回
                    List<ImageItem> images = (List<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        glide(images.get(0).getPath(), sAvatar);
                        imagePaths.clear();
                        imagePaths.add(images.get(0).getPath());
                        showProgressDialog("压缩图片..", 0);
                        // The compressed file is uploaded from image(); imagePaths holds only the
                        // new picture, entry 0 of the result.
                        LuBanUtils.compress(this, imagePaths, this);
                    }
                }
            }
        }
        //相册
        if (requestCode == AppUtils.ALBUM_REQUEST_CODE) {
            if (data != null) {
                // The picked album URI goes to cropping, whose result returns to this method under
                // CROP_REQUEST_CODE.
                AppUtils.startPhotoZoom(this, data.getData());
            }
        }
        //裁剪选 (a cancelled crop answers no data)
        if (requestCode == AppUtils.CROP_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // A crop that returns extras gives a bitmap that is shown and compressed to a file;
            // without extras the output is read back from crop.jpg in external storage. Either way
            // the upload runs only when that file exists.
            File file = null;
            if (data.getExtras() != null) {
                Bitmap bitmap = AppUtils.resCutImg(this, data);
                if (bitmap != null) {
                    sAvatar.setImageBitmap(bitmap);
                    file = StringUtils.compressImage(bitmap);
                }
            } else {
                file = new File(Environment.getExternalStorageDirectory(), "crop.jpg");
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                sAvatar.setImageBitmap(bitmap);
            }
            if (file != null && file.exists()) {
                sHttpManager.uploadImages(this, SPUtils.getToken(), file, this);
            }
        }
    }

    @Override
    public void response(Object response, String node) {
        // Every sHttpManager reply for this screen comes here keyed by node; any other node is
        // ignored.
        switch (node) {
            case "avatar":
                ResUpImageBean resUpImageBean = gson(response, ResUpImageBean.class);
                // The code is compared as a string; anything but "200" reports failure while the
                // locally shown preview stays.
                if (!resUpImageBean.getCode().equals("200")) {
                    XUtils.hintDialog(this, "头像修改失败", 2);
                    return;
                }
                glide(resUpImageBean.getResult().getAvatar(),sAvatar);
                XUtils.hintDialog(this, "头像修改成功", 1);
                break;
            case "ali-info":
                setInfo(response);
                break;
            case "logout":
                toast("注销并销户成功!");
                // Session values are reset one by one, then clearUserInfo empties token and phone;
                // the app exit follows 1000 ms later on a Handler, after the toast.
                s.putBoolean("IS_LOGIN", false);
                s.putString("TOKEN", "");
                s.putString("USER_ID", "");
                s.putInt("USER_LEVEL", 0);
                s.putString("TRAVEL_STATUS", "");
                clearUserInfo();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivityManager.AppExit();
                    }
                }, 1000);
                break;
        }
    }

    private void setInfo(Object response) {
        // result is read before the code check but used only after it; a non-200 reply toasts and
        // leaves fields and views as they were.
        ResUserInfoBean resUserInfoBean = gson(response, ResUserInfoBean.class);
        ResUserInfoBean.ResultBean result = resUserInfoBean.getResult();
        if (!resUserInfoBean.getCode().equals("200")) {
            toast("信息获取失败");
            return;
        }
        ali_account = result.getAli_account();
        ali_name = result.getName();
        // An empty account shows the unbound label, an empty nickname falls back to the phone
        // number, and an empty avatar keeps the current image.
        sAliNum.setTitleContent(isEmpty(ali_account) ? "未绑定" : ali_account);
        if (!isEmpty(result.getAvatar())) {
            glide(result.getAvatar(), sAvatar);
        }
        sNickName.setTitleContent(!isEmpty(result.getNick_name()) ? result.getNick_name() : result.getPhone());
    }

    @Override
    public void error(String error) {
        toast(error);
    }


    @Override
    public void image(List<String> imageList) {
        // LuBanUtils calls this with the compressed paths; only the first is uploaded, matching
        // the single entry put in imagePaths.
        hideProgressDialog();
        sHttpManager.uploadImages(this, SPUtils.getToken(), imageList.get(0), this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        // Only the "ali_fresh" tag triggers a profile reload; as the subscription is sticky, an
        // event posted before registration is delivered too.
        if (bean.getTag().equals("ali_fresh")) {
            sHttpManager.userInfo(this, SPUtils.getToken(), "ali-info", this);
        }
    }

    /**
     * Login callback: records the authorization and saves the session's topAccessToken.
     */
    @Override
    public void onSuccess(int errCode, String errMsg, String state) {
        sAuthorize.setTitleContent("已授权");
        s.putBoolean("IS_ALI_LOGIN", true);
        SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
        XUtils.hintDialog(this, "授权成功", 1);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        // A failed login only shows its message; the stored authorization flag is unchanged.
        toast(errMsg);

    }



    /**
     * The right title text set in initView opens the deletion warning; the request itself is sent
     * from the mLogout click.
     */
    @Override
    public void onRightButtonClick(View view) {
        //注销
        mLogoutDialog.show();
    }
    public void clearUserInfo() {
        // Clears the token and phone kept by SPUtils, alongside the keys reset in the "logout"
        // branch.
        SPUtils.saveToken("");
        SPUtils.savePhone("");
    }
}
