/*
 * Checks the mine tab of the main screen in four account states: logged out, a VIP with a balance
 * and a notice, an ordinary member, and a token the server does not know. ApiServer's setters
 * shape the account before the screen opens, and waitUntil polls the texts until the server's
 * answers show. tapItem finds a grid entry by its adapter item and clicks it through a freshly
 * made cell view. It then answers the next started activity, or null when none started.
 */
package com.pelnevex.league.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.bridador.base.AppConstant;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.mine.AppBazaarActivity;
import com.pelnevex.league.ui.mine.AppInviteActivity;
import com.pelnevex.league.ui.mine.AppNotificationActivity;
import com.pelnevex.league.ui.home.AppPrivilegeActivity;
import com.pelnevex.league.ui.mine.AppScoreActivity;
import com.pelnevex.league.ui.mine.AppVipActivity;
import com.pelnevex.league.ui.mine.AppWithdrawActivity;
import com.pelnevex.league.ui.system.AppLoginActivity;
import com.pelnevex.league.ui.system.AppMainActivity;
import com.pelnevex.league.ui.web.AppWebActivity;
import com.pelnevex.league.utils.SPUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppMineFragmentTest {
  private static final String PHONE = "13800031001";

  private Activity mine() {
    AppMainActivity a = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    a.findViewById(R.id.mTabMine).performClick();
    // Idling runs the work posted by the tab switch, so the fragment's views exist for the caller.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    return a;
  }

  private String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private Intent tapItem(Activity a, String label) {
    GridView grid = a.findViewById(R.id.sInfoList);
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      // Items are compared by their adapter value, which here is the label string.
      if (label.equals(grid.getAdapter().getItem(i))) {
        // The cell is built by getView, so the grid needn't be laid out before the click.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        // This is null when the tap started nothing, as with the orders item below.
        return shadowOf(a).getNextStartedActivity();
      }
    }
    throw new AssertionError("no item " + label);
  }

  @Test public void loggedOutShowsZerosAndEveryTapGoesToLogin() {
    TestSupport.startServer();
    // An empty token in both stores makes the screen treat the user as logged out.
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putString("TOKEN", "");
    SPUtils.saveToken("");
    Activity a = mine();
    assertEquals(View.VISIBLE, a.findViewById(R.id.sLoginLayout).getVisibility());
    assertEquals("0", text(a, R.id.sAccount12));
    // Without a login, each grid item and the notice button lead to the login screen.
    assertEquals(AppLoginActivity.class.getName(), tapItem(a, "积分商城").getComponent().getClassName());
    a.findViewById(R.id.mNotice).performClick();
    assertEquals(AppLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void vipSeesLevelValidityBalanceAndNoticeDot() {
    TestSupport.login(PHONE);
    // Level, balance and notice are set after login but before the screen asks for them.
    ApiServer.setLevel(PHONE, 2);
    ApiServer.setBalance(PHONE, 200);
    ApiServer.addNotice(PHONE, "系统通知", "欢迎");
    Activity a = mine();
    // One wait covers the balance, the notice dot and the level, since each may show at a
    // different time.
    TestSupport.waitUntil(() -> text(a, R.id.sAccount12).equals("200.00")
        && a.findViewById(R.id.mNoticeHint).getVisibility() == View.VISIBLE && text(a, R.id.mLevel).contains("VIP"));
    assertEquals("级别：VIP会员", text(a, R.id.mLevel));
    assertEquals("VIP至尊会员  |  尊享特权一折起 >", text(a, R.id.sHint));
    assertTrue(text(a, R.id.mValidity).startsWith("有效期: 20"));
    // Loading the info stores the new level in USER_LEVEL, which login had saved before setLevel
    // ran.
    assertEquals(2, SharedManager.getInstance(a).getInt("USER_LEVEL"));
    // For a VIP the earnings button opens the privilege screen; for an ordinary member, as in the
    // next test, it opens the VIP screen.
    a.findViewById(R.id.sEarnings).performClick();
    assertEquals(AppPrivilegeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void menuAndButtonsOpenTheirScreens() {
    TestSupport.login("13800031002");
    Activity a = mine();
    TestSupport.waitUntil(() -> text(a, R.id.mLevel).equals("级别：普通会员") && text(a, R.id.sAccount12).equals("0.00"));
    assertEquals("开通VIP会员  |  享更多专属特权", text(a, R.id.sHint));
    a.findViewById(R.id.sEarnings).performClick();
    assertEquals(AppVipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    assertEquals(AppScoreActivity.class.getName(), tapItem(a, "积分商城").getComponent().getClassName());
    assertEquals(AppBazaarActivity.class.getName(), tapItem(a, "我的市场").getComponent().getClassName());
    assertEquals(AppInviteActivity.class.getName(), tapItem(a, "我的邀请码").getComponent().getClassName());
    Intent apply = tapItem(a, "我的申请");
    assertEquals(AppWebActivity.class.getName(), apply.getComponent().getClassName());
    assertEquals("申请合伙人", apply.getStringExtra("title"));
    // The apply URL ends with the user id that login stored.
    assertTrue(apply.getStringExtra("url").endsWith("/app/mobile/apply_partner?uid="
        + SharedManager.getInstance(a).getString("USER_ID")));
    assertTrue(tapItem(a, "帮助中心").getStringExtra("url").endsWith("/html/help.html"));
    // The call permissions are granted first so the tap can start its tel: intent.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstant.CALL_REQUEST_PERMISSIONS);
    assertEquals("tel:13000000000", tapItem(a, "一键客服").getData().toString());
    a.findViewById(R.id.mNotice).performClick();
    assertEquals(AppNotificationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    a.findViewById(R.id.sWithdraw12).performClick();
    assertEquals(AppWithdrawActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    // my orders without a Taobao login: the Taobao stand-in refuses and the tab stays
    assertEquals(null, tapItem(a, "我的订单"));
    TestSupport.waitUntil(() -> "淘宝授权失败".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test public void unknownTokenShowsInfoFailure() {
    TestSupport.startServer();
    // With a token the server does not know, the info request fails with two toasts.
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putString("TOKEN", "stale");
    SPUtils.saveToken("stale");
    Activity a = mine();
    TestSupport.waitUntil(() -> ShadowToast.showedToast("信息获取失败") && ShadowToast.showedToast("请先登录"));
    a.findViewById(R.id.sWithdraw12).performClick();
    // With no info loaded, the withdraw button only shows a toast instead of opening a screen.
    assertEquals("数据有误, 请稍后重试", ShadowToast.getTextOfLatestToast());
    // Idling lets work posted by the failure run before the test ends.
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }
}
