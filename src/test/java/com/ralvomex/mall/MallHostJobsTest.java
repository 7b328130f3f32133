/*
 * Follows the host app's routes into the mall: the address book from the personal settings, the
 * father home's my-orders entry and logout, and the deal-record screen's automatic mall login.
 * Each test starts with a fresh MallJobs and a host login whose uid is kept in hostUid; Shopper is
 * built from a screen, the mall backend and that uid, and its openUid and back are used to read
 * the stored addresses. Editors opened for a result are launched by hand through openEditor, and
 * their result is replayed on the list with receiveResult so the list reloads. Row, pick, swipe,
 * confirm and order-tab helpers are imported from MallBuyJobsTest and MallOrderJobsTest.
 */
package com.ralvomex.mall;

import static com.dallavan.huikangyunbao.JobSupport.click;
import static com.dallavan.huikangyunbao.JobSupport.clickText;
import static com.dallavan.huikangyunbao.JobSupport.idle;
import static com.dallavan.huikangyunbao.JobSupport.popup;
import static com.dallavan.huikangyunbao.JobSupport.prefs;
import static com.dallavan.huikangyunbao.JobSupport.type;
import static com.dallavan.huikangyunbao.JobSupport.waitFor;
import static com.ralvomex.mall.MallBuyJobsTest.confirm;
import static com.ralvomex.mall.MallBuyJobsTest.pick;
import static com.ralvomex.mall.MallBuyJobsTest.row;
import static com.ralvomex.mall.MallBuyJobsTest.swipeLeft;
import static com.ralvomex.mall.MallOrderJobsTest.tab;
import static com.ralvomex.mall.MallOrderJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallavan.huikangyunbao.activity.LoginActivity;
import com.dallavan.huikangyunbao.activity.MainActivityFather;
import com.dallavan.huikangyunbao.activity.MainActivityMom;
import com.dallavan.huikangyunbao.activity.PersonageSettingActivity;
import com.dallavan.huikangyunbao.fragment.DadMyFragment;
import com.dallavan.huikangyunbao.fragment.MyFragment;
import com.google.gson.JsonObject;
import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.view.order.MallOrderAct;
import com.ralvomex.mall.view.receive.AddAddressAct;
import com.ralvomex.mall.view.receive.ChooseProvinceAct;
import com.ralvomex.mall.view.receive.ManagerReceiveAddressAct;
import com.ralvomex.mall.view.record.DealRecordActivity;
import com.ralvomex.xlibs.core.cache.SessionData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mall as the host reaches it: addresses from the settings, "my orders", logging out, deal records. */
@RunWith(RobolectricTestRunner.class)
public class MallHostJobsTest {
    private MallJobs mall;
    /**
     * Host user id from the login in setUp; the mall account mapped to it is looked up through the
     * backend.
     */
    private String hostUid;

    @Before
    public void setUp() throws Exception {
        mall = new MallJobs();
        // Every test begins logged in to the host only; the deal-record test checks that no mall
        // login exists yet.
        hostUid = mall.hostLogin("13800000001");
    }

    @After
    public void tearDown() {
        mall.stop();
    }

