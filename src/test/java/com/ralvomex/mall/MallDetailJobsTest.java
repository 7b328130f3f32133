/*
 * Drives the goods detail screen under Robolectric against a MallJobs backend that each test
 * creates in setUp and stops in tearDown. Every test opens the screen through detail(), which
 * first proves the mall-detail action resolves to XMallDetailAct and then blocks until the
 * attribute rows hold text, so later assertions see loaded data. From there the tests tap
 * pictures, evaluations, hotline, favourite, cart, share and shop, and read the results from
 * started intents, dialogs, popups, toasts and the backend's state. Only the favourite test logs
 * in to the host first.
 */
package com.ralvomex.mall;

import static com.dallavan.huikangyunbao.JobSupport.click;
import static com.dallavan.huikangyunbao.JobSupport.clickText;
import static com.dallavan.huikangyunbao.JobSupport.toast;
import static com.dallavan.huikangyunbao.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dallavan.huikangyunbao.JobSupport;
import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.view.MallEvaluatAct;
import com.ralvomex.mall.view.XMallDetailAct;
import com.ralvomex.mall.view.shop.ShopMainActivity;
import com.ralvomex.xlibs.bigimage.ImageActivity;
import com.ralvomex.xlibs.widget.AdvertLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Goods detail: pictures, specs, attributes, evaluations, favourite, hotline, share, shop. */
@RunWith(RobolectricTestRunner.class)
public class MallDetailJobsTest {
    /**
     * Application context, used to build the detail intent, to resolve it through the package
     * manager and to read the mall login state.
     */
    private final Context ctx = ApplicationProvider.getApplicationContext();
    /**
     * Replaced before each test and stopped after it, so its server log and cart belong to one
     * test only.
     */
    private MallJobs mall;

    @Before
    public void setUp() throws Exception {
        mall = new MallJobs();
    }

    @After
    public void tearDown() {
        mall.stop();
    }

    /** The detail as a goods tap opens it (AIJKMallconfig.openGoodsDetail), loaded. */
    private ActivityController<XMallDetailAct> detail(long goodsCommonid) throws Exception {
        // The detail screen takes the goods common id from the "Key1" extra; the shop intent
        // asserted at the end of the first test uses the same key for its id.
        Bundle extras = new Bundle();
        extras.putLong("Key1", goodsCommonid);
        // An implicit intent built from the mall-detail action string, limited to this app's
        // package, the same way a goods tap opens it.
        Intent intent = new Intent(ctx.getString(R.string.action_mall_detail)).setPackage(ctx.getPackageName()).putExtras(extras);
        // Fails here, before any screen is built, if the manifest stops mapping the action to
        // XMallDetailAct.
        assertEquals(XMallDetailAct.class.getName(), ctx.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ActivityController<XMallDetailAct> c = Robolectric.buildActivity(XMallDetailAct.class, intent).setup();
        // The detail loads asynchronously; the attribute rows are polled because they are filled
        // from the loaded goods, so a non-empty list means the load has finished.
        waitFor("the attributes", () -> MallJobs.texts(c.get().getModel().layoutCustomItems).size() > 0);
        return c;
    }

    @Test
    public void theDetailShowsPicturesAttributesEvaluationsHotlineAndShop() throws Exception {
        XMallDetailAct screen = detail(1001).get();
        assertTrue(MallJobs.texts(screen.getWindow().getDecorView()).contains("有机婴儿配方奶粉 1段"));
        // Attributes come out as alternating label and value texts, so two attributes give four
        // strings in this order.
        assertEquals(java.util.List.of("产地:", "新西兰", "保质期:", "24个月"), MallJobs.texts(screen.getModel().layoutCustomItems));
        // The evaluation count in this label matches the two entries the full evaluation list must
        // reach below.
        assertEquals("商品评价(2)", screen.getModel().mallEvaNum.getText().toString());
        assertEquals("小鱼妈妈", ((TextView) screen.findViewById(R.id.eva_name)).getText().toString());
        // With no mall login and no cart lines, the cart badge stays hidden.
        assertEquals(View.GONE, screen.getModel().shopingCarCount.getVisibility());

        AdvertLayout pictures = screen.getModel().advertLayout;
        // Tapping the first picture page starts the big-image viewer; its URL array sits under the
        // lowercase "key1" extra, unlike the goods id.
        pictures.getViewPager().getChildAt(0).performClick();
        Intent big = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(big.getStringArrayExtra("key1").length > 0);

        click(screen, R.id.mall_eva_all);
        MallEvaluatAct all = MallJobs.next(screen);
        // The evaluation list loads on its own, so the test waits for both entries before reading
        // the second one, index 1.
        waitFor("all evaluations", () -> all.getAdapter().getList().size() == 2);
        assertEquals("糖糖", all.getAdapter().getList().get(1).getBuyerName());

        click(screen, R.id.good_qr_code);
        // The hotline alert is polled rather than read at once, since it appears after the click
        // is handled.
        waitFor("the hotline", () -> JobSupport.alert() != null);
        AlertDialog hotline = JobSupport.alert();
        assertEquals("拨打:400-860-1200", shadowOf(hotline).getMessage().toString());
        hotline.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button so the dial intent has been started before
        // it is read.
        JobSupport.idle();
        // Confirming the dialog starts an activity whose data is a tel: URI carrying the number
        // shown in the message.
        assertEquals("tel:400-860-1200", shadowOf(screen).getNextStartedActivity().getDataString());

        click(screen, R.id.iv_shop);
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopMainActivity.class.getName(), shop.getComponent().getClassName());
        // The shop opens with its shop id, 1, in the same "Key1" extra.
        assertEquals(1L, shop.getLongExtra("Key1", 0));
    }

