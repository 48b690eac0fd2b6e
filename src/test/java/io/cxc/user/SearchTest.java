/*
 * Exercises the merchant search screen against the server. It covers bookable and takeout results,
 * the two sort orders, the empty answer, and a search history that outlives the screen. Every test
 * reaches the screen through openFromHome, which first visits the merchant tab so a latitude is
 * saved in preferences, then taps the home tab's search box. The results helper reads the
 * adapter's data directly and picks the name field by row type, so one list of names covers both
 * result tabs.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.date.SpUtils;
import io.cxc.user.db.SearchRecordDb;
import io.cxc.user.entity.responsebean.ReservePageBean;
import io.cxc.user.entity.responsebean.TakeOutPageBean;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.shop.activity.BookingStoreDetailsActivity;
import io.cxc.user.ui.shop.activity.FastFoodListActivity;
import io.cxc.user.ui.shop.activity.MerchantTakeOutDetailActivity;
import io.cxc.user.ui.shop.activity.NewSearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Merchant search: bookable and takeout results, their sorts, the kept history. */
public class SearchTest extends MainScreenBase {

    /**
     * Set by openFromHome so a test can later switch tabs of the same main screen.
     */
    private MainActivity main;

    /** The search as the home tab opens it, once the merchant tab has kept the user's position. */
    private NewSearchActivity openFromHome() throws Exception {
        main = signedInMain();
        selectTab(main, 1);
        // An empty LATITUDE means no position has been saved yet; the home tab is reselected only
        // after one has been.
        waitFor("the position", () -> !"".equals(SpUtils.get(app, "LATITUDE", "")));
        selectTab(main, 0);
        tap(main.findViewById(R.id.qll_search));
        return startNext(NewSearchActivity.class);
    }

    /**
     * Passing true submits the query, as the keyboard's search key would.
     */
    private static void search(NewSearchActivity search, String keyword) {
        ((SearchView) search.findViewById(R.id.search_view)).setQuery(keyword, true);
    }

    /** The names in the result list, bookable or takeout. */
    private static List<String> results(NewSearchActivity search) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.rv_result))
                .getAdapter()).getData()) {
            // Takeout rows carry the name in station_name, bookable rows in mer_name; any other
            // row type would fail the cast.
            names.add(row instanceof TakeOutPageBean.DataBean ? ((TakeOutPageBean.DataBean) row).getStation_name()
                    : ((ReservePageBean.DataBean) row).getMer_name());
        }
        return names;
    }

    /**
     * The cast is unchecked: the history adapter is taken to hold plain strings.
     */
    private static List<String> history(NewSearchActivity search) {
        @SuppressWarnings("unchecked")
        List<String> shown = ((BaseQuickAdapter<String, ?>) ((RecyclerView) search.findViewById(R.id.rv_history))
                .getAdapter()).getData();
        return shown;
    }

    private static View firstResult(NewSearchActivity search) {
        RecyclerView list = search.findViewById(R.id.rv_result);
        // The row view exists only after the list has laid out, which can lag behind the data.
        waitFor("the first result", () -> list.getChildAt(0) != null);
        return list.getChildAt(0);
    }

    @Test
    public void searchFindsBookableAndTakeoutShopsAndOpensTheirPages() throws Exception {
        NewSearchActivity search = openFromHome();
        search(search, "小吃");
        // Exactly one bookable shop matches, and the result panel must be visible.
        waitFor("the bookable result", () -> results(search).equals(Collections.singletonList("老城隍庙小吃")));
        assertTrue(search.findViewById(R.id.ll_result).isShown());
        tap(firstResult(search));
        startNext(BookingStoreDetailsActivity.class);

        // These two taps switch the results from bookable to takeout shops.
        tap(search.findViewById(R.id.tv_current_tab));
        tap(search.findViewById(R.id.tv_other_tab));
        // The same shop name appears on both tabs, so the wait also requires a takeout row view,
        // which has tv_shopName.
        waitFor("the takeout result", () -> results(search).equals(Collections.singletonList("老城隍庙小吃"))
                && firstResult(search).findViewById(R.id.tv_shopName) != null);
        tap(firstResult(search));
        // The takeout detail page receives the shop's id, 1 for this shop.
        assertEquals(1, startNext(MerchantTakeOutDetailActivity.class).shopId);

        // the merchant tab and the takeout home open it too
        selectTab(main, 1);
        // The merchant tab's search box opens the same screen.
        tap(main.findViewById(R.id.qll_search));
        startNext(NewSearchActivity.class);
        tap(main.findViewById(R.id.iv_tab_right));
        FastFoodListActivity takeout = startNext(FastFoodListActivity.class);
        // The takeout list builds its header later, so the location bar is tapped only once it
        // exists.
        waitFor("its header", () -> takeout.findViewById(R.id.ll_location) != null);
        tap(takeout.findViewById(R.id.ll_location));
        startNext(NewSearchActivity.class);
    }

    @Test
    public void sortsReorderTheResults() throws Exception {
        NewSearchActivity search = openFromHome();
        search(search, "酒店");
        // Three hotels match; their order before sorting is not checked.
        waitFor("the hotels", () -> results(search).size() == 3);
        tap(search.findViewById(R.id.sort_dist));
        // Nearest first and best selling first give opposite orders for these three, so each wait
        // proves its sort was applied.
        waitFor("nearest first", () -> results(search).equals(Arrays.asList("人民广场假日酒店", "黄浦商务酒店", "静安精品酒店")));
        tap(search.findViewById(R.id.sort_sales));
        waitFor("best selling first", () -> results(search).equals(Arrays.asList("静安精品酒店", "黄浦商务酒店", "人民广场假日酒店")));
    }

    @Test
    public void aSearchWithoutResultsSaysSo() throws Exception {
        NewSearchActivity search = openFromHome();
        search(search, "火锅");
        // An empty answer shows a dialog and leaves the list empty, yet the keyword still goes
        // into the history.
        waitFor("the answer", () -> latestDialogText().contains("没有搜索到相关内容！"));
        assertEquals(Collections.emptyList(), results(search));
        assertEquals(Collections.singletonList("火锅"), history(search));
    }

    @Test
    public void historyIsKeptNewestFirstAndCleared() throws Exception {
        NewSearchActivity search = openFromHome();
        search(search, "酒店");
        search(search, "小吃");
        search(search, "酒店");
        // Worked example: 酒店, 小吃, 酒店 leaves 酒店 on top and only once, so a repeated keyword moves
        // to the front instead of being duplicated.
        assertEquals(Arrays.asList("酒店", "小吃"), history(search));

        // a new search screen reads the same history
        ActivityController<NewSearchActivity> again = Robolectric.buildActivity(NewSearchActivity.class).setup();
        // A freshly built screen shows the same two entries, so the history is stored outside the
        // activity.
        assertEquals(Arrays.asList("酒店", "小吃"), history(again.get()));
        assertTrue(again.get().findViewById(R.id.ll_history).isShown());
        RecyclerView rows = again.get().findViewById(R.id.rv_history);
        waitFor("the rows", () -> rows.getChildAt(1) != null);
        // Removing the second row's entry leaves only the first.
        tap(rows.getChildAt(1).findViewById(R.id.item_specs_list_close));
        assertEquals(Collections.singletonList("酒店"), history(again.get()));
        tap(again.get().findViewById(R.id.ivClearHistory));
        assertEquals(Collections.emptyList(), history(again.get()));
        // Clearing also empties the stored records table, not just the list on screen.
        assertTrue(new SearchRecordDb(app).isEmpty("records.db", "name"));
    }
}