    /**
     * Returns the view of the first top-level fragment of the given type, and fails with that
     * type's name instead of a null pointer when the tab is absent.
     */
    private static View tabView(FragmentActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T extends Activity> T openEditor(Activity from, Intent[] started) throws Exception {
        // The one-element array is an out-parameter: the caller keeps the started intent so it can
        // later replay the editor's result against the same request.
        started[0] = shadowOf(from).getNextStartedActivityForResult().intent;
        // The editor is opened from a copy, so the intent kept in the array is left as recorded.
        return MallJobs.open(new Intent(started[0]));
    }

    @Test
    public void manageTheAddressesFromTheHostSettings() throws Exception {
        MainActivityMom main = Robolectric.setupActivity(MainActivityMom.class);
        Shopper shopper = new Shopper(main, mall.app.mall, hostUid);
        click(main, com.dallavan.huikangyunbao.R.id.rb_my);
        tabView(main, MyFragment.class).findViewById(com.dallavan.huikangyunbao.R.id.lin_setting).performClick();
        PersonageSettingActivity settings = MallJobs.next(main);
        click(settings, com.dallavan.huikangyunbao.R.id.lin_changeAddress);
        ManagerReceiveAddressAct book = MallJobs.next(settings);
        // The address list is the RecyclerView inside the pull-to-refresh wrapper.
        RecyclerView list = book.getRecyclerView().getRefreshableView();
        // The backend starts this user with one address; the list loads asynchronously.
        waitFor("the addresses", () -> MallJobs.rows(list) == 1);
        assertEquals("李梅", text(row(list, 0), R.id.goods_address_name));

        Intent[] started = new Intent[1];
        row(list, 0).findViewById(R.id.tv_edit).performClick();
        AddAddressAct edit = openEditor(book, started);
        // Opened from a row's edit button, the editor shows its edit title.
        assertEquals("编辑收货地址", text(edit, R.id.title_bar_title));
        type(edit, R.id.add_goods_address_name, "李梅梅");
        click(edit, R.id.title_bar_right_txt);
        // The editor finishes once the save succeeds, so finishing marks the save as done.
        waitFor("the edit saved", edit::isFinishing);
        // The rename is read back from the backend's stored addresses, not from the screen.
        assertEquals("李梅梅", shopper.back.addresses(shopper.openUid).get(0).getAsJsonObject().get("name").getAsString());
        // Robolectric does not pass the editor's result back by itself, so it is delivered to the
        // address book by hand, which makes the list reload.
        shadowOf(book).receiveResult(started[0], shadowOf(edit).getResultCode(), null);
        waitFor("the list reloaded", () -> "李梅梅".equals(text(row(list, 0), R.id.goods_address_name)));

        // The title bar button on the address book opens an empty editor in add mode.
        click(book, R.id.title_bar_right_txt);
        AddAddressAct add = openEditor(book, started);
        type(add, R.id.add_goods_address_name, "王芳");
        type(add, R.id.add_goods_address_mobile, "1370000");
        type(add, R.id.add_goods_address_detail, "东四北大街2号");
        click(add, R.id.title_bar_right_txt);
        // A seven-digit mobile number is rejected with a toast before anything is saved; the next
        // line enters eleven digits.
        assertEquals("不是合法的手机号码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.add_goods_address_mobile, "13700000000");
        // The area is chosen over three ChooseProvinceAct screens, province, city and district,
        // each started from the one before.
        click(add, R.id.add_goods_address_area);
        ChooseProvinceAct step = MallJobs.next(add);
        pick(step, "北京市");
        step = MallJobs.next(step);
        pick(step, "北京市");
        step = MallJobs.next(step);
        pick(step, "东城区");
        click(add, R.id.title_bar_right_txt);
        waitFor("the new address", () -> shopper.back.addresses(shopper.openUid).size() == 2);
        JsonObject added = shopper.back.addresses(shopper.openUid).get(1).getAsJsonObject();
        // The stored area joins the three picks with no separator.
        assertEquals("北京市北京市东城区", added.get("area").getAsString());
        // A newly added address is not the default.
        assertEquals(0, added.get("isDefault").getAsInt());
        shadowOf(book).receiveResult(started[0], shadowOf(add).getResultCode(), null);
        waitFor("two addresses", () -> MallJobs.rows(list) == 2);

        // Swiping the row left shows its delete button.
        swipeLeft(list, row(list, 1));
        row(list, 1).findViewById(R.id.item_delete).performClick();
        // The delete must reach both the backend and the list before the test goes on.
        waitFor("the delete", () -> shopper.back.addresses(shopper.openUid).size() == 1 && MallJobs.rows(list) == 1);

        row(list, 0).findViewById(R.id.tv_edit).performClick();
        AddAddressAct last = openEditor(book, started);
        click(last, R.id.tv_delete);
        // Deleting from the editor asks for confirmation first, then the editor finishes.
        confirm();
        waitFor("the last delete", last::isFinishing);
        assertEquals(0, shopper.back.addresses(shopper.openUid).size());
    }

    @Test
    public void theFathersMyOrdersAndTheMallLogoutWithTheHost() throws Exception {
        // The stored state is set before the father's home is built, since that activity is the
        // one the rest of the test drives.
        prefs().setNowState(4);
        MainActivityFather father = Robolectric.setupActivity(MainActivityFather.class);
        Shopper shopper = new Shopper(father, mall.app.mall, hostUid);
        // Places an order for this user so the father's order list has exactly one row.
        shopper.order(10031, 1);
        click(father, com.dallavan.huikangyunbao.R.id.rb_my);
        View my = tabView(father, DadMyFragment.class);
        my.findViewById(com.dallavan.huikangyunbao.R.id.my_order).performClick();
        idle();
        MallOrderAct orders = MallJobs.next(father);
        // The list returned by tab(orders, -1) is polled until it shows the one order.
        waitFor("the father's orders", () -> MallJobs.rows(tab(orders, -1)) == 1);

        my.findViewById(com.dallavan.huikangyunbao.R.id.lin_setting).performClick();
        idle();
        // Settings are started for a result, so the intent is taken from that queue and launched
        // by hand.
        PersonageSettingActivity settings = MallJobs.open(new Intent(shadowOf(father).getNextStartedActivityForResult().intent));
        click(settings, com.dallavan.huikangyunbao.R.id.btn_logout);
        // The logout asks for confirmation in a popup.
        clickText(popup(), "确定");
        assertFalse(AIJKMallconfig.isLogin(settings));
        // The token is read with "x" as its default, so the check passes only when logout stored
        // an empty token.
        assertEquals("", SessionData.getObject(settings, "key_token", "x"));
        my.findViewById(com.dallavan.huikangyunbao.R.id.my_order).performClick();
        idle();
        // Once logged out, my orders leads to the host login screen instead of the order list.
        assertEquals(LoginActivity.class.getName(), shadowOf(father).getNextStartedActivity().getComponent().getClassName());

        MallBuyJobsTest.drain(father);
        String other = mall.hostLogin("13800000002");
        // Autologin calls are counted after the second host login, so the rise checked below comes
        // from the next tap alone.
        int logins = count("user/autologin");
        MallBuyJobsTest.drain(father);
        my.findViewById(com.dallavan.huikangyunbao.R.id.my_order).performClick();
        // Peeking leaves the started activity in place for next() to take.
        waitFor("the other user's orders", () -> shadowOf(father).peekNextStartedActivity() != null);
        // The tap logs the new host user in to the mall with exactly one autologin call.
        assertEquals(logins + 1, count("user/autologin"));
        assertTrue(mall.app.mall.openUid(other) != null);
        MallOrderAct theirs = MallJobs.next(father);
        // The new user has no orders, so the list shows its empty-state text and zero rows.
        waitFor("their empty list", () -> MallJobs.texts(theirs.getWindow().getDecorView()).toString().contains("您还没有相关的订单"));
        assertEquals(0, MallJobs.rows(tab(theirs, -1)));
    }

    /**
     * Counts server log lines that end with the given path, so only requests to that exact
     * endpoint are counted.
     */
    private int count(String path) {
        int n = 0;
        for (String line : mall.app.server.log()) {
            n += line.endsWith(path) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void dealRecordsLogInToTheMall() throws Exception {
        // The host login in setUp does not log in to the mall as well.
        assertFalse(AIJKMallconfig.isLogin(androidx.test.core.app.ApplicationProvider.getApplicationContext()));
        DealRecordActivity records = Robolectric.setupActivity(DealRecordActivity.class);
        assertEquals("交易记录", text(records, R.id.title_bar_title));
        // Opening the deal records is enough to log in to the mall, and the backend then maps the
        // host uid to a mall account.
        waitFor("the mall login", () -> AIJKMallconfig.isLogin(records));
        assertTrue(mall.app.mall.openUid(hostUid) != null);
    }
}
