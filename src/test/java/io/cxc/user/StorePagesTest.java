/*
 * Checks the two reservable store pages against the server's merchants and reservations. The
 * in-store page shows address, hours, a picture banner and a phone button. It loads comments a
 * page at a time as the list reaches its end, and posts a new comment to the top. The appointment
 * page shows details in a pager and opens a route in an installed map app. It loads its comments
 * tab page by page and takes a review with an uploaded photo through SendCommentActivity. The last
 * test covers the empty comment and review refusals and the end-of-list footer.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cc.shinichi.library.view.ImagePreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.cxc.user.entity.CommentBean;
import io.cxc.user.entity.bean.BookShopBean;
import io.cxc.user.entity.responsebean.BookingStoreCommentBean;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.shop.activity.AppointmentActivity;
import io.cxc.user.ui.shop.activity.BookingStoreDetailsActivity;
import io.cxc.user.ui.shop.activity.MerchantAppointmentDetailActivity;
import io.cxc.user.ui.shop.activity.SendCommentActivity;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Merchants;
import standin.Reservations;

/** The reservable stores' pages: the in-store page (type 2) and the appointment page (type 3). */
public class StorePagesTest extends MainScreenBase {

    /** The first row's page (an in-store merchant), once it has its header. */
    private BookingStoreDetailsActivity inStorePage() throws Exception {
        // Row 0 of the merchant list is the in-store shop; its name shows once the details have
        // loaded.
        BookingStoreDetailsActivity page = storePage(0, BookingStoreDetailsActivity.class);
        waitFor("the header", () -> "老城隍庙小吃".equals(text(page, R.id.name_text)));
        return page;
    }

