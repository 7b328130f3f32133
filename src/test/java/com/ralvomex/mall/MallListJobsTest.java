/*
 * Drives the mall's goods list, search and hot ranking screens under Robolectric and checks what
 * they show once their loads settle. Each screen is built from the intent that would start it,
 * through MallJobs.open or MallJobs.next. Each test gets a new MallJobs in setUp and stops it in
 * tearDown. Helpers find the FragmentMallMall on a screen, read its goods names in adapter order,
 * poll until they match an expected list, and pick entries from the latest alert dialog by their
 * text.
 */
package com.ralvomex.mall;

import static com.dallavan.huikangyunbao.JobSupport.click;
import static com.dallavan.huikangyunbao.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ralvomex.mall.model.CategoryModel;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.view.FragmentMallMall;
import com.ralvomex.mall.view.ShopRankAct;
import com.ralvomex.mall.view.ShopSearchAct;
import com.ralvomex.AIJKMallconfig;
import com.ralvomex.xlibs.widget.SearchBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Goods by category with sorting and pickers, search with its history, the hot ranking. */
@RunWith(RobolectricTestRunner.class)
public class MallListJobsTest {
    private MallJobs mall;

    @Before
    public void setUp() throws Exception {
        // Built before every test, so each test starts from a new JobSupport with animations left
        // by earlier tests cleared.
        mall = new MallJobs();
    }

    @After
    public void tearDown() {
        // Runs after every test, a failing one too, since JUnit calls @After methods regardless of
        // the test's outcome.
        mall.stop();
    }

