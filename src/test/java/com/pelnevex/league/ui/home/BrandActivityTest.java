package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.google.gson.Gson;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import com.pelnevex.league.bean.HomeMsg;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

  @Test public void showsTheMessagesTimeAndTitle() {
    TestSupport.startServer();
    HomeMsg.ResultBean notice = new Gson().fromJson(TestSupport.post("App/NewOne/di_bu_gun_dong"), HomeMsg.class)
        .getResult().get(1);
    Intent i = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("data", notice);
    BrandActivity a = Robolectric.buildActivity(BrandActivity.class, i).setup().get();
    String shown = TestSupport.texts(a.getWindow().getDecorView());
    assertTrue(shown, shown.contains("消息详情"));
    assertTrue(shown, shown.contains("五一活动开始啦"));
    assertTrue(shown, shown.contains("2024-04-28"));
    a.findViewById(R.id.ivBack).performClick();
    assertTrue(a.isFinishing());
  }
}
