package com.pelnevex.league.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppSplashActivityTest {

  @Test public void privacyDialogUntilAcceptedThenLogin() {
    TestSupport.startServer();
    AppSplashActivity a = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
    TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog) != null);
    Dialog privacy = ShadowDialog.getLatestDialog();
    assertTrue(TestSupport.texts(privacy.getWindow().getDecorView()).contains("《用户协议》、《隐私政策》"));

    privacy.findViewById(R.id.cancel_dialog).performClick();
    Dialog reminder = ShadowDialog.getLatestDialog();
    assertFalse(privacy.isShowing());
    assertTrue(TestSupport.texts(reminder.getWindow().getDecorView())
        .contains("请同意并接受《用户协议》、《隐私政策》全部条款后再开始使用我们的服务。"));
    reminder.findViewById(R.id.app_cancel_dialog).performClick();
    assertTrue(privacy.isShowing());
    assertFalse(reminder.isShowing());

    privacy.findViewById(R.id.confirm_dialog).performClick();
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(AppLoginActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(a.isFinishing());
  }
}
