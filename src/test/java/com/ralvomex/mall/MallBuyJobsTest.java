/*
 * Robolectric tests of the mall's buying paths, each started from the host's mother main screen
 * after a host login, against the fake mall back end in mall.app.mall. The tests read its cart,
 * addresses and orders directly to check what the screens sent. detail opens a goods detail as the
 * app does, choose drives the spec dialog, and MallJobs.next builds whichever screen the previous
 * one started. Results between mall screens are delivered by hand with receiveResult. drain is
 * used before taps whose started screen a test waits for, so the wait sees only the new start.
 * Several static helpers here are package-visible for the other mall tests.
 */
package com.ralvomex.mall;

import static com.dallavan.huikangyunbao.JobSupport.click;
import static com.dallavan.huikangyunbao.JobSupport.clickText;
import static com.dallavan.huikangyunbao.JobSupport.idle;
import static com.dallavan.huikangyunbao.JobSupport.type;
import static com.dallavan.huikangyunbao.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dallavan.huikangyunbao.activity.MainActivityMom;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.model.MallCarModel;
import com.ralvomex.mall.view.MallCarAct;
import com.ralvomex.mall.view.MallOrderConfirmAct;
import com.ralvomex.mall.view.PayOkAct;
import com.ralvomex.mall.view.PaymentChooseAct;
import com.ralvomex.mall.view.XMallDetailAct;
import com.ralvomex.mall.view.order.MallOrderAct;
import com.ralvomex.mall.view.receive.AddAddressAct;
import com.ralvomex.mall.view.receive.ChooseProvinceAct;
import com.ralvomex.mall.view.receive.ManagerReceiveAddressAct;
import com.ralvomex.xlibs.core.net.OkHttpCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Cart and buying, begun on a goods detail: the spec dialog, the cart, confirming, paying. */
@RunWith(RobolectricTestRunner.class)
public class MallBuyJobsTest {
    /**
     * Created fresh per test in setUp and stopped in tearDown.
     */
    private MallJobs mall;
    /**
     * The host's uid. The mall's own uid for it is looked up through openUid, which can be null
     * until the mall knows the user.
     */
    private String hostUid;
    private MainActivityMom main;

    @Before
    public void setUp() throws Exception {
        mall = new MallJobs();
        hostUid = mall.hostLogin("13800000001");
        // The screen every test opens mall screens from.
        main = Robolectric.setupActivity(MainActivityMom.class);
    }

    @After
    public void tearDown() {
        mall.stop();
    }

    /** Opens the goods detail as the app does and waits until it shows the goods' name. */
    private XMallDetailAct detail(long goodsCommonid, String name) throws Exception {
        // Opens the detail from the host screen; the screen it started is then built by
        // MallJobs.next.
        AIJKMallconfig.openGoodsDetail(main, goodsCommonid);
        XMallDetailAct detail = MallJobs.next(main);
        waitFor("the goods", () -> MallJobs.texts(detail.getWindow().getDecorView()).contains(name));
        return detail;
    }

    /** The spec dialog shown last: picks the spec (null: the only one, already picked), taps + and the button. */
    private static void choose(String spec, int plus) throws InterruptedException {
        // The dialog may appear after the tap returns, so the test waits until the latest dialog
        // exists and shows.
        waitFor("the spec dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        if (spec != null) {
            // Selects the spec by its label text; null leaves the current selection.
            clickText(root, spec);
        }
        for (int i = 0; i < plus; i++) {
            // Each tap of add raises the count by one from its start of 1, so plus 2 buys 3.
            root.findViewById(R.id.add).performClick();
        }
        // The same button confirms both for adding to the cart and for buying now.
        root.findViewById(R.id.buyNow).performClick();
        waitFor("the spec dialog to close", () -> !dialog.isShowing());
    }

    private JsonArray cart() {
        // The cart of the mall user mapped from the host uid.
        return mall.app.mall.cart(mall.app.mall.openUid(hostUid));
    }

