package com.solrevik.newtradingmode.mode.conductioMode;

import static com.solrevik.newtradingmode.JobTestSupport.login;
import static org.junit.Assert.assertEquals;

import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void loginStoresTheSessionAndTheUser() throws Exception {
        login("100002", "111111");
        assertEquals("100002", UserInfoManager.getUserBean(RuntimeEnvironment.getApplication()).getAccount());
    }
}
