/*
 * Opens the message-detail screen with the second notice from ApiServer's scrolling list, passed
 * as the "data" extra, then checks the rendered fields and the back button. The second test moves
 * two instances through their lifecycles. It checks that BaseActivity's static showLoading
 * attaches its dialog to the instance resumed last, not to the one already destroyed.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import com.google.gson.Gson;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.base.BaseActivity;
import com.pelnevex.league.bean.HomeMsg;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

  private static ActivityController<BrandActivity> open() {
    TestSupport.startServer();
    // get(1) takes the second notice, whose title and date the first test expects.
    HomeMsg.ResultBean notice = new Gson().fromJson(TestSupport.post("App/NewOne/di_bu_gun_dong"), HomeMsg.class)
        .getResult().get(1);
    Intent i = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("data", notice);
    return Robolectric.buildActivity(BrandActivity.class, i).setup();
  }

  @Test public void showsTheMessagesTimeAndTitle() {
    BrandActivity a = open().get();
    String shown = TestSupport.texts(a.getWindow().getDecorView());
    assertTrue(shown, shown.contains("消息详情"));
    assertTrue(shown, shown.contains("五一活动开始啦"));
    assertTrue(shown, shown.contains("2024-04-28"));
    a.findViewById(R.id.ivBack).performClick();
    assertTrue(a.isFinishing());
  }

  @Test public void afterASecondScreenClosesTheLoadingShowsOnTheFirst() {
    ActivityController<BrandActivity> first = open();
    ActivityController<BrandActivity> second = open();
    // The first screen is stopped before the second is finished and destroyed, then restarted, so
    // it is the only live activity when loading is shown.
    first.pause().stop();
    second.get().finish();
    second.pause().stop().destroy();
    first.restart().start().resume();
    BaseActivity.showLoading();
    Dialog loading = ShadowDialog.getLatestDialog();
    assertTrue(loading != null && loading.isShowing());
    // The dialog's context is a ContextWrapper, so it is unwrapped to compare the activity itself.
    assertSame(first.get(), ((ContextWrapper) loading.getContext()).getBaseContext());
    // Dismissing keeps the static loading dialog from staying shown after the test.
    BaseActivity.dismissLoading();
  }
}
