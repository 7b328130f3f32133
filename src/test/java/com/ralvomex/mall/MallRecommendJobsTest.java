/*
 * Drives the mall's seller recommendation screens under Robolectric against the MallJobs harness.
 * Each test first logs a host user in and starts the host home screen, then opens a mall screen
 * from it. The first test checks the class tabs of a seller's recommendations, adds the first hot
 * item to the cart through the detail screen, and hands that screen's result back so the cart
 * count updates. The second test checks a promotion basket's total and the order-confirm intent it
 * starts.
 */
package com.ralvomex.mall;

import static com.dallavan.huikangyunbao.JobSupport.click;
import static com.dallavan.huikangyunbao.JobSupport.text;
import static com.dallavan.huikangyunbao.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dallavan.huikangyunbao.JobSupport;
import com.dallavan.huikangyunbao.activity.MainActivityMom;
import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.view.recommend.GoodsPromotionAct;
import com.ralvomex.mall.view.recommend.RecommendGoodsAct;
import com.ralvomex.mall.view.recommend.RecommendGoodsDetailAct;
import com.ralvomex.mall.view.recommend.RecommendGoodsFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A seller's recommendations with the quick add to cart, and a seller's promotion basket. */
@RunWith(RobolectricTestRunner.class)
public class MallRecommendJobsTest {
    /**
     * The harness is created in setUp and stopped in tearDown. hostUid is the host user's id, used
     * later to find that user's mall openUid and cart in the back end.
     */
    private MallJobs mall;
    private String hostUid;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        mall = new MallJobs();
        hostUid = mall.hostLogin("13800000401");
        host = Robolectric.setupActivity(MainActivityMom.class);
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue of
        // screens the home started on create. After it, the next started screen is the one the
        // test opens.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // what the host's home started itself
        }
    }

    @After
    public void tearDown() {
        mall.stop();
    }

    /**
     * Gives the page's goods names in adapter order. The list is empty until the page has loaded,
     * which is why the tests poll it.
     */
    private static List<String> names(RecommendGoodsFragment page) {
        List<String> out = new ArrayList<>();
        for (ShopModel m : page.getAdapter().getList()) {
            out.add(m.getGoodsName());
        }
        return out;
    }

    /** The tab page of the goods class gcId (0: the hot goods). */
    private static RecommendGoodsFragment page(RecommendGoodsAct screen, long gcId) {
        // Checking instanceof first means only a recommend page's arguments are read. The first
        // page whose "Key2" equals gcId is returned. Call this only after the pages are attached,
        // because otherwise it throws.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendGoodsFragment && f.getArguments().getLong("Key2") == gcId) {
                return (RecommendGoodsFragment) f;
            }
        }
        throw new AssertionError("no tab for class " + gcId);
    }

    @Test
    public void aSellersRecommendationsListByClassAndAddToTheCart() throws Exception {
        AIJKMallconfig.openSellerMall(host, 900501L, "王店长");
        RecommendGoodsAct screen = MallJobs.next(host);
        waitFor("the tabs", () -> ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter() != null);
        assertEquals(5, ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter().getCount());
        // page() throws when a tab's fragment is not yet attached, so the test waits until at
        // least all five pages are in the fragment manager.
        waitFor("the pages", () -> screen.getSupportFragmentManager().getFragments().size() >= 5);
        RecommendGoodsFragment hot = page(screen, 0);
        // The hot tab (class 0) holds 6 goods, and the folic acid tablets come first.
        waitFor("the hot goods", () -> names(hot).size() == 6);
        assertEquals("孕妇叶酸片 90粒", names(hot).get(0));
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecommendGoodsFragment babies = page(screen, 1);
        waitFor("the seller's goods of the class", () -> names(babies).equals(List.of("有机婴儿配方奶粉 1段", "超薄透气纸尿裤 M码")));

        // Child 0 of the hot tab's list is its first row, the folic acid tablets checked above.
        RecyclerView rows = hot.getRecyclerView().getRefreshableView();
        rows.getChildAt(0).findViewById(R.id.mall_item_add).performClick();
        // peek leaves the intent queued, so MallJobs.next can still open the screen from it. The
        // same intent is kept as quick so its result can be returned at the end.
        waitFor("the quick add", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent quick = shadowOf(screen).peekNextStartedActivity();
        RecommendGoodsDetailAct add = MallJobs.next(screen);
        assertEquals("孕妇叶酸片 90粒", text(add, R.id.shop_name));
        JobSupport.clickText(add.getWindow().getDecorView(), "90粒");
        click(add, R.id.tv_add_to_car);
        // openUid is null until the mall login has finished, so it is checked first and null is
        // never passed to cart().
        waitFor("the cart line", () -> mall.app.mall.openUid(hostUid) != null && mall.app.mall.cart(mall.app.mall.openUid(hostUid)).size() == 1);
        // Each poll moves the main looper on by 100 ms so the add-to-cart animation can run; the
        // detail screen finishes only after it.
        waitFor("the fly animation", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return add.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Robolectric does not deliver the finished screen's result by itself. Handing RESULT_OK
        // back with the original intent is what makes the recommend screen refresh its cart count
        // to "1".
        shadowOf(screen).receiveResult(quick, Activity.RESULT_OK, null);
        waitFor("the cart count", () -> "1".equals(text(screen, R.id.shopingCar_count)));
    }

    @Test
    public void aPromotionBasketSelectsTheGoodsOnSaleAndBuysThem() throws Exception {
        // Opens the basket of seller 900501 with goods 1001 and 1003.
        AIJKMallconfig.openSellerRecmmendList(host, new ArrayList<>(List.of(1001L, 1003L)), 900501L, "王店长");
        GoodsPromotionAct basket = MallJobs.next(host);
        waitFor("the basket", () -> basket.getAdapter().getList().size() == 2);
        // The shown total for the two goods is ￥226.00. The confirm intent below must carry the
        // same 226.0.
        assertEquals("￥226.00", text(basket, R.id.total_price));

        click(basket, R.id.buy_now);
        waitFor("the order", () -> shadowOf(basket).peekNextStartedActivity() != null);
        // Unlike peek, this call removes the intent from the queue.
        Intent confirm = shadowOf(basket).getNextStartedActivity();
        assertEquals(basket.getString(R.string.action_mall_order_confirm), confirm.getAction());
        // "Key1" carries the list of both basket goods and "Key2" the total; the total is compared
        // within 0.001.
        assertEquals(2, ((List<?>) confirm.getSerializableExtra("Key1")).size());
        assertEquals(226.0, confirm.getDoubleExtra("Key2", 0), 0.001);
    }
}
