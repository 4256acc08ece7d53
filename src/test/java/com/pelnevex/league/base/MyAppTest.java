/*
 * Checks MyApp's start-up and its base classes. After start-up the application instance and Fresco
 * are ready, the push SDK holds the app's two service classes, and the push client id is stored.
 * Each live activity sits in a static stack until it is destroyed, and BaseFragment routes a
 * permission answer to its success or failure hook. TestApp runs before each test, so prefs and
 * sticky events start empty.
 */
package com.pelnevex.league.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import com.bridador.base.AppConstant;
import com.bridador.base.manager.SharedManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.igexin.sdk.PushManager;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.receiver.XNoticeService;
import com.pelnevex.league.receiver.XPushService;
import com.pelnevex.league.ui.PicBrowseActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

  @Test public void startsWithFrescoAndKeepsThePushRegistrationWhoseClientIdIsStored() {
    Application app = RuntimeEnvironment.getApplication();
    assertSame(app, MyApp.getInstance());
    assertSame(app, MyApp.context);
    assertTrue(Fresco.hasBeenInitialized());

    PushManager push = PushManager.getInstance();
    assertEquals(XNoticeService.class, push.getPushServiceClass());
    assertEquals(XPushService.class, push.getPushIntentServiceClass());
    // The client id is stored by work posted to the main looper, so the looper is idled before the
    // prefs are read; the id must be 32 lowercase hex digits and equal the SDK's own.
    shadowOf(Looper.getMainLooper()).idle();
    String id = SharedManager.getInstance(app).getString("clientid");
    assertTrue(id, id.matches("[0-9a-f]{32}") && id.equals(push.getClientid(app)));
  }

  @Test public void aClosedScreenLeavesTheActivityStack() {
    // The picture URL points at ApiServer, which must be running for the page to load it.
    TestSupport.startServer();
    Intent i = new Intent(RuntimeEnvironment.getApplication(), PicBrowseActivity.class)
        .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(AppConstant.BASE_HTTP + "img/goods10001.png")));
    ActivityController<PicBrowseActivity> c = Robolectric.buildActivity(PicBrowseActivity.class, i).setup();
    // activityStack is private and static, so it is read by reflection; the same Stack object is
    // checked after destroy, so the removal must happen in place.
    Stack<?> stack = ReflectionHelpers.getStaticField(MyApp.class, "activityStack");
    assertTrue(stack.contains(c.get()));
    c.pause().stop().destroy();
    assertFalse(stack.contains(c.get()));
  }

  /** A fragment of the app's base that notes the permission answers it gets. */
  public static class AskingFragment extends BaseFragment {
    final List<String> answers = new ArrayList<>();
    @Override public View initView() { return new FrameLayout(getActivity()); }
    @Override public void initData() {}
    @Override protected void permissionSuccess(int code) { answers.add("success " + code); }
    @Override protected void permissionFail(int code) { answers.add("fail " + code); }
  }

  @Test public void theUsersAnswerToAFragmentsPermissionRequestReachesTheFragment() {
    // With CAMERA denied, requestPermission has to ask the activity, and
    // getLastRequestedPermission then shows that request.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
    FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    AskingFragment f = new AskingFragment();
    a.getSupportFragmentManager().beginTransaction().add(f, "asking").commitNow();
    f.requestPermission(new String[]{Manifest.permission.CAMERA}, 7);
    // The code the activity sent can differ from 7, because the support library packs the
    // fragment's index into it; feeding back the code actually sent lets the activity route the
    // answer to the fragment, which must still see 7.
    int code = shadowOf(a).getLastRequestedPermission().requestCode;
    a.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
    assertEquals(Arrays.asList("success 7"), f.answers);
  }
}