    /** Taps the OK button of the confirm dialog shown last. */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets work posted by the button's handler run before the caller checks the result.
        idle();
    }

    /** Forgets the screens started so far, so that a wait sees only the next one. */
    static void drain(Activity screen) {
        // Idles between reads so that starts posted by earlier work are also dropped.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            idle();
        }
    }

    static View row(RecyclerView list, int position) {
        // The position must be bound on screen, or findViewHolderForAdapterPosition returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Slides a row to the left, as a finger does to show its delete button. */
    static void swipeLeft(RecyclerView list, View row) {
        // The gesture runs at mid-height, from 10 px inside the right edge to the middle and then
        // to 10 px from the left. It is held once at 10 px and lifted there, with events 10 ms
        // apart, and goes to the list so its row handler sees the whole slide.
        float y = row.getTop() + row.getHeight() / 2f;
        float[] xs = {row.getWidth() - 10, row.getWidth() / 2f, 10, 10};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], y, 0));
        }
        idle();
    }

    @Test
    public void addToTheCartThenEditAndBuyFromTheCart() throws Exception {
        XMallDetailAct detail = detail(1001, "有机婴儿配方奶粉 1段");
        click(detail, R.id.addToCar);
        choose("800g", 2);
        // The null check guards the cart lookup until the mall has a uid for the host user.
        waitFor("the cart line", () -> mall.app.mall.openUid(hostUid) != null && cart().size() == 1);
        // Moves the clock on a second between the two adds; the cart is then expected to list the
        // newer line first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(detail, R.id.addToCar);
        choose("400g", 0);
        waitFor("the second line", () -> cart().size() == 2);
        // Index 1 is the first line added, 800g at 1+2 = 3.
        assertEquals(3, cart().get(1).getAsJsonObject().get("buyNum").getAsInt());

        click(detail, R.id.shop_car);
        MallCarAct car = MallJobs.next(detail);
        RecyclerView list = car.getRecyclerView().getRefreshableView();
        waitFor("the cart", () -> MallJobs.rows(list) == 2);
        // Both lines are selected: 3 × 800g + 1 × 400g = 1022. Together with 576 below, this gives
        // 288 and 158 per unit.
        assertEquals("￥1022.00", text(car, R.id.total_price));
        // Row 1 (800g) drops from 3 to 2 and row 0 (400g) rises from 1 to 2.
        row(list, 1).findViewById(R.id.goodNumReduce).performClick();
        row(list, 0).findViewById(R.id.goodNumAdd).performClick();
        waitFor("the new counts", () -> cart().get(0).getAsJsonObject().get("buyNum").getAsInt() == 2
                && cart().get(1).getAsJsonObject().get("buyNum").getAsInt() == 2);
        // Deselects row 0, the 400g line, leaving 2 × 288 = 576.
        row(list, 0).findViewById(R.id.select_btn).performClick();
        assertEquals("￥576.00", text(car, R.id.total_price));

        click(car, R.id.buy_now);
        // Only the intent is checked. Key1 carries the selected cart lines and Key2 their total.
        Intent confirm = shadowOf(car).getNextStartedActivity();
        java.util.List<?> bought = (java.util.List<?>) confirm.getSerializableExtra("Key1");
        assertEquals(1, bought.size());
        assertEquals("800g", ((MallCarModel) bought.get(0)).goodsSpecName);
        assertEquals(576.0, confirm.getDoubleExtra("Key2", 0), 0.001);

        swipeLeft(list, row(list, 0));
        // A positive scrollX shows the row slid open to its delete button.
        assertTrue(row(list, 0).getScrollX() > 0);
        row(list, 0).findViewById(R.id.item_delete).performClick();
        // Deleting asks for confirmation first, as does clearing the cart with the title bar
        // button below.
        confirm();
        waitFor("the line deleted", () -> cart().size() == 1 && MallJobs.rows(list) == 1);
        car.findViewById(R.id.title_bar_right_txt).performClick();
        confirm();
        waitFor("the cart cleared", () -> cart().size() == 0 && MallJobs.rows(list) == 0);
        assertEquals("￥0.00", text(car, R.id.total_price));
    }

    /** True while the mall screen's progress dialog shows. */
    static boolean progressShowing(Activity screen) {
        // Reads the mall screen's progressDialog field by reflection; null means no dialog was
        // made yet.
        Dialog d = org.robolectric.util.ReflectionHelpers.getField(screen, "progressDialog");
        return d != null && d.isShowing();
    }

    /** Opens the screen the given one started for a result; its intent is kept for answering. */
    static <T extends Activity> T openForResult(Activity from, Intent[] started) throws Exception {
        // Keeps the started intent in started[0] so the caller can answer that screen with
        // receiveResult later; a copy of it is used to build the screen.
        started[0] = shadowOf(from).getNextStartedActivityForResult().intent;
        return MallJobs.open(new Intent(started[0]));
    }

    static void pick(ChooseProvinceAct step, String region) throws InterruptedException {
        RecyclerView list = step.getRecyclerView().getRefreshableView();
        // Regions load asynchronously, so the test waits for rows before clicking one by its text.
        waitFor("the regions", () -> MallJobs.rows(list) > 0);
        clickText(list, region);
    }

    @Test
    public void buyNowWithANewAddressAndPayWithAlipayWhichAnswersUnpaid() throws Exception {
        XMallDetailAct detail = detail(1002, "超薄透气纸尿裤 M码");
        click(detail, R.id.buyNow);
        // One tap of add buys 2, as the order's goodsNum 2 confirms.
        choose("112片", 1);
        MallOrderConfirmAct confirm = MallJobs.next(detail);
        waitFor("the address lookup", () -> !progressShowing(confirm));
        // The select prompt shows because the user has no address yet; the total is 2 × 173.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.select_address).getVisibility());
        assertEquals("￥346.00", text(confirm, R.id.total_price));

        Intent[] started = new Intent[1];
        click(confirm, R.id.select_address);
        ManagerReceiveAddressAct book = openForResult(confirm, started);
        // Saved now because the next openForResult reuses started[0] for the add screen.
        Intent bookIntent = started[0];
        click(book, R.id.title_bar_right_txt);
        AddAddressAct add = openForResult(book, started);
        type(add, R.id.add_goods_address_name, "李梅");
        type(add, R.id.add_goods_address_mobile, "13912345678");
        type(add, R.id.add_goods_address_detail, "科技园9栋");
        click(add, R.id.add_goods_address_area);
        // Each region step starts the next one, three levels in all, and the combined text ends up
        // on the add screen.
        ChooseProvinceAct step = MallJobs.next(add);
        pick(step, "广东省");
        step = MallJobs.next(step);
        pick(step, "深圳市");
        step = MallJobs.next(step);
        pick(step, "南山区");
        assertEquals("广东省深圳市南山区", text(add, R.id.add_goods_address_area));
        click(add, R.id.title_bar_right_txt);
        waitFor("the address saved", add::isFinishing);
        JsonObject saved = mall.app.mall.addresses(openUid()).get(0).getAsJsonObject();
        assertEquals("科技园9栋", saved.get("address").getAsString());
        // The first address saved is stored as the default.
        assertEquals(1, saved.get("isDefault").getAsInt());

        // Handing the add screen's result to the book makes it reload its list.
        shadowOf(book).receiveResult(started[0], shadowOf(add).getResultCode(), null);
        RecyclerView addresses = book.getRecyclerView().getRefreshableView();
        waitFor("the address list", () -> MallJobs.rows(addresses) == 1);
        row(addresses, 0).performClick();
        assertTrue(book.isFinishing());
        // Tapping the row finished the book with the chosen address; its result is passed to the
        // confirm screen by hand.
        shadowOf(confirm).receiveResult(bookIntent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("收货人： 李梅", text(confirm, R.id.address_user_name));

        // The switch makes the invoice field usable before it is typed into.
        confirm.findViewById(R.id.mall_switch).performClick();
        type(confirm, R.id.invoice_header_name, "深圳某公司");
        type(confirm, R.id.buy_validity, "工作日送货");
        // Clears earlier starts, so the wait below sees only the payment screen.
        drain(confirm);
        click(confirm, R.id.buy_now);
        waitFor("the payment screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        JsonObject order = mall.app.mall.orders(openUid()).get(0).getAsJsonObject();
        // State 10 is the newly created order. After the failed payment it is still 10.
        assertEquals(10, order.get("orderState").getAsInt());
        assertEquals("346.00", order.get("orderAmount").getAsString());
        assertEquals("深圳某公司", order.getAsJsonObject("common").get("invoiceInfo").getAsString());
        assertEquals("工作日送货", order.getAsJsonObject("common").get("orderMessage").getAsString());
        assertEquals(2, order.getAsJsonArray("goods").get(0).getAsJsonObject().get("goodsNum").getAsInt());

        PaymentChooseAct pay = MallJobs.next(confirm);
        waitFor("the pay types", () -> pay.findViewById(R.id.wx_layout).getVisibility() == View.VISIBLE);
        // Runs two seconds of the countdown; its text is expected between 29:50 and 29:59 and is
        // shown in the failure message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(pay, R.id.time_count), text(pay, R.id.time_count).matches("29:5\\d"));
        drain(pay);
        click(pay, R.id.pay_now);
        // Without a shadow for the pay task, Alipay reports failure. The screen toasts 支付失败,
        // finishes and opens the order list.
        waitFor("the order list", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        MallOrderAct orders = MallJobs.next(pay);
        waitFor("the order listed", () -> MallJobs.rows(MallOrderJobsTest.tab(orders, -1)) == 1);
        assertEquals(10, mall.app.mall.orders(openUid()).get(0).getAsJsonObject().get("orderState").getAsInt());
    }

    private String openUid() {
        return mall.app.mall.openUid(hostUid);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Buys one of the single-spec goods and opens the payment screen. */
    private PaymentChooseAct buyAndConfirm() throws Exception {
        XMallDetailAct detail = detail(1003, "孕妇叶酸片 90粒");
        click(detail, R.id.buyNow);
        choose(null, 0);
        MallOrderConfirmAct confirm = MallJobs.next(detail);
        // Waits for receive_address to show, which takes an address already on record for the
        // user.
        waitFor("the default address", () -> confirm.findViewById(R.id.receive_address).getVisibility() == View.VISIBLE);
        // One more second must leave no progress dialog open on the confirm screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!progressShowing(confirm));
        drain(confirm);
        click(confirm, R.id.buy_now);
        waitFor("the payment screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        PaymentChooseAct pay = MallJobs.next(confirm);
        waitFor("the pay types", () -> pay.findViewById(R.id.ali_layout).getVisibility() == View.VISIBLE);
        return pay;
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void weChatPayNeedsTheWeChatAppAndAPaidAlipayEndsOnPayOk() throws Exception {
        new Shopper(main, mall.app.mall, hostUid);
        PaymentChooseAct pay = buyAndConfirm();
        click(pay, R.id.mall_pay_wechat);
        click(pay, R.id.pay_now);
        waitFor("the host's message", () -> "您的手机上没有微信应用程序".equals(ShadowToast.getTextOfLatestToast()));
        // A WeChat payment still asks the back end at app/wx/pay before the missing app is
        // reported.
        assertTrue(mall.app.server.log().toString().contains("app/wx/pay"));

        drain(pay);
        click(pay, R.id.mall_pay_alipay);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(pay, R.id.pay_now);
        waitFor("the paid screen", () -> shadowOf(pay).peekNextStartedActivity() != null);
        String orderId = mall.app.mall.orders(openUid()).get(0).getAsJsonObject().get("orderId").getAsString();
        PayOkAct ok = MallJobs.next(pay);
        // PayOkAct receives the order id under Key1, and its check-order button opens the order
        // list.
        assertEquals(orderId, ok.getIntent().getStringExtra("Key1"));
        click(ok, R.id.check_order);
        assertEquals(MallOrderAct.class, MallJobs.next(ok).getClass());
    }

    @Test
    public void confirmingWithTheBackEndUnreachableStillEndsTheWait() throws Exception {
        XMallDetailAct detail = detail(1003, "孕妇叶酸片 90粒");
        click(detail, R.id.buyNow);
        waitFor("the spec dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        int closed;
        // Binding to port 0 gets a free port, and closing the socket leaves nothing listening
        // there.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String port = System.getProperty("http.proxyPort");
        // The HTTP proxy port is pointed at the closed port, so new connections that go through
        // the proxy fail.
        System.setProperty("http.proxyPort", String.valueOf(closed));
        try {
            // Drops pooled connections, which would otherwise let requests skip the new proxy
            // setting.
            OkHttpCore.getInstance(detail).connectionPool().evictAll();
            choose(null, 0);
            MallOrderConfirmAct confirm = MallJobs.next(detail);
            waitFor("the address lookup to end", () -> !progressShowing(confirm));
            // Even when the address lookup fails, the progress dialog must close and the select
            // prompt must show.
            assertEquals(View.VISIBLE, confirm.findViewById(R.id.select_address).getVisibility());
        } finally {
            // Restores the earlier port so later tests reach the back end again.
            System.setProperty("http.proxyPort", port);
        }
    }
}
