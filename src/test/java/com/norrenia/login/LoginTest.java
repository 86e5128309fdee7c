/*
 * Drives the login screen from the main screen's 我的 tab against StubServer under Robolectric, with
 * four cases: phone and password, a wrong password, an SMS code, and the WeChat button. Each test
 * reaches the login activity the same way: MineTabSupport.openMineTab, a click on 登录/注册, then
 * MineTabSupport.next starts whatever activity that click launched. A login counts as successful
 * when the login activity finishes and AppUserManager reports the expected user id. A failure is
 * judged by the activity staying open and the server's message being shown.
 */
package com.norrenia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.login.ui.activity.LoginActivity;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.usercenter.MineTabSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void signedOut() {
        // Setting the current account to null before each test means no test starts with an
        // account left behind by the test before it.
        AppUserManager.getInstance().setCurrentAccount(null);
    }

    @Test
    public void loggingInWithPhoneAndPasswordShowsTheUserOnTheMineTab() throws Exception {
        Activity main = MineTabSupport.openMineTab();
        MineTabSupport.click(main, "登录/注册");
        Activity login = MineTabSupport.next(main);
        assertTrue(login instanceof LoginActivity);

        // This is the phone number that MineTabSupport.signIn gives the seeded user 201, so a
        // successful login is expected to yield id 201.
        enter(login, R.id.login_phone_edt, "13900000001");
        enter(login, R.id.login_pwd_edt, "123456");
        MineTabSupport.click(login, "登录");

        // isFinishing being true means the login screen closed itself after the server accepted
        // the credentials.
        assertTrue(login.isFinishing());
        assertEquals(201, AppUserManager.getInstance().getLoginUserId());
        // Replays pause, resume and post-resume on the main screen, as happens when the login
        // screen above it closes, so the Mine tab refreshes with the signed-in user's nickname.
        MineTabSupport.comeBack(main);
        assertTrue(AppLauncher.textsOnScreen(main.getWindow().getDecorView()).contains("张三"));
        // The request log shows that the app fetched the current user after the login call.
        assertTrue(StubServer.start().log.contains("GET /public/users/current"));
    }

    @Test
    public void aWrongPasswordShowsTheServersError() throws Exception {
        Activity main = MineTabSupport.openMineTab();
        MineTabSupport.click(main, "登录/注册");
        Activity login = MineTabSupport.next(main);

        enter(login, R.id.login_phone_edt, "13900000001");
        enter(login, R.id.login_pwd_edt, "wrong-password");
        MineTabSupport.click(login, "登录");

        // With a rejected password the screen stays open, the server's error text appears in
        // login_error_tv, and no account is stored.
        assertFalse(login.isFinishing());
        assertEquals("用户名或密码错误", MineTabSupport.textOf(login, R.id.login_error_tv));
        assertFalse(AppUserManager.getInstance().isLogin());
    }

    @Test
    public void loggingInWithAnSmsCodeUsesTheCodeTheServerSent() throws Exception {
        Activity main = MineTabSupport.openMineTab();
        MineTabSupport.click(main, "登录/注册");
        Activity login = MineTabSupport.next(main);
        // Switches to code login first, because the code field login_code_edt is filled in this
        // mode.
        MineTabSupport.click(login, "验证码登录");

        enter(login, R.id.login_phone_edt, "13900000002");
        MineTabSupport.click(login, "获取验证码");
        // Reads the code back from the server's sms_codes row for this phone number, so the test
        // uses whatever code the click on 获取验证码 made the server store rather than a fixed one.
        String code = StubServer.start().store.find("sms_codes", "phone_number", "13900000002").get("code").getAsString();
        enter(login, R.id.login_code_edt, code);
        MineTabSupport.click(login, "登录");

        assertTrue(login.isFinishing());
        assertEquals(202, AppUserManager.getInstance().getLoginUserId());
    }

    @Test
    public void weChatSignInLogsInTheAccountBoundToIt() throws Exception {
        // the sign-in stand-in grants the token the seed binds to user 202 (李四)
        System.setProperty("thirdlogin.11", "wechat-token-lisi,openid-lisi");
        try {
            Activity main = MineTabSupport.openMineTab();
            MineTabSupport.click(main, "登录/注册");
            Activity login = MineTabSupport.next(main);
            MineTabSupport.click(login, "微信");

            assertTrue(login.isFinishing());
            assertEquals(202, AppUserManager.getInstance().getLoginUserId());
        } finally {
            // The property is cleared in finally, so a failed assertion does not leave it set for
            // later tests in the same JVM.
            System.clearProperty("thirdlogin.11");
        }
    }

    /**
     * Sets text directly on the view found by id; the cast fails if the id is missing on this
     * screen or is not an EditText.
     */
    private static void enter(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