    @Test
    public void favouriteLogsInToTheMallFirstAndTheCartCountShowsOnReturn() throws Exception {
        // Only the host is logged in here; the mall account for this host uid is created later by
        // the favourite tap.
        String hostUid = mall.hostLogin("13800000101");
        ActivityController<XMallDetailAct> c = detail(1002);
        XMallDetailAct screen = c.get();
        // Opening the detail by itself must not send a mall autologin, so no line in the server
        // log mentions it.
        assertNull(mall.app.server.log().stream().filter(l -> l.contains("autologin")).findFirst().orElse(null));

        // The favourite tap is what triggers the mall login; the success toast marks both the
        // login and the favourite as done.
        click(screen, R.id.rl_collect);
        waitFor("the favourite", () -> "收藏成功".equals(toast()));
        // The host uid maps to a mall open uid only after that login, which the next assertion
        // relies on.
        String openUid = mall.app.mall.openUid(hostUid);
        assertTrue(openUid != null && AIJKMallconfig.isLogin(ctx));
        ActivityController<XMallDetailAct> again = detail(1002);
        // A second detail for the same goods shows the filled favourite icon, checked through the
        // resource id the drawable was created from, so the favourite is read back from the
        // backend.
        assertEquals(R.drawable.mall_ic_fav_org, shadowOf(((ImageView) again.get().findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId());
        click(again.get(), R.id.rl_collect);
        // Tapping again on the second screen removes the favourite and shows the matching toast.
        waitFor("the favourite removed", () -> "取消收藏".equals(toast()));

        // Back on the first screen, which stays logged in, the cart button opens the spec dialog.
        click(screen, R.id.addToCar);
        waitFor("the spec dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog specs = ShadowDialog.getLatestDialog();
        // Picks a spec by its visible label; buyNow then sends the cart line that the backend
        // check waits for.
        clickText(specs.getWindow().getDecorView(), "56片");
        specs.findViewById(R.id.buyNow).performClick();
        waitFor("the cart line", () -> mall.app.mall.cart(openUid).size() == 1);
        // The cart badge refreshes only when the screen comes back, so pausing and resuming it is
        // needed before the count can show.
        c.pause().resume();
        waitFor("the cart count", () -> screen.getModel().shopingCarCount.getVisibility() == View.VISIBLE);
        // One cart line gives the badge text "1".
        assertEquals("1", screen.getModel().shopingCarCount.getText().toString());
    }

    @Test
    public void shareTheGoodsAndItsShopWithoutWeChatSaysSo() throws Exception {
        XMallDetailAct screen = detail(1001).get();
        assertEquals(View.VISIBLE, screen.getModel().share.getVisibility());
        click(screen, R.id.share);
        // Advances the main looper clock by 500 ms so the delayed work that shows the share popup
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View pop = JobSupport.popup();
        assertTrue(pop != null);
        pop.findViewById(R.id.webview_share_to_wx_friend).performClick();
        // Choosing a share target closes the popup before the WeChat check reports its result.
        assertNull(JobSupport.popup());
        // No WeChat app is installed in the Robolectric device, so sharing ends in this toast.
        assertEquals("您的手机上没有微信应用程序", toast());

        click(screen, R.id.iv_shop);
        ShopMainActivity shop = MallJobs.next(screen);
        // An empty shop name means the shop is still loading; its share button is checked only
        // after the name appears.
        waitFor("the shop", () -> !((TextView) shop.findViewById(R.id.tv_shop_name)).getText().toString().isEmpty());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.rl_pop_share).getVisibility());
        JobSupport.allowToast();
        // Clearing earlier toasts makes the check below see only the one raised by the shop's
        // share, not the one left by the detail screen.
        org.robolectric.shadows.ShadowToast.reset();
        click(shop, R.id.rl_pop_share);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The shop share is tried with the circle target rather than the friend target, and must
        // give the same missing-app toast.
        JobSupport.popup().findViewById(R.id.webview_share_to_wx_circle).performClick();
        assertEquals("您的手机上没有微信应用程序", toast());
    }
}
