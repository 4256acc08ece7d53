/*
 * Drives the nickname-change screen under Robolectric against the stub ApiServer. One test opens
 * it from the settings screen's nickname row and saves a new name. It then checks that the server
 * record changes, the screen closes and the resumed settings screen shows the name. The other test
 * walks the empty, too-long and rejected-token paths. Both tests log in the same PHONE, so they
 * read and write one server-side user.
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.ui.system.AppSettingActivity;
import com.pelnevex.league.utils.SPUtils;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppChangeNameActivityTest {
  private static final String PHONE = "13800001401";

  /**
   * The sticky-event bus and stored preferences are cleared so that an event or value left by
   * another test cannot reach the screen. Login runs last, after the clears, so they cannot wipe
   * what it sets up.
   */
  @Before public void open() {
    EventBus.getDefault().removeAllStickyEvents();
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).clear();
    RxJavaManager.getInstance().hideProgressDialog(); // a loading dialog an earlier test's unanswered request left
    TestSupport.login(PHONE);
  }

  /**
   * Returns all text in the most recently created dialog, or an empty string when none exists yet.
   * This lets the waits below poll it safely before any dialog has appeared.
   */
  private static String hint() {
    Dialog d = ShadowDialog.getLatestDialog();
    return d == null ? "" : TestSupport.texts(d.getWindow().getDecorView());
  }

  @Test public void newNicknameShowsInSettings() {
    ActivityController<AppSettingActivity> settings = Robolectric.buildActivity(AppSettingActivity.class).setup();
    settings.get().findViewById(R.id.sNickName).performClick();
    // The nickname row must start the change screen. The captured intent is reused so the screen
    // opens with whatever the settings screen put in it.
    Intent open = shadowOf(settings.get()).getNextStartedActivity();
    AppChangeNameActivity a = Robolectric.buildActivity(AppChangeNameActivity.class, open).setup().get();
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("修改昵称"));
    ((EditText) a.findViewById(R.id.sName)).setText("小红帽");
    a.findViewById(R.id.sChange).performClick();
    // Saving is asynchronous, so the test polls the latest dialog for the success text before it
    // reads the stub server's stored JSON.
    TestSupport.waitUntil(() -> hint().contains("昵称修改成功"));
    assertTrue(ApiServer.userJson(PHONE).contains("\"name\":\"小红帽\""));
    TestSupport.waitUntil(a::isFinishing);
    // Pausing and resuming makes the settings screen run its resume path again, where the new name
    // must show up.
    settings.pause().resume();
    TestSupport.waitUntil(() -> TestSupport.texts(settings.get().getWindow().getDecorView()).contains("小红帽"));
  }

  /**
   * The two local checks run without waiting: an empty name fails, and nine characters count as
   * too long. Eight characters pass on to the server.
   */
  @Test public void nicknameRules() {
    AppChangeNameActivity a = Robolectric.buildActivity(AppChangeNameActivity.class).setup().get();
    EditText name = a.findViewById(R.id.sName);
    a.findViewById(R.id.sChange).performClick();
    assertTrue(hint().contains("昵称不能为空"));
    name.setText("abcdefghi");
    a.findViewById(R.id.sChange).performClick();
    assertTrue(hint().contains("昵称过长"));
    // A bogus token makes the otherwise valid eight-character name fail at the server. The stored
    // record must stay unchanged and the screen must stay open.
    SPUtils.saveToken("not-a-token");
    name.setText("abcdefgh");
    a.findViewById(R.id.sChange).performClick();
    TestSupport.waitUntil(() -> hint().contains("修改失败"));
    assertFalse(ApiServer.userJson(PHONE).contains("abcdefgh"));
    assertFalse(a.isFinishing());
  }
}
