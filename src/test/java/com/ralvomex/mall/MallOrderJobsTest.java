/*
 * Drives the mall's order screens from the host app's profile tab. Setup logs in to the host,
 * starts its main activity and makes a Shopper for that uid. Tests place orders through Shopper,
 * move them between states directly on the mall back end, then check rows, buttons, detail,
 * payment, evaluation, logistics and refunds. Screens started for a result are rebuilt from their
 * request intent with MallJobs.open, and their result is handed back to the caller with
 * receiveResult.
 */
package com.ralvomex.mall;

import static com.dallavan.huikangyunbao.JobSupport.click;
import static com.dallavan.huikangyunbao.JobSupport.idle;
import static com.dallavan.huikangyunbao.JobSupport.waitFor;
import static com.ralvomex.mall.MallBuyJobsTest.confirm;
import static com.ralvomex.mall.MallBuyJobsTest.drain;
import static com.ralvomex.mall.MallBuyJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dallavan.huikangyunbao.activity.MainActivityMom;
import com.dallavan.huikangyunbao.fragment.MyFragment;
import com.ralvomex.mall.view.order.FragmentOrder;
import com.ralvomex.mall.view.PayOkAct;
import com.ralvomex.mall.view.logistics.MallLogisticsAct;
import com.ralvomex.mall.view.refund.MallApplyRefundAct;
import com.ralvomex.mall.view.refund.RefundAgreementAct;
import com.ralvomex.xlibs.widget.MallUploadImageGridView;
import com.dallavan.huikangyunbao.JobSupport;
import com.google.gson.JsonObject;
import com.ralvomex.mall.view.order.MallOrderAct;
import com.ralvomex.mall.view.order.MallOrderAppraiseV2;
import com.ralvomex.mall.view.order.MallOrderDetail;
import com.ralvomex.mall.view.order.MallOrderPayAct;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The orders, begun at the host's "my orders": by state, their buttons, detail, paying, evaluating, logistics, refunds. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderJobsTest {
    private MallJobs mall;
    /**
     * The host screen that the profile tab, and from it "my orders", is reached through.
     */
    private MainActivityMom main;
    /**
     * Places and reads orders as the logged-in user.
     */
    private Shopper shopper;

    @Before
    public void setUp() throws Exception {
        mall = new MallJobs();
        // The login must come before the main activity starts, so the host has handed the mall its
        // user and the shopper can use the returned uid.
        String uid = mall.hostLogin("13800000001");
        main = Robolectric.setupActivity(MainActivityMom.class);
        shopper = new Shopper(main, mall.app.mall, uid);
    }

    @After
    public void tearDown() {
        mall.stop();
    }

    /** Opens "my orders" from the host's profile tab. */
    private MallOrderAct myOrders() throws Exception {
        // Switches to the profile tab, then takes the view of the last MyFragment the fragment
        // manager lists.
        click(main, com.dallavan.huikangyunbao.R.id.rb_my);
        View my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            my = f instanceof MyFragment ? f.getView() : my;
        }
        my.findViewById(com.dallavan.huikangyunbao.R.id.my_order).performClick();
        // Lets the click's start request settle before the next started activity is read.
        idle();
        return MallJobs.next(main);
    }

    /** The list of the tab showing the given order state (-1 all, 10 unpaid, 20, 30, 40). */
    static RecyclerView tab(MallOrderAct orders, int state) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Tabs are matched by the order state stored under Key1 in each FragmentOrder's
            // arguments, not by their position.
            if (f instanceof FragmentOrder && f.getArguments().getInt("Key1") == state) {
                return ((FragmentOrder) f).getRecyclerView().getRefreshableView();
            }
        }
        throw new AssertionError("no tab " + state);
    }

    static String button(RecyclerView list, int position, int id) {
        View b = row(list, position).findViewById(id);
        // A hidden button reads as an empty string, so a test can compare against "" to check that
        // a button is absent.
        return b.getVisibility() == View.VISIBLE ? ((TextView) b).getText().toString() : "";
    }

    @Test
    public void myOrdersListByStateAndCancelDeleteAndConfirmReceipt() throws Exception {
        long unpaid = shopper.order(10031, 1);
        long shipped = shopper.order(10011, 2);
        // Moves the second order straight to state 30 on the back end, without going through
        // payment.
        mall.app.mall.setOrderState(shipped, 30);
        MallOrderAct orders = myOrders();
        RecyclerView all = tab(orders, -1);
        // Both orders show in the all tab; each tab below fills its own list, so each one is
        // waited for separately.
        waitFor("all orders", () -> MallJobs.rows(all) == 2);
        click(orders, R.id.order_tab_2);
        waitFor("the unpaid tab", () -> MallJobs.rows(tab(orders, 10)) == 1);
        click(orders, R.id.order_tab_4);
        waitFor("the shipped tab", () -> MallJobs.rows(tab(orders, 30)) == 1);
        click(orders, R.id.order_tab_1);
        // The order placed second sits in row 0, so the list is newest first: the shipped order
        // offers receipt and the unpaid one offers cancel.
        assertEquals("待收货", text(row(all, 0), R.id.order_state));
        assertEquals("确认收货", button(all, 0, R.id.order_right_btn));
        assertEquals("待付款", text(row(all, 1), R.id.order_state));
        assertEquals("取消订单", button(all, 1, R.id.order_left_btn));

        row(all, 1).findViewById(R.id.order_left_btn).performClick();
        // confirm() answers the dialog the button opens; the back end only changes after that.
        confirm();
        waitFor("the cancel", () -> shopper.order(unpaid).get("orderState").getAsInt() == 0);
        waitFor("the row", () -> "已取消".equals(text(row(all, 1), R.id.order_state)));
        // Once an order is cancelled its right button turns into delete.
        assertEquals("删除订单", button(all, 1, R.id.order_right_btn));
        // The unpaid tab drops the cancelled order too, so the other tabs are refreshed after a
        // change made in the all tab.
        waitFor("the unpaid tab", () -> MallJobs.rows(tab(orders, 10)) == 0);
        row(all, 1).findViewById(R.id.order_right_btn).performClick();
        confirm();
        // A deleted order is gone from the back end (the lookup returns null) and from the list.
        waitFor("the delete", () -> shopper.order(unpaid) == null && MallJobs.rows(all) == 1);

        row(all, 0).findViewById(R.id.order_right_btn).performClick();
        confirm();
        // Confirming receipt moves the order from 30 to 40. The row then asks for an evaluation,
        // and the order moves from the shipped tab to the received tab.
        waitFor("the receipt", () -> shopper.order(shipped).get("orderState").getAsInt() == 40);
        waitFor("the row", () -> "待评价".equals(text(row(all, 0), R.id.order_state)));
        assertEquals("评价", button(all, 0, R.id.order_right_btn));
        click(orders, R.id.order_tab_5);
        waitFor("the received tab", () -> MallJobs.rows(tab(orders, 40)) == 1 && MallJobs.rows(tab(orders, 30)) == 0);
    }

    @Test
    public void anOrderDeletedFromItsDetailLeavesTheList() throws Exception {
        long id = shopper.order(10031, 1);
        // State 0 makes the detail's right button offer delete.
        mall.app.mall.setOrderState(id, 0);
        MallOrderAct orders = myOrders();
        RecyclerView all = tab(orders, -1);
        waitFor("the order", () -> MallJobs.rows(all) == 1);
        row(all, 0).performClick();
        // The detail is started for a result, and the request is kept so the result can be fed
        // back to the list at the end.
        Intent request = shadowOf(orders).getNextStartedActivityForResult().intent;
        MallOrderDetail detail = MallJobs.open(new Intent(request));
        waitFor("the order detail", () -> "删除订单".equals(text(detail, R.id.order_right_btn)));
        click(detail, R.id.order_right_btn);
        confirm();
        waitFor("the delete", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Passing on the detail's RESULT_OK makes the list reload, and the deleted order leaves
        // it.
        shadowOf(orders).receiveResult(request, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        waitFor("the list", () -> MallJobs.rows(all) == 0);
    }

    static String text(Activity screen, int id) {
        // Looks up the id in the whole window's decor view.
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the detail of the order in the given row of the "all" tab. */
    private MallOrderDetail detailOf(MallOrderAct orders, int position) throws Exception {
        RecyclerView all = tab(orders, -1);
        // Waits until the list has a row at that position before clicking it.
        waitFor("the orders", () -> MallJobs.rows(all) > position);
        row(all, position).performClick();
        MallOrderDetail detail = MallJobs.open(new Intent(shadowOf(orders).getNextStartedActivityForResult().intent));
        // The state text stays empty until the detail has loaded, so a non-empty state means its
        // data arrived.
        waitFor("the order detail", () -> !text(detail, R.id.order_state).isEmpty());
        return detail;
    }

    @Test
    public void anUnpaidOrdersDetailCountsDownAndItsPayScreenTellsAnUnpaidAnswer() throws Exception {
        long id = shopper.order(10021, 1);
        MallOrderDetail detail = detailOf(myOrders(), 0);
        assertEquals("待付款", text(detail, R.id.order_state));
        assertEquals("￥97.00", text(detail, R.id.order_amount));
        String before = text(detail, R.id.order_surplus_time);
        // Read right after opening, the countdown shows 30:00 or a few seconds less. The pattern
        // accepts 29:50 to 29:59 as well, for time that passes before the read.
        assertTrue(before, before.matches("剩余(29:5\\d|30:00)自动关闭"));
        // Advancing the main looper three seconds must change the countdown text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(!before.equals(text(detail, R.id.order_surplus_time)));
        RecyclerView goods = detail.findViewById(R.id.recyclerview);
        assertEquals(1, MallJobs.rows(goods));
        assertEquals("超薄透气纸尿裤 M码", text(row(goods, 0), R.id.order_name));
        assertEquals("贝贝母婴旗舰店推荐", text(row(goods, 0), R.id.referee));
        assertEquals(View.GONE, row(goods, 0).findViewById(R.id.refund_btn).getVisibility());

        click(detail, R.id.title_bar_right_txt);
        // The title bar's right text shows the shop's phone number as the dialog message.
        assertEquals("020-88880001", shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());

        MallOrderPayAct pay = payScreen(detail);
        assertEquals("￥97.00", text(pay, R.id.order_total_price));
        assertEquals("超薄透气纸尿裤 M码", text(pay, R.id.good_name));
        assertEquals(shopper.order(id).get("orderSn").getAsString(), text(pay, R.id.order_code));
        // Without a paying shadow the pay request still reaches the alipay path on the server, but
        // the answer is unpaid. The screen shows a failure toast and the order stays at state 10.
        click(pay, R.id.buyNow);
        waitFor("the unpaid answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(mall.app.server.log().toString().contains("app/alipay_app/pay"));
        assertEquals(10, shopper.order(id).get("orderState").getAsInt());
    }

    private static MallOrderPayAct payScreen(MallOrderDetail detail) throws Exception {
        click(detail, R.id.order_right_btn);
        MallOrderPayAct pay = MallJobs.open(new Intent(shadowOf(detail).getNextStartedActivityForResult().intent));
        // The Alipay option turns visible only after the pay types have loaded.
        waitFor("the pay types", () -> pay.findViewById(R.id.ali_layout).getVisibility() == View.VISIBLE);
        drain(pay);
        return pay;
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void anOrderPaidFromItsDetailEndsOnPayOk() throws Exception {
        long id = shopper.order(10021, 1);
        MallOrderPayAct pay = payScreen(detailOf(myOrders(), 0));
        click(pay, R.id.buyNow);
        waitFor("the paid screen", () -> shadowOf(pay).peekNextStartedActivity() != null);
        PayOkAct ok = MallJobs.next(pay);
        assertEquals(String.valueOf(id), ok.getIntent().getStringExtra("Key1"));
        // PayOkAct receives the order id as a string under Key1 and 5 as activity_from.
        assertEquals(5, ok.getIntent().getIntExtra("activity_from", 0));
    }

    @Test
    public void evaluateEveryGoodsOfAReceivedOrderAlsoOnRecycledRows() throws Exception {
        // Six goods in one received order, so the evaluation list is longer than one screen and
        // its rows get recycled while scrolling.
        long id = shopper.order(10011, 1, 10012, 1, 10021, 1, 10022, 1, 10061, 1, 10062, 1);
        mall.app.mall.setOrderState(id, 40);
        MallOrderAct orders = myOrders();
        RecyclerView all = tab(orders, -1);
        waitFor("the order", () -> MallJobs.rows(all) == 1);
        assertEquals("评价", button(all, 0, R.id.order_right_btn));
        row(all, 0).findViewById(R.id.order_right_btn).performClick();
        MallOrderAppraiseV2 praise = MallJobs.open(new Intent(shadowOf(orders).getNextStartedActivityForResult().intent));
        RecyclerView list = praise.findViewById(R.id.recyclerview);
        assertEquals(6, MallJobs.rows(list));
        for (int i = 0; i < 6; i++) {
            // Each row is scrolled to and the looper idled so its view is bound before being
            // filled. Rows alternate ratings, e.g. row 0 gets 5 and row 1 gets 4.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View item = row(list, i);
            ((RatingBar) item.findViewById(R.id.ratingBar1)).setRating(i % 2 == 0 ? 5 : 4);
            ((EditText) item.findViewById(R.id.edit)).setText("好物" + i);
        }
        // Scrolling back to the top rebinds the recycled rows, so the submit must send what was
        // typed and not what the reused views now show.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(praise, R.id.submit_btn);
        waitFor("the evaluation", praise::isFinishing);
        // A successful submit sets the order's evaluationState to 1 and finishes the screen with
        // RESULT_OK.
        assertEquals(1, shopper.order(id).get("evaluationState").getAsInt());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(praise).getResultCode());
    }

    @Test
    public void trackTheLogisticsOfAShippedOrder() throws Exception {
        long id = shopper.order(10031, 1);
        mall.app.mall.setOrderState(id, 30);
        MallOrderAct orders = myOrders();
        RecyclerView all = tab(orders, -1);
        waitFor("the order", () -> MallJobs.rows(all) == 1);
        // For a shipped order the left button opens logistics directly, not for a result, so
        // MallJobs.next finds it.
        row(all, 0).findViewById(R.id.order_left_btn).performClick();
        MallLogisticsAct track = MallJobs.next(orders);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView list = track.getModel().recyclerview.getRefreshableView();
        waitFor("the tracks", () -> MallJobs.rows(list) == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Row 1 holds the pickup entry; the shipping code read from the order's common object must
        // appear somewhere on the screen.
        assertEquals("顺丰速运 已揽收", text(row(list, 1), R.id.item_desc));
        String code = shopper.order(id).getAsJsonObject("common").get("shippingCode").getAsString();
        assertTrue(MallJobs.texts(track.getWindow().getDecorView()).toString(),
                MallJobs.texts(track.getWindow().getDecorView()).toString().contains(code));
        click(track, R.id.express_phone);
        // The express phone opens a dialog that shows the courier's number as its message.
        assertEquals("95338", shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
    }

    /** Picks a picture for the refund grid from the album, as the picker answers with a file. */
    private static void addPicture(MallApplyRefundAct refund, File file) {
        MallUploadImageGridView grid = refund.findViewById(R.id.mall_upload_grids);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The grid's last cell is the add button, and dialog item 1 opens the picker. The picker's
        // request is then answered with the file's URI, as the picker would answer.
        row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.imgItem).performClick();
        shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        Intent pick = shadowOf(refund).getNextStartedActivityForResult().intent;
        shadowOf(refund).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void applyForARefundWithPicturesThenReadItsDetail() throws Exception {
        long id = shopper.order(10031, 1);
        // State 20 makes each goods row offer a refund application.
        mall.app.mall.setOrderState(id, 20);
        MallOrderDetail detail = detailOf(myOrders(), 0);
        RecyclerView goods = detail.findViewById(R.id.recyclerview);
        assertEquals("申请退款", text(row(goods, 0), R.id.refund_btn));
        row(goods, 0).findViewById(R.id.refund_btn).performClick();
        Intent applyIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        MallApplyRefundAct refund = MallJobs.open(new Intent(applyIntent));
        assertEquals("申请退款", text(refund, R.id.title_bar_title));
        JobSupport.type(refund, R.id.contact_edit, "李梅");
        JobSupport.type(refund, R.id.tel_edit, "13912345678");
        JobSupport.type(refund, R.id.excuse_edit, "包装破损");
        File one = new File(refund.getCacheDir(), "one.jpg");
        File two = new File(refund.getCacheDir(), "two.jpg");
        Files.write(one.toPath(), new byte[] {1, 2, 3});
        Files.write(two.toPath(), new byte[] {4, 5, 6});
        addPicture(refund, one);
        addPicture(refund, two);

        click(refund, R.id.btn_submit);
        // Submitting before the agreement is ticked only shows a toast.
        assertEquals("请先阅读并同意退款协议", ShadowToast.getTextOfLatestToast());
        click(refund, R.id.agreement);
        RefundAgreementAct agreement = MallJobs.next(refund);
        assertEquals("退款协议", text(agreement, R.id.title_bar_title));
        click(refund, R.id.checkBox);

        // Deleting the second picture makes its upload fail, so the submit shows the
        // partial-failure dialog. Its negative button closes the dialog before the file is written
        // again.
        assertTrue(two.delete());
        click(refund, R.id.btn_submit);
        waitFor("the partial failure", () -> ShadowAlertDialog.getLatestDialog() != null
                && ShadowAlertDialog.getLatestDialog().isShowing()
                && "您有部分图片上传失败".equals(String.valueOf(shadowOf((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage())));
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        Files.write(two.toPath(), new byte[] {4, 5, 6});
        // The clock is moved on a second before the next submit.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(refund, R.id.btn_submit);
        waitFor("the refund", refund::isFinishing);
        JsonObject line = shopper.order(id).getAsJsonArray("goods").get(0).getAsJsonObject();
        // The refund is recorded on the first goods line of the order as refundStatus 1.
        assertEquals(1, line.get("refundStatus").getAsInt());

        // Handing the refund screen's result code to the detail makes it reload, and the goods row
        // then offers the refund detail.
        shadowOf(detail).receiveResult(applyIntent, shadowOf(refund).getResultCode(), null);
        waitFor("the reloaded detail", () -> "退款详情".equals(text(row(goods, 0), R.id.refund_btn)));
        row(goods, 0).findViewById(R.id.refund_btn).performClick();
        MallApplyRefundAct read = MallJobs.open(new Intent(shadowOf(detail).getNextStartedActivityForResult().intent));
        assertEquals("退款详情", text(read, R.id.title_bar_title));
        waitFor("the refund detail", () -> "包装破损".equals(text(read, R.id.excuse_edit)));
        // The refunded amount is compared without its currency sign.
        assertEquals("68.00", text(read, R.id.order_refund_text).replace("￥", ""));
        MallUploadImageGridView evidences = read.findViewById(R.id.mall_upload_grids);
        // Both pictures from the second submit are stored with the refund.
        assertEquals(2, evidences.getImages().size());
    }
}
