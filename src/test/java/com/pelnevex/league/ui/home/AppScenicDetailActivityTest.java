/*
 * Robolectric tests for the spot detail screen. open builds a spot bean from JSON and posts it as
 * a sticky EventBean before building AppScenicDetailActivity, the same handover the list screen
 * makes; type 9 maps to low_price and any other type to normal_price. The screen then loads the
 * detail from ApiServer. The tests check the filled views, the call and map dialogs, and how
 * verify and reserve behave for members with and without level 2 and a travel card. The last test
 * passes an id the server does not know and checks that nothing depending on the detail works.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.google.gson.Gson;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.ResLowScenicDetailBean;
import com.pelnevex.league.bean.ResScenicListBean;
import java.util.List;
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
public class AppScenicDetailActivityTest {

  /** Opens the detail as the list does for this spot (flag by its type). */
  private static AppScenicDetailActivity open(String id, String sid, int type) {
    // Only scenic_id, sid, sceinc_type and img are set; every other bean field keeps its default.
    ResScenicListBean.ResultBean spot = new Gson().fromJson("{\"scenic_id\":\"" + id + "\",\"sid\":\"" + sid
        + "\",\"sceinc_type\":" + type + ",\"img\":\"x.png\"}", ResScenicListBean.ResultBean.class);
    // The event is posted before the build so it is already present during setup. A later open in
    // the same test replaces it, because EventBus keeps one sticky event per class.
    EventBus.getDefault().postSticky(new EventBean(spot, id, type == 9 ? "low_price" : "normal_price"));
    return Robolectric.buildActivity(AppScenicDetailActivity.class).setup().get();
  }

  private static String dialogText() {
    // Reads the most recent dialog, so it must be called after the action that shows the wanted
    // dialog.
    return TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
  }

  @Test public void normalSpotShowsDetailCallsAndVerifiesForACardHolder() {
    String phone = "13800010021";
    ApiServer.setLevel(phone, 2);
    TestSupport.login(phone);
    // CALL_PHONE is granted so that confirming the call dialog can start the tel: intent checked
    // below.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    AppScenicDetailActivity a = open("202", "302", 1);
    TextView name = a.findViewById(R.id.mScenicName);
    // The name is set by the detail reply. The fields read next have no wait of their own and rely
    // on that same reply.
    TestSupport.waitUntil(() -> "八达岭长城".equals(name.getText().toString()));
    assertEquals("电话: 4000000000", ((TextView) a.findViewById(R.id.sTel)).getText().toString());
    assertEquals("地址: 北京市延庆区G6京藏高速58号出口", ((TextView) a.findViewById(R.id.sAddress)).getText().toString());
    assertEquals("开放时间: 08:30-17:00", ((TextView) a.findViewById(R.id.mNotes)).getText().toString().trim());
    // The introduction reaches the WebView through loadDataWithBaseURL, and its images must be
    // styled to full width with automatic height.
    String intro = shadowOf((WebView) a.findViewById(R.id.mIntroduction)).getLastLoadDataWithBaseURL().data;
    assertTrue(intro, intro.contains("<img style='width:100%;height:auto' src=\""));
    ListView tickets = a.findViewById(R.id.mTickets);
    // This spot has two ticket rows, and the first is for adults.
    assertEquals(2, tickets.getAdapter().getCount());
    assertTrue(TestSupport.texts(tickets.getAdapter().getView(0, null, tickets)).contains("成人票"));

    a.findViewById(R.id.mCall).performClick();
    assertTrue(dialogText().contains("呼叫 4000000000"));
    ShadowDialog.getLatestDialog().findViewById(R.id.mPhoneCall).performClick();
    // Confirming starts an intent whose data is tel: followed by the number shown in the dialog.
    assertEquals("tel:4000000000", shadowOf(a).getNextStartedActivity().getData().toString());

    a.findViewById(R.id.mLocation).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.sGaoDe).performClick();
    // Picking a map app that is not installed shows a notice dialog.
    assertTrue(dialogText().contains("未安装高德地图"));

    // verify: no card yet → the card dialog; with a card → the verification page
    assertEquals(View.VISIBLE, a.findViewById(R.id.mVerify).getVisibility());
    a.findViewById(R.id.mVerify).performClick();
    TestSupport.waitUntil(() -> dialogText().contains("去购买"));
    ApiServer.setTravelCard(phone, "张三", "男", "110101199001011234");
    // After the card is set, the same button opens verification with id 202 as tag, the spot name
    // as flag and the 2-ticket list as object.
    a.findViewById(R.id.mVerify).performClick();
    TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    assertEquals(AppScenicVerifyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    EventBean sent = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertEquals("202", sent.getTag());
    assertEquals("八达岭长城", sent.getFlag());
    assertEquals(2, ((List<?>) sent.getObject()).size());
  }

  @Test public void lowPriceSpotReservesForACardHolderAndRefusesOthers() {
    String phone = "13800010022";
    TestSupport.login(phone);
    // Type 9 gives low_price, and this member has no level set yet.
    AppScenicDetailActivity a = open("201", "301", 9);
    ListView tickets = a.findViewById(R.id.mTickets);
    TestSupport.waitUntil(() -> tickets.getAdapter() != null);
    assertEquals("故宫博物院", ((TextView) a.findViewById(R.id.mScenicName)).getText().toString());
    // The verify button is hidden for a low-price spot.
    assertEquals(View.GONE, a.findViewById(R.id.mVerify).getVisibility());
    View first = tickets.getAdapter().getView(0, null, tickets);
    // Prices are shown with two decimals and 元, for example 30.00元.
    assertTrue(TestSupport.texts(first).contains("30.00元"));

    first.findViewById(R.id.mReserveTicket).performClick(); // level 1
    assertTrue(dialogText().contains("本特权仅限VIP会员使用"));

    ApiServer.setLevel(phone, 2);
    ApiServer.setTravelCard(phone, "李四", "女", "110101199202021234");
    // The new level and card are followed by another login and a second screen b; screen a is not
    // used again.
    TestSupport.login(phone);
    AppScenicDetailActivity b = open("201", "301", 9);
    ListView tickets2 = b.findViewById(R.id.mTickets);
    TestSupport.waitUntil(() -> tickets2.getAdapter() != null);
    // Reserving row 1 passes that row's price bean, 儿童票, as the event object to the reserve
    // screen.
    tickets2.getAdapter().getView(1, null, tickets2).findViewById(R.id.mReserveTicket).performClick();
    TestSupport.waitUntil(() -> shadowOf(b).peekNextStartedActivity() != null);
    assertEquals(AppReserveTicketActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    EventBean sent = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertEquals("儿童票", ((ResLowScenicDetailBean.ResultBean.VipPriceInfoBean) sent.getObject()).getSvt_name());
  }

  @Test public void unknownSpotSaysTheDetailFailedAndOffersNoMapNorVerification() {
    String phone = "13800010023";
    ApiServer.setLevel(phone, 2);
    ApiServer.setTravelCard(phone, "张三", "男", "110101199001011234");
    TestSupport.login(phone);
    // Id 999 makes the detail request fail, which shows the 获取详情失败 toast.
    AppScenicDetailActivity a = open("999", "999", 1);
    TestSupport.waitUntil(() -> "获取详情失败".equals(ShadowToast.getTextOfLatestToast()));
    a.findViewById(R.id.mLocation).performClick();
    Dialog last = ShadowDialog.getLatestDialog();
    // With no detail, the location click shows either no dialog or one without the map option.
    assertTrue(last == null || last.findViewById(R.id.sGaoDe) == null);
    a.findViewById(R.id.mVerify).performClick();
    long end = System.currentTimeMillis() + 1000;
    // A reply that never comes leaves nothing to wait on, so the test lets a full second of wall
    // time pass before checking that verify started nothing.
    TestSupport.waitUntil(() -> System.currentTimeMillis() > end); // a reply would have come
    assertNull(shadowOf(a).getNextStartedActivity());
    // The toast is still the failure one, so verify showed no toast of its own.
    assertEquals("获取详情失败", ShadowToast.getTextOfLatestToast());
  }
}
