/*
 * Robolectric tests for the scenic-spot list screen. Each test grants device permissions, can set
 * a GPS location, logs a member in through TestSupport, builds AppScenicActivity and waits for its
 * grid to fill from ApiServer. open does these steps in a fixed order: device state, then login,
 * then activity setup. The first list load depends on the permissions and location present when
 * the activity starts, as the last test shows. Each test then drives one control (a grid item, a
 * banner page, the city picker, the guide or card buttons, or load-more) and checks the activity
 * started, the sticky EventBean sent with it, or the dialog shown.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.adapter.ScenicListAdapter;
import com.pelnevex.league.bean.ResScenicListBean;
import com.pelnevex.league.ui.web.AppSystemWebActivity;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppScenicActivityTest {

  /** Grants the location permissions and, when lat is given, puts a GPS fix in the LocationManager. */
  private static void device(Double lat, Double lng) {
    Application app = RuntimeEnvironment.getApplication();
    // Storage and phone-state permissions are granted with location even when no location is
    // wanted, so a null lat still gives a screen that loads its list from the fallback point.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    // lng is unboxed only when lat is non-null, so it must be non-null whenever lat is.
    if (lat == null) return;
    Location l = new Location(LocationManager.GPS_PROVIDER);
    l.setLatitude(lat);
    l.setLongitude(lng);
    // Only the GPS provider gets a last known location; other providers are left without one.
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
  }

  private static String item(GridView grid, int i) {
    // Row i is built fresh, with no recycled view, and the assertions search the text
    // TestSupport.texts collects from it for names and tags.
    return TestSupport.texts(grid.getAdapter().getView(i, null, grid));
  }

  private static AppScenicActivity open(String phone, Double lat, Double lng) {
    device(lat, lng);
    TestSupport.login(phone);
    // setup() takes the activity through create, start and resume, so the list request is already
    // under way when the wait begins.
    AppScenicActivity a = Robolectric.buildActivity(AppScenicActivity.class).setup().get();
    GridView grid = a.findViewById(R.id.mScenicGrid);
    // Returns only once the adapter is set and non-empty, so callers can read rows without a wait
    // of their own.
    TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
    return a;
  }

  @Test public void aSpotOfAnotherTypeClearsTheKeywordOfARecycledRow() {
    // Two spots are decoded with the field names the list bean uses, sname and sceinc_type: one of
    // type 1 and one of type 5.
    List<ResScenicListBean.ResultBean> spots = new Gson().fromJson("[{\"sname\":\"故宫博物院\",\"sceinc_type\":1},"
        + "{\"sname\":\"恭王府\",\"sceinc_type\":5}]", new TypeToken<List<ResScenicListBean.ResultBean>>() {}.getType());
    GridView grid = new GridView(RuntimeEnvironment.getApplication());
    ScenicListAdapter adapter = new ScenicListAdapter(RuntimeEnvironment.getApplication(), spots, R.layout.app_scenic_item_layout);
    // Position 0 (type 1) builds a new row whose keyword reads 免费.
    View row = adapter.getView(0, null, grid);
    assertEquals("免费", ((TextView) row.findViewById(R.id.sKeyWord)).getText().toString());
    // Position 1 reuses that row as convertView, and type 5 must leave the keyword empty. The
    // adapter therefore has to reset the field rather than keep 免费 from the recycled row.
    assertEquals("", ((TextView) adapter.getView(1, row, grid).findViewById(R.id.sKeyWord)).getText().toString());
  }

  @Test public void spotsNearMeNearestFirstAndASpotOpensItsDetail() {
    AppScenicActivity a = open("13800010001", 31.23, 121.47);
    GridView grid = a.findViewById(R.id.mScenicGrid);
    // The first page holds 10 spots. With the location at 31.23/121.47, the nearest come first,
    // each with its tag.
    assertEquals(10, grid.getAdapter().getCount());
    assertTrue(item(grid, 0), item(grid, 0).contains("豫园") && item(grid, 0).contains("优惠"));
    assertTrue(item(grid, 1).contains("东方明珠") && item(grid, 1).contains("在线预订"));

    ((com.scwang.smartrefresh.layout.SmartRefreshLayout) a.findViewById(R.id.mRefresh)).autoLoadMore();
    // Load-more adds the second page, 10 + 2 = 12, so the adapter keeps the first page instead of
    // replacing it.
    TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 12);

    // Clicking position 1 opens the detail and posts a sticky EventBean with that spot's id, 207,
    // as tag and low_price as flag.
    grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(AppScenicDetailActivity.class.getName(), next.getComponent().getClassName());
    EventBean sent = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertEquals("207", sent.getTag());
    assertEquals("low_price", sent.getFlag());

    // the banner with a link opens it (the other has none)
    ViewGroup pager = (ViewGroup) ((ViewGroup) a.findViewById(R.id.mBanner)).getChildAt(0);
    // The banner's pager has no size in the test, so it is measured and laid out at 1080x400 to
    // create its page views before they are clicked.
    pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
    pager.layout(0, 0, 1080, 400);
    // Every page is clicked, yet exactly one start is expected, so a page without a link must
    // start nothing.
    for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).performClick();
    // The detail start was already taken by getNextStartedActivity above, so this start is the
    // banner's web page.
    assertEquals(AppSystemWebActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    sent = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertTrue(sent.getTag().endsWith("html/travel1.html"));
    assertEquals("暑期特惠", sent.getFlag());
  }

  @Test public void withoutAFixTheListStartsFromTheFallbackPoint() {
    // Permissions are granted but no location is set, so the list is ordered from the fallback
    // point.
    AppScenicActivity a = open("13800010002", null, null);
    GridView grid = a.findViewById(R.id.mScenicGrid);
    // from 39.56/116.20 天坛公园 is the nearest
    assertTrue(item(grid, 0), item(grid, 0).contains("天坛公园") && item(grid, 0).contains("39.9km"));
  }

  @Test public void cityPickerReloadsWithThatProvince() {
    AppScenicActivity a = open("13800010003", 31.23, 121.47);
    a.findViewById(R.id.mScenicCity).performClick();
    // Clicking the city label shows a dialog, picked up as the most recent one, titled 城市选择.
    Dialog picker = ShadowDialog.getLatestDialog();
    assertTrue(TestSupport.texts(picker.getWindow().getDecorView()).contains("城市选择"));
    List<View> views = new ArrayList<>();
    // collect walks the dialog depth-first, so the first NumberPicker in that order is the one set
    // below.
    collect(picker.getWindow().getDecorView(), views);
    for (View v : views) if (v instanceof NumberPicker) { ((NumberPicker) v).setValue(1); break; } // 天津
    // Only buttons labelled 確定 are clicked, and the reload then replaces the grid with the chosen
    // province's spots.
    for (View v : views) if (v instanceof Button && "确定".equals(((Button) v).getText().toString())) v.performClick();
    GridView grid = a.findViewById(R.id.mScenicGrid);
    // The wait needs exactly 2 items, so a grid still showing the 10 nearby spots would not pass.
    TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
    assertTrue(item(grid, 0).contains("天津") && item(grid, 1).contains("天津"));
  }

  /**
   * Adds v and then each child's subtree in child order; a View that is not a ViewGroup adds only
   * itself.
   */
  private static void collect(View v, List<View> out) {
    out.add(v);
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
  }

  @Test public void guideWithoutACardOffersToBuyItWithACardOpensTheGuidePage() {
    String phone = "13800010004";
    // Level 2 without a travel card: the guide button should offer the card for sale rather than
    // show the VIP-only dialog.
    ApiServer.setLevel(phone, 2);
    AppScenicActivity a = open(phone, 31.23, 121.47);
    a.findViewById(R.id.mGuide).performClick();
    // The dialog follows a server reply, so the wait looks for its 去购买 text rather than for any
    // dialog.
    TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
        && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("去购买"));
    String shown = TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    assertTrue(shown, shown.contains("开通电子导游年卡\n赠送全国免费旅游") && shown.contains("去购买"));
    // The confirm button of the buy dialog leads to the upgrade screen.
    ShadowDialog.getLatestDialog().findViewById(R.id.mTravelConfirm).performClick();
    assertEquals(AppScenicUpgradeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

    // Once the member has a card, the next guide click goes to the guide web page with 电子导游 as
    // flag.
    ApiServer.setTravelCard(phone, "张三", "男", "110101199001011234");
    a.findViewById(R.id.mGuide).performClick();
    // peekNextStartedActivity leaves the start queued, so getNextStartedActivity below can still
    // read it.
    TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    assertEquals(AppSystemWebActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    EventBean sent = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertTrue(sent.getTag().endsWith("html/guide.html"));
    assertEquals("电子导游", sent.getFlag());
  }

  @Test public void cardHolderOpensCardInfoAndBookings() {
    String phone = "13800010006";
    ApiServer.setLevel(phone, 2);
    // Level 2 with a card: info and bookings each open their screen after a server round trip, so
    // each click is followed by a wait.
    ApiServer.setTravelCard(phone, "张三", "男", "110101199001011234");
    AppScenicActivity a = open(phone, 31.23, 121.47);
    a.findViewById(R.id.mScenicInfo).performClick();
    TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    assertEquals(AppScenicInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    a.findViewById(R.id.mSubscribe).performClick();
    TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    assertEquals(AppSubscribeRecodeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    a.findViewById(R.id.mUpgrade).performClick();
    // Upgrade is checked with no wait, so its start happens during the click itself.
    assertEquals(AppScenicUpgradeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void ordinaryMemberGetsTheVipDialogForCardEntries() {
    // No setLevel call is made for this number, so the member stays ordinary.
    AppScenicActivity a = open("13800010005", 31.23, 121.47);
    a.findViewById(R.id.mScenicInfo).performClick();
    Dialog vip = ShadowDialog.getLatestDialog();
    assertTrue(vip.isShowing());
    assertTrue(TestSupport.texts(vip.getWindow().getDecorView()).contains("本特权仅限VIP会员使用"));
    // Cancel closes the dialog. The bookings click must then show the same Dialog instance again,
    // since isShowing is checked on the object captured earlier.
    vip.findViewById(R.id.mCancel).performClick();
    a.findViewById(R.id.mSubscribe).performClick();
    assertTrue(vip.isShowing());
    // Neither card entry starts an activity for an ordinary member.
    assertEquals(null, shadowOf(a).getNextStartedActivity());
  }

  @Test public void loadMoreBeforeAnyListShowsThatPage() {
    TestSupport.login("13800010007"); // no location permission: no first list
    // Built without device(), so the grid starts with no adapter.
    AppScenicActivity a = Robolectric.buildActivity(AppScenicActivity.class).setup().get();
    GridView grid = a.findViewById(R.id.mScenicGrid);
    ((com.scwang.smartrefresh.layout.SmartRefreshLayout) a.findViewById(R.id.mRefresh)).autoLoadMore();
    // Load-more alone fills the grid with that page's 2 spots, so it has to work when no earlier
    // page exists.
    TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
  }
}
