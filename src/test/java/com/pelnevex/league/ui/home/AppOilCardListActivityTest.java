/*
 * Tests the oil card list screen together with the charge screen that opens it. charge() builds
 * the charge screen and clicks its shown card, then each test builds the list activity itself
 * rather than starting it from the Intent. Deleting or editing the card the charge screen showed
 * makes that screen show the add prompt once it resumes. The edit path also goes through the edit
 * screen's field check and confirm dialog, and checks that the list reloads with the new name.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.bridador.base.bean.EventBean;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppOilCardListActivityTest {

  /**
   * Reads the latest dialog without a null check, so callers use it only after a dialog has been
   * shown.
   */
  private static String dialogText() {
    return TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
  }

  /** The charge screen showing its default card (the first), then the card list opened from it. */
  private static ActivityController<AppOilCardActivity> charge() {
    EventBus.getDefault().postSticky(new EventBean(null));
    ActivityController<AppOilCardActivity> c = Robolectric.buildActivity(AppOilCardActivity.class).setup();
    // Waiting for the amount grid ensures the default card has been filled in before its row is
    // clicked.
    TestSupport.waitUntil(() -> ((GridView) c.get().findViewById(R.id.sTelType)).getAdapter() != null);
    c.get().findViewById(R.id.sOilCardInfo).performClick();
    return c;
  }

  private static ListView cards(AppOilCardListActivity list, int count) {
    ListView cards = list.findViewById(R.id.sOilCardList);
    // Waits for an exact count, so callers pass the number of cards they created.
    TestSupport.waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == count);
    return cards;
  }

  @Test public void deletesTheShownCardAndTheChargeScreenFallsBackToTheAddPrompt() {
    String phone = "13800010091";
    String token = TestSupport.login(phone);
    AppOilCardActivityTest.addCard(token, "1", "1000111234567890123", "zhang");
    AppOilCardActivityTest.addCard(token, "2", "9012345678901234", "li");
    ActivityController<AppOilCardActivity> charge = charge();
    AppOilCardListActivity list = Robolectric.buildActivity(AppOilCardListActivity.class).setup().get();
    assertTrue(TestSupport.texts(list.getWindow().getDecorView()).contains("加油卡列表"));
    ListView cards = cards(list, 2);

    // A fresh item view for index 0 removes li, the card added second.
    cards.getAdapter().getView(0, null, cards).findViewById(R.id.sOilDelete).performClick();
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(dialogText().contains("确定要删除该加油卡信息吗?"));
    // Confirming sends the delete to the server; the list only shrinks once the reply arrives.
    ask.findViewById(R.id.confirm_dialog).performClick();
    TestSupport.waitUntil(() -> cards.getAdapter().getCount() == 1);
    assertTrue(dialogText().contains("删除成功"));
    // the newest card (li) was the charge screen's default
    assertTrue(TestSupport.texts(cards.getAdapter().getView(0, null, cards)).contains("zhang"));
    // The server record confirms li is gone, not just its row.
    assertTrue(!ApiServer.userJson(phone).contains("\"user_name\":\"li\""));

    list.findViewById(R.id.mBaseBack).performClick();
    // After the resume the charge screen no longer shows the deleted card and falls back to the
    // add prompt.
    charge.pause().resume();
    assertEquals(View.VISIBLE, charge.get().findViewById(R.id.sAddOilCard).getVisibility());
    assertEquals(View.GONE, charge.get().findViewById(R.id.sOilCardInfo).getVisibility());
  }

  @Test public void editsTheShownCardTheListReloadsAndTheChargeScreenDropsIt() {
    String phone = "13800010092";
    String token = TestSupport.login(phone);
    AppOilCardActivityTest.addCard(token, "1", "1000111234567890123", "zhang");
    ActivityController<AppOilCardActivity> charge = charge();
    ActivityController<AppOilCardListActivity> listC = Robolectric.buildActivity(AppOilCardListActivity.class).setup();
    AppOilCardListActivity list = listC.get();
    ListView cards = cards(list, 1);

    // The edit screen is built below without the started Intent, yet it opens in edit mode with
    // the card number filled in.
    cards.getAdapter().getView(0, null, cards).findViewById(R.id.sOilEdit).performClick();
    assertEquals(AppAddOilCardActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    AppAddOilCardActivity edit = Robolectric.buildActivity(AppAddOilCardActivity.class).setup().get();
    assertTrue(TestSupport.texts(edit.getWindow().getDecorView()).contains("修改信息"));
    assertEquals("1000111234567890123", ((com.bridador.base.widget.XEditText) edit.findViewById(R.id.sOilNum)).getTextEx());
    ((EditText) edit.findViewById(R.id.sOilName)).setText("wang");
    ((EditText) edit.findViewById(R.id.sOilTel)).setText("");
    // An emptied phone field is rejected with a toast before any check dialog opens.
    edit.findViewById(R.id.sOilAdd).performClick();
    assertEquals("请输入持卡人手机号码!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    ((EditText) edit.findViewById(R.id.sOilTel)).setText("13712345678");
    edit.findViewById(R.id.sOilAdd).performClick();
    assertTrue(dialogText().contains("请核对以下信息"));
    // Confirming the check dialog sends the edit; success is reported in another dialog.
    ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog).performClick();
    TestSupport.waitUntil(() -> dialogText().contains("修改成功"));
    assertTrue(ApiServer.userJson(phone).contains("\"user_name\":\"wang\""));

    // The list only shows the new name after a resume, hence the pause and resume followed by a
    // wait.
    listC.pause().resume();
    TestSupport.waitUntil(() -> TestSupport.texts(cards.getAdapter().getView(0, null, cards)).contains("wang"));
    list.findViewById(R.id.mBaseBack).performClick();
    // After the edit, the charge screen also drops the card and shows the add prompt again.
    charge.pause().resume();
    assertEquals(View.VISIBLE, charge.get().findViewById(R.id.sAddOilCard).getVisibility());
  }
}
