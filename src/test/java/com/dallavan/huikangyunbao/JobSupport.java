package com.dallavan.huikangyunbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;
import com.ralvomex.AIJKMallconfig;
import com.ralvomex.xlibs.core.cache.ActivityManager;
import com.ralvomex.xlibs.core.net.OkHttpCore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import stubserver.HealthBackEnd;
import stubserver.MallBackEnd;
import stubserver.StubServer;

/**
 * Shared by the job tests: starts the back-end stand-in on a clean app (the singletons the app keeps
 * in static fields are dropped or reset, so nothing leaks from an earlier test), waits for the network while
 * the main looper runs, and finds views by text on screens, pop-ups and dialogs.
 */
public final class JobSupport {
    public final HealthBackEnd health = new HealthBackEnd();
    public final MallBackEnd mall = new MallBackEnd();
    public final StubServer server;

    public JobSupport() throws Exception {
        clear(SharedPreferencesManager.class, "instance");
        clear(RetrofitFactory.class, "retrofitService");
        clear(EventBus.class, "defaultInstance");
        newMall();
        allowToast();
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        server = StubServer.start(health, mall);
    }

    /**
     * The mall keeps its config and login (AIJKMallconfig), its HTTP client and its screen stack in
     * static fields that outlive the app Robolectric makes for each test: drop them, and configure
     * the new config the way the app's start does, so no test begins logged in to the mall.
     */
    private static void newMall() throws Exception {
        clear(AIJKMallconfig.class, "ourInstance");
        clear(AIJKMallconfig.class, "mActivityChangedListener");
        clear(AIJKMallconfig.class, "mOnImageLoadCallback");
        clear(OkHttpCore.class, "client");
        Field stack = ActivityManager.class.getDeclaredField("stack");
        stack.setAccessible(true);
        ((java.util.List<?>) stack.get(ActivityManager.getInstance())).clear();
        Method init = App.class.getDeclaredMethod("initMall");
        init.setAccessible(true);
        init.invoke(ApplicationProvider.getApplicationContext());
    }

    /** Ends ToastUtil's two-second pause, so that the next message shows. */
    public static void allowToast() throws Exception {
        Field last = ToastUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /**
     * Runs the main looper until the back end has seen no new request for 300 ms (at most 3 s), so
     * that replies still on their way reach this test's screens and not the next test's, then stops.
     */
    public void stop() {
        long end = System.nanoTime() + 3_000_000_000L;
        long quietSince = System.nanoTime();
        int seen = server.log().size();
        while (System.nanoTime() - quietSince < 300_000_000L && System.nanoTime() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            if (server.log().size() != seen) {
                seen = server.log().size();
                quietSince = System.nanoTime();
            }
        }
        server.stop();
    }

    /**
     * Types the phone, asks for a new code and returns the code the back end sent to it, once the
     * screen has told that it was sent.
     */
    public String askCode(Activity screen, String phone) throws Exception {
        String before = health.lastSmsCode(phone);
        type(screen, com.dallavan.huikangyunbao.R.id.et_phoneNumber, phone);
        allowToast();
        org.robolectric.shadows.ShadowToast.reset();
        click(screen, com.dallavan.huikangyunbao.R.id.tv_getCode);
        waitFor("the code for " + phone, () -> health.lastSmsCode(phone) != null && !health.lastSmsCode(phone).equals(before)
                && "验证码发送成功".equals(toast()));
        return health.lastSmsCode(phone);
    }

    public static SharedPreferencesManager prefs() {
        return SharedPreferencesManager.instance();
    }

    /** Stores a logged-in user as the login screen does. */
    public static void loggedIn(String uid, String phone, String nickname, int state) {
        prefs().setHUIKANGUid(uid);
        prefs().setUserPhone(phone);
        prefs().setNickName(nickname);
        prefs().setNowState(state);
        prefs().setIsLogin(true);
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The activity the given one started last, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** The screen the given one started last, checked to be of the given type and set up. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static String startedClass(Activity activity) {
        Intent next = nextStarted(activity);
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The content of the pop-up window shown last, or null. */
    public static View popup() {
        Application app = ApplicationProvider.getApplicationContext();
        android.widget.PopupWindow window = shadowOf(app).getLatestPopupWindow();
        return window == null || !window.isShowing() ? null : window.getContentView();
    }

    /**
     * The alert dialog shown last if it still shows, or null. A loading ProgressDialog is an
     * AlertDialog too and may show before the awaited one: it is left out.
     */
    public static android.app.AlertDialog alert() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d instanceof android.app.AlertDialog && !(d instanceof android.app.ProgressDialog) && d.isShowing()
                ? (android.app.AlertDialog) d : null;
    }

    /** Clicks the view under root whose text is the given one. */
    public static void clickText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view reads " + text, view);
        view.performClick();
        idle();
    }

    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
