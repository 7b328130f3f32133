/*
 * Exercises the mall home in both of its embeddings: FragmentMallMain added by hand to a bare
 * FragmentActivity, and FragmentMallMainV4 nested as a child of the host's StoreFragment inside
 * MainActivityMom. storeTab() logs in, opens the host home, switches to the store tab and waits
 * until home() finds the nested fragment and sections() holds five children, so later steps start
 * from a loaded home. Banner pages are tapped one by one through tapBanners, and the intents they
 * start are told apart by component and extras. A separate test hands an encoded link straight to
 * the rich-text page's WebViewClient to check how its title is decoded.
 */
package com.ralvomex.mall;

import static com.dallavan.huikangyunbao.JobSupport.clickText;
import static com.dallavan.huikangyunbao.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dallavan.huikangyunbao.JobSupport;
import com.dallavan.huikangyunbao.activity.MainActivityMom;
import com.dallavan.huikangyunbao.fragment.StoreFragment;
import com.ralvomex.AIJKMallMainAct;
import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.model.CategoryModel;
import com.ralvomex.mall.view.FragmentMallMain;
import com.ralvomex.mall.view.FragmentMallMainV4;
import com.ralvomex.mall.view.MallImageTextActivity;
import com.ralvomex.mall.view.XMallDetailAct;
import com.ralvomex.xlibs.core.MallWebviewActivity;
import com.ralvomex.xlibs.widget.AdvertLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The mall home in the host's store tab, its banners (rich text, web page, links), link titles. */
@RunWith(RobolectricTestRunner.class)
public class MallHomeJobsTest {
    /**
     * Application context, used to build the host home and rich-text intents.
     */
    private final Context ctx = ApplicationProvider.getApplicationContext();
    /**
     * Replaced before each test and stopped after it.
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

    /** Logs in to the host, opens its home and the store tab; returns the home with the mall home loaded. */
    private ActivityController<MainActivityMom> storeTab(String phone) throws Exception {
        // The host login must come before the activity is built, since the store tab loads the
        // mall home for that user.
        mall.hostLogin(phone);
        Intent main = new Intent(ctx, MainActivityMom.class);
        ActivityController<MainActivityMom> c = Robolectric.buildActivity(MainActivityMom.class, main).setup();
        // The store tab button belongs to the host app, hence its own R class.
        c.get().findViewById(com.dallavan.huikangyunbao.R.id.rb_store).performClick();
        // Lets the tab switch's fragment transaction run so the store fragment and its child exist
        // before polling.
        JobSupport.idle();
        // home() returns null until the nested fragment is attached; five section children under
        // the tags container mark the home data as loaded.
        waitFor("the mall home", () -> home(c.get()) != null && sections(home(c.get())).getChildCount() == 5);
        return c;
    }

