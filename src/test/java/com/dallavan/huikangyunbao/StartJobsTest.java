/*
 * Drives the app from its launcher activity under Robolectric, against the stub back end that
 * JobSupport starts before each test and drains and stops after it. Each test moves from screen to
 * screen by taking the intent the current activity started, checking its class and building that
 * activity. It then reads the outcome from the saved preferences and the texts on screen. The
 * guide, the role choice, the state form and the homes are reached only through clicks and picker
 * dialogs, in the order a user would take.
 */
package com.dallavan.huikangyunbao;

import static com.dallavan.huikangyunbao.JobSupport.click;
import static com.dallavan.huikangyunbao.JobSupport.clickText;
import static com.dallavan.huikangyunbao.JobSupport.idle;
import static com.dallavan.huikangyunbao.JobSupport.prefs;
import static com.dallavan.huikangyunbao.JobSupport.text;
import static com.dallavan.huikangyunbao.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.test.core.app.ApplicationProvider;

import com.dallavan.huikangyunbao.activity.ChooseMomOrDadActivity;
import com.dallavan.huikangyunbao.activity.MainActivityFather;
import com.dallavan.huikangyunbao.activity.MainActivityMom;
import com.dallavan.huikangyunbao.activity.SetStateActivity;
import com.dallavan.huikangyunbao.utils.DayUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's start from the launcher: first open, the mother's and the father's first run, a later open. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Created anew for each test. Its constructor resets the app's static singletons and starts
     * the server, and its stop method lets pending replies arrive before shutting the server down.
     */
    private JobSupport job;

    @Before
    public void setUp() throws Exception {
        job = new JobSupport();
        // Grants these permissions before any screen is launched, so checks for them in the
        // screens find them granted.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
    }

    @After
    public void tearDown() {
        job.stop();
    }

    @Test
    public void firstOpenPagesThroughTheGuideToTheRoleChoice() throws Exception {
        Activity guide = AppStart.launch();
        ViewPager pager = guide.findViewById(R.id.vp_welcomeA);
        LinearLayout dots = guide.findViewById(R.id.linear_dot);
        int on = guide.getResources().getColor(R.color.themeColor);
        // Starting at page 1, each step checks that the new page's dot has the theme color and the
        // previous dot no longer has it.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            idle();
            assertEquals(on, ((ColorDrawable) dots.getChildAt(page).getBackground()).getColor());
            assertTrue(on != ((ColorDrawable) dots.getChildAt(page - 1).getBackground()).getColor());
        }
        clickText(guide.getWindow().getDecorView(), "立即体验");
        assertTrue(AppStart.visibleTexts(next(guide, ChooseMomOrDadActivity.class)).contains("我是妈妈"));
        // After the guide, the flag that the later-open test sets to true is expected to already
        // be true.
        assertTrue(prefs().getIsFirstOpen());
    }

    @Test
    public void aMotherSetsEachStateAndReachesHerHome() throws Exception {
        Activity form = next(chooseRole(R.id.iv_mom), SetStateActivity.class);
        // Formats the current year and month and appends 01. The date picker's index 0 is expected
        // to save this value.
        String firstOfMonth = new SimpleDateFormat("yyyy-MM-").format(new Date()) + "01";

        // preparing: last period start, period length, cycle
        click(form, R.id.lin_lastMenstruationStartTime1);
        // Index 0 on the last wheel of the date picker.
        pick(0);
        click(form, R.id.lin_menstruationDays);
        // The wheel index is the value minus the wheel's first value. Lengths start at 2, so index
        // 4 gives 6, and cycles start at 15, so index 15 gives 30, as the assertions below check.
        pick(6 - 2);
        click(form, R.id.lin_menstruationCycle);
        pick(30 - 15);
        click(form, R.id.tv_next);
        assertHome(form, 1, "您当前处于备孕期");
        assertEquals(firstOfMonth, prefs().getLastMenstruationStartTime());
        assertEquals("6", prefs().getMenstruationDays());
        assertEquals("30", prefs().getMenstruationCycle());

        // pregnant: the due date computed from the last period
        click(form, R.id.rb_pregrancy);
        // Opens the due-date calculation path, which asks for the last period date again.
        click(form, R.id.tv_countExpectedDateOfConfinement);
        click(form, R.id.lin_lastMenstruationStartTime2);
        pick(0);
        click(form, R.id.tv_next);
        // The expected due date comes from DayUtils applied to firstOfMonth rather than from a
        // fixed date.
        assertEquals(DayUtils.countExpectedDateOfConfinement(firstOfMonth), prefs().getExpectedDateOfConfinement());
        assertHome(form, 2, "距离预产期还有");

        // with a baby: name through the edit pop-up, sex, birthday
        click(form, R.id.rb_childRearing);
        // Opens the name pop-up. Its EditText and confirm button are then looked up in the latest
        // PopupWindow's content.
        click(form, R.id.lin_babyName);
        ((EditText) JobSupport.popup().findViewById(R.id.editText)).setText("小米");
        JobSupport.popup().findViewById(R.id.btn_sure).performClick();
        click(form, R.id.lin_babySex);
        // Index 1 on the sex wheel is expected to save "男".
        pick(1);
        click(form, R.id.lin_babyBirthday);
        pick(0);
        click(form, R.id.tv_next);
        assertEquals("小米", prefs().getBabyName());
        assertEquals("男", prefs().getBabySex());
        // The birthday is compared with what the form shows, since the picked date depends on the
        // picker's own range.
        assertEquals(text(form, R.id.tv_babyBirthday), prefs().getBabyBirth());
        assertHome(form, 3, "小米");
    }

    @Test
    public void aFatherGoesOnToHisHomeWithState4() throws Exception {
        Activity choice = chooseRole(R.id.iv_dad);
        // On the father's path the choice screen finishes itself and saves state 4 without going
        // through the form.
        assertTrue(choice.isFinishing());
        assertEquals(4, prefs().getNowState());
        assertTrue(AppStart.visibleTexts(next(choice, MainActivityFather.class)).contains("我的"));
    }

    @Test
    public void aLaterOpenGoesStraightToTheSavedStatesHome() throws Exception {
        // Marks the app as already opened with state 4, so the launcher activity forwards and
        // finishes at once.
        prefs().setIsFirstOpen(true);
        prefs().setNowState(4);
        Activity guide = AppStart.launch();
        assertTrue(guide.isFinishing());
        next(guide, MainActivityFather.class);

        // The same launch with state 1 is expected to open the mother's home.
        prefs().setNowState(1);
        next(AppStart.launch(), MainActivityMom.class);
    }

    /** Goes through the guide and picks the role on the choice screen. */
    private static Activity chooseRole(int role) throws Exception {
        // Sets page 2 directly instead of paging through the guide, then finds the button by its
        // text.
        Activity guide = AppStart.launch();
        ((ViewPager) guide.findViewById(R.id.vp_welcomeA)).setCurrentItem(2);
        idle();
        clickText(guide.getWindow().getDecorView(), "立即体验");
        Activity choice = next(guide, ChooseMomOrDadActivity.class);
        click(choice, role);
        click(choice, R.id.tv_next);
        return choice;
    }

    /** The form saved the state and opened the mother's home, whose header the back end fills for it. */
    private static void assertHome(Activity form, int state, String shown) throws Exception {
        assertEquals(state, prefs().getNowState());
        Activity home = next(form, MainActivityMom.class);
        // The header is filled from a network reply, so the main looper runs until the text
        // appears. Joining with spaces lets the phrase match inside a longer text.
        waitFor(shown, () -> String.join(" ", AppStart.visibleTexts(home)).contains(shown));
    }

    /** Creates the activity the given one started, checking its class. */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity consumes the intent, so each started activity is taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        // Runs the work the new screen posted during setup before the caller reads it.
        idle();
        return activity;
    }

    /** Turns the last wheel of the picker shown to the given index and confirms. */
    private static void pick(int index) {
        // The picker is expected to be the latest dialog shown.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        lastWheel(root).setValue(index);
        clickText(root, "确定");
    }

    private static NumberPicker lastWheel(View view) {
        // Walks the tree depth first, with later matches overwriting earlier ones. The result is
        // the last NumberPicker in tree order, or null if there is none.
        NumberPicker found = view instanceof NumberPicker ? (NumberPicker) view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker inner = lastWheel(((ViewGroup) view).getChildAt(i));
            found = inner != null ? inner : found;
        }
        return found;
    }
}
