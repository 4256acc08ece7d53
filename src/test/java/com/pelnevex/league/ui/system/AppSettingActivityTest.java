/*
 * Tests the settings screen against the stub server: the profile display, avatar upload by camera
 * and by album with crop, the Taobao authorisation row, logout and closing the account. Before
 * each test, sticky events and shared preferences are cleared, a leftover loading dialog is hidden
 * and the fixed phone is logged in. build then starts the activity and waits until the profile has
 * loaded. Server state is set and read directly through TestSupport.post and ApiServer, so
 * assertions can compare the screen with what the server holds. Some cases swap the saved token
 * for an invalid one to reach the failure paths.
 */
package com.pelnevex.league.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import com.bridador.base.AppConstant;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.manager.SharedManager;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.utils.SPUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
  private static final String PHONE = "13800001201";

  /**
   * The same preferences the activity writes; tests read IS_LOGIN, IS_ALI_LOGIN and TOKEN from it
   * after actions.
   */
  private SharedManager s;
  private AppSettingActivity a;

  @Before public void open() {
    EventBus.getDefault().removeAllStickyEvents();
    s = SharedManager.getInstance(RuntimeEnvironment.getApplication());
    s.clear();
    RxJavaManager.getInstance().hideProgressDialog(); // a loading dialog an earlier test's unanswered request left
    TestSupport.login(PHONE);
  }

  private void build() {
    a = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
    // Either the phone number or an "@" on screen counts as the profile having loaded.
    TestSupport.waitUntil(() -> screen().contains(PHONE) || screen().contains("@"));
  }

  private String screen() {
    return TestSupport.texts(a.getWindow().getDecorView());
  }

  private static String hint() {
    Dialog d = ShadowDialog.getLatestDialog();
    // Empty when no dialog has been shown yet, so checks on hint() return false instead of
    // throwing.
    return d == null ? "" : TestSupport.texts(d.getWindow().getDecorView());
  }

  @Test public void showsTheProfile() throws Exception {
    String token = SPUtils.getToken();
    // Sets a nickname, then requests an SMS code of type 6 and binds a named account with it.
    // lastSmsCode reads the code the stub server issued for this phone.
    TestSupport.post("App/Userdata/username?token=" + token + "&name=" + URLEncoder.encode("小明", "UTF-8"));
    TestSupport.post("App/Login/send?type=6&phone=" + PHONE);
    TestSupport.post("App/main/zacount?token=" + token + "&name=" + URLEncoder.encode("王小明", "UTF-8")
        + "&ali_account=xm@example.com&tel=" + PHONE + "&captcha=" + ApiServer.lastSmsCode(PHONE));
    build();
    // The screen must show the nickname, the bound account, the not-authorised Taobao state, the
    // profile heading and "1.0.0".
    assertTrue(screen(), screen().contains("小明"));
    assertTrue(screen().contains("xm@example.com"));
    assertTrue(screen().contains("未授权"));
    assertTrue(screen().contains("个人资料"));
    assertTrue(screen().contains("1.0.0"));
  }

  @Test public void profileFallsBackOrFails() {
    // A second phone with nothing bound shows its own number and the unbound marker.
    TestSupport.login("13800001202");
    a = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
    TestSupport.waitUntil(() -> screen().contains("13800001202"));
    assertTrue(screen().contains("未绑定"));
    // With an invalid token saved, the next screen's profile load fails with the "信息获取失败" toast.
    SPUtils.saveToken("not-a-token");
    Robolectric.buildActivity(AppSettingActivity.class).setup();
    TestSupport.waitUntil(() -> "信息获取失败".equals(ShadowToast.getTextOfLatestToast()));
  }

  /** The picture the server holds as the user's avatar. */
  private static byte[] avatar() throws Exception {
    // The regular expression keeps only the avatar field's value from the user's JSON text. That
    // URL is then fetched so pictures can be compared byte by byte.
    String url = ApiServer.userJson(PHONE).replaceAll(".*\"avatar\":\"([^\"]*)\".*", "$1");
    try (InputStream in = new URL(url).openStream()) {
      return in.readAllBytes();
    }
  }

  @Test public void cameraOrAlbumPictureBecomesTheAvatar() throws Exception {
    build();
    // Permissions are granted up front, so picking the camera goes straight to the image picker.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstant.CAMERA_REQUEST_PERMISSIONS);
    a.findViewById(R.id.sAvatarLayout).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
    Intent picker = shadowOf(a).getNextStartedActivity();
    assertEquals("com.lzy.imagepicker.ui.ImageGridActivity", picker.getComponent().getClassName());
    File png = new File(a.getCacheDir(), "pick.png");
    // The decoded bytes are saved as the file handed back as the picker's only result.
    Files.write(png.toPath(), Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
    ArrayList<ImageItem> picked = new ArrayList<>();
    picked.add(new ImageItem(png.getPath()));
    // The activity takes request code 1004 with the extra_result_items list as the picker's
    // answer, uploads the file, and then shows the success dialog.
    shadowOf(a).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
    TestSupport.waitUntil(() -> hint().contains("头像修改成功"));
    String first = ApiServer.userJson(PHONE);
    // The server stores the upload under img/avatar/. Its bytes are kept for the comparison after
    // the second camera picture.
    assertTrue(first.contains("img/avatar/"));
    byte[] firstPicture = avatar();

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstant.PHOTO_REQUEST_PERMISSIONS);
    a.findViewById(R.id.sAvatarLayout).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
    Intent album = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_PICK, album.getAction());
    // The album route goes through a crop: returning the picked file's URI makes the activity
    // start a crop intent. The bitmap in the crop result's "data" extra is what gets uploaded.
    shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    Intent crop = shadowOf(a).getNextStartedActivity();
    assertEquals("com.android.camera.action.CROP", crop.getAction());
    shadowOf(a).receiveResult(crop, Activity.RESULT_OK,
        new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
    // the server holds the new picture before its answer reaches the screen
    TestSupport.waitUntil(() -> !first.equals(ApiServer.userJson(PHONE)) && hint().contains("头像修改成功"));
    shadowOf(a).receiveResult(crop, Activity.RESULT_CANCELED, null);   // a cancelled crop changes nothing

    File png2 = new File(a.getCacheDir(), "pick2.png");               // a second camera picture
    try (FileOutputStream out = new FileOutputStream(png2)) {
      Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    ArrayList<ImageItem> picked2 = new ArrayList<>();
    picked2.add(new ImageItem(png2.getPath()));
    // The user JSON after the crop is kept so the wait can tell when the next upload lands. The
    // new picture's bytes must then differ from the first upload's.
    String cropped = ApiServer.userJson(PHONE);
    shadowOf(a).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked2));
    TestSupport.waitUntil(() -> !cropped.equals(ApiServer.userJson(PHONE)));
    assertFalse(Arrays.equals(firstPicture, avatar()));

    // With an invalid token, the same camera result is refused and the failure dialog appears.
    SPUtils.saveToken("not-a-token");
    shadowOf(a).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
    TestSupport.waitUntil(() -> hint().contains("头像修改失败"));
  }

  @Test public void taobaoIsNeverAuthorisedHere() {
    build();
    // Authorisation cannot happen here: the tap only toasts, IS_ALI_LOGIN stays false and the row
    // still reads not authorised. Once the flag is set by hand, a tap only reports the authorised
    // state in a dialog.
    a.findViewById(R.id.sAuthorize).performClick();
    TestSupport.waitUntil(() -> "淘宝登录不可用".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(s.getBoolean("IS_ALI_LOGIN"));
    assertTrue(screen().contains("未授权"));
    s.putBoolean("IS_ALI_LOGIN", true);
    a.findViewById(R.id.sAuthorize).performClick();
    assertTrue(hint().contains("已授权"));
  }

  @Test public void logOutClearsTheSession() {
    build();
    a.findViewById(R.id.sLogout).performClick();
    Dialog confirm = ShadowDialog.getLatestDialog();
    assertTrue(TestSupport.texts(confirm.getWindow().getDecorView()).contains("确定要退出登录吗?"));
    confirm.findViewById(R.id.cancel_dialog).performClick();
    assertFalse(confirm.isShowing());
    a.findViewById(R.id.sLogout).performClick();
    // MyApp.AppExit ends with System.exit(0): refused here so the test JVM lives on (AppExit catches it).
    System.setSecurityManager(new SecurityManager() {
      // Every other permission check passes, so only the exit is refused.
      @Override public void checkPermission(Permission perm) {}
      @Override public void checkExit(int status) {
        throw new SecurityException("exit");
      }
    });
    try {
      confirm.findViewById(R.id.confirm_dialog).performClick();
      TestSupport.waitUntil(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
    } finally {
      // Removed in finally, so later tests run without this security manager even if the wait
      // fails.
      System.setSecurityManager(null);
    }
    // After a confirmed logout, the login flag is off, the token and phone are empty, and the
    // screen is finishing.
    assertFalse(s.getBoolean("IS_LOGIN"));
    assertEquals("", SPUtils.getToken());
    assertEquals("", SPUtils.getPhone());
    assertTrue(a.isFinishing());
  }

  @Test public void closeAccountRemovesTheUser() {
    build();
    // The title's right button opens the close-account warning. Cancelling it must leave the user
    // on the server.
    a.findViewById(R.id.base_title_right).performClick();
    Dialog warn = ShadowDialog.getLatestDialog();
    warn.findViewById(R.id.mCancel).performClick();
    assertFalse(warn.isShowing());
    assertNotEquals(null, ApiServer.userJson(PHONE));
    a.findViewById(R.id.base_title_right).performClick();
    // Confirming deletes the user on the server, so userJson returns null. The token is then empty
    // both in the TOKEN preference and through SPUtils, and the screen finishes.
    warn.findViewById(R.id.mLogout).performClick();
    TestSupport.waitUntil(() -> "注销并销户成功!".equals(ShadowToast.getTextOfLatestToast()));
    assertNull(ApiServer.userJson(PHONE));
    assertFalse(s.getBoolean("IS_LOGIN"));
    assertEquals("", s.getString("TOKEN"));
    assertEquals("", SPUtils.getToken());
    TestSupport.waitUntil(() -> a.isFinishing());
  }
}
