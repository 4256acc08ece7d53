/*
 * Drives the water-bill binding screen against the stub API server under Robolectric. A user logs
 * in, and the screen opens with a sticky EventBean whose tag it passes on. A payment unit comes
 * back through a second sticky EventBean, and a household number is then submitted. One test walks
 * the whole bind and checks the server record and the hand-off to the payment screen. A second
 * starts from the main screen's category list: it expects binding before an account exists and
 * payment after. A third checks the empty-input toast.
 */
package com.pelnevex.league.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import com.bridador.base.bean.EventBean;
import com.google.gson.Gson;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.ResPaymentUnitBean;
import com.pelnevex.league.ui.system.AppMainActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppPaymentBindActivityTest {
  private static final String PHONE = "13800004202";

  private static ActivityController<AppPaymentBindActivity> open() {
    // The screen is expected to pass this tag on unchanged: after the bind, the payment screen's
    // sticky EventBean must still carry c2670.
    EventBus.getDefault().postSticky(new EventBean(null, "c2670"));
    return Robolectric.buildActivity(AppPaymentBindActivity.class).setup();
  }

  /** What the unit picker hands back: the unit, the city shown and its own name as flag. */
  private static void pickUnit(ActivityController<AppPaymentBindActivity> c) {
    // Gson parses this single-quoted JSON with unquoted keys because fromJson reads leniently;
    // only itemId and itemName are filled.
    ResPaymentUnitBean.ResultBean unit = new Gson().fromJson("{itemId:'U1001',itemName:'北京市自来水集团'}",
        ResPaymentUnitBean.ResultBean.class);
    EventBus.getDefault().postSticky(new EventBean(unit, "北京", "AppPaymentUnitActivity"));
    // The test relies on the resume path to take up the sticky unit posted just before; the city
    // goes as the tag and the picker's name as the flag.
    c.pause().resume();
  }

  @Test public void bindsWaterAccountThenOpensPayment() {
    String token = TestSupport.login(PHONE);
    ActivityController<AppPaymentBindActivity> c = open();
    AppPaymentBindActivity a = c.get();
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("水费缴费"));
    pickUnit(c);
    // the help page for the household number, and back: the unit's city is still what is sent
    a.findViewById(R.id.mCheckNum).performClick();
    c.pause().resume();
    ((EditText) a.findViewById(R.id.mNum)).setText("110001");
    a.findViewById(R.id.mNext).performClick();
    // Next does not send at once: it shows a dialog, and only its confirm button sends the bind,
    // after which the screen finishes.
    Dialog hint = ShadowDialog.getLatestDialog();
    hint.findViewById(R.id.confirm_dialog).performClick();
    TestSupport.waitUntil(a::isFinishing);
    // getNextStartedActivity removes the recorded intent, so each started screen can be read only
    // once.
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(AppPaymentActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("c2670", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
    // The stub's arrears lookup for this token must hold the typed account, the picked unit's name
    // and the 北京示例小区 address it returns for that unit.
    String info = TestSupport.post("app/water/lookArrears?type=1&token=" + token);
    assertTrue(info, info.contains("\"accountNo\":\"110001\"") && info.contains("北京市自来水集团")
        && info.contains("北京示例小区"));
  }

  @Test public void waterEntryOpensBindingThenPaymentOnceBound() {
    String token = TestSupport.login("13800004212");
    AppMainActivity m = Robolectric.buildActivity(AppMainActivity.class).setup().get();
    AbsListView entries = m.findViewById(R.id.sCateList);
    // The category list fills asynchronously; more than 13 entries means it has loaded far enough
    // to contain the 水费 entry searched for below.
    TestSupport.waitUntil(() -> entries.getCount() > 13);
    int water = 0;
    while (!TestSupport.texts(entries.getAdapter().getView(water, null, entries)).equals("水费")) water++;
    entries.getAdapter().getView(water, null, entries).findViewById(R.id.sItem).performClick();
    TestSupport.waitUntil(() -> shadowOf(m).peekNextStartedActivity() != null);
    assertEquals(AppPaymentBindActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    assertEquals("c2670", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());

    // Binding directly on the stub with the same pid and unit means the second tap on the same
    // entry must lead to the payment screen instead of binding.
    TestSupport.post("app/water/binduser?type=1&pid=c2670&item_id=U1001&account=110002&token=" + token);
    entries.getAdapter().getView(water, null, entries).findViewById(R.id.sItem).performClick();
    TestSupport.waitUntil(() -> shadowOf(m).peekNextStartedActivity() != null);
    assertEquals(AppPaymentActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void unitAndNumberAreNeeded() {
    TestSupport.login(PHONE);
    ActivityController<AppPaymentBindActivity> c = open();
    c.get().findViewById(R.id.mNext).performClick();
    assertEquals("缴费单位或户号编号不能为空", ShadowToast.getTextOfLatestToast());
    pickUnit(c);
    // Clearing toasts makes the assertion prove that a new toast appeared with a unit but no
    // number, not the one left by the first click.
    ShadowToast.reset();
    c.get().findViewById(R.id.mNext).performClick();
    assertEquals("缴费单位或户号编号不能为空", ShadowToast.getTextOfLatestToast());
  }
}
