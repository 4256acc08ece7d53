/*
 * Tests redeeming a points product. open posts the umbrella from AppScoreDetailActivityTest as a
 * sticky event and builds the screen, which shows the product's name and point cost. The helpers
 * fill fields, pick the first region and accept the confirm dialog. One test redeems with 600
 * points and checks the stored score and address. The other checks that empty fields are reported
 * one at a time in form order, and that the redemption fails when no score was set.
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.google.gson.Gson;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.ResScoreListBean;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppProductConvertActivityTest {

  /**
   * Returns all text of the latest dialog. It assumes a dialog already exists, and with none it
   * would fail on the null.
   */
  private static String hint() {
    return TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
  }

  private static AppProductConvertActivity open() {
    EventBus.getDefault().postSticky(new EventBean(new Gson().fromJson(AppScoreDetailActivityTest.UMBRELLA,
        ResScoreListBean.ResultBean.class)));
    return Robolectric.buildActivity(AppProductConvertActivity.class).setup().get();
  }

  private static void fill(AppProductConvertActivity a, int id, String text) {
    ((EditText) a.findViewById(id)).setText(text);
  }

  /** Opens the region picker and takes its first choice (北京市 北京市 东城区). */
  private static void pickRegion(AppProductConvertActivity a) {
    a.findViewById(R.id.sCity).performClick();
    // The picker dialog is walked by position: the content's first child's first child is the
    // button bar. Its third child is the confirm button, whose label is checked before clicking.
    ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    ViewGroup bar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    assertEquals("确定", ((Button) bar.getChildAt(2)).getText().toString());
    bar.getChildAt(2).performClick();
  }

  private static void confirm() {
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(TestSupport.texts(ask.getWindow().getDecorView()).contains("确定要兑换该商品吗?"));
    ask.findViewById(R.id.confirm_dialog).performClick();
  }

  @Test public void convertWithRegionAndAddressIsKept() {
    String phone = "13800038001";
    TestSupport.login(phone);
    ApiServer.setScore(phone, 600);
    AppProductConvertActivity a = open();
    assertEquals("雨伞", ((TextView) a.findViewById(R.id.sProductTitle)).getText().toString());
    // The cost shown is the product's integral of 400 with the points unit appended after a space.
    assertEquals("400 积分", ((TextView) a.findViewById(R.id.mScore)).getText().toString());
    fill(a, R.id.sName, "张三");
    fill(a, R.id.sMobile, "13800038001");
    pickRegion(a);
    assertEquals("北京市北京市东城区", ((TextView) a.findViewById(R.id.sCity)).getText().toString());
    fill(a, R.id.sAddress, "一号院");
    a.findViewById(R.id.sConvert).performClick();
    confirm();
    TestSupport.waitUntil(() -> hint().equals("兑换成功"));
    String user = ApiServer.userJson(phone);
    // 600 points minus the 400 cost leaves 200. The address is stored as region and detail joined
    // with no separator.
    assertTrue(user, user.contains("\"score\":200") && user.contains("北京市北京市东城区一号院"));
  }

  @Test public void emptyFieldsAreNamedInOrderAndTooFewPointsFail() {
    String phone = "13800038002";
    TestSupport.login(phone);
    AppProductConvertActivity a = open();
    // Each press stops at the first empty field, so successive presses walk name, mobile, region
    // and address in that order, each reported without a wait.
    a.findViewById(R.id.sConvert).performClick();
    assertEquals("姓名不能为空", hint());
    fill(a, R.id.sName, "张三");
    a.findViewById(R.id.sConvert).performClick();
    assertEquals("手机号不能为空", hint());
    fill(a, R.id.sMobile, "13800038002");
    a.findViewById(R.id.sConvert).performClick();
    assertEquals("省市区不能为空", hint());
    pickRegion(a);
    a.findViewById(R.id.sConvert).performClick();
    assertEquals("请输入详细地址", hint());
    fill(a, R.id.sAddress, "一号院");
    a.findViewById(R.id.sConvert).performClick();
    // With every field filled the confirm dialog still appears. The failure shows only after the
    // server reply, since no score was set for this phone.
    confirm();
    TestSupport.waitUntil(() -> hint().equals("兑换失败"));
  }
}
