/*
 * Checks the invite screen. After login it loads three posters into a RecyclerView and shows the
 * stored USER_ID as the invite code. Tapping a poster marks it selected and leaves the others
 * unmarked, and the item listener receives the tapped poster's own image view. Without a token in
 * either store, the screen shows a login toast instead.
 */
package com.pelnevex.league.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bridador.base.manager.SharedManager;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.adapter.InviteCodeAdapter;
import com.pelnevex.league.utils.SPUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppInviteActivityTest {

  /**
   * Returns the drawable resource the poster's ivSelect background was created from. This is how
   * selected and unselected posters are told apart.
   */
  private static int mark(View poster) {
    return shadowOf(poster.findViewById(R.id.ivSelect).getBackground()).getCreatedFromResId();
  }

  @Test public void showsCodeAndPostersAndPicksOne() {
    TestSupport.login("13800045001");
    AppInviteActivity a = Robolectric.buildActivity(AppInviteActivity.class).setup().get();
    RecyclerView posters = a.findViewById(R.id.sPosterList);
    // The list fills asynchronously, so the wait checks both that an adapter is set and that it
    // holds exactly three items.
    TestSupport.waitUntil(() -> posters.getAdapter() != null && posters.getAdapter().getItemCount() == 3);
    assertEquals("我的邀请码: " + SharedManager.getInstance(a).getString("USER_ID"),
        ((TextView) a.findViewById(R.id.sInviteCode)).getText().toString());
    // The list is measured and laid out by hand at a fixed 3000 by 1500 size. This gives the
    // layout manager child views to return for positions 0 and 1.
    posters.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
    posters.layout(0, 0, 3000, 1500);
    View second = posters.getLayoutManager().findViewByPosition(1);
    assertEquals(R.drawable.icon_weiwancheng, mark(second));
    second.findViewById(R.id.sItem).performClick();
    // The second layout pass picks up the changed markers. Position 1, which was tapped, now has
    // the selected icon, and position 0 keeps the unselected one.
    posters.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
    posters.layout(0, 0, 3000, 1500);
    assertEquals(R.drawable.icon_wancheng, mark(posters.getLayoutManager().findViewByPosition(1)));
    assertEquals(R.drawable.icon_weiwancheng, mark(posters.getLayoutManager().findViewByPosition(0)));

    // a tap hands over the tapped poster's own image, not the last bound one's
    RelativeLayout[] tapped = new RelativeLayout[1];
    ((InviteCodeAdapter) posters.getAdapter()).setOnAppItemClickListener((view, position) -> tapped[0] = view);
    View first = posters.getLayoutManager().findViewByPosition(0);
    first.findViewById(R.id.sItem).performClick();
    assertSame(first.findViewById(R.id.sImage), tapped[0]);
  }

  /**
   * The stub server is started without logging in, and the token is blanked in both SharedManager
   * and SPUtils, so the screen finds no token in either place.
   */
  @Test public void refusedWithoutLogin() {
    TestSupport.startServer();
    SharedManager.getInstance(RuntimeEnvironment.getApplication()).putString("TOKEN", "");
    SPUtils.saveToken("");
    Robolectric.buildActivity(AppInviteActivity.class).setup();
    // The refusal is polled for because the toast may not appear within the setup call.
    TestSupport.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
  }
}
