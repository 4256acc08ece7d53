/*
 * Tests the ticket reservation screen, from the sticky ticket bean through field checks to the pay
 * page. The package manager is given one non-stock browser for http links and activity checking is
 * turned on, so the final Intent must resolve. Each missing or bad field is submitted in turn and
 * must give its own toast. The date picker is then opened once dates have arrived. The last submit
 * must store a two-ticket booking for the picked date on the stub server and start an implicit
 * VIEW Intent for the pay page.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.google.gson.Gson;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.ResLowScenicDetailBean;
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
public class AppReserveTicketActivityTest {

  @Test public void reservesTwoTicketsAfterTheChecksAndOpensThePayPage() throws Exception {
    // the phone has a browser, but not the stock one
    ComponentName other = new ComponentName("org.example.browser", "org.example.browser.Main");
    // With checkActivities(true), starting an Intent that no activity handles throws, so this
    // registered browser is what lets the final VIEW Intent start.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(other);
    IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
    links.addCategory(Intent.CATEGORY_DEFAULT);
    links.addDataScheme("http");
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(other, links);
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    String phone = "13800010031";
    ApiServer.setLevel(phone, 2);
    ApiServer.setTravelCard(phone, "张三", "男", "110101199001011234");
    TestSupport.login(phone);
    // The discount is a string with a unit; the screen shows it as 30.0.
    ResLowScenicDetailBean.ResultBean.VipPriceInfoBean ticket = new Gson().fromJson(
        "{\"svt_id\":\"3011\",\"scenic_id\":\"201\",\"svt_name\":\"成人票\",\"svt_first_discount\":\"30.00元\"}",
        ResLowScenicDetailBean.ResultBean.VipPriceInfoBean.class);
    EventBus.getDefault().postSticky(new EventBean(ticket, "x.png"));
    AppReserveTicketActivity a = Robolectric.buildActivity(AppReserveTicketActivity.class).setup().get();
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("填写订票信息"));
    assertEquals("¥ 30.0", ((TextView) a.findViewById(R.id.mPrice)).getText().toString());
    // One add takes the count to 2, and the total is 2 × 30.0 = 60.0.
    click(a, R.id.mAdd);
    assertEquals("2", ((TextView) a.findViewById(R.id.mTicketNum)).getText().toString());
    assertEquals("60.0", ((TextView) a.findViewById(R.id.mTotalPrice)).getText().toString());

    // Submits fail on the first problem in this order: name, phone, phone format, ID number, date.
    click(a, R.id.mCommit);
    assertEquals("取票人姓名不能为空!", ShadowToast.getTextOfLatestToast());
    ((EditText) a.findViewById(R.id.mName)).setText("张三");
    click(a, R.id.mCommit);
    assertEquals("取票人手机号不能为空!", ShadowToast.getTextOfLatestToast());
    ((EditText) a.findViewById(R.id.mTel)).setText("12345");
    click(a, R.id.mCommit);
    assertEquals("手机号格式不正确!", ShadowToast.getTextOfLatestToast());
    ((EditText) a.findViewById(R.id.mTel)).setText("13912345678");
    click(a, R.id.mCommit);
    assertEquals("取票人身份证号不能为空!", ShadowToast.getTextOfLatestToast());
    ((EditText) a.findViewById(R.id.mPersonId)).setText("110101199001011234");
    click(a, R.id.mCommit);
    assertEquals("请选择出行日期!", ShadowToast.getTextOfLatestToast());

    // the picker opens on the first bookable date once the dates have arrived
    TestSupport.waitUntil(() -> {
      // The click is repeated on every check, since a click before the dates arrive opens no
      // picker with a confirm button.
      a.findViewById(R.id.mDate).performClick();
      return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
          && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定");
    });
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    String date = ((TextView) a.findViewById(R.id.mDate)).getText().toString();
    // Only the format is checked, because the first bookable date comes from the server.
    assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));

    click(a, R.id.mCommit);
    // The booking request is answered asynchronously, so the test waits for the started activity
    // before reading the toast.
    TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
    assertEquals("预约成功, 请完成支付", ShadowToast.getTextOfLatestToast());
    Intent browser = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertTrue(browser.getDataString().contains("html/ticket.html?sn="));
    // No component is set, so the Intent is implicit and resolves through the registered browser.
    assertNull(browser.getComponent());
    String held = ApiServer.userJson(phone);
    // The server record must carry the picked date and two tickets.
    assertTrue(held, held.contains("\"travel_day\":\"" + date + "\"") && held.contains("\"num\":2"));
  }

  /** A ButterKnife click (debounced until the looper runs again). */
  private static void click(AppReserveTicketActivity a, int id) {
    a.findViewById(id).performClick();
    // idle() runs the tasks already queued on the main looper before returning, so a toast raised
    // by the click can be read right afterwards.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void clickText(View v, String text) {
    // Walks the whole view tree and clicks every Button whose text matches, not just the first
    // one.
    if (v instanceof Button && text.equals(((Button) v).getText().toString())) v.performClick();
    if (v instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) clickText(((android.view.ViewGroup) v).getChildAt(i), text);
    }
  }
}
