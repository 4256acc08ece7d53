/*
 * Loads the brand hall and checks its first page of 4 brands. An empty second page must leave the
 * list as it is, and a refresh must reload it to the same 4 rather than appending. Tapping a brand
 * then opens its detail screen with the brand bean and a second extra.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.BrandBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHomeBrandActivityTest {

  @Test public void brandsArePagedAndOpenTheirDetail() {
    TestSupport.startServer();
    AppHomeBrandActivity a = Robolectric.buildActivity(AppHomeBrandActivity.class).setup().get();
    ListView list = a.findViewById(R.id.list);
    TestSupport.waitUntil(() -> list.getCount() == 4);
    assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("品牌馆"));
    assertTrue(TestSupport.texts(list).contains("花语 | 原创设计女装品牌"));
    SmartRefreshLayout smart = a.findViewById(R.id.smart);
    smart.autoLoadMore();                 // page 2 is empty: the list stays
    TestSupport.waitUntil(() -> !smart.isLoading());
    assertEquals(4, list.getCount());
    // A refresh replaces the list instead of adding to it, so the count stays 4 rather than 8.
    smart.autoRefresh();
    TestSupport.waitUntil(() -> !smart.isRefreshing());
    assertEquals(4, list.getCount());

    list.performItemClick(list.getChildAt(1), 1, 1);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(BrandDetailsActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("三只鼠", ((BrandBean.ResultBean) next.getSerializableExtra("data")).getTb_brand_name());
    // For the item at position 1, data2 carries "2".
    assertEquals("2", next.getStringExtra("data2"));
  }
}
