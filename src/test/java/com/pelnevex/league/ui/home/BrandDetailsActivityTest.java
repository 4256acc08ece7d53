/*
 * Opens the brand-detail screen with the first brand from page 1 as "data" and a brand id as
 * "data2". It checks the header, the item grid and the product grid, which fills asynchronously.
 * Clicking a cell in either grid leaves a sticky EventBean for AppShopDetailActivity carrying the
 * goods id as tag and the type as flag. An unknown id ends in the server's toast.
 */
package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import com.bridador.base.bean.EventBean;
import com.google.gson.Gson;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.BrandBean;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrandDetailsActivityTest {

  /**
   * The brand bean and the bid are separate extras, so a known brand can be paired with an id the
   * server does not know.
   */
  private static BrandDetailsActivity open(String bid) {
    TestSupport.startServer();
    BrandBean.ResultBean brand = new Gson().fromJson(TestSupport.post("App/index/brands?page=1"), BrandBean.class)
        .getResult().get(0);
    Intent i = new Intent(RuntimeEnvironment.getApplication(), BrandDetailsActivity.class)
        .putExtra("data", brand).putExtra("data2", bid);
    return Robolectric.buildActivity(BrandDetailsActivity.class, i).setup().get();
  }

  @Test public void showsTheBrandItsItemsAndProducts() {
    BrandDetailsActivity a = open("1");
    GridView items = a.findViewById(R.id.gv);
    GridView products = a.findViewById(R.id.gv2);
    // Only the product grid is waited on; the item count is asserted once the products are in.
    TestSupport.waitUntil(() -> products.getCount() == 2);
    String shown = TestSupport.texts(a.getWindow().getDecorView());
    assertTrue(shown, shown.contains("品牌馆详情"));
    assertTrue(shown, shown.contains("花语 | 花语"));
    assertTrue(shown, shown.contains("原创设计女装品牌"));
    assertEquals(2, items.getCount());
    // The expected strings assume texts joins a view's strings with " | ".
    String second = TestSupport.texts(products.getAdapter().getView(1, null, products));
    assertTrue(second, second.contains("纯棉短袖T恤女宽松 | ¥49.00 | 已售5120"));

    // performItemClick takes the view, position and id. Position 1 is the second product, whose
    // goods id is 10002.
    products.performItemClick(products.getChildAt(1), 1, 1);
    assertEquals(AppShopDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    EventBean e = EventBus.getDefault().getStickyEvent(EventBean.class);
    assertEquals("10002", e.getTag());
    assertEquals("1", e.getFlag());
    items.performItemClick(items.getChildAt(0), 0, 0);
    assertEquals(AppShopDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    // The item grid's first cell leads to goods 10001 with the same sticky-event mechanism.
    assertEquals("10001", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
  }

  @Test public void anUnknownBrandShowsTheServersMessage() {
    open("99");
    TestSupport.waitUntil(() -> "品牌不存在".equals(ShadowToast.getTextOfLatestToast()));
  }
}
