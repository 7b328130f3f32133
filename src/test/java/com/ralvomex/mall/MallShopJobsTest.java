/*
 * Tests a shop's page and the favourites screens under Robolectric against the MallJobs harness.
 * Each test logs in its own host user and reaches a shop the way a user does: detail() opens a
 * goods detail from its action intent, and shopOf() taps that detail's shop button. visibleList()
 * finds the one list fragment not hidden, which the shop's class tabs and the favourites' shop and
 * goods tabs switch between. The tests check the tab contents, the shop profile, and that the
 * follow button toggles. They also check that a collected goods and a followed shop both show up
 * in the favourites.
 */
package com.ralvomex.mall;

import static com.dallavan.huikangyunbao.JobSupport.click;
import static com.dallavan.huikangyunbao.JobSupport.text;
import static com.dallavan.huikangyunbao.JobSupport.toast;
import static com.dallavan.huikangyunbao.JobSupport.waitFor;
import static com.dallavan.huikangyunbao.JobSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.model.shop.MyCollectionModel;
import com.ralvomex.mall.view.XMallDetailAct;
import com.ralvomex.mall.view.collect.GoodsCollectFragment;
import com.ralvomex.mall.view.collect.MyCollectActivity;
import com.ralvomex.mall.view.collect.ShopCollectFragment;
import com.ralvomex.mall.view.shop.ShopGoodsFragment;
import com.ralvomex.mall.view.shop.ShopIntroduceActivity;
import com.ralvomex.mall.view.shop.ShopMainActivity;
import com.ralvomex.xlibs.core.MallBaseRecyclerFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shop with its class tabs, profile and follow; the favourites (goods and shops). */
@RunWith(RobolectricTestRunner.class)
public class MallShopJobsTest {
    /**
     * The application context supplies the action strings and the package name that the detail
     * intent is built from.
     */
    private final Context ctx = ApplicationProvider.getApplicationContext();
    /**
     * The harness is created fresh for each test and stopped in tearDown. The host login happens
     * inside each test, with a different phone number per test.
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

    /** The goods detail as a goods tap opens it, loaded. */
    private XMallDetailAct detail(long goodsCommonid) throws Exception {
        // Setting the package keeps the action from resolving outside the app. "Key1" carries the
        // goods common id.
        XMallDetailAct screen = MallJobs.open(new Intent(ctx.getString(R.string.action_mall_detail))
                .setPackage(ctx.getPackageName()).putExtra("Key1", goodsCommonid));
        // The detail counts as loaded once its model holds the shop.
        waitFor("the detail", () -> screen.getModel().getShop() != null);
        return screen;
    }

    /** The shop as the detail's shop button opens it, loaded. */
    private ShopMainActivity shopOf(XMallDetailAct detail) throws Exception {
        click(detail, R.id.iv_shop);
        ShopMainActivity shop = MallJobs.next(detail);
        // Both conditions are needed: goodsNames() dereferences visibleList() and would fail while
        // no list is shown.
        waitFor("the shop", () -> !text(shop, R.id.tv_shop_name).isEmpty() && visibleList(shop) != null);
        return shop;
    }

    /**
     * Returns the first attached MallBaseRecyclerFragment that is not hidden, or null if there is
     * none. The tabs hide their other lists, so this is the list of the tab being shown.
     */
    private static MallBaseRecyclerFragment<?> visibleList(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallBaseRecyclerFragment && !f.isHidden()) {
                return (MallBaseRecyclerFragment<?>) f;
            }
        }
        return null;
    }

    /**
     * Every item is cast to ShopModel, so use this only on a shop goods list, and only after
     * shopOf() has made sure a list exists.
     */
    private static List<String> goodsNames(FragmentActivity screen) {
        List<String> out = new ArrayList<>();
        for (Object m : visibleList(screen).getAdapter().getList()) {
            out.add(((ShopModel) m).getGoodsName());
        }
        return out;
    }

    @Test
    public void aShopShowsItsGoodsByClassItsProfileAndCanBeFollowed() throws Exception {
        mall.hostLogin("13800000301");
        ShopMainActivity shop = shopOf(detail(1001));
        assertEquals("贝贝母婴旗舰店", text(shop, R.id.tv_shop_name));
        assertTrue(visibleList(shop) instanceof ShopGoodsFragment);
        waitFor("all its goods", () -> goodsNames(shop).size() == 4);

        ((View) withText(shop.findViewById(R.id.ll_title_content), "美妆个护").getParent()).performClick();
        // The beauty class of this shop holds just one goods, so the list shrinks from 4 items to
        // 1.
        waitFor("the class tab", () -> goodsNames(shop).equals(List.of("孕妇专用保湿霜")));

        click(shop, R.id.tv_shop_name);
        ShopIntroduceActivity profile = MallJobs.next(shop);
        waitFor("the profile", () -> MallJobs.texts(profile.getWindow().getDecorView()).contains("专注孕婴用品十年，正品保障。"));

        // The same button follows and unfollows. Its text turns to "取消收藏" after a follow and back
        // to "收藏" after an unfollow.
        click(shop, R.id.rl_pop_follow);
        waitFor("the follow", () -> "取消收藏".equals(text(shop, R.id.tv_follow)));
        click(shop, R.id.rl_pop_follow);
        waitFor("the unfollow", () -> "收藏".equals(text(shop, R.id.tv_follow)));
    }

    @Test
    public void favouritesListTheCollectedGoodsAndTheFollowedShops() throws Exception {
        mall.hostLogin("13800000302");
        XMallDetailAct goods = detail(1003);
        click(goods, R.id.rl_collect);
        // The toast is the only sign checked here that the goods was collected.
        waitFor("the favourite", () -> "收藏成功".equals(toast()));
        ShopMainActivity shop = shopOf(goods);
        click(shop, R.id.rl_pop_follow);
        waitFor("the follow", () -> "取消收藏".equals(text(shop, R.id.tv_follow)));

        // The favourites screen opens on its shop tab. The one shop listed must be the shop
        // followed above, "安康营养馆".
        AIJKMallconfig.openMallCollections(shop);
        MyCollectActivity favourites = MallJobs.next(shop);
        waitFor("the shops", () -> visibleList(favourites) instanceof ShopCollectFragment
                && visibleList(favourites).getAdapter().getItemCount() == 1);
        assertEquals("安康营养馆", ((MyCollectionModel) visibleList(favourites).getAdapter().getList().get(0)).storeName);

        // rl_goods switches to the goods tab. The wait holds until the visible list is the goods
        // fragment and has its one row.
        click(favourites, R.id.rl_goods);
        waitFor("the goods", () -> visibleList(favourites) instanceof GoodsCollectFragment
                && visibleList(favourites).getAdapter().getItemCount() == 1);
        MyCollectionModel row = (MyCollectionModel) visibleList(favourites).getAdapter().getList().get(0);
        assertEquals("孕妇叶酸片 90粒", row.goodsName);
        // Calls the list's row handler directly, with no view and position 0, in place of a tap.
        // The detail it starts must carry goods 1003 in "Key1".
        visibleList(favourites).onListItemPartClick(null, row, 0);
        assertEquals(1003L, shadowOf(favourites).getNextStartedActivity().getLongExtra("Key1", 0));
    }
}
