/*
 * Builds the payment city picker, then feeds its response callback a city list with Chinese names,
 * a leading digit and symbols. It checks the pinyin-initial order, section positions and a touch
 * on the side bar. Rows are read back from the adapter as letter plus name.
 */
package com.pelnevex.league.view.sortABCListView;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.adapter.SortCityAdapter;
import com.pelnevex.league.ui.payment.AppPaymentCityActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city picker's pinyin sort, sections and side bar, as AppPaymentCityActivity builds them. */
@RunWith(RobolectricTestRunner.class)
public class CharacterParserTest {

  @Test public void citiesSortByPinyinInitialWithTheHashGroupLastAndTheSideBarJumps() {
    TestSupport.startServer();
    AppPaymentCityActivity a = Robolectric.buildActivity(AppPaymentCityActivity.class).setup().get();
    ListView list = a.findViewById(R.id.sCity);
    TestSupport.waitUntil(() -> list.getAdapter() != null);
    // This answer is given after the first adapter appears, so it replaces whatever the server
    // sent.
    a.response("{\"code\":\"200\",\"result\":[{\"name\":\"重庆\"},{\"name\":\"1号站\"},{\"name\":\"上海\"},"
        + "{\"name\":\"@@\"},{\"name\":\"北京\"},{\"name\":\"深圳\"}]}", "");

    ListAdapter adapter = list.getAdapter();
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < adapter.getCount(); i++) {
      SortCityModel m = (SortCityModel) adapter.getItem(i);
      rows.add(m.getSortLetters() + m.getName());
    }
    // 1号站 sorts into the '#' group, which comes last. 上海 and 深圳 share S and keep their order, and
    // no row appears for @@.
    assertEquals("[B北京, C重庆, S上海, S深圳, #1号站]", rows.toString());
    assertEquals(2, ((SortCityAdapter) adapter).getPositionForSection('S'));
    // A letter with no cities gives -1.
    assertEquals(-1, ((SortCityAdapter) adapter).getPositionForSection('Z'));

    SideBar bar = a.findViewById(R.id.mSideBar);
    TestSupport.waitUntil(() -> bar.getHeight() > 0);
    // The touch lands in the middle of the 27th of 27 equal slots. The list then jumps to position
    // 4, the first '#' row.
    float y = bar.getHeight() * 26.5f / 27;
    bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
    TestSupport.waitUntil(() -> list.getSelectedItemPosition() == 4);
  }
}
