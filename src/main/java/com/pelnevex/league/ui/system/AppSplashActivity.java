/*
 * Runs the splash screen: after a delayed start it asks the server for version information and
 * uses the answer to decide whether the app may go on. A response with code 200 continues straight
 * away. Otherwise an update dialog opens, and the user can skip it only when the forced-update
 * flag is 0. Continuing means the privacy dialog is shown until the user has accepted it once,
 * which is remembered in preferences. After that the screen routes to the main or login screen and
 * finishes. Declining the privacy dialog opens a reminder dialog whose button brings the privacy
 * dialog back.
 */
package com.pelnevex.league.ui.system;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.AppVersionUtils;
import com.bridador.base.utils.HandlerUtils;
import com.bridador.base.widget.SystemDialog;
import com.pelnevex.league.Constant;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResVersionBean;
import com.pelnevex.league.ui.web.AppSystemWebActivity;

@Bind(layoutId = R.layout.app_splash_activity)
public class AppSplashActivity extends BaseActivity implements RxJavaCallBack, View.OnClickListener, Runnable {

  /************各种Dialog弹框定义**************/
  // 隐私协议弹框
  private XDialog privacyDialog;
  // 二次确认的弹框
  private XDialog appDialog;
  // 版本信息
  private String versionName;
  // Set once the version answer is handled; errors after that (the client-id upload shares this
  // callback) only show a toast.
  private boolean versionDone;
  @BindView(R.id.mSplashContainer)
  FrameLayout mSplashContainer;

  @Override
  protected void initView() {
    // Both full-screen dialogs are built here but only shown later, from goToNext and onClick.
    hideTitleBar();
    hideTitleBarLine();
    versionName = AppVersionUtils.getVerName(this);
    // 弹框初始化
    privacyDialog = mDialogManager.dialogFullScreen(this, R.layout.app_privacy_dialog);
    // The message carries two clickable spans, and LinkMovementMethod is needed for taps on them
    // to reach their onClick.
    SpannableStringBuilder str = getStr();
    TextView view = privacyDialog.getView(R.id.reminder_message);
    view.setMovementMethod(LinkMovementMethod.getInstance());
    view.setText(str);

    // 第二个AppDialog
    appDialog = mDialogManager.dialogFullScreen(this, R.layout.app_dialog_a);
    appDialog.setText(R.id.sDefaultText, "请同意并接受《用户协议》、《隐私政策》全部条款后再开始使用我们的服务。");
  }

  @Override
  protected void initListener() {
    // Both privacy buttons and the reminder's single button are routed to this activity's onClick,
    // which tells them apart by id.
    privacyDialog.setOnClickListener(R.id.cancel_dialog, this);
    privacyDialog.setOnClickListener(R.id.confirm_dialog, this);

    appDialog.setOnClickListener(R.id.app_cancel_dialog, this);
  }

  @Override
  protected void initData() {
    // Posts this Runnable with a delay; run then fires the version request, so nothing is
    // requested while the splash first draws.
    HandlerUtils.postDelayed(this);
  }

  @Override
  public void run() {
    // This activity is the callback, so the answer arrives in response under the key
    // "get_version", and failures arrive in error.
    sHttpManager.getVersion(this, versionName, this);
  }

  @Override
  public void response(Object t, String key) {
    if ("get_version".equals(key)) {
      setVersion(t);
    }
  }

  private void setVersion(Object t) {
    // The client-id upload reports back through the same response/error callbacks as the version
    // request.
    if (!isEmpty(TOKEN)){
      // 上传clientid
      sHttpManager.upClientId(this, TOKEN, s.getString("clientid"), this);
    }

    final ResVersionBean version = gson(t, ResVersionBean.class);
    // Set right after parsing and before any dialog, so a later failure of the client-id upload no
    // longer calls goToNext.
    versionDone = true;
    final boolean is_show = version.isIs_show();
    // The online flag is stored whatever the code is, including when an update dialog follows.
    s.putBoolean(Constant.ON_LINE, is_show);
    if (version.getCode() == 200) {
      goToNext();
    } else {
      // Qianggeng 0 gives an optional update whose cancel button continues through goToNext; any
      // other value gives a dialog that cannot be cancelled, with only an update button, so the
      // user cannot go past the splash.
      if (version.getQianggeng() == 0) {
        new SystemDialog.Builder(this).setMessage(version.getQianggeng_info()).setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            goToNext();
          }
        }).setPositiveButton("更新", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // The update button only opens the download link; it never calls goToNext, so the
            // splash stays put.
            AppUtils.openBrowser(AppSplashActivity.this, version.getDown_link());
          }
        }).create().show();

      } else {
        new SystemDialog.Builder(this).setCancel(false).setMessage(version.getQianggeng_info()).setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            AppUtils.openBrowser(AppSplashActivity.this, version.getDown_link());
          }
        }).create().show();
      }
    }
  }

  @Override
  public void error(String e) {
    toast(e);
    // A failed version request still lets the user continue, so a network error does not block the
    // app.
    if (!versionDone) {
      goToNext();
    }
  }

  @NonNull
  private SpannableStringBuilder getStr() {
    StringBuilder builder = new StringBuilder();
    // The span offsets below are counted on this exact text: the first sentence is 21 characters
    // (indices 0 to 20), so editing it shifts both links.
    builder.append("在您使用优选商城APP服务前, 请认真阅读");
    builder.append("《用户协议》、《隐私政策》等全部条款, 在您同意并接受全部条款后再开始使用我们的服务。");
    SpannableStringBuilder spanStr = new SpannableStringBuilder(builder.toString());
    // Covers indices 21 to 26, the first bracketed title "《用户协议》"; the end index 27 is exclusive
    // and is the "、" separator.
    spanStr.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        //展示app用户协议
        postSticky(null, "http://agreement.example/terms.html", "用户协议");
        goTo(AppSystemWebActivity.class);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        // Draws the link text blue and without the default underline.
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(false);
      }
    }, 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // Covers indices 28 to 33, the second bracketed title after the separator at 27.
    spanStr.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        goTo(AppPrivacyActivity.class);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(false);
      }
    }, 28, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spanStr;
  }

  private void goToNext() {
    // The flag is set only by the confirm button, so the privacy dialog appears on every launch
    // until the user accepts it.
    if (!s.getBoolean("CANCEL_PRIVACY_SHOW")) {
      privacyDialog.show();
    } else {
      if (isLogin()) {
        goTo(AppMainActivity.class);
      } else {
        postSticky(null, "un-finish");
        goToFromBottom(AppLoginActivity.class);
      }
      // Finishes the splash after routing, so Back does not return to it.
      finish();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // The reminder's button returns to the privacy dialog; confirming is the only way out of
      // these two dialogs.
      case R.id.app_cancel_dialog:
        appDialog.dismiss();
        privacyDialog.show();
        break;
      case R.id.cancel_dialog:
        privacyDialog.dismiss();
        appDialog.show();
        break;

      case R.id.confirm_dialog:
        // Saved before leaving so later launches skip the dialog in goToNext.
        s.putBoolean("CANCEL_PRIVACY_SHOW", true);
        privacyDialog.dismiss();
        if (isLogin()) {
          goTo(AppMainActivity.class);
        } else {
          postSticky(null, "un-finish");
          goToFromBottom(AppLoginActivity.class);
        }
        finish();
        break;
    }
  }
}
