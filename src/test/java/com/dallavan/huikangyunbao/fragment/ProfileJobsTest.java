/*
 * End-to-end Robolectric tests for the profile tab of the mother's and father's main screens, run
 * against the test back end that JobSupport holds in app.health and app.server. Each test first
 * logs in, either through loggedIn or through the real login screen. It then opens the profile
 * tab, taps its entries and builds the screens they started, and checks both the stored user
 * record and the views. tap empties Robolectric's queue of started screens before each click, so
 * the intent it returns belongs to that click. open and assertOpens build on tap.
 */
package com.dallavan.huikangyunbao.fragment;

import static com.dallavan.huikangyunbao.JobSupport.click;
import static com.dallavan.huikangyunbao.JobSupport.clickText;
import static com.dallavan.huikangyunbao.JobSupport.idle;
import static com.dallavan.huikangyunbao.JobSupport.loggedIn;
import static com.dallavan.huikangyunbao.JobSupport.popup;
import static com.dallavan.huikangyunbao.JobSupport.prefs;
import static com.dallavan.huikangyunbao.JobSupport.startedClass;
import static com.dallavan.huikangyunbao.JobSupport.text;
import static com.dallavan.huikangyunbao.JobSupport.type;
import static com.dallavan.huikangyunbao.JobSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.dallavan.huikangyunbao.JobSupport;
import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.activity.CompleteInformationActivity;
import com.dallavan.huikangyunbao.activity.FeedbackActivity;
import com.dallavan.huikangyunbao.activity.LoginActivity;
import com.dallavan.huikangyunbao.activity.MainActivityFather;
import com.dallavan.huikangyunbao.activity.MainActivityMom;
import com.dallavan.huikangyunbao.activity.MyQRCodeActivity;
import com.dallavan.huikangyunbao.activity.PersonageSettingActivity;
import com.dallavan.huikangyunbao.activity.ScanQRcodeActivity;
import com.dallavan.huikangyunbao.activity.UserInformationActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile jobs, each begun on the profile tab: avatar and nickname, real name, settings, the tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Created fresh for each test, so every test gets its own back end; tearDown must stop it
     * after every test, including failed ones.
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

    /** Opens the mother's main screen on the profile tab and returns the tab's view. */
    private View myTab(MainActivityMom main) {
        // Switches the main screen to the profile tab first, because tab only finds fragments that
        // are attached.
        click(main, R.id.rb_my);
        return tab(main, MyFragment.class);
    }

    /**
     * Returns the view of the first attached support fragment of the given class. If there is
     * none, the test fails with an AssertionError naming the class, for example when the tab click
     * did not switch fragments.
     */
    private static View tab(FragmentActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the entry and returns what it started (Robolectric keeps one queue of started screens). */
    private static Intent tap(Activity from, View entry) {
        // The loop body is empty because getNextStartedActivity itself removes the head of the
        // queue. Without this drain, the intent returned below could be one started earlier.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // drop what was started before, e.g. the permission screen of the main screen
        }
        entry.performClick();
        // Runs the main looper's pending work so that a start the click posted is queued before it
        // is read.
        idle();
        // This is null if the tap started nothing, which makes callers fail on getComponent.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps the entry and opens the screen it started. */
    private static <T extends Activity> T open(Activity from, View entry, Class<T> type) {
        Intent next = tap(from, entry);
        // Checks the target class before building, so a wrong entry fails with both class names
        // shown.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The screen is built from the started intent, so its extras reach it, and setup runs its
        // lifecycle up to resumed.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Pairs entries[i] with screens[i], so screens needs at least as many elements as entries.
     * Each tap drains the queue first, so the checks don't depend on one another.
     */
    private static void assertOpens(Activity from, View tab, int[] entries, Class<?>... screens) {
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i].getName(), tap(from, tab.findViewById(entries[i])).getComponent().getClassName());
        }
    }

    @Test
    public void changeTheAvatarAndTheNickname() throws Exception {
        loggedIn("u1", "13800000001", "小雨", 1);
        MainActivityMom main = Robolectric.setupActivity(MainActivityMom.class);
        View my = myTab(main);
        UserInformationActivity info = open(main, my.findViewById(R.id.lin_isLog), UserInformationActivity.class);

        // The avatar entry must start a content picker; the test answers it below as if a file was
        // chosen.
        Intent pick = tap(info, info.findViewById(R.id.lin_avatar));
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(info.getCacheDir(), "me.png");
        // A small file whose bytes are compared with what the back end stored.
        Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Delivers the pick to the info screen's result handler, as the system would.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload runs in the background. The stored avatar path is expected to begin with
        // avatar/, the uid and a dash.
        waitFor("the upload", () -> prefs().getUserAvatar().startsWith("avatar/u1-"));
        String path = prefs().getUserAvatar();
        // The back end's user record keeps the same path under IMG, and the uploaded bytes match
        // the file exactly.
        assertEquals(path, app.health.user("13800000001").get("IMG").getAsString());
        assertArrayEquals(Files.readAllBytes(png.toPath()), app.health.uploaded(path));
        // A GET for that path in the server log shows the screen loaded the new image from the
        // back end's base URL.
        waitFor("the profile to load the new avatar",
                () -> app.server.log().contains("GET http://host.example/cbs-mch/" + path));

        click(info, R.id.lin_nickname);
        ((EditText) popup().findViewById(R.id.editText)).setText("雨妈");
        popup().findViewById(R.id.btn_sure).performClick();
        waitFor("the nickname", () -> "雨妈".equals(app.health.user("13800000001").get("NNAME").getAsString()));
        // The back end holds the name before its reply reaches the app, which then refreshes the tab.
        waitFor("the profile tab's nickname", () -> "雨妈".equals(text(my, R.id.tv_nickname)));
        assertEquals("雨妈", text(info, R.id.tv_nickname));
        assertEquals("雨妈", text(my, R.id.tv_nickname));
    }

    @Test
    public void realNameIsSavedAndShownAsVerified() throws Exception {
        loggedIn("u3", "13800000003", "小林", 1);
        MainActivityMom main = Robolectric.setupActivity(MainActivityMom.class);
        View my = myTab(main);
        // The text shown while not verified; after the submit it must change to the verified text
        // without reopening the tab.
        assertEquals("未认证", text(my, R.id.tv_realName));
        CompleteInformationActivity form = open(main, my.findViewById(R.id.my_subscribe), CompleteInformationActivity.class);

        click(form, R.id.lin_name);
        ((EditText) popup().findViewById(R.id.editText)).setText("林小");
        clickText(popup(), "确定");
        click(form, R.id.lin_sex);
        // The sex field opens a dialog holding a NumberPicker, found by searching the dialog's
        // view tree.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) firstOf(picker, NumberPicker.class)).setValue(1);
        clickText(picker, "确定");
        click(form, R.id.lin_idCardNumber);
        ((EditText) popup().findViewById(R.id.editText)).setText("330102199202021234");
        clickText(popup(), "确定");
        // tv_right submits the form, and the form finishes once the back end accepts it.
        click(form, R.id.tv_right);
        waitFor("the submit", form::isFinishing);

        assertEquals("林小", app.health.user("13800000003").get("NAME").getAsString());
        assertEquals("男", app.health.user("13800000003").get("SEX").getAsString());
        assertEquals("330102199202021234", app.health.user("13800000003").get("ID_NUMBER").getAsString());
        assertEquals("已认证", text(my, R.id.tv_realName));
        UserInformationActivity info = open(main, my.findViewById(R.id.lin_isLog), UserInformationActivity.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_realName).getVisibility());
        assertEquals("已认证", text(info, R.id.tv_realName));
    }

    @Test
    public void settingsClearTheCacheOpenTheAddressesAndLogOut() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // askCode has the back end issue a login code for the phone and returns it, so this login
        // follows the real code path.
        type(login, R.id.et_code, app.askCode(login, "13800000001"));
        click(login, R.id.btn_login);
        // Login starts the main screen asynchronously, so the test waits for the started class
        // before taking the intent.
        waitFor("the main screen", () -> MainActivityMom.class.getName().equals(startedClass(login)));
        MainActivityMom main = Robolectric.buildActivity(MainActivityMom.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        View my = myTab(main);
        // 2048 bytes in the cache make the size nonzero, and the settings screen is expected to
        // show it in KB.
        Files.write(new File(main.getCacheDir(), "junk").toPath(), new byte[2048]);
        PersonageSettingActivity settings = open(main, my.findViewById(R.id.lin_setting), PersonageSettingActivity.class);
        assertTrue(text(settings, R.id.tv_cache).endsWith("KB"));

        click(settings, R.id.lin_cleanCache);
        clickText(popup(), "确定");
        // After clearing, the size text is 0.0MB and the cache directory has no files left.
        assertEquals("0.0MB", text(settings, R.id.tv_cache));
        assertEquals(0, main.getCacheDir().list().length);

        tap(settings, settings.findViewById(R.id.lin_changeAddress));
        // The address entry starts its screen later than the tap returns, so the test waits with
        // peek, which leaves the intent in the queue for the next line.
        waitFor("the addresses", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent addresses = shadowOf(settings).getNextStartedActivity();
        // Resolved through the package manager, the intent must reach the mall's address book
        // screen.
        assertEquals("com.ralvomex.mall.view.receive.ManagerReceiveAddressAct",
                settings.getPackageManager().resolveActivity(addresses, 0).activityInfo.name);

        click(settings, R.id.btn_logout);
        clickText(popup(), "确定");
        // Logging out clears the login flag and finishes settings. The mother's tab switches to
        // its logged-out layout without any result being passed back to main.
        assertFalse(prefs().getIsLogin());
        assertTrue(settings.isFinishing());
        assertEquals(View.VISIBLE, my.findViewById(R.id.lin_unLog).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.lin_isLog).getVisibility());
    }

    @Test
    public void theMothersTabLoggedOutAndIn() throws Exception {
        // Not logged in, with state 1.
        prefs().setNowState(1);
        MainActivityMom out = Robolectric.setupActivity(MainActivityMom.class);
        View my = myTab(out);
        assertEquals(View.VISIBLE, my.findViewById(R.id.lin_unLog).getVisibility());
        // While logged out, the settings entry leads to login instead of settings.
        assertOpens(out, my, new int[] {R.id.lin_setting}, LoginActivity.class);

        loggedIn("u1", "13800000001", "小雨", 1);
        prefs().setCity("杭州");
        MainActivityMom in = Robolectric.setupActivity(MainActivityMom.class);
        my = myTab(in);
        assertEquals(View.GONE, my.findViewById(R.id.lin_unLog).getVisibility());
        assertEquals("小雨", text(my, R.id.tv_nickname));
        assertEquals("杭州", text(my, R.id.tv_city));
        // The state text expected for state 1.
        assertEquals("备孕期", text(my, R.id.tv_stateNow));
        ImageView avatar = my.findViewById(R.id.iv_avatar);
        // The avatar view must hold the drawable created from the yeq_nv_tx mipmap resource.
        assertEquals(R.mipmap.yeq_nv_tx, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertOpens(in, my, new int[] {R.id.lin_isLog, R.id.lin_setting, R.id.lin_opinion, R.id.my_subscribe},
                UserInformationActivity.class, PersonageSettingActivity.class, FeedbackActivity.class,
                CompleteInformationActivity.class);
    }

    @Test
    public void theFathersTabRefreshesAfterLogoutAndSwitchesToTheMother() throws Exception {
        loggedIn("u1", "13800000001", "小雨", 4);
        MainActivityFather father = Robolectric.setupActivity(MainActivityFather.class);
        click(father, R.id.rb_my);
        // On the father's screen the profile tab is DadMyFragment.
        View my = tab(father, DadMyFragment.class);
        assertEquals("小雨", text(my, R.id.tv_nickname));
        assertOpens(father, my, new int[] {R.id.lin_scan, R.id.tv_QRCode, R.id.lin_opinion},
                ScanQRcodeActivity.class, MyQRCodeActivity.class, FeedbackActivity.class);

        // The intent is kept so the settings result can be handed back to the father's screen
        // below.
        Intent settingsIntent = tap(father, my.findViewById(R.id.lin_setting));
        PersonageSettingActivity settings = Robolectric.buildActivity(PersonageSettingActivity.class, settingsIntent).setup().get();
        click(settings, R.id.btn_logout);
        clickText(popup(), "确定");
        // Robolectric does not pass results between separately built screens, so the settings
        // result is delivered by hand. The father's tab refreshes only from that result.
        shadowOf(father).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), null);
        idle();
        assertEquals(View.VISIBLE, my.findViewById(R.id.lin_unLog).getVisibility());

        // Log in again so the change-sex entry acts. It must open the mother's screen and set the
        // state to 1.
        loggedIn("u1", "13800000001", "小雨", 4);
        assertOpens(father, my, new int[] {R.id.lin_changeSex}, MainActivityMom.class);
        assertEquals(1, prefs().getNowState());
    }

    /**
     * Depth-first search in child order that checks the root itself first and returns null when
     * nothing matches; views that are not ViewGroups end the descent.
     */
    private static View firstOf(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstOf(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
