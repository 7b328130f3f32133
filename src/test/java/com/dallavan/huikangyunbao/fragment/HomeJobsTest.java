/*
 * Checks the home tabs of the mother's and the father's main screens: the dated header, tool
 * grids, news and lessons lists, city choice and location, articles and lesson favourites. Main
 * screens are built with Robolectric. The helpers read fragment views (tab, newsPage, page), the
 * texts on screen (texts) and rows in the server tables of app.health (row, favourite). The
 * location tests grant permissions, run LocationService by hand, feed it a simulated fix and swap
 * in DeviceGeocoder, so that latitude alone decides the city. Results and services are passed
 * between components explicitly, because each one is built on its own.
 */
package com.dallavan.huikangyunbao.fragment;

import static com.dallavan.huikangyunbao.JobSupport.click;
import static com.dallavan.huikangyunbao.JobSupport.clickText;
import static com.dallavan.huikangyunbao.JobSupport.idle;
import static com.dallavan.huikangyunbao.JobSupport.loggedIn;
import static com.dallavan.huikangyunbao.JobSupport.opened;
import static com.dallavan.huikangyunbao.JobSupport.popup;
import static com.dallavan.huikangyunbao.JobSupport.prefs;
import static com.dallavan.huikangyunbao.JobSupport.text;
import static com.dallavan.huikangyunbao.JobSupport.waitFor;
import static com.dallavan.huikangyunbao.JobSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dallavan.huikangyunbao.JobSupport;
import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.activity.ChooseCityActivity;
import com.dallavan.huikangyunbao.activity.LoginActivity;
import com.dallavan.huikangyunbao.activity.MainActivityFather;
import com.dallavan.huikangyunbao.activity.MainActivityMom;
import com.dallavan.huikangyunbao.activity.NewsListActivity;
import com.dallavan.huikangyunbao.activity.NewsWebViewActivity;
import com.dallavan.huikangyunbao.activity.VideoDetailsActivity;
import com.dallavan.huikangyunbao.activity.VideoListActivity;
import com.dallavan.huikangyunbao.service.LocationService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The home jobs, begun on the mother's and the father's home tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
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
     * Unlike ServiceJobsTest's tab, this taps nothing. It returns the view of the first attached
     * fragment of the given type and throws AssertionError when there is none.
     */
    static View tab(FragmentActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Every text shown under root, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // is still collected.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            out.add(String.valueOf(((TextView) root).getText()));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the row (the nearest clickable parent) that shows the text. */
    static void tapRow(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view reads " + text, view);
        // Only a click listener ends the walk; a view that is merely clickable but has no listener
        // is passed over for its parent.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /**
     * The date is counted from today in the default time zone: day(100) is 100 days ahead,
     * day(-200) is 200 days back, formatted as yyyy-MM-dd.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void theMothersHomeShowsTheDayTheToolsTheNewsAndTheLessons() throws Exception {
        loggedIn("u1", "13800000001", "小雨", 2);
        prefs().setExpectedDateOfConfinement(day(100));
        MainActivityMom main = Robolectric.setupActivity(MainActivityMom.class);
        View home = tab(main, MomMainFragment.class);
        waitFor("the header", () -> text(home, R.id.tv_head1).contains("眼睛可以睁开"));
        assertEquals("孕产期", text(home, R.id.tv_title));
        // A due date 100 days ahead gives 280 − 100 = 180 days of pregnancy, which is 25 weeks and
        // 5 days.
        assertEquals("距离预产期还有100天", text(home, R.id.tv_topHead1));
        assertEquals("孕25周+5天", text(home, R.id.tv_topHead2));
        assertEquals("妈妈变化  容易腰酸背痛", text(home, R.id.tv_head2));
        waitFor("the lists", () -> texts(home).containsAll(List.of("分娩呼吸法", "产检助手")));
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.containsAll(List.of("产检助手", "待产包", "能不能做", "全部工具",
                "今日热点", "孕早期如何补充叶酸", "产检时间表全攻略", "精选课堂", "孕期瑜伽入门")));

        ViewPager dates = home.findViewById(R.id.viewPageDate);
        assertEquals(View.VISIBLE, page(dates).findViewById(R.id.tv_today).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_vpData).getVisibility());
        // Each tap on tvEnd moves the shown day forward one. After one tap there are 99 days left;
        // after two there are 98, which is 182 days or 26 weeks exactly.
        home.findViewById(R.id.tvEnd).performClick();
        idle();
        assertEquals("距离预产期还有99天", text(home, R.id.tv_topHead1));
        home.findViewById(R.id.tvEnd).performClick();
        idle();
        assertEquals("孕26周", text(home, R.id.tv_topHead2));
        // Away from today, the today marker turns invisible and the back-to-today link appears.
        // Tapping the link restores 100 days and hides the link again.
        assertEquals(View.INVISIBLE, page(dates).findViewById(R.id.tv_today).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_vpData).getVisibility());
        home.findViewById(R.id.tv_vpData).performClick();
        idle();
        assertEquals("距离预产期还有100天", text(home, R.id.tv_topHead1));
        assertEquals(View.GONE, home.findViewById(R.id.tv_vpData).getVisibility());
        // tvStart moves one day back from today, to 101 days.
        home.findViewById(R.id.tvStart).performClick();
        idle();
        assertEquals("距离预产期还有101天", text(home, R.id.tv_topHead1));

        // The rolling banner wraps its ViewPager as the first child, and the pager holds three
        // pages.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.rollViewPager)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
    }

    @Test
    public void theHeaderFollowsTheStatePreparingThenBaby() throws Exception {
        loggedIn("u3", "13800000003", "小林", 1);
        // A controller is kept instead of the activity alone, so newIntent can be delivered later
        // in the test.
        ActivityController<MainActivityMom> main = Robolectric.buildActivity(MainActivityMom.class).setup();
        View home = tab(main.get(), MomMainFragment.class);
        waitFor("the day's text", () -> text(home, R.id.tv_head1).startsWith("周期第11天"));
        assertEquals("备孕期", text(home, R.id.tv_title));
        assertEquals("您当前处于备孕期", text(home, R.id.tv_topHead1));
        assertEquals("怀孕几率25%", text(home, R.id.tv_topHead2));

        // The state moves to parenting with a baby born 200 days ago. The new intent makes the
        // same home view redraw from the changed preferences.
        prefs().setNowState(3);
        prefs().setBabyName("豆豆");
        prefs().setBabySex("男");
        prefs().setBabyBirth(day(-200));
        main.newIntent(new Intent());
        waitFor("the baby's text", () -> text(home, R.id.tv_head1).equals("会坐会爬，注意家居安全"));
        assertEquals("育儿期", text(home, R.id.tv_title));
        assertEquals("豆豆", text(home, R.id.tv_topHead1));
        assertEquals("6个月20天", text(home, R.id.tv_topHead2));
        // In the parenting state the second header line is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.tv_head2).getVisibility());
    }

    @Test
    public void theFathersHomeShowsHisToolsAndTheNewsByCategory() throws Exception {
        prefs().setNowState(4);
        MainActivityFather main = Robolectric.setupActivity(MainActivityFather.class);
        View home = tab(main, DadMainFragment.class);
        ViewPager news = home.findViewById(R.id.viewPager);
        // The adapter is null until the categories load, so the wait checks it before reading the
        // current page.
        waitFor("the news and the tools", () -> news.getAdapter() != null
                && texts(newsPage(news)).contains("孕早期如何补充叶酸") && texts(home).contains("全部工具"));
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.containsAll(List.of("产检助手", "待产包", "服务机构", "全部工具",
                "孕期知识", "产检指南", "育儿百科")));
        // The father's grid holds a service entry in place of "能不能做".
        assertTrue(shown.toString(), !shown.contains("能不能做"));
        assertTrue(texts(newsPage(news)).containsAll(List.of("孕早期如何补充叶酸", "备孕男性要注意什么")));
        assertTrue(!texts(newsPage(news)).contains("产检时间表全攻略"));
        assertTrue(!texts(newsPage(news)).contains("孕期瑜伽入门"));

        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor("the second category", () -> texts(newsPage(news)).contains("产检时间表全攻略"));
        assertTrue(!texts(newsPage(news)).contains("孕早期如何补充叶酸"));
    }

    @Test
    public void theCityPickedInTheListIsShownAndKept() throws Exception {
        loggedIn("u1", "13800000001", "小雨", 2);
        prefs().setExpectedDateOfConfinement(day(100));
        MainActivityMom main = Robolectric.setupActivity(MainActivityMom.class);
        View home = tab(main, MomMainFragment.class);
        // Earlier starts are cleared so that the peek returns the city picker. Peeking leaves the
        // intent in the queue for opened to consume.
        shadowOf(main).clearNextStartedActivities();
        home.findViewById(R.id.tv_city).performClick();
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        ChooseCityActivity cities = opened(main, ChooseCityActivity.class);

        ListView list = cities.findViewById(R.id.listView);
        int at = 0;
        // The loop searches the adapter for the index of the 杭州市 item before clicking that item's
        // view.
        while (!"杭州市".equals(list.getAdapter().getItem(at))) {
            at++;
        }
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        idle();
        assertTrue(cities.isFinishing());
        assertEquals(100, shadowOf(cities).getResultCode());
        // The picker's result intent is handed to the main screen by hand with the same code, 100.
        // Both the home tab and the "my" tab then show the city, and the preferences keep it.
        shadowOf(main).receiveResult(pick, 100, shadowOf(cities).getResultIntent());
        idle();
        assertEquals("杭州市", text(home, R.id.tv_city));
        assertEquals("杭州市", text(tab(main, MyFragment.class), R.id.tv_city));
        assertEquals("杭州市", prefs().getCity());
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void aNewCityFoundByTheLocationIsOfferedAndSwitchedTo() throws Exception {
        loggedIn("u1", "13800000001", "小雨", 2);
        prefs().setExpectedDateOfConfinement(day(100));
        prefs().setCity("丽水市");
        MainActivityMom main = located();
        View home = tab(main, MomMainFragment.class);
        assertEquals("丽水市", text(home, R.id.tv_city));
        // The stored 丽水市 differs from the city found at 30.27° north. The main screen offers to
        // switch and stops the location service.
        locate(main, HANGZHOU);
        waitFor("the pop-up", () -> popup() != null);
        assertEquals("当前城市已切换，是否切换为杭州市", text(popup(), R.id.tv_content));
        assertEquals(LocationService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        clickText(popup(), "确定");
        assertEquals("杭州市", prefs().getCity());
        assertEquals("杭州市", text(home, R.id.tv_city));
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void theFirstCityFoundIsAppliedAtOnceAndAnUnchangedOneIsLeftAlone() throws Exception {
        prefs().setNowState(1);
        // No city is stored before the first fix, so the city found is applied without a pop-up.
        MainActivityMom main = located();
        locate(main, HANGZHOU);
        waitFor("the city", () -> "杭州市".equals(prefs().getCity()));
        idle();
        assertEquals("杭州市", text(tab(main, MomMainFragment.class), R.id.tv_city));
        assertEquals(null, popup());

        // A second fix in the same city changes nothing: no pop-up appears, and the service stops
        // itself.
        LocationService again = locate(main, HANGZHOU);
        waitFor("the service to stop", () -> shadowOf(again).isStoppedBySelf());
        assertEquals(null, popup());
    }

    /**
     * Latitude and longitude in that order, as locate reads them. At 30.27°, DeviceGeocoder
     * answers 杭州市.
     */
    private static final double[] HANGZHOU = {30.27, 120.15};

    /** The mother's home with the location allowed; its location service started. */
    private static MainActivityMom located() {
        // Both location permissions are granted before the activity is built, because the service
        // check right after setup relies on them.
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivityMom main = Robolectric.setupActivity(MainActivityMom.class);
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        return main;
    }

    /** Runs the location service and lets the device report the place. */
    private static LocationService locate(Activity main, double[] place) {
        // The service is created and started by hand, because Robolectric does not run services
        // that an activity starts.
        LocationService service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1).get();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(place[0]);
        location.setLongitude(place[1]);
        location.setTime(System.currentTimeMillis());
        // The fix is pushed through the shadow LocationManager that the main screen's context
        // returns.
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(location);
        return service;
    }

    /** The device's geocoder: a point north of 29° lies in 杭州市, others in 丽水市. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(latitude > 29 ? "杭州市" : "丽水市");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void todaysNewsOpenInTheirListAndAnArticleShowsItsText() throws Exception {
        prefs().setNowState(2);
        prefs().setExpectedDateOfConfinement(day(100));
        MainActivityMom main = Robolectric.setupActivity(MainActivityMom.class);
        View news = tab(main, MomMainFragment.class).findViewById(R.id.rv_NewsList);
        waitFor("the news", () -> texts(news).contains("产检时间表全攻略"));
        // "更多" leads from the home news list to the full list, which leaves out the home header
        // "今日热点".
        clickText(news, "更多");
        NewsListActivity list = opened(main, NewsListActivity.class);
        View rows = list.findViewById(R.id.recyclerView);
        waitFor("the list", () -> texts(rows).containsAll(List.of("孕早期如何补充叶酸", "产检时间表全攻略")));
        assertTrue(!texts(rows).contains("今日热点"));

        tapRow(rows, "产检时间表全攻略");
        NewsWebViewActivity article = opened(list, NewsWebViewActivity.class);
        assertEquals("产检时间表全攻略", text(article, R.id.tv_title));
        WebView page = article.findViewById(R.id.webView);
        waitFor("the article", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The article body is loaded into the WebView as data with a base URL, not as a URL.
        assertEquals("孕12周建档，孕20周大排畸，孕24周糖耐。", shadowOf(page).getLastLoadDataWithBaseURL().data);
        // The server row for article n2 reads 31 after the article has been opened.
        assertEquals("31", row(app.health.table("news"), "ID", "n2").get("READ_NUMBER").getAsString());
    }

    @Test
    public void aLessonIsPlayedAndKeptAsAFavouriteOnceLoggedIn() throws Exception {
        // No user is logged in at first, so the first favourite tap must ask for login.
        prefs().setNowState(1);
        MainActivityMom main = Robolectric.setupActivity(MainActivityMom.class);
        View lessons = tab(main, MomMainFragment.class).findViewById(R.id.rv_VideoList);
        waitFor("the lessons", () -> texts(lessons).contains("孕期瑜伽入门"));
        clickText(lessons, "更多");
        VideoListActivity list = opened(main, VideoListActivity.class);
        waitFor("the list", () -> texts(list.findViewById(R.id.rv_common)).contains("备孕饮食课"));
        // The hot list holds exactly one lesson.
        assertEquals(List.of("孕期瑜伽入门"), texts(list.findViewById(R.id.rv_hot)));

        tapRow(list.findViewById(R.id.rv_common), "备孕饮食课");
        VideoDetailsActivity details = opened(list, VideoDetailsActivity.class);
        waitFor("the details", () -> "备孕饮食课".equals(text(details, R.id.tv_title1)));
        assertEquals("播放次数:41", text(details, R.id.tv_playTime));
        assertEquals("陈营养师", text(details, R.id.tv_teacherName));
        assertEquals("注册营养师", text(details, R.id.tv_teacherInformation));
        assertEquals("吃对了更好孕", text(details, R.id.tv_courseInformation));
        // The player is given the lesson's video URL.
        assertEquals("http://media.example/hkyb/v4.mp4", ((JCVideoPlayerStandard) details.findViewById(R.id.videoPlayer)).url);

        click(details, R.id.iv_collect);
        assertEquals("当前还未登录，是否前去登录", text(popup(), R.id.tv_content));
        clickText(popup(), "确定");
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // Logging in while the details screen is open makes the next favourite tap go to the
        // server.
        loggedIn("u3", "13800000003", "小林", 1);
        click(details, R.id.iv_collect);
        waitFor("the favourite", () -> favourite("u3", "v4") != null);
        // Lessons are stored with information type "2".
        assertEquals("2", favourite("u3", "v4").get("INFORMATION_TYPE").getAsString());
        // The icon is compared by the resource it was created from. The favourite swaps it to the
        // marked image, and the second tap removes the favourite and swaps it back.
        waitFor("the marked icon", () -> icon(details) == R.mipmap.shouc_xz_icon);
        click(details, R.id.iv_collect);
        waitFor("the favourite removed", () -> favourite("u3", "v4") == null);
        waitFor("the plain icon", () -> icon(details) == R.mipmap.shouc_wxz_icon);
    }

    /**
     * Returns the first favourite row for both the user and the item, or null. This lets waitFor
     * poll for the row to appear or to go away.
     */
    private JsonObject favourite(String uid, String id) {
        for (JsonElement e : app.health.table("favourites")) {
            JsonObject fav = e.getAsJsonObject();
            if (uid.equals(fav.get("USERID").getAsString()) && id.equals(fav.get("NEWID").getAsString())) {
                return fav;
            }
        }
        return null;
    }

    /**
     * Throws AssertionError when no row has the value under the key.
     */
    private static JsonObject row(JsonArray table, String key, String value) {
        for (JsonElement e : table) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + value);
    }

    private static int icon(Activity details) {
        // The shadow reports the resource id that the drawable was created from, which can be
        // compared with mipmap ids.
        return shadowOf(((ImageView) details.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    private static View newsPage(ViewPager news) {
        // Reads the fragment for the current page through the adapter's getItem and returns its
        // view.
        return ((android.support.v4.app.FragmentPagerAdapter) news.getAdapter()).getItem(news.getCurrentItem()).getView();
    }

    private static View page(ViewPager dates) {
        // Reads the current date page the same way, through the state pager adapter's getItem.
        return ((android.support.v4.app.FragmentStatePagerAdapter) dates.getAdapter()).getItem(dates.getCurrentItem()).getView();
    }
}