    /** The second row's page (an appointment merchant). */
    private MerchantAppointmentDetailActivity appointmentPage() throws Exception {
        return storePage(1, MerchantAppointmentDetailActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(View list) {
        // Unchecked: each caller names the row type it expects from that list.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) list).getAdapter()).getData();
    }

    /** A finger's tap: down and up at the same place. */
    private static void touch(View view) {
        // Zeroing the double-click guard's last time keeps this touch from being dropped as a
        // repeat of an earlier tap.
        NoDoubleClickAspect.setLastClickTime(0);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share the same point, 10,10, and the same times, so the view sees a
            // press with no movement.
            MotionEvent event = MotionEvent.obtain(t, t + 50, action, 10, 10, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static String text(Object page, int id) {
        // Accepts an activity or a view, so the same helper reads pager pages too.
        View view = page instanceof Activity ? ((Activity) page).findViewById(id) : ((View) page).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static List<BookingStoreCommentBean.DataBean> comments(BookingStoreDetailsActivity page) {
        return rows(page.findViewById(R.id.rec));
    }

    @Test
    public void inStorePageShowsTheStoreItsCommentsAndTakesOne() throws Exception {
        BookingStoreDetailsActivity page = inStorePage();
        Merchants.Merchant store = server.merchants.byName("老城隍庙小吃");
        assertEquals(store.address, text(page, R.id.address_text));
        assertEquals("周一至周日09:00-22:00", text(page, R.id.tv_time));
        // The store has two environment pictures: the label counts them, and the banner's second
        // child holds one dot per picture.
        assertEquals("环境图预览（2张）", text(page, R.id.environment_text));
        ViewGroup banner = page.findViewById(R.id.banner);
        waitFor("a dot per picture", () -> ((ViewGroup) banner.getChildAt(1)).getChildCount() == 2);
        // Tapping the first picture opens the full-size preview.
        tap(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        startNext(ImagePreviewActivity.class);
        // With the call permission granted, the phone button starts an intent whose data is tel:
        // plus the store's phone.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(page.findViewById(R.id.phone_button));
        assertEquals("tel:" + store.phone, shadowOf(app).getNextStartedActivity().getDataString());

        // a page of comments, then the rest as the list reaches its end
        waitFor("the first comments", () -> comments(page).size() == Reservations.PAGE_SIZE);
        RecyclerView list = page.findViewById(R.id.rec);
        // Scrolling to the last row triggers loading of the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        List<Map<String, Object>> onFile = server.reservations.commentsOf(store.id);
        waitFor("the other comments", () -> comments(page).size() == onFile.size());
        // Row 11 matches the server's row 11, so later pages are appended in the server's order.
        assertEquals(onFile.get(11).get("content"), comments(page).get(11).getContent());

        EditText input = page.findViewById(R.id.et_input);
        input.setText("排队不久，小笼包很好吃");
        tap(page.findViewById(R.id.iv_send));
        // The new comment goes to the top under the signed-in user's nickname and clears the
        // input; the server also stores it first.
        waitFor("the comment on top", () -> "排队不久，小笼包很好吃".equals(comments(page).get(0).getContent()));
        assertEquals("小诚", comments(page).get(0).getNickname());
        assertEquals("", input.getText().toString());
        assertEquals("排队不久，小笼包很好吃", server.reservations.commentsOf(store.id).get(0).get("content"));

        // The right header button opens the appointment screen.
        tap(page.findViewById(R.id.ll_right));
        startNext(AppointmentActivity.class);
    }

    @Test
    public void appointmentPageShowsDetailsNavigatesAndTakesAReview() throws Exception {
        // a map app on the device, for the navigation
        PackageInfo amap = new PackageInfo();
        // The map app is registered by package name and label, so the map chooser can list it.
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        amap.applicationInfo.nonLocalizedLabel = "高德地图";
        shadowOf(app.getPackageManager()).installPackage(amap);

        MerchantAppointmentDetailActivity page = appointmentPage();
        Merchants.Merchant store = server.merchants.byName("外滩江景餐厅");
        ViewPager pager = page.findViewById(R.id.content_view_pager);
        View details = pager.getChildAt(0);
        waitFor("the details", () -> store.name.equals(text(details, R.id.tv_name)));
        assertEquals("周一至周日 09:00-22:00", text(details, R.id.tv_hours));
        assertEquals(store.phone, text(details, R.id.tv_phone));
        // its introduction, then a picture per image of the premises
        List<BookShopBean.DataBean.ShowInfosBean> shows = rows(details.findViewById(R.id.rec));
        // Type 1 is the introduction text and type 2 a picture; this store has one introduction
        // and three pictures.
        assertEquals(Arrays.asList("1", "2", "2", "2"), shows.stream().map(BookShopBean.DataBean.ShowInfosBean::getType)
                .collect(Collectors.toList()));
        assertEquals(store.introduce, shows.get(0).getContent());

        tap(details.findViewById(R.id.image_map));
        ListView maps = ShadowDialog.getLatestDialog().findViewById(R.id.skin_list);
        // Choosing the first listed map app starts its route intent, whose scheme and dlat, dlon
        // and dname values must match the store.
        maps.performItemClick(maps.getAdapter().getView(0, null, maps), 0, 0);
        Uri route = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("androidamap", route.getScheme());
        assertEquals(String.valueOf(store.lat), route.getQueryParameter("dlat"));
        assertEquals(String.valueOf(store.lng), route.getQueryParameter("dlon"));
        assertEquals(store.address, route.getQueryParameter("dname"));

        // the comments tab, one page at a time
        tap(((ViewGroup) ((ViewGroup) page.findViewById(R.id.tab_segment)).getChildAt(0)).getChildAt(1));
        // The second pager page exists only after the tab is chosen, so the wait checks both the
        // current item and the child count.
        waitFor("the comments tab", () -> pager.getCurrentItem() == 1 && pager.getChildCount() == 2);
        RecyclerView comments = pager.getChildAt(1).findViewById(R.id.rec);
        waitFor("the first comments", () -> rows(comments).size() == Reservations.PAGE_SIZE);
        // pullUp makes the list request its next page of comments.
        pullUp(comments);
        waitFor("the other comments", () -> rows(comments).size() == server.reservations.commentsOf(store.id).size());

        // Delivered as raw down and up touch events rather than a click.
        touch(page.findViewById(R.id.tv_comment));
        SendCommentActivity review = startNext(SendCommentActivity.class);
        ((EditText) review.findViewById(R.id.et)).setText("江景很美，牛排七分熟刚好");
        // a photo: picked from the album, uploaded, shown before the add tile
        RecyclerView photos = review.findViewById(R.id.rec);
        // A new review's photo list starts with only the add tile.
        waitFor("the add tile", () -> photos.getChildCount() == 1);
        tap(photos.getChildAt(0));
        pickAlbumPhoto(startNext(ImageGridActivity.class), "river.png", Color.BLUE);
        waitFor("the uploaded photo", () -> rows(photos).size() == 2);
        // Worked example: after one upload the list holds the stored key, then an empty string,
        // which is the add tile kept last.
        String key = (String) rows(photos).get(0);
        assertEquals("", rows(photos).get(1));
        assertNotNull(server.uploads.bytes(key));
        tap(review.findViewById(R.id.ll_right));
        waitFor("the review on top", () -> "江景很美，牛排七分熟刚好"
                .equals(((CommentBean.DataBean) rows(comments).get(0)).getContent()));
        assertTrue(review.isFinishing());
        // After the review the list holds exactly one page again, so it was reloaded from the
        // first page rather than grown.
        assertEquals(Reservations.PAGE_SIZE, rows(comments).size());
        assertEquals("江景很美，牛排七分熟刚好", server.reservations.commentsOf(store.id).get(0).get("content"));
        // The review carries the uploaded key as its only image.
        assertEquals(Arrays.asList(key), ((CommentBean.DataBean) rows(comments).get(0)).getContent_image());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        tap(page.findViewById(R.id.ll_right));
        startNext(AppointmentActivity.class);
    }

    @Test
    public void emptyCommentsAreRefusedAndTheCommentsEndOnTheLastPage() throws Exception {
        BookingStoreDetailsActivity page = inStorePage();
        // Store 1's comment count beforehand, to show the refused send stored nothing.
        int before = server.reservations.commentsOf(1).size();
        tap(page.findViewById(R.id.iv_send));
        // An empty comment is refused on the device with a dialog.
        assertTrue(latestDialogText().contains("请输入评论内容！"));

        // the list asks for the page after the last, and then shows that there is no more
        waitFor("the first comments", () -> comments(page).size() == Reservations.PAGE_SIZE);
        RecyclerView list = page.findViewById(R.id.rec);
        // Scrolls to the end on every check until the last row is the footer text saying there is
        // no more data.
        waitFor("the end of the comments", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
            return footer instanceof TextView && "没有更多数据了".equals(((TextView) footer).getText().toString());
        });
        // The footer is not a data row: the data holds just the server's comments, with nothing
        // added.
        assertEquals(before, comments(page).size());
        assertEquals(before, server.reservations.commentsOf(1).size());

        // a review needs its text
        signIn();
        // Store 2's review screen is started straight from the page, after signing in.
        SendCommentActivity.start(page, 2);
        SendCommentActivity review = startNext(SendCommentActivity.class);
        tap(review.findViewById(R.id.ll_right));
        // Sending with no text is refused with a dialog, and the review screen stays open.
        assertTrue(latestDialogText().contains("文字为必填项！"));
        assertEquals(false, review.isFinishing());
    }
}