    /** The goods list of a category, as the home's category grid opens it. */
    private FragmentActivity openCategory(CategoryModel category) throws Exception {
        // The intent names no component, only the action string from resources, so MallJobs.open
        // resolves it through the package manager. setPackage keeps that resolution to this app.
        // The category extra may be null, as the search and ranking tests pass it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext().getString(R.string.action_mall_main))
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName()).putExtra("category", category);
        return MallJobs.open(intent);
    }

    private static FragmentMallMall list(FragmentActivity screen) {
        // Only the activity's top-level fragments are searched, and the first FragmentMallMall
        // found wins.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMallMall) {
                return (FragmentMallMall) f;
            }
        }
        // Failing here names the screen's class, instead of leaving a null to fail later in the
        // test.
        throw new AssertionError("no goods list on " + screen.getClass().getSimpleName());
    }

    private static List<String> names(FragmentMallMall list) {
        List<String> out = new ArrayList<>();
        // Names come from the adapter's data, not from views, so rows that are not laid out still
        // count.
        for (ShopModel m : list.getAdapter().getList()) {
            out.add(m.getGoodsName());
        }
        return out;
    }

    private static void waitForNames(FragmentMallMall list, List<String> expected) throws InterruptedException {
        // Compares with List.equals, so order matters: after a price sort, the same two names in
        // their old order keep the wait going.
        waitFor("the goods " + expected, () -> names(list).equals(expected));
    }

    private static void choose(String item) {
        ShadowAlertDialog shadow = org.robolectric.Shadows.shadowOf(com.dallavan.huikangyunbao.JobSupport.alert());
        // Items come from the dialog that JobSupport.alert() returns; contentEquals compares the
        // String with any CharSequence item, styled ones included.
        CharSequence[] items = shadow.getItems();
        for (int i = 0; i < items.length; i++) {
            if (item.contentEquals(items[i])) {
                shadow.clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no " + item + " in the picker");
    }

    @Test
    public void aCategoryListSortsByPriceAndSalesAndNarrowsByThePickers() throws Exception {
        FragmentActivity screen = openCategory(new CategoryModel(1, "亲子母婴"));
        FragmentMallMall list = list(screen);
        waitForNames(list, List.of("有机婴儿配方奶粉 1段", "超薄透气纸尿裤 M码"));
        assertEquals("亲子母婴", ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());

        // Each click on the price sort flips the direction: the first click swaps the two goods
        // and the second click brings back the first order.
        click(screen, R.id.filter_sort_by_price);
        waitForNames(list, List.of("超薄透气纸尿裤 M码", "有机婴儿配方奶粉 1段"));
        click(screen, R.id.filter_sort_by_price);
        waitForNames(list, List.of("有机婴儿配方奶粉 1段", "超薄透气纸尿裤 M码"));

        click(screen, R.id.mall_filter_type);
        waitFor("the category picker", () -> com.dallavan.huikangyunbao.JobSupport.alert() != null);
        choose("营养保健");
        // Choosing a top category opens a second picker for its sub-classes, and only the
        // sub-class choice narrows the list to a single goods.
        waitFor("the sub-classes", () -> com.dallavan.huikangyunbao.JobSupport.alert() != null);
        choose("维生素");
        waitForNames(list, List.of("孕妇叶酸片 90粒"));
        assertEquals("维生素", ((TextView) screen.findViewById(R.id.type_name)).getText().toString());

        click(screen, R.id.filter_sort_by_sales_volume);
        // Only the sort tab's selected state is checked here, not a new order, because the
        // narrowed list holds a single goods.
        waitFor("the sales sort", () -> ((TextView) screen.findViewById(R.id.sort_by_sales_volume)).isSelected());

        click(screen, R.id.mall_filter_filter);
        waitFor("the crowd picker", () -> com.dallavan.huikangyunbao.JobSupport.alert() != null);
        choose("宝宝");
        // The crowd filter is combined with the chosen sub-class, and the combination matches no
        // goods, so the expected list is empty.
        waitForNames(list, List.of());
        assertEquals("宝宝", ((TextView) screen.findViewById(R.id.filter_name)).getText().toString());
    }

    @Test
    public void searchFromTheListShowsResultsAndKeepsTheHistory() throws Exception {
        FragmentActivity screen = openCategory(null);
        // With no category, all six goods load.
        waitFor("the goods", () -> list(screen).getAdapter().getList().size() == 6);
        click(screen, R.id.mall_search);
        ShopSearchAct search = MallJobs.next(screen);
        EditText field = ((SearchBarLayout) search.findViewById(R.id.search_bar)).getEditText();
        field.setText("奶粉");
        // Fires the keyboard's search action. The search screen finishes itself and starts the
        // results screen, which MallJobs.next then opens.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());

        FragmentActivity results = MallJobs.next(search);
        FragmentMallMall found = list(results);
        waitForNames(found, List.of("有机婴儿配方奶粉 1段"));
        assertEquals("奶粉", ((TextView) results.findViewById(R.id.search_target)).getText().toString());

        // A fresh search screen built from a copy of the first one's intent shows the earlier
        // query as a tag. Clicking that tag runs the same search again.
        ShopSearchAct again = MallJobs.open(new Intent(search.getIntent()));
        TextView past = (TextView) com.dallavan.huikangyunbao.JobSupport.withText(again.findViewById(R.id.search_tags), "奶粉");
        past.performClick();
        FragmentActivity second = MallJobs.next(again);
        waitForNames(list(second), List.of("有机婴儿配方奶粉 1段"));

        ShopSearchAct third = MallJobs.open(new Intent(search.getIntent()));
        // Clearing the history means the next search screen hides the whole tag area, not just its
        // tags.
        click(third, R.id.mall_search_txt_clear);
        ShopSearchAct cleared = MallJobs.open(new Intent(search.getIntent()));
        assertEquals(android.view.View.GONE, cleared.findViewById(R.id.search_tags).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHotRankingPutsTheThreeBestSellersOnTop() throws Exception {
        FragmentActivity screen = openCategory(null);
        AIJKMallconfig.openMallRank(screen);
        ShopRankAct rank = MallJobs.next(screen);
        // The top three goods fill the header views while the adapter holds the rest, so its first
        // entry is the fourth best seller.
        waitFor("the ranking", () -> rank.getAdapter().getList().size() == 3);
        assertEquals("孕妇叶酸片 90粒", ((TextView) rank.findViewById(R.id.rank_first_name)).getText().toString());
        assertEquals("超薄透气纸尿裤 M码", ((TextView) rank.findViewById(R.id.rank_second_name)).getText().toString());
        assertEquals("有机婴儿配方奶粉 1段", ((TextView) rank.findViewById(R.id.rank_third_name)).getText().toString());
        assertEquals("孕妇专用保湿霜", rank.getAdapter().getList().get(0).getGoodsName());
        int[] shown = {R.id.rank_first_name, R.id.rank_first_price, R.id.rank_second_name, R.id.rank_second_price,
                R.id.rank_third_name, R.id.rank_third_price};
        for (int id : shown) {
            TextView text = rank.findViewById(id);
            // The text view must be at least as tall as its laid-out lines. Its bottom, measured
            // as the column's top plus the text's bottom inside the column, must also fit inside
            // the column's parent. For example, a column at top 40 with a text bottom of 90 needs
            // a parent at least 130 tall.
            View column = (View) text.getParent();
            assertTrue(text.getText() + " cut off", text.getHeight() >= text.getLayout().getHeight()
                    && column.getTop() + text.getBottom() <= ((View) column.getParent()).getHeight());
        }

        rank.findViewById(R.id.rank_first_layout).performClick();
        Intent detail = org.robolectric.Shadows.shadowOf(rank).getNextStartedActivity();
        // The first-place card starts the goods detail with that goods' id as a long under Key1.
        assertEquals(1003L, detail.getLongExtra("Key1", 0));
    }
}
