/*
 * Drives the goods-detail screen under Robolectric. Each test posts a sticky EventBean before
 * building the activity, because the screen reads its goods from that event. A test logs in or
 * starts ApiServer, waits for the sales line, then checks the rendered text and what clicks
 * produce: intents, toasts, dialogs or user state held by ApiServer. Type "1" covers Taobao goods
 * and coupon authorisation, and type "2" covers the installed-app check for the package
 * com.xunmeng.pinduoduo. An event built from a full list ResultBean covers the JD path, whose
 * fields are checked right after setup without waiting.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import com.bridador.base.bean.EventBean;
import com.bridador.base.manager.SharedManager;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.ResShopListsBean;
import com.pelnevex.league.ui.PicBrowseActivity;
import com.pelnevex.league.ui.system.AppLoginActivity;
import com.pelnevex.league.utils.SPUtils;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppShopDetailActivityTest {

  /**
   * The event must be posted as sticky before buildActivity, since the activity only picks it up
   * once created; setup() then runs the activity through create, start and resume.
   */
  private static AppShopDetailActivity open(String title, String id, String type) {
    EventBus.getDefault().postSticky(new EventBean(title, id, type));
    return Robolectric.buildActivity(AppShopDetailActivity.class).setup().get();
  }

  /**
   * The sales TextView only starts with "月销" once the detail answer has been bound, so this marks
   * the end of the asynchronous load.
   */
  private static void waitShown(AppShopDetailActivity a) {
    TestSupport.waitUntil(() -> ((android.widget.TextView) a.findViewById(R.id.tv_xl)).getText().toString().startsWith("月销"));
  }

  @Test public void taobaoGoodsShowsItsDetailAndAPictureTapOpensTheBrowser() {
    TestSupport.login("13800021021");
    AppShopDetailActivity a = open("夏季碎花连衣裙女", "10001", "1");
    waitShown(a);
    // texts gathers every string under the decor view; passing it as the assert message shows the
    // whole screen when a check fails.
    String shown = TestSupport.texts(a.getWindow().getDecorView());
    assertTrue(shown, shown.contains("夏季碎花连衣裙女"));
    assertTrue(shown, shown.contains("天猫价 ￥129.00"));
    assertTrue(shown, shown.contains("99.00"));
    assertTrue(shown, shown.contains("赚4.95元"));
    assertTrue(shown, shown.contains("月销:2310笔"));
    assertTrue(shown, shown.contains("花语旗舰店"));
    assertEquals("30", ((android.widget.TextView) a.findViewById(R.id.tv_yhq)).getText().toString());

    ViewGroup pictures = a.findViewById(R.id.mBannerView);
    // The banner adds its picture views asynchronously, so clicking index 0 before any child
    // exists would fail.
    TestSupport.waitUntil(() -> pictures.getChildCount() > 0);
    pictures.getChildAt(0).performClick();
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(PicBrowseActivity.class.getName(), next.getComponent().getClassName());
    // Only the path suffix of the first picture is checked, so the host and port ApiServer answers
    // on do not matter.
    assertTrue(next.getStringArrayListExtra("list").get(0).endsWith("img/goods10001.png"));
    // The default of -1 tells a missing "num" extra apart from the expected position 0.
    assertEquals(0, next.getIntExtra("num", -1));

    // a Taobao shop (type C) shows the Taobao price; an unknown id the server's message
    AppShopDetailActivity c = open("纯棉短袖T恤女宽松", "10002", "1");
    waitShown(c);
    assertTrue(TestSupport.texts(c.getWindow().getDecorView()).contains("淘宝价 ￥59.00"));
    // An unknown id never fills the sales line, so waitShown is skipped and the toast carrying the
    // server's message is awaited instead.
    open("?", "99999", "1");
    TestSupport.waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test public void taobaoCouponNeedsLoginThenTaobaoAuthorisation() {
    // Starting the server without logging in leaves the user a guest, so the first coupon tap must
    // lead to the login screen.
    TestSupport.startServer();
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("IS_ALI_LOGIN", false);
    AppShopDetailActivity a = open("夏季碎花连衣裙女", "10001", "1");
    waitShown(a);
    a.findViewById(R.id.rlQuan).performClick();
    assertEquals(AppLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

    TestSupport.login("13800021022");
    // not yet authorised: the Taobao login is tried first and (stand-in) refused, nothing is sent
    a.findViewById(R.id.rlQuan).performClick();
    TestSupport.waitUntil(() -> true);
    assertNull(shadowOf(a).getNextStartedActivity());
    // The stored user still holds an empty sessionKey, which shows the refused authorisation sent
    // no coupon request.
    assertTrue(ApiServer.userJson("13800021022").contains("\"sessionKey\":\"\""));
    // authorised without a session key: the server refuses, "领券失败"
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("IS_ALI_LOGIN", true);
    a.findViewById(R.id.rlQuan).performClick();
    TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
        && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("领券失败"));
    // with the Taobao session key the server keeps it and the coupon page goes to Taobao
    SPUtils.saveAccessToken("tb-session-1");
    a.findViewById(R.id.rlQuan).performClick();
    TestSupport.waitUntil(() -> ApiServer.userJson("13800021022").contains("tb-session-1"));
    // the title opens the item on Taobao; without an id there is nothing to open
    a.findViewById(R.id.tvName).performClick();
    // With an empty id the title tap has nothing to open and falls back to the generic
    // server-error toast.
    AppShopDetailActivity noId = open("x", "", "1");
    noId.findViewById(R.id.tvName).performClick();
    assertEquals("服务器出小差了， 马上报告老板解决~~", ShadowToast.getTextOfLatestToast());
  }

  @Test public void pinduoduoNeedsItsAppInstalled() {
    TestSupport.login("13800021023");
    AppShopDetailActivity a = open("高腰阔腿牛仔裤", "10003", "2");
    waitShown(a);
    String shown = TestSupport.texts(a.getWindow().getDecorView());
    assertTrue(shown, shown.contains("拼多多价 ￥79.00"));
    assertTrue(shown, shown.contains("预估赚3.20元"));
    a.findViewById(R.id.rlQuan).performClick();
    assertEquals("您尚未安装拼多多，请安装拼多多后，再领取", ShadowToast.getTextOfLatestToast());

    PackageInfo pdd = new PackageInfo();
    pdd.packageName = "com.xunmeng.pinduoduo";
    // Registering a PackageInfo with that package name makes the shadow package manager report the
    // app as installed for the following taps.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pdd);
    a.findViewById(R.id.tvName).performClick();
    Intent title = shadowOf(a).getNextStartedActivity();
    // The title tap builds the goods URL from the id, here goods_id=10003, and leaves the activity
    // running.
    assertEquals("http://mobile.yangkeduo.com/goods.html?goods_id=10003", title.getDataString());
    assertTrue(!a.isFinishing());
    a.findViewById(R.id.rlQuan).performClick();
    Intent coupon = shadowOf(a).getNextStartedActivity();
    assertTrue(coupon.getDataString().endsWith("html/coupon.html?id=10003"));
    // Unlike the title tap, the coupon tap finishes the detail screen after starting the coupon
    // page.
    assertTrue(a.isFinishing());
  }

  @Test public void jdGoodsShowsWithoutARequestAndGoesToJd() {
    TestSupport.login("13800021024");
    // The first goods_type=6 list entry is fetched through ApiServer and parsed into a ResultBean,
    // so the event carries a full item as a list screen would send it.
    String list = TestSupport.post("App/spend/translate?goods_type=6&keyword=&sort=0&page=1&token=");
    ResShopListsBean.ResultBean jd = new Gson().fromJson(new JsonParser().parse(list).getAsJsonObject()
        .getAsJsonArray("result").get(0), ResShopListsBean.ResultBean.class);
    EventBus.getDefault().postSticky(new EventBean(jd));
    AppShopDetailActivity a = Robolectric.buildActivity(AppShopDetailActivity.class).setup().get();
    String shown = TestSupport.texts(a.getWindow().getDecorView());
    assertTrue(shown, shown.contains("蓝牙耳机无线降噪"));
    assertTrue(shown, shown.contains("原价199.00"));
    assertTrue(shown, shown.contains("月销:4500笔"));
    assertTrue(shown, shown.contains("京东自营"));
    // Taken before the taps, so any thread left running a message loop after them shows up as a
    // higher count.
    long loopers = loopingThreads();
    a.findViewById(R.id.rlQuan).performClick();
    TestSupport.waitUntil(() -> "您未安装京东app".equals(ShadowToast.getTextOfLatestToast()));
    ShadowToast.reset();
    a.findViewById(R.id.tvName).performClick();
    TestSupport.waitUntil(() -> "您未安装京东app".equals(ShadowToast.getTextOfLatestToast()));
    // A 300 ms pause gives threads started by the taps time to end or settle into Looper.loop
    // before the second count.
    long end = System.currentTimeMillis() + 300;
    TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
    assertEquals(loopers, loopingThreads()); // no thread left looping per answer
  }

  /**
   * Counts live threads whose current stack has an android.os.Looper.loop frame, meaning they are
   * running a message loop at the moment of the snapshot.
   */
  private static long loopingThreads() {
    return Thread.getAllStackTraces().values().stream().filter(s -> java.util.Arrays.stream(s)
        .anyMatch(f -> "android.os.Looper".equals(f.getClassName()) && "loop".equals(f.getMethodName()))).count();
  }
}
