/*
 * Opens the picture browser with two picture links and a start index of 1, and tests saving a
 * picture. A long press on a page asks whether to save it. Confirming either saves at once when
 * storage permission is held, or first asks for it with request code 15 and saves once it is
 * granted. open and confirmSave are shared by both tests: the first builds the screen, the second
 * long-presses a page and presses the dialog's positive button.
 */
package com.pelnevex.league.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import com.bridador.base.AppConstant;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PicBrowseActivityTest {

  private static PicBrowseActivity open() {
    TestSupport.startServer();
    ArrayList<String> list = new ArrayList<>(Arrays.asList(AppConstant.BASE_HTTP + "img/goods10001.png",
        AppConstant.BASE_HTTP + "img/goods10002.png"));
    Intent i = new Intent(RuntimeEnvironment.getApplication(), PicBrowseActivity.class)
        .putStringArrayListExtra("list", list).putExtra("num", 1);
    return Robolectric.buildActivity(PicBrowseActivity.class, i).setup().get();
  }

  private static void confirmSave(PicBrowseActivity a) {
    ViewPager pager = a.findViewById(R.id.viewPager);
    // Pages are added to the pager only after layout, so a child must exist before it can be
    // long-pressed.
    TestSupport.waitUntil(() -> pager.getChildCount() > 0);
    pager.getChildAt(0).performLongClick();
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(TestSupport.texts(ask.getWindow().getDecorView()).contains("是否保存图片"));
    ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  @Test public void swipesAndSavesAPictureWithStoragePermission() {
    // The permission is granted and external storage mounted before the screen opens, so a
    // confirmed save can write at once and report success.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    PicBrowseActivity a = open();
    ViewPager pager = a.findViewById(R.id.viewPager);
    assertEquals(2, pager.getAdapter().getCount());
    assertEquals(1, pager.getCurrentItem());
    // The current page is moved back to index 0. This shows the start index does not lock the
    // pager, and confirmSave then long-presses this page.
    pager.setCurrentItem(0);
    assertEquals(0, pager.getCurrentItem());
    confirmSave(a);
    TestSupport.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test public void withoutPermissionItIsAskedFirst() {
    // With the permission denied, confirming the save must first request it instead of writing.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    PicBrowseActivity a = open();
    confirmSave(a);
    TestSupport.waitUntil(() -> shadowOf(a).getLastRequestedPermission() != null);   // the dialog answers through its handler
    assertEquals(15, shadowOf(a).getLastRequestedPermission().requestCode);
    assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // The permission-result callback is called directly, as the system would after the user allows
    // it. The shadow grant and the mounted storage come first, so the save it triggers can then
    // succeed.
    a.onRequestPermissionsResult(15, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
        new int[] {PackageManager.PERMISSION_GRANTED});         // the user allows it: the picture is saved
    TestSupport.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
  }
}
