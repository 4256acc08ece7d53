/*
 * Tests the travel-card info screen, which shows the holder's name, sex, phone as nickname, an end
 * date and a masked identity number. open gives the member level 2 and a card through ApiServer,
 * logs in, builds AppScenicInfoActivity and waits until the id text is non-empty, which marks the
 * reply as shown.
 */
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

  /** A VIP member's card screen with the given holder, once the masked id shows. */
  private static AppScenicInfoActivity open(String phone, String name, String sex, String identityId) {
    ApiServer.setLevel(phone, 2);
    ApiServer.setTravelCard(phone, name, sex, identityId);
    TestSupport.login(phone);
    AppScenicInfoActivity a = Robolectric.buildActivity(AppScenicInfoActivity.class).setup().get();
    TextView id = a.findViewById(R.id.mIdentityId);
    TestSupport.waitUntil(() -> id.getText().length() > 0);
    return a;
  }

  @Test public void showsTheHolderWithAMaskedId() {
    String phone = "13800010051";
    AppScenicInfoActivity a = open(phone, "张三", "男", "110101199001011234");
    // The mask keeps the first 4 and last 4 characters and stars the rest, so 18 characters become
    // 1101, 10 stars, then 1234.
    assertEquals("1101**********1234", ((TextView) a.findViewById(R.id.mIdentityId)).getText().toString());
    assertEquals("张三", ((TextView) a.findViewById(R.id.mName)).getText().toString());
    assertEquals("男", ((TextView) a.findViewById(R.id.mSex)).getText().toString());
    assertEquals(phone, ((TextView) a.findViewById(R.id.mNickName)).getText().toString());
    // Only the end date's length is checked, so any ten-character date passes.
    assertEquals(10, ((TextView) a.findViewById(R.id.mEndDate)).getText().length());
  }

  @Test public void aFifteenDigitIdIsMaskedToo() {
    AppScenicInfoActivity a = open("13800010052", "李四", "女", "110101900101123");
    // With 15 characters the same rule gives 4 + 7 stars + 4, so the star count follows the input
    // length.
    assertEquals("1101*******1123", ((TextView) a.findViewById(R.id.mIdentityId)).getText().toString());
  }
}
