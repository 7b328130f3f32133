/*
 * Drives the account screens end to end under Robolectric: logging in, registering, resetting the
 * password and authorizing a phone that the health app already knows. Each test gets a new
 * JobSupport in setUp and stops it in tearDown. A test types into views and taps them, then checks
 * both the screen that was started and the user records that app.health holds. Each code is
 * fetched with app.askCode on the screen that will use it, and JobSupport.allowToast is called
 * before any step whose toast is read after an earlier toast.
 */
package com.dallavan.huikangyunbao.activity;

import static com.dallavan.huikangyunbao.JobSupport.click;
import static com.dallavan.huikangyunbao.JobSupport.clickText;
import static com.dallavan.huikangyunbao.JobSupport.opened;
import static com.dallavan.huikangyunbao.JobSupport.popup;
import static com.dallavan.huikangyunbao.JobSupport.prefs;
import static com.dallavan.huikangyunbao.JobSupport.startedClass;
import static com.dallavan.huikangyunbao.JobSupport.text;
import static com.dallavan.huikangyunbao.JobSupport.toast;
import static com.dallavan.huikangyunbao.JobSupport.type;
import static com.dallavan.huikangyunbao.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dallavan.huikangyunbao.JobSupport;
import com.dallavan.huikangyunbao.R;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account jobs: log in, register, reset the password, authorize the other app's account. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Replaced before every test by setUp and stopped by tearDown.
     */
    private JobSupport app;

    @Before
    public void setUp() throws Exception {
        app = new JobSupport();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void loginStoresTheUserSavesTheChosenStateAndOpensTheMainScreen() throws Exception {
        // The state and cycle data are stored before the login screen is built, so the login flow
        // can send them with the new user. The server's period record is then checked for the same
        // start date.
        prefs().setNowState(1);
        prefs().setLastMenstruationStartTime("2024-05-01");
        prefs().setMenstruationDays("5");
        prefs().setMenstruationCycle("28");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_code, app.askCode(login, "13800000077"));
        click(login, R.id.btn_login);
        // Login finishes asynchronously, so the test polls until the started activity is the
        // mother's main screen instead of asserting straight away.
        waitFor("the main screen", () -> MainActivityMom.class.getName().equals(startedClass(login)));

        JsonObject user = app.health.user("13800000077");
        assertTrue(prefs().getIsLogin());
        assertEquals(user.get("ID").getAsString(), prefs().getHUIKANGUid());
        assertEquals(user.get("NNAME").getAsString(), prefs().getNickName());
        // The locally stored state 1 shows up on the server user as identity "1".
        assertEquals("1", user.get("USER_IDENTITY").getAsString());
        assertEquals("2024-05-01", user.getAsJsonObject("period").get("CALCULATE_DATE").getAsString());
        assertEquals(1, prefs().getNowState());
    }

    @Test
    public void aFatherLandsOnTheFathersMainScreen() throws Exception {
        // State 4 is what sends this login to the father's main screen instead of the mother's.
        prefs().setNowState(4);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_code, app.askCode(login, "13800000078"));
        click(login, R.id.btn_login);
        waitFor("the father's screen", () -> MainActivityFather.class.getName().equals(startedClass(login)));
        assertEquals(4, prefs().getNowState());
    }

    @Test
    public void aBadPhoneSendsNoCodeAndAWrongCodeDoesNotLogIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_phoneNumber, "1380000");
        click(login, R.id.tv_getCode);
        // A seven-digit number is rejected on the screen itself: a toast appears and the server
        // log stays empty.
        assertEquals("请输入正确格式的手机号", toast());
        assertTrue(app.server.log().isEmpty());

        String code = app.askCode(login, "13800000079");
        JobSupport.allowToast();
        // The wrong code is picked so that it can never match the real one: a real code of "1234"
        // gets "4321" typed, and any other code gets "1234".
        type(login, R.id.et_code, code.equals("1234") ? "4321" : "1234");
        click(login, R.id.btn_login);
        assertEquals("验证码输入错误，请重试", toast());
        assertNull(startedClass(login));
        assertNull(app.health.user("13800000079"));

        // The code holds only for the phone that it was sent to.
        JobSupport.allowToast();
        // Only the phone changes here; the code typed is the real one issued for 13800000079.
        type(login, R.id.et_phoneNumber, "13800000080");
        type(login, R.id.et_code, code);
        click(login, R.id.btn_login);
        assertEquals("验证码输入错误，请重试", toast());
        assertNull(startedClass(login));
        assertNull(app.health.user("13800000080"));
    }

    /** Opens the login screen and taps the text that leads to the wanted screen. */
    private static <T extends Activity> T fromLogin(String text, Class<T> screen) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The tap goes to the decor view, so any visible view showing the text can be matched.
        clickText(login.getWindow().getDecorView(), text);
        return opened(login, screen);
    }

    @Test
    public void registerSetsUpTheAccountThenGoesToLogin() throws Exception {
        RegisterActivity register = fromLogin("注册", RegisterActivity.class);
        // The agreement line is checked before the tap that opens the agreement page.
        assertEquals("注册即表示同意《创业用户服务协议》", text(register, R.id.tv_agreement));
        click(register, R.id.tv_agreement);
        assertEquals("用户服务协议", text(opened(register, AppAgreementActivity.class), R.id.tv_title));

        // Only the code and the password are typed; the phone is assumed to be filled in by
        // askCode, because et_phoneNumber is never typed in this test.
        type(register, R.id.et_code, app.askCode(register, "13800000088"));
        type(register, R.id.et_passWord, "abc123");
        click(register, R.id.btn_register);
        waitFor("the success pop-up", () -> popup() != null);
        assertEquals("注册成功", text(popup(), R.id.tv_content));
        // The move to login is checked only after the main looper has been advanced two seconds,
        // which lets any delayed posts on that looper run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(LoginActivity.class.getName(), startedClass(register));
        assertTrue(register.isFinishing());
        // The server stores the password exactly as it was typed.
        assertEquals("abc123", app.health.user("13800000088").get("PASSWORD").getAsString());
    }

    @Test
    public void aKnownPhoneIsSentToLogin() throws Exception {
        RegisterActivity register = fromLogin("注册", RegisterActivity.class);
        type(register, R.id.et_phoneNumber, "13800000001");
        click(register, R.id.tv_getCode);
        waitFor("the 603 pop-up", () -> popup() != null);
        assertEquals("该账号已经存在，请直接登录", text(popup(), R.id.tv_content));
        // Confirming the existing-account pop-up takes the user from registration to login.
        clickText(popup(), "确定");
        assertEquals(LoginActivity.class.getName(), startedClass(register));
    }

    @Test
    public void anOtherAppPhoneIsAuthorizedThenLogsIn() throws Exception {
        // The state and due date are set up front so that the final login lands on the mother's
        // main screen.
        prefs().setNowState(2);
        prefs().setExpectedDateOfConfinement("2025-03-01");
        RegisterActivity register = fromLogin("注册", RegisterActivity.class);
        type(register, R.id.et_phoneNumber, "13900000009");
        click(register, R.id.tv_getCode);
        waitFor("the 670 pop-up", () -> popup() != null && text(popup(), R.id.tv_content).startsWith("您已在健康APP上注册"));
        clickText(popup(), "确定");
        // Reaching the authorization pop-up sent no SMS code to this phone.
        assertNull(app.health.lastSmsCode("13900000009"));

        UserAuthorizationActivity authorize = opened(register, UserAuthorizationActivity.class);
        type(authorize, R.id.et_code, app.askCode(authorize, "13900000009"));
        click(authorize, R.id.btn_register);
        waitFor("the done pop-up", () -> popup() != null && text(popup(), R.id.tv_content).equals("授权成功前往登录"));
        // The user's nickname comes from the health app's record and is kept on authorization.
        assertEquals("健康用户", app.health.user("13900000009").get("NNAME").getAsString());
        clickText(popup(), "确定");

        LoginActivity login = opened(authorize, LoginActivity.class);
        // A toast may already have been read on an earlier screen, so allowToast is called before
        // this login.
        JobSupport.allowToast();
        type(login, R.id.et_code, app.askCode(login, "13900000009"));
        click(login, R.id.btn_login);
        waitFor("the main screen", () -> MainActivityMom.class.getName().equals(startedClass(login)));
        assertEquals(app.health.user("13900000009").get("ID").getAsString(), prefs().getHUIKANGUid());
    }

    @Test
    public void resetThePasswordThenGoBackToLogin() throws Exception {
        ResetPasswordsActivity reset = fromLogin("忘记密码", ResetPasswordsActivity.class);
        String code = app.askCode(reset, "13800000001");
        type(reset, R.id.et_passWord, "newpass1");
        // The same trick as the login test: a real code of "000000" gets "111111" typed, and any
        // other code gets "000000".
        type(reset, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        JobSupport.allowToast();
        click(reset, R.id.btn_register);
        waitFor("the wrong-code message", () -> "验证码错误".equals(toast()));
        // A wrong code shows only a toast; the success pop-up must not appear.
        assertNull(popup());

        type(reset, R.id.et_code, code);
        click(reset, R.id.btn_register);
        waitFor("the done pop-up", () -> popup() != null);
        assertEquals("密码重置成功前往登录", text(popup(), R.id.tv_content));
        assertEquals("newpass1", app.health.user("13800000001").get("PASSWORD").getAsString());

        clickText(popup(), "确定");
        // Confirming the done pop-up starts login and finishes the reset screen.
        assertEquals(LoginActivity.class.getName(), startedClass(reset));
        assertTrue(reset.isFinishing());
    }
}
