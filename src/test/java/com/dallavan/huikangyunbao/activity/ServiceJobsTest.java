/*
 * Runs the service screens that users reach from the main screens: favourites, tools, feedback,
 * the message centre, report lookup, QR scanning, baby states and several titled pages. The
 * helpers pick a bottom tab and return its fragment's view (tab), tap an entry and set up the
 * activity that the tap started (open, tapRow), and collect the texts on screen for assertions
 * (texts). Most tests log a user in through loggedIn or pregnantMother before building a main
 * screen. Because each screen is built on its own from a captured intent, results between screens
 * are handed back by hand with receiveResult.
 */
package com.dallavan.huikangyunbao.activity;

import static com.dallavan.huikangyunbao.JobSupport.allowToast;
import static com.dallavan.huikangyunbao.JobSupport.click;
import static com.dallavan.huikangyunbao.JobSupport.idle;
import static com.dallavan.huikangyunbao.JobSupport.loggedIn;
import static com.dallavan.huikangyunbao.JobSupport.popup;
import static com.dallavan.huikangyunbao.JobSupport.prefs;
import static com.dallavan.huikangyunbao.JobSupport.startedClass;
import static com.dallavan.huikangyunbao.JobSupport.text;
import static com.dallavan.huikangyunbao.JobSupport.toast;
import static com.dallavan.huikangyunbao.JobSupport.type;
import static com.dallavan.huikangyunbao.JobSupport.waitFor;
import static com.dallavan.huikangyunbao.JobSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.dallavan.huikangyunbao.JobSupport;
import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.fragment.AddStateOnlyBabyFragment;
import com.dallavan.huikangyunbao.fragment.CollectionNewsFragment;
import com.dallavan.huikangyunbao.fragment.DadMainFragment;
import com.dallavan.huikangyunbao.fragment.DadMyFragment;
import com.dallavan.huikangyunbao.fragment.MomMainFragment;
import com.dallavan.huikangyunbao.fragment.MyFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Favourites, tools, feedback, messages, reports, scanning, states and the titled pages, each begun where a user begins it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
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

    /**
     * Taps the bottom-bar button first, so the wanted fragment is attached before the search. It
     * returns the view of the first attached fragment of the given class, and throws
     * AssertionError when none matches.
     */
    private static View tab(FragmentActivity main, int button, Class<? extends Fragment> type) {
        click(main, button);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the entry and sets up the screen it started. */
    private static <T extends Activity> T open(Activity from, View entry, Class<T> type) {
        entry.performClick();
        idle();
        // getNextStartedActivity consumes the intent, so a later call in the same test sees only
        // activities started after this tap.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen's own loading has begun before it
        // is returned.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the nearest clickable parent of the view that shows the text. */
    private static void tapRow(View root, String text) {
        View view = withText(root, text);
        // The walk stops at the first ancestor, or the view itself, that has a click listener or
        // is clickable. Rows whose listener sits on a container can therefore be tapped through
        // their label.
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // isShown also requires every ancestor to be visible, so text inside a hidden container is
        // left out. HomeJobsTest's texts checks only the view's own visibility.
        if (root instanceof TextView && root.isShown()) {
            out.add(String.valueOf(((TextView) root).getText()));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The decor view is the root of everything in the window, so texts and tapRow see the whole
     * screen.
     */
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * The date is computed from today in the default time zone: day(100) is 100 days ahead and
     * day(-1) is yesterday, in yyyy-MM-dd form.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static MainActivityMom pregnantMother() {
        // State 2 with a due date 100 days ahead gives the pregnant mother's home screen.
        loggedIn("u1", "13800000001", "小雨", 2);
        prefs().setExpectedDateOfConfinement(day(100));
        return Robolectric.setupActivity(MainActivityMom.class);
    }

    /**
     * Stores a real name and an ID number in the preferences. The report and appointment tests
     * call this before building their screens.
     */
    private static void realName() {
        prefs().setUserName("王小雨");
        prefs().setIdNumber("330102199001011234");
        prefs().setIsRealName(true);
    }

    @Test
    public void favouritesShowTheKeptNewsAndLessons() throws Exception {
        MainActivityMom main = pregnantMother();
        View my = tab(main, R.id.rb_my, MyFragment.class);
        MyCollectionListActivity kept = open(main, my.findViewById(R.id.lin_myCollect), MyCollectionListActivity.class);
        assertTrue(texts(screen(kept)).containsAll(List.of("我的收藏", "资讯", "课堂")));
        // The favourites pager holds the news tab at index 0 and the lessons tab at index 1, as
        // the waits below show.
        List<Fragment> tabs = kept.getSupportFragmentManager().getFragments();
        waitFor("the kept news", () -> texts(tabs.get(0).getView()).contains("产检时间表全攻略"));
        waitFor("the kept lessons", () -> texts(tabs.get(1).getView()).contains("孕期瑜伽入门"));
        assertTrue(tabs.get(0) instanceof CollectionNewsFragment);
        // The news tab must list only news, not lessons.
        assertFalse(texts(tabs.get(0).getView()).contains("孕期瑜伽入门"));

        tapRow(screen(kept), "课堂");
        // Tapping the lessons label moves the pager to page 1.
        assertEquals(1, ((ViewPager) kept.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void manageTheToolsThenTheHomeGridFollowsAndAToolOpens() throws Exception {
        MainActivityMom main = pregnantMother();
        View home = tab(main, R.id.rb_main, MomMainFragment.class);
        waitFor("the home tools", () -> texts(home).contains("能不能做"));
        // The home tools header opens the tools screen for a result, so the intent is captured
        // with getNextStartedActivityForResult.
        home.findViewById(R.id.relativeLayout).performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        SmallToolsActivity tools = Robolectric.buildActivity(SmallToolsActivity.class, started.intent).setup().get();
        waitFor("every tool", () -> texts(screen(tools)).contains("胎儿体重预测"));
        assertTrue(texts(screen(tools)).containsAll(List.of("孕期工具", "常用工具", "完成")));

        ((View) withText(screen(tools), "胎儿体重预测").getParent()).findViewById(R.id.iv_addOrDel).performClick();
        ((View) withText(screen(tools), "能不能做").getParent()).findViewById(R.id.iv_addOrDel).performClick();
        click(tools, R.id.tv_right);
        // Saving ends with result code 10, and the button text goes back to "管理". The test polls
        // because the save is asynchronous.
        waitFor("the save", () -> shadowOf(tools).getResultCode() == 10);
        JsonObject saved = app.health.table("userTools").get(0).getAsJsonObject();
        assertEquals("3,4,5", saved.get("toolsarr").getAsString());
        assertEquals("管理", text(tools, R.id.tv_right));

        // The result is handed to the main screen by hand. Code 10 makes the home grid reload from
        // the saved tools.
        shadowOf(main).receiveResult(started.intent, 10, null);
        waitFor("the home grid", () -> texts(home).contains("胎儿体重预测"));
        assertFalse(texts(home).contains("能不能做"));

        tapRow(home, "胎儿体重预测");
        Intent next = shadowOf(main).getNextStartedActivity();
        SmallToolsWebViewActivity page = Robolectric.buildActivity(SmallToolsWebViewActivity.class, next).setup().get();
        assertEquals("胎儿体重预测", text(page, R.id.tv_title));
        // The tool page is titled with the tool's name and loads the URL for that tool.
        assertEquals("http://tools.example/tool/4",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void managingToolsLoggedOutAsksForLogin() throws Exception {
        // No user is logged in here, so tapping 管理 starts login instead of entering edit mode.
        SmallToolsActivity tools = Robolectric.setupActivity(SmallToolsActivity.class);
        waitFor("every tool", () -> texts(screen(tools)).contains("备孕日历"));
        click(tools, R.id.tv_right);
        assertEquals(LoginActivity.class.getName(), startedClass(tools));
        assertEquals("管理", text(tools, R.id.tv_right));
    }

    @Test
    public void sendFeedbackWithAPictureThenFindItInMyFeedback() throws Exception {
        MainActivityMom main = pregnantMother();
        View my = tab(main, R.id.rb_my, MyFragment.class);
        FeedbackActivity feedback = open(main, my.findViewById(R.id.lin_opinion), FeedbackActivity.class);
        // The contact phone is prefilled from the logged-in user.
        assertEquals("13800000001", text(feedback, R.id.tv_phone));
        type(feedback, R.id.et_feedback, "希望能导出报告");
        // The counter shows the typed length over the limit: the seven characters of "希望能导出报告"
        // give "7/200".
        assertEquals("7/200", text(feedback, R.id.tv_textLength));

        RecyclerView pictures = feedback.findViewById(R.id.recyclerView);
        // The list starts with one child, the add slot, whose tap opens the content picker.
        pictures.getChildAt(0).findViewById(R.id.iv_img).performClick();
        idle();
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(feedback.getCacheDir(), "bill.png");
        // A file holding only the PNG signature bytes is enough for the picker result.
        Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        // After the pick there are two children: the picture, whose delete icon is shown, and the
        // add slot. Deleting the picture leaves one child with its delete icon gone.
        assertEquals(2, pictures.getChildCount());
        assertEquals(View.VISIBLE, pictures.getChildAt(0).findViewById(R.id.iv_delete).getVisibility());
        pictures.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        idle();
        assertEquals(1, pictures.getChildCount());
        assertEquals(View.GONE, pictures.getChildAt(0).findViewById(R.id.iv_delete).getVisibility());

        ((Switch) feedback.findViewById(R.id.switch_feedback)).setChecked(false);
        click(feedback, R.id.tv_right);
        // The intent for "my feedback" is captured before the commit, because committing finishes
        // this screen.
        Intent mine = shadowOf(feedback).getNextStartedActivity();
        click(feedback, R.id.btn_commit);
        waitFor("the feedback sent", feedback::isFinishing);
        JsonArray all = app.health.table("feedback");
        // The new entry is read from the end of the server's feedback table.
        JsonObject sent = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("希望能导出报告", sent.get("message").getAsString());
        assertEquals(0, sent.get("is_call").getAsInt());

        // The list is built from the captured intent once the entry exists on the server, so it
        // shows the new text together with its reply.
        MyFeedbackActivity list = Robolectric.buildActivity(MyFeedbackActivity.class, mine).setup().get();
        waitFor("my feedback", () -> texts(screen(list)).contains("希望能导出报告"));
        assertTrue(texts(screen(list)).contains("回复：已加入计划，感谢反馈"));
    }

    @Test
    public void theMessageCentreOpensACategorysMessages() throws Exception {
        // State 4 logs in a father, whose home tab has the message icon.
        loggedIn("u1", "13800000001", "小雨", 4);
        MainActivityFather father = Robolectric.setupActivity(MainActivityFather.class);
        View home = tab(father, R.id.rb_main, DadMainFragment.class);
        MessageCenterActivity centre = open(father, home.findViewById(R.id.iv_message), MessageCenterActivity.class);
        // The "3" among the texts is a count shown in the message centre.
        assertTrue(texts(screen(centre)).containsAll(List.of("消息中心", "系统通知", "报告解读", "订单信息",
                "活动通知", "检查提醒", "预约信息", "3")));

        tapRow(screen(centre), "报告解读");
        Intent next = shadowOf(centre).getNextStartedActivity();
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        assertEquals("报告解读", text(messages, R.id.tv_title));
        // The category list opens with the category as its title and holds one message.
        assertEquals(1, ((RecyclerView) messages.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void reportsOpenTheUsersReportPage() throws Exception {
        realName();
        // realName runs before pregnantMother, so the stored name and ID number are in place when
        // the report page asks for the record.
        MainActivityMom main = pregnantMother();
        View home = tab(main, R.id.rb_main, MomMainFragment.class);
        QueryReportActivity report = open(main, home.findViewById(R.id.lin_queryReport), QueryReportActivity.class);
        assertEquals("报告查询", text(report, R.id.tv_title));
        WebView page = report.findViewById(R.id.webView);
        // The report URL is loaded asynchronously. Its timestamp parameter changes on every run,
        // so only the prefix is compared.
        waitFor("the report page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(
                "http://www.report-host.example/FSFY/ABY/DY/SCTJBG/record01.html?sUserID=R1001&timestamp="));
    }

    @Test
    public void noReportForSomeoneElse() throws Exception {
        realName();
        // Only the stored name is replaced; the ID number stays. The lookup is expected to find no
        // record, show a toast and load no page.
        prefs().setUserName("李四");
        QueryReportActivity report = Robolectric.setupActivity(QueryReportActivity.class);
        waitFor("the answer", () -> "未查询到相关记录".equals(toast()));
        assertEquals(null, shadowOf((WebView) report.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void scanWithTheTorchOnAndOffAndShowTheCodeRead() throws Exception {
        loggedIn("u1", "13800000001", "小雨", 4);
        MainActivityFather father = Robolectric.setupActivity(MainActivityFather.class);
        View my = tab(father, R.id.rb_my, DadMyFragment.class);
        ScanQRcodeActivity scan = open(father, my.findViewById(R.id.lin_scan), ScanQRcodeActivity.class);
        assertEquals("扫一扫", text(scan, R.id.tv_title));
        // Each tap toggles the torch and swaps the label between "关闭手电筒" and "打开手电筒".
        click(scan, R.id.lin_flashlight);
        assertEquals("关闭手电筒", text(scan, R.id.tv_flashlight));
        click(scan, R.id.lin_flashlight);
        assertEquals("打开手电筒", text(scan, R.id.tv_flashlight));

        allowToast();
        // The scan callback is called directly, without a camera, and the code that was read is
        // shown as a toast.
        scan.onScanQRCodeSuccess("HKYB-20240301");
        idle();
        assertEquals("HKYB-20240301", toast());
    }

    @Test
    public void addABabyThenSwitchToIt() throws Exception {
        // State 3 with a baby born 200 days ago gives the parenting state. The state list starts
        // with the baby-only add form.
        loggedIn("u2", "13800000002", "豆豆妈", 3);
        prefs().setBabyName("豆豆");
        prefs().setBabyBirth(day(-200));
        MainActivityMom main = Robolectric.setupActivity(MainActivityMom.class);
        View my = tab(main, R.id.rb_my, MyFragment.class);
        ChangeStateActivity states = open(main, my.findViewById(R.id.lin_stateNow), ChangeStateActivity.class);
        View rows = states.findViewById(R.id.recyclerView);
        waitFor("the states", () -> texts(rows).contains("豆豆"));
        assertTrue(states.getSupportFragmentManager().getFragments().get(0) instanceof AddStateOnlyBabyFragment);

        click(states, R.id.lin_babyName);
        ((EditText) popup().findViewById(R.id.editText)).setText("乐乐");
        popup().findViewById(R.id.btn_sure).performClick();
        click(states, R.id.tv_next);
        waitFor("the new state", () -> texts(rows).contains("乐乐"));
        JsonArray babies = app.health.user("13800000002").getAsJsonArray("babies");
        // The new baby is second in the server's list, after the existing 豆豆.
        assertEquals("乐乐", babies.get(1).getAsJsonObject().get("BABY_NAME").getAsString());
        // The new row shows yesterday as the baby's birthday.
        assertTrue(texts(rows).contains("宝宝生日：" + day(-1)));

        // Tapping the new baby's row makes it current, writes its name and sex to the preferences,
        // keeps state 3, and reopens the mother's main screen while finishing the state screen.
        tapRow(rows, "乐乐");
        assertEquals("乐乐", prefs().getBabyName());
        assertEquals("女", prefs().getBabySex());
        assertEquals(3, prefs().getNowState());
        assertEquals(MainActivityMom.class.getName(), startedClass(states));
        assertTrue(states.isFinishing());
    }

    @Test
    public void titledPagesOpenFromTheirEntries() throws Exception {
        realName();
        MainActivityMom main = pregnantMother();
        View home = tab(main, R.id.rb_main, MomMainFragment.class);
        assertEquals("预约挂号", text(open(main, home.findViewById(R.id.lin_guahao), AppointmentRegisterActivity.class), R.id.tv_title));
        View my = tab(main, R.id.rb_my, MyFragment.class);
        assertEquals("我的预约", text(open(main, my.findViewById(R.id.my_subscribe), MySubscribeActivity.class), R.id.tv_title));

        // Logging in again as a father within the same test gives the father's "my" tab, which has
        // the card bag and QR code entries.
        loggedIn("u1", "13800000001", "小雨", 4);
        MainActivityFather father = Robolectric.setupActivity(MainActivityFather.class);
        View dadMy = tab(father, R.id.rb_my, DadMyFragment.class);
        assertEquals("我的卡包", text(open(father, dadMy.findViewById(R.id.lin_myCadBag), MyCardBagActivity.class), R.id.tv_title));
        assertEquals("二维码", text(open(father, dadMy.findViewById(R.id.tv_QRCode), MyQRCodeActivity.class), R.id.tv_title));

        ChooseStateActivity map = Robolectric.setupActivity(ChooseStateActivity.class);
        // The state choice screen holds a Baidu map view.
        assertTrue(map.findViewById(R.id.baidu) instanceof MapView);
    }
}
