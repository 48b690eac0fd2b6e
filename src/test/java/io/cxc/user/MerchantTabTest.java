/*
 * Opens the signed-in main screen on tab 1 and checks the merchant list against the test server's
 * merchants. The checks cover the first page and one row's texts, the banner and logo pictures,
 * filtering by kind and sorting, paging to the end, changing city, booking through a popup, and
 * which store page a row opens. Rows are read from the adapter's data rather than from laid-out
 * views, so the checks do not depend on how many rows fit on screen. Every test calls openTab
 * first, because it sets the shared main field the rest of the test reads.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;

import io.cxc.user.date.AppUtils;
import io.cxc.user.entity.responsebean.ReservePageBean;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.shop.activity.BookingStoreDetailsActivity;
import io.cxc.user.ui.shop.activity.MerchantAppointmentDetailActivity;
import io.cxc.user.ui.shop.activity.MyAppointmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Merchants;

/** The merchant tab: bookable merchants near the user by kind, sort and page; booking; the store page. */
public class MerchantTabTest extends MainScreenBase {

    /**
     * Set by openTab; null until it has run.
     */
    private MainActivity main;

    /** The signed-in main screen on the merchant tab, once its first page has arrived. */
    private RecyclerView openTab() throws Exception {
        main = signedInMain();
        selectTab(main, 1);
        // The list view may not exist until the tab has built its content, so it is checked for
        // null before its rows are read.
        waitFor("the merchants", () -> main.findViewById(R.id.rv_merchant) != null
                && rows(main.findViewById(R.id.rv_merchant)).size() > 0);
        return main.findViewById(R.id.rv_merchant);
    }

    @SuppressWarnings("unchecked")
    private static List<ReservePageBean.DataBean> rows(RecyclerView list) {
        return ((BaseQuickAdapter<ReservePageBean.DataBean, ?>) list.getAdapter()).getData();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (ReservePageBean.DataBean row : rows(list)) {
            names.add(row.getMer_name());
        }
        return names;
    }

    /**
     * Turns a distance text into metres: "1.2km" gives 1200.0 and "350m" gives 350.0. A text with
     * neither ending makes parseDouble throw NumberFormatException.
     */
    private static double metres(String distance) {
        return distance.endsWith("km") ? Double.parseDouble(distance.replace("km", "")) * 1000
                : Double.parseDouble(distance.replace("m", ""));
    }

