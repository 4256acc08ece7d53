package com.pelnevex.league.ui.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.pelnevex.league.R;
import com.pelnevex.league.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppScenicInfoActivityTest {

  @Test public void showsTheHolderWithAMaskedId() {
    String phone = "13800010051";
    ApiServer.setLevel(phone, 2);
    ApiServer.setTravelCard(phone, "张三", "男", "110101199001011234");
    TestSupport.login(phone);
    AppScenicInfoActivity a = Robolectric.buildActivity(AppScenicInfoActivity.class).setup().get();
    TextView id = a.findViewById(R.id.mIdentityId);
    TestSupport.waitUntil(() -> id.getText().length() > 0);
    assertEquals("1101**********1234", id.getText().toString());
    assertEquals("张三", ((TextView) a.findViewById(R.id.mName)).getText().toString());
    assertEquals("男", ((TextView) a.findViewById(R.id.mSex)).getText().toString());
    assertEquals(phone, ((TextView) a.findViewById(R.id.mNickName)).getText().toString());
    assertEquals(10, ((TextView) a.findViewById(R.id.mEndDate)).getText().length());
  }

  @Test public void aFifteenDigitIdIsMaskedToo() {
    String phone = "13800010052";
    ApiServer.setLevel(phone, 2);
    ApiServer.setTravelCard(phone, "李四", "女", "110101900101123");
    TestSupport.login(phone);
    AppScenicInfoActivity a = Robolectric.buildActivity(AppScenicInfoActivity.class).setup().get();
    TextView id = a.findViewById(R.id.mIdentityId);
    TestSupport.waitUntil(() -> id.getText().length() > 0);
    assertEquals("1101*******1123", id.getText().toString());
  }
}