    /**
     * Looks for StoreFragment among the top-level fragments only, then for FragmentMallMainV4
     * among its children, and returns null if either is missing, which storeTab's wait reads as
     * not yet loaded.
     */
    private static FragmentMallMainV4 home(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof FragmentMallMainV4) {
                        return (FragmentMallMainV4) child;
                    }
                }
            }
        }
        return null;
    }

    private static ViewGroup sections(FragmentMallMainV4 home) {
        // Container with one child view per home section; the section count and section texts are
        // read from it.
        return (ViewGroup) home.getView().findViewById(R.id.tags_parent);
    }

    /** Taps each banner page and returns what each tap started. */
    private static List<Intent> tapBanners(Activity screen, AdvertLayout banners) {
        // Pages whose tap starts nothing are skipped, so the list can be shorter than the number
        // of pages.
        List<Intent> started = new ArrayList<>();
        ViewGroup pages = banners.getViewPager();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            // Reading the next started activity consumes it, so an intent from one page is never
            // counted again for the next page.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                started.add(next);
            }
        }
        return started;
    }

    @Test
    public void theFirstMallHomeEmbeddedInAScreenShowsTheRecommendedGoods() throws Exception {
        mall.hostLogin("13800000203");
        FragmentActivity screen = Robolectric.setupActivity(FragmentActivity.class);
        FragmentMallMain home = new FragmentMallMain();
        // commitNow runs the add at once, so the fragment's view exists on the next line.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView goods = home.getView().findViewById(R.id.recyclerview);
        // The recommended goods load asynchronously; four items mark the load as finished.
        waitFor("the recommended goods", () -> goods.getAdapter().getItemCount() == 4);
        assertTrue(MallJobs.texts(goods).containsAll(List.of("有机婴儿配方奶粉 1段", "超薄透气纸尿裤 M码")));
    }

    @Test
    public void theStoreTabShowsTheMallHomeAndTheCartCountWhenItComesBack() throws Exception {
        ActivityController<MainActivityMom> c = storeTab("13800000201");
        FragmentMallMainV4 home = home(c.get());
        View root = home.getView();
        // The loaded home shows four tags and three banner pages.
        assertEquals(4, ((RecyclerView) root.findViewById(R.id.home_tags_list)).getAdapter().getItemCount());
        assertEquals(3, ((AdvertLayout) root.findViewById(R.id.advertLayout)).getViewPagerAdapter().getViewLists().size());
        List<String> texts = MallJobs.texts(sections(home));
        // The texts go into the failure message so a missing section title can be seen.
        assertTrue(texts.toString(), texts.contains("今日特惠") && texts.contains("猜你喜欢"));
        // Before anything is added to the cart, the cart badge is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.shopingCar_count).getVisibility());

        RecyclerView firstSection = (RecyclerView) sections(home).getChildAt(0).findViewById(R.id.home_tag_goods_list);
        firstSection.getChildAt(0).performClick();
        XMallDetailAct detail = MallJobs.next(c.get());
        // A non-null shop marks the detail as loaded, which the add-to-cart button needs.
        waitFor("the detail", () -> detail.getModel().getShop() != null);
        detail.findViewById(R.id.addToCar).performClick();
        waitFor("the spec dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog specs = ShadowDialog.getLatestDialog();
        clickText(specs.getWindow().getDecorView(), "400g");
        specs.findViewById(R.id.buyNow).performClick();
        // The spec dialog closing marks the cart add as done; the count itself is read later from
        // the home.
        waitFor("the cart line", () -> !specs.isShowing());

        // The home refreshes its cart badge only when it comes back to the foreground, so the
        // activity is paused and resumed.
        c.pause().resume();
        waitFor("the cart count", () -> root.findViewById(R.id.shopingCar_count).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) root.findViewById(R.id.shopingCar_count)).getText().toString());
    }

    @Test
    public void bannersOpenTheRichTextPageTheGoodsAndTheCategoryAndAWebPageLoads() throws Exception {
        ActivityController<MainActivityMom> c = storeTab("13800000202");
        List<Intent> started = tapBanners(c.get(), (AdvertLayout) home(c.get()).getView().findViewById(R.id.advertLayout));
        // Each banner intent is sorted by its target: the rich-text page by component class name,
        // a category list by its "category" extra, a goods detail by "Key1"; any kind that no
        // banner produced stays null and the steps below fail.
        Intent richText = null;
        Intent category = null;
        Intent goods = null;
        for (Intent i : started) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MallImageTextActivity.class.getName())) {
                richText = i;
            } else if (i.hasExtra("category")) {
                category = i;
            } else if (i.hasExtra("Key1")) {
                goods = i;
            }
        }
        // The goods banner points at goods 1001.
        assertEquals(1001L, goods.getLongExtra("Key1", 0));
        AIJKMallMainAct list = MallJobs.open(category);
        // The category list takes its title bar text from the category carried in the banner
        // intent.
        assertEquals("亲子母婴", ((TextView) list.findViewById(R.id.title_bar_title)).getText().toString());

        MallImageTextActivity page = MallJobs.open(richText);
        WebView web = page.findViewById(R.id.wv_content);
        // The rich text is loaded with loadDataWithBaseURL rather than a URL, so the shadow's last
        // data call is polled until it appears.
        waitFor("the rich text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("叶酸、钙和铁是孕期最需要补充的营养素。"));

        // Opens a mall web page directly with an empty title, separate from the banners.
        AIJKMallconfig.openMallWeb(c.get(), "http://mall.example/h5/notice", "");
        MallWebviewActivity webPage = MallJobs.next(c.get());
        // The web page is found by walking the decor view instead of by id.
        WebView pageView = findWebView(webPage.getWindow().getDecorView());
        assertEquals("http://mall.example/h5/notice", shadowOf(pageView).getLastLoadedUrl());
    }

    @Test
    public void aLinkTitleHoldingPercentAndPlusIsDecodedOnce() throws Exception {
        // The page only needs an "id" extra to build; its WebViewClient is what the test drives.
        MallImageTextActivity page = Robolectric.buildActivity(MallImageTextActivity.class,
                new Intent(ctx, MallImageTextActivity.class).putExtra("id", "1")).setup().get();
        WebView web = page.findViewById(R.id.wv_content);
        // The link is passed to the client directly, with no real navigation. In the title, %25
        // decodes to % and %2B to +, giving the asserted title; a second decode would read the
        // freshly decoded % as the start of a new escape.
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "aijk://zhongshan/business/list?tagCode=hot&title=100%25%E7%BA%AF%2B");
        assertTrue(handled);
        Intent list = shadowOf(page).getNextStartedActivity();
        // The handled link starts a list whose "category" extra is a CategoryModel named after the
        // decoded title.
        assertEquals("100%纯+", ((CategoryModel) list.getSerializableExtra("category")).getTagName());
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree
     * holds none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