    @Test
    public void tabListsTheMerchantsNearTheUserUnderTheBanner() throws Exception {
        RecyclerView list = openTab();
        assertEquals("上海市", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        Banner banner = main.findViewById(R.id.banner);
        // Waits until the banner's second child holds three views.
        waitFor("the banner's pictures", () -> ((ViewGroup) banner.getChildAt(1)).getChildCount() == 3);

        // The first load brings exactly one page.
        assertEquals(Merchants.PAGE_SIZE, rows(list).size());
        ReservePageBean.DataBean first = rows(list).get(0);
        Merchants.Merchant seed = server.merchants.byId(first.getMer_id());
        StringBuilder shown = new StringBuilder();
        collectTexts(list.getChildAt(0), shown);
        // Runs of "|" are collapsed to one because empty texts in the row leave adjacent
        // separators; for example "a||b" becomes "a|b".
        assertEquals(seed.name + "|美食|" + seed.stars + "分|(" + seed.comments + "人评分)|" + first.getDistance()
                + "|预约|", shown.toString().replaceAll("\\|+", "|"));
    }

    @Test
    public void theBannerAndTheLogosShowTheServersPictures() throws Exception {
        RecyclerView list = openTab();
        Banner banner = main.findViewById(R.id.banner);
        ViewPager pages = find(banner, ViewPager.class);
        // Waits for both a page and its drawable, since the picture is loaded after the page view
        // exists.
        waitFor("the banner's picture", () -> pages.getChildCount() > 0
                && ((ImageView) pages.getChildAt(0)).getDrawable() != null);
        ImageView logo = list.getChildAt(0).findViewById(R.id.shopLog);
        waitFor("the first merchant's logo", () -> logo.getDrawable() != null);
    }

    @Test
    public void kindsSortsAndPagesFollowTheServer() throws Exception {
        RecyclerView list = openTab();
        tap(main.findViewById(R.id.tv_hotel));
        List<String> hotels = Arrays.asList("人民广场假日酒店", "静安精品酒店", "黄浦商务酒店");
        // The kind filter gives three hotels; each sort below reorders those same three.
        waitFor("the hotels", () -> names(list).equals(hotels));
        tap(main.findViewById(R.id.rb_price));
        waitFor("hotels by price", () -> names(list).equals(Arrays.asList("黄浦商务酒店", "人民广场假日酒店", "静安精品酒店")));
        tap(main.findViewById(R.id.rb_sales));
        waitFor("hotels by sales", () -> names(list).equals(Arrays.asList("静安精品酒店", "黄浦商务酒店", "人民广场假日酒店")));
        tap(main.findViewById(R.id.rb_distance));
        waitFor("hotels by distance", () -> names(list).equals(Arrays.asList("人民广场假日酒店", "黄浦商务酒店", "静安精品酒店")));

        // all kinds again, nearest first, one page at a time
        tap(main.findViewById(R.id.iv_tab_left));
        // Tapping left clears the kind filter, and the list goes back to one full page.
        waitFor("every kind", () -> rows(list).size() == Merchants.PAGE_SIZE);
        pullUp(list);
        // A second pull brings the total to 12. The loop checks that distances never decrease
        // across both pages, starting from 0.
        waitFor("the second page", () -> rows(list).size() == 12);
        double last = 0;
        for (ReservePageBean.DataBean row : rows(list)) {
            assertTrue(metres(row.getDistance()) >= last);
            last = metres(row.getDistance());
        }
        // The merchant from the other city is not part of this city's list.
        assertFalse(names(list).contains("北京烤鸭店"));
        pullUp(list);
        // A third pull finds no more rows: a toast appears and the count stays at 12.
        waitFor("the end", () -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(list).size());
    }

    @Test
    public void pickingACityListsTheMerchantsThere() throws Exception {
        RecyclerView list = openTab();
        tap(main.findViewById(R.id.rl_city));
        // The city's position in the dialog is not fixed, so the loop searches its rows by text.
        // getView with a null convertView builds a fresh row to read.
        ListView cities = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            View row = cities.getAdapter().getView(i, null, cities);
            if (row instanceof TextView && "北京市".equals(((TextView) row).getText().toString())) {
                // Fires the list's item-click listener as a tap on that row would.
                cities.performItemClick(row, i, i);
                break;
            }
        }
        waitFor("the merchants of Beijing", () -> names(list).equals(Arrays.asList("北京烤鸭店")));
        assertEquals("北京市", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void theReservationPopupBooksAndTheServerKeepsIt() throws Exception {
        RecyclerView list = openTab();
        ReservePageBean.DataBean row = rows(list).get(0);
        // Counted before booking so exactly one new reservation can be checked for afterwards.
        int before = server.merchants.reservationsOf(10001).size();
        tap(list.getChildAt(0).findViewById(R.id.reserveBtn));

        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View form = popup.getContentView();
        waitFor("the booking form", () -> row.getMer_name().equals(((TextView) form.findViewById(R.id.m_name)).getText().toString()));
        assertEquals("13800138000", ((TextView) form.findViewById(R.id.user_phone)).getText().toString());
        // The party size starts at 1, and one tap on add raises it to 2.
        assertEquals("1", ((TextView) form.findViewById(R.id.countText)).getText().toString());
        tap(form.findViewById(R.id.addBtn));
        assertEquals("2", ((TextView) form.findViewById(R.id.countText)).getText().toString());
        tap(form.findViewById(R.id.subView));

        // The popup closes once the booking is made.
        waitFor("the booking", () -> !popup.isShowing());
        List<Merchants.Reservation> mine = server.merchants.reservationsOf(10001);
        assertEquals(before + 1, mine.size());
        Merchants.Reservation booked = mine.get(mine.size() - 1);
        assertEquals(row.getMer_id(), booked.merchantId);
        assertEquals(2, booked.count);
        // The booked time starts with today's date followed by a space.
        assertTrue(booked.time.startsWith(AppUtils.getCurrentDate() + " "));
        // After booking, the app goes on to the user's appointments.
        startNext(MyAppointmentActivity.class);
    }

    @Test
    public void aRowOpensItsStorePage() throws Exception {
        RecyclerView list = openTab();
        // in-store merchants (type 2) and appointment merchants (type 3) have different pages
        assertEquals(2, rows(list).get(0).getType());
        tap(list.getChildAt(0));
        startNext(BookingStoreDetailsActivity.class);
        assertEquals(3, rows(list).get(1).getType());
        tap(list.getChildAt(1));
        startNext(MerchantAppointmentDetailActivity.class);
    }
}
