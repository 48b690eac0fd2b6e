/*
 * Tests the takeout home and a kind's own shop list against the test server's shops. openTakeout
 * reaches the home from the main screen's merchant tab and waits until the shop list's adapter has
 * rows. rows and names read the adapter's data rather than laid-out views, so comparisons cover
 * every loaded shop whether it is scrolled into view or not. Sorting, kinds and search are checked
 * by waiting for the exact name order that comes back.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;

import io.cxc.user.entity.responsebean.TakeOutPageBean;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.shop.activity.FastFoodClassfyActivity;
import io.cxc.user.ui.shop.activity.FastFoodListActivity;
import io.cxc.user.ui.shop.activity.MerchantTakeOutDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The takeout home (from the merchant tab's right icon), its kinds, sorts and shops. */
public class TakeoutListTest extends MainScreenBase {

    /** The takeout home as the merchant tab opens it, once its shops have arrived. */
    private FastFoodListActivity openTakeout() throws Exception {
        MainActivity main = signedInMain();
        selectTab(main, 1);
        tap(main.findViewById(R.id.iv_tab_right));
        FastFoodListActivity home = startNext(FastFoodListActivity.class);
        // Non-empty adapter data means the first shops have arrived.
        waitFor("the shops", () -> !rows(home.findViewById(R.id.rv_merchant)).isEmpty());
        return home;
    }

    @SuppressWarnings("unchecked")
    static List<TakeOutPageBean.DataBean> rows(RecyclerView list) {
        // Works for any list whose adapter is a BaseQuickAdapter over TakeOutPageBean.DataBean,
        // the home's and the kind screen's alike.
        return ((BaseQuickAdapter<TakeOutPageBean.DataBean, ?>) list.getAdapter()).getData();
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (TakeOutPageBean.DataBean row : rows(list)) {
            names.add(row.getStation_name());
        }
        return names;
    }

    @Test
    public void takeoutHomeListsTheShopsNearTheUser() throws Exception {
        FastFoodListActivity home = openTakeout();
        RecyclerView list = home.findViewById(R.id.rv_merchant);
        assertEquals(Arrays.asList("老城隍庙小吃", "南京路牛排馆", "甜心蛋糕坊", "鲜榨果汁吧", "午后茶点", "便利小站"), names(list));
        Banner banner = home.findViewById(R.id.banner);
        // Waits for the banner's child at index 1 to hold three views once its pictures have
        // loaded.
        waitFor("the banner's pictures", () -> ((ViewGroup) banner.getChildAt(1)).getChildCount() == 3);

        // Layout position 1 holds the first shop of the data, so a row precedes the shops at
        // position 0.
        list.scrollToPosition(1);
        waitFor("the first shop", () -> list.getLayoutManager().findViewByPosition(1) != null);
        StringBuilder shown = new StringBuilder();
        collectTexts(list.getLayoutManager().findViewByPosition(1), shown);
        // Name, kind, score with monthly sales, minimum order, delivery fee and distance, each
        // followed by a bar.
        assertEquals("老城隍庙小吃|美食|4.8分(月售320)|起送￥20.0|配送￥3.0|999m|", shown.toString());

        // a shop opens its store page
        tap(list.getLayoutManager().findViewByPosition(1));
        MerchantTakeOutDetailActivity store = startNext(MerchantTakeOutDetailActivity.class);
        assertEquals(1, store.shopId);
    }

    @Test
    public void sortsAndKindsFollowTheServer() throws Exception {
        FastFoodListActivity home = openTakeout();
        RecyclerView list = home.findViewById(R.id.rv_merchant);
        // rb_filter_two gives the order by score.
        tap(home.findViewById(R.id.rb_filter_two));
        waitFor("the best scored first", () -> names(list).equals(Arrays.asList("甜心蛋糕坊", "老城隍庙小吃", "午后茶点",
                "南京路牛排馆", "鲜榨果汁吧", "便利小站")));
        tap(home.findViewById(R.id.rb_filter_one));
        // rb_filter_one gives the order by distance.
        waitFor("the nearest first", () -> names(list).equals(Arrays.asList("便利小站", "甜心蛋糕坊", "老城隍庙小吃",
                "南京路牛排馆", "鲜榨果汁吧", "午后茶点")));

        // a kind opens its own list, where the pop-up switches kinds and the search box narrows it
        tap(home.findViewById(R.id.tv_food_safety));
        FastFoodClassfyActivity kind = startNext(FastFoodClassfyActivity.class);
        RecyclerView shops = kind.findViewById(R.id.rvMerchant);
        waitFor("the food shops", () -> names(shops).equals(Arrays.asList("老城隍庙小吃", "南京路牛排馆")));
        assertEquals("美食", ((TextView) kind.findViewById(R.id.tvTabAppointment)).getText().toString());
        SearchView search = kind.findViewById(R.id.mSearchView);
        // Submitting sends the query; the next call clears the box without submitting.
        search.setQuery("牛排", true);
        waitFor("the search", () -> names(shops).equals(Arrays.asList("南京路牛排馆")));
        search.setQuery("", false);
        tap(kind.findViewById(R.id.tvTabAppointment));
        ListView kinds = find(shadowOf(app).getLatestPopupWindow().getContentView(), ListView.class);
        // Resets the double-click guard's last click time so the item click that comes right after
        // the tab tap is not dropped as a repeat.
        NoDoubleClickAspect.setLastClickTime(0);
        // Item 1 of the kinds pop-up is the dessert kind.
        kinds.performItemClick(kinds.getChildAt(1), 1, 1);
        waitFor("the dessert shops", () -> names(shops).equals(Arrays.asList("甜心蛋糕坊")));
        assertEquals("甜品", ((TextView) kind.findViewById(R.id.tvTabAppointment)).getText().toString());

        // a shop there opens its store too
        tap(shops.getChildAt(0));
        // Shop 21 is the only dessert shop.
        assertEquals(21, startNext(MerchantTakeOutDetailActivity.class).shopId);
    }
}
