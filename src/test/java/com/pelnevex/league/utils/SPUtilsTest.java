/*
 * Login state follows the stored token and phone. MyApp reports logged in once both are saved, and
 * clearUserInfo empties both and ends the login.
 */
package com.pelnevex.league.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnevex.league.base.MyApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

  @Test public void aStoredTokenMeansLoggedInUntilTheUserInfoIsCleared() {
    assertFalse(MyApp.getIsLogin());
    SPUtils.saveToken("token-705");
    SPUtils.savePhone("13800000705");
    assertTrue(MyApp.getIsLogin());

    // After clearing, both getters return an empty string, not null.
    MyApp.clearUserInfo();
    assertFalse(MyApp.getIsLogin());
    assertEquals("", SPUtils.getToken());
    assertEquals("", SPUtils.getPhone());
  }
}
