package com.pelnevex.league.ui.oil;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppRefuelNativeRecordActivityTest {

  @Test public void listsRefuelOrdersPageByPage() {
    String token = TestSupport.login("13800004214");
    for (int i = 0; i < 11; i++) TestSupport.post("app/oil/pay?gas_id=G00" + (i % 2 + 1) + "&gun_no=" + (i % 4 + 1) + "&token=" + token);
    AppRefuelNativeRecordActivity a = Robolectric.buildActivity(AppRefuelNativeRecordActivity.class).setup().get();
    RecyclerView list = a.findViewById(R.id.mRecycler);
    TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
    String shown = TestSupport.texts(list);
    assertTrue(shown, shown.contains("中石化朝阳门站") && shown.contains("中石油东直门站") && shown.contains("待支付")
        && shown.contains("加油信息：3号枪"));
    ((SmartRefreshLayout) a.findViewById(R.id.mRefresh)).autoLoadMore();
    TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 11);
  }
}
