/*
 * Tests the goods detail screen, opened with an Intent that carries the goods id, title and
 * platform type under three extras. open waits for the monthly sales line, which marks the detail
 * reply as shown, and click idles the main looper after each click so the next click is taken. The
 * first test takes the coupon button through three gates in turn: app login, a marketplace login
 * flag in SharedManager, then a saved access token sent to ApiServer. The second shows that type 2
 * goods open only once a given app package is installed.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.system.AppLoginActivity;
import com.pelnevex.league.utils.SPUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppShopDetailActivity1Test {

  private static AppShopDetailActivity1 open(String title, String id, String type) {
    // The keys carry the activity's name: the id goes under AppShopDetailActivity, the title under
    // a 1 suffix and the type under a 2 suffix.
    Intent i = new Intent(RuntimeEnvironment.getApplication(), AppShopDetailActivity1.class)
        .putExtra("AppShopDetailActivity", id).putExtra("AppShopDetailActivity1", title)
        .putExtra("AppShopDetailActivity2", type);
    AppShopDetailActivity1 a = Robolectric.buildActivity(AppShopDetailActivity1.class, i).setup().get();
    TestSupport.waitUntil(() -> ((TextView) a.findViewById(R.id.tv_xl)).getText().toString().startsWith("月销"));
    return a;
  }

  /** A ButterKnife click; idling lets ButterKnife take clicks again. */
  private static void click(View v) {
    v.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test public void showsTheGoodsAndItsTaobaoCouponNeedsLoginAndAuthorisation() {
    // This test starts the server itself through TestSupport before opening the screen.
    TestSupport.startServer();
    // IS_ALI_LOGIN set to false keeps the marketplace login marked as not done for the first
    // coupon clicks.
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("IS_ALI_LOGIN", false);
    AppShopDetailActivity1 a = open("纯棉短袖T恤女宽松", "10002", "1");
    String shown = TestSupport.texts(a.getWindow().getDecorView());
    // The title is followed by a separator, and prices and earnings use two decimals, such as
    // 59.00 and 2.45.
    assertTrue(shown, shown.contains("纯棉短袖T恤女宽松 | "));
    assertTrue(shown, shown.contains("淘宝价 ￥59.00"));
    assertTrue(shown, shown.contains("赚2.45元"));
    assertTrue(shown, shown.contains("月销:5120笔"));
    assertTrue(shown, shown.contains("小鹿家"));
    // The coupon amount is shown as a bare number, 10.
    assertEquals("10", ((TextView) a.findViewById(R.id.tv_yhq)).getText().toString());

    click(a.findViewById(R.id.rlQuan));
    // Before any login, the coupon click opens the app's login screen.
    assertEquals(AppLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    TestSupport.login("13800021031");
    click(a.findViewById(R.id.rlQuan));   // Taobao login refused by the stand-in: nothing sent
    TestSupport.waitUntil(() -> true);
    // The member's sessionKey is still empty, so no token was sent.
    assertTrue(ApiServer.userJson("13800021031").contains("\"sessionKey\":\"\""));
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("IS_ALI_LOGIN", true);
    SPUtils.saveAccessToken("tb-session-2");
    click(a.findViewById(R.id.rlQuan));
    // With the flag set and a token saved, the next click sends the token, and the wait ends once
    // the member record holds it.
    TestSupport.waitUntil(() -> ApiServer.userJson("13800021031").contains("tb-session-2"));
  }

  @Test public void pinduoduoGoodsOpenInItsAppOnly() {
    TestSupport.login("13800021032");
    AppShopDetailActivity1 a = open("高腰阔腿牛仔裤", "10003", "2");
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("拼多多价 ￥79.00"));
    a.findViewById(R.id.tvName).performClick();
    // A plain click on the name, with no idle after it, shows the not-installed toast.
    assertEquals("您尚未安装拼多多，请安装拼多多后，再领取", ShadowToast.getTextOfLatestToast());
    PackageInfo pdd = new PackageInfo();
    pdd.packageName = "com.xunmeng.pinduoduo";
    // Installing a package with that name is enough for the check to pass.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pdd);
    click(a.findViewById(R.id.rlQuan));
    // The click then starts the coupon page with the goods id, 10003, in its query.
    assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("html/coupon.html?id=10003"));
    // Opening the coupon page also finishes the detail screen.
    assertTrue(a.isFinishing());
  }
}
