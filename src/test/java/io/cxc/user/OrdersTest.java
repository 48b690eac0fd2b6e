/*
 * Drives the order screens end to end against the in-process server: the mine tab's order list of
 * bookings and takeout orders, a takeout order's detail, and the rating form. Each test first
 * seeds reservations and orders through `server`, then opens the screens, taps their views and
 * waits for the list or labels to change. Finally it checks both what is shown and what the server
 * recorded. `openOrders` must run before any of the list helpers, since they all read the `orders`
 * field it sets.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baoyachi.stepview.HorizontalStepView;
import com.baoyachi.stepview.bean.StepBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.test.platform.app.InstrumentationRegistry;

import io.cxc.user.entity.responsebean.MyBookOrdersBean;
import io.cxc.user.entity.responsebean.UserMyOrderBean;
import io.cxc.user.ui.common.activity.CommonPayActivity;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.order.activity.OrderCommentActivity;
import io.cxc.user.ui.order.activity.OrderDetailActivity;
import io.cxc.user.ui.order.activity.OrderListActivity;
import io.cxc.user.ui.shop.activity.BookingStoreDetailsActivity;
import io.cxc.user.ui.shop.activity.MerchantTakeOutDetailActivity;
import io.cxc.user.ui.shop.activity.MyAppointmentActivity;

import java.awt.Color;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Merchants;
import standin.Orders;

/** My orders: the bookings and the takeout orders, their rows and what their buttons do. */
public class OrdersTest extends MainScreenBase {

    /**
     * Set by openOrders; list(), rowCount(), row(), states() and selectStatusTab() all read it, so
     * they fail with a null screen until openOrders has run.
     */
    private OrderListActivity orders;

    /** The mine tab's order row, opened, once its first list is in. */
    private OrderListActivity openOrders() throws Exception {
        // Signs in, goes to tab 3, and taps the row with id address_ln, which is expected to start
        // the order list.
        MainActivity main = signedInMain();
        selectTab(main, 3);
        tap(main.findViewById(R.id.address_ln));
        orders = startNext(OrderListActivity.class);
        waitFor("the list", () -> true);
        return orders;
    }

    private RecyclerView list() {
        return orders.findViewById(R.id.list);
    }

    private int rowCount() {
        // Counts the adapter's data, not the laid-out children, so rows scrolled out of view are
        // counted too.
        return ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData().size();
    }

    /** The row at a position of the list, scrolled into view. */
    private View row(int position) {
        list().scrollToPosition(position);
        // A view holder exists only once the list has laid out that position, so the lookup is
        // retried until it is non-null.
        waitFor("the row", () -> list().findViewHolderForAdapterPosition(position) != null);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of one of a row's views. */
    private String text(int row, int id) {
        // Goes through row(), so every read scrolls the row into view first.
        return ((TextView) row(row).findViewById(id)).getText().toString();
    }

    /** The state of each row: a booking's status, a takeout order's group (order_status). */
    private List<Integer> states() {
        List<Integer> found = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData()) {
            // The adapter holds booking beans or takeout beans depending on the chosen list, and
            // the instanceof check picks which getter gives the state.
            found.add(row instanceof MyBookOrdersBean.DataBean ? ((MyBookOrdersBean.DataBean) row).getStatus()
                    : ((UserMyOrderBean.DataBean) row).getOrder_status());
        }
        return found;
    }

    private void selectStatusTab(int index) {
        // The tab view's first child is the segment, and that segment's first child holds one view
        // per status tab; index picks among them.
        ViewGroup segment = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tab)).getChildAt(0);
        tap(((ViewGroup) segment.getChildAt(0)).getChildAt(index));
        waitFor("the tab's orders", () -> true);
    }

    private static String tomorrowAt(String time) {
        // Yields LocalDate's ISO form (yyyy-MM-dd), a space, then the given time, so bookings fall
        // on the next day whatever day the test runs.
        return LocalDate.now().plusDays(1) + " " + time;
    }

    /** An order of the seed user at a store of the merchant tab, as the takeout checkout keeps it. */
    static Orders.Order placeOrder(String remark) {
        // Every order goes to merchant 1, whose id the store-opening buttons are later expected to
        // pass on as SHOP_DETAIL_ID.
        Merchants.Merchant store = server.merchants.byId(1);
        List<Map<String, Object>> goods = new ArrayList<>(Arrays.asList(
                Orders.line("蟹粉小笼", 2, "", 36, ""), Orders.line("酸辣汤", 1, "大份", 12.5, "")));
        // The nanoTime suffix keeps the order numbers of successive calls apart, so several orders
        // placed in one test can be told apart by osn.
        return server.orders.place("WM" + System.nanoTime(), 10001, store.id, store.name, "", store.phone, goods, 2, 5, 0,
                remark);
    }

    @After
    public void stopPaying() {
        // Clears the pay result set in a test so the next test's payments do not silently succeed.
        PayTask.setStandInResultStatus(null);
    }

    private Intent nextStarted(Class<?> type) {
        // Takes the intent off the shadow's queue, so a second call sees the next start; the
        // class-name check fails if a different screen was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void myOrdersListBookingsAndTakeoutOrdersWithTheirActions() throws Exception {
        // Two bookings for user 10001: one stays waiting, the other is accepted on the next line,
        // so the list shows two different states.
        Merchants.Reservation waiting = server.merchants.reserve(10001, 1, 2, tomorrowAt("18:00"), "");
        Merchants.Reservation accepted = server.merchants.reserve(10001, 3, 4, tomorrowAt("19:00"), "");
        server.reservations.accept(accepted.orderOsn);
        Orders.Order unpaid = placeOrder("");
        Orders.Order done = placeOrder("不要香菜");
        // The order called done is paid and then advanced to 2; the unpaid one is left as placed.
        server.orders.pay(done.osn, 3);
        server.orders.advance(done.osn, 2);

        openOrders();
        waitFor("the bookings", () -> rowCount() >= 2);
        // The rows are expected in this order: the accepted 19:00 booking at position 0, the
        // waiting one at 1.
        assertEquals("南京路牛排馆", text(0, R.id.tv_shop_name));
        assertEquals("待使用", text(0, R.id.tv_order_status));
        assertEquals("预约时间:" + tomorrowAt("19:00"), text(0, R.id.tv_order_time));
        assertEquals("待接单", text(1, R.id.tv_order_status));
        tap(row(1));
        startNext(MyAppointmentActivity.class);

        // cancelling the waiting one reloads the list
        tap(row(1).findViewById(R.id.btn_left));
        // The row's label is polled because the cancel goes to the server and the list reloads
        // afterwards; the server's status 3 is then checked directly.
        waitFor("the cancelled booking", () -> "已取消".equals(text(1, R.id.tv_order_status)));
        assertEquals(3, server.reservations.statusOf(waiting));

        // the takeout orders, newest first
        tap(orders.findViewById(R.id.take_out));
        // Waits until the takeout adapter holds at least two rows and its first row is the done
        // order, i.e. the list has switched from the bookings and is newest first.
        waitFor("the takeout orders", () -> rowCount() >= 2 && done.osn.equals(
                ((UserMyOrderBean.DataBean) ((BaseQuickAdapter<?, ?>) list().getAdapter())
                        .getData().get(0)).getOrder_osn()));
        assertEquals("已完成", text(0, R.id.tv_status));
        assertEquals("总价:" + done.money(), text(0, R.id.tv_total));
        // the row shows its own order from its top: the booking views take no room of their own
        int[] rowAt = new int[2];
        int[] nameAt = new int[2];
        row(0).getLocationOnScreen(rowAt);
        row(0).findViewById(R.id.tv_name).getLocationOnScreen(nameAt);
        // The name's top must sit within 100 pixels of the row's top; a booking layout taking room
        // above it would push it further down.
        assertTrue(nameAt[1] - rowAt[1] < 100);
        assertEquals("待支付", text(1, R.id.tv_status));

        tap(row(1).findViewById(R.id.rb_left));
        CommonPayActivity pay = startNext(CommonPayActivity.class);
        // The pay screen is expected to show the order's money() as its total.
        assertEquals(String.valueOf(unpaid.money()), PayTest.text(pay, R.id.tv_total));
        tap(pay.findViewById(R.id.rl_alipay));
        // Set before the confirm tap so that the pay task returns this result status when the
        // payment runs.
        PayTask.setStandInResultStatus("9000");
        tap(pay.findViewById(R.id.tv_confirm_payment));
        waitFor("the payment and its screen to close", pay::isFinishing);
        // back on the list, the paid order is under way
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(orders);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(orders);
        waitFor("the paid order", () -> "待使用".equals(text(1, R.id.tv_status)));
        assertEquals(1, server.orders.statusOf(unpaid));

        // On the done order the left button opens the rating form with its osn, and the right one
        // opens its store.
        tap(row(0).findViewById(R.id.rb_left));
        Intent rate = nextStarted(OrderCommentActivity.class);
        assertEquals(done.osn, rate.getStringExtra("osn"));
        tap(row(0).findViewById(R.id.rb_right));
        // The store is opened only after a wait, so the test polls with peek, which leaves the
        // intent queued for nextStarted to check.
        waitFor("the store", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(1, nextStarted(MerchantTakeOutDetailActivity.class).getIntExtra("SHOP_DETAIL_ID", 0));

        // cancelling asks first
        tap(row(1).findViewById(R.id.rb_left));
        // The cancel button shows a confirmation dialog first; pressing its positive button sends
        // the cancel, and status 3 is then checked on the server.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor("the cancelled order", () -> "退款/售后".equals(text(1, R.id.tv_status)));
        assertEquals(3, server.orders.statusOf(unpaid));
    }

    /**
     * Reads a view of any screen; the two-int overload reads from a row of the list instead.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The step view's steps, as "name:state" (1 done, 0 current, -1 to come). */
    @SuppressWarnings("unchecked")
    private static List<String> steps(OrderDetailActivity detail) throws Exception {
        // The step view keeps its steps in a private field named steps, so it is read by
        // reflection.
        Field field = HorizontalStepView.class.getDeclaredField("steps");
        field.setAccessible(true);
        List<String> steps = new ArrayList<>();
        for (StepBean step : (List<StepBean>) field.get(detail.findViewById(R.id.step_view))) {
            // A state of 1 means done, 0 current and -1 still to come, so the asserted list "…:1,
            // …:0, -1, -1" reads as the second step in progress.
            steps.add(step.getName() + ":" + step.getState());
        }
        return steps;
    }

    @Test
    public void anOrdersDetailShowsItsStepGoodsAndFeesAndCancels() throws Exception {
        // Paid with 3 and advanced to 4; the detail then shows the second of four steps as
        // current.
        Orders.Order order = placeOrder("少放辣");
        server.orders.pay(order.osn, 3);
        server.orders.advance(order.osn, 4);
        openOrders();
        tap(orders.findViewById(R.id.take_out));
        waitFor("the takeout orders", () -> rowCount() > 0);
        tap(row(0));
        OrderDetailActivity detail = startNext(OrderDetailActivity.class);
        waitFor("the detail", () -> order.osn.equals(text(detail, R.id.order_osn)));

        assertEquals("商家备餐中", text(detail, R.id.tv_title));
        assertEquals(Arrays.asList("待接单:1", "备货中:0", "配送中:-1", "送达:-1"), steps(detail));
        assertEquals("老城隍庙小吃", text(detail, R.id.shop_name));
        RecyclerView goods = detail.findViewById(R.id.good_list);
        assertEquals(2, goods.getAdapter().getItemCount());
        // Both fee labels come from the fee arguments placeOrder gives the server; the total is
        // checked as the screen shows it.
        assertEquals("￥2.0", text(detail, R.id.fee_one));
        assertEquals("￥5.0", text(detail, R.id.fee_two));
        assertEquals("总计：￥55.5", text(detail, R.id.total));
        assertEquals("少放辣", text(detail, R.id.remark));
        assertEquals("余额支付", text(detail, R.id.pay_mode));

        // In this state the first button is the order-again button, which opens merchant 1's
        // store; the second cancels after a confirmation.
        assertEquals("再来一单", text(detail, R.id.button_one));
        tap(detail.findViewById(R.id.button_one));
        waitFor("the store", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(1, nextStarted(MerchantTakeOutDetailActivity.class).getIntExtra("SHOP_DETAIL_ID", 0));

        assertEquals("取消订单", text(detail, R.id.button_two));
        tap(detail.findViewById(R.id.button_two));
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor("the cancelled order", () -> "订单已取消".equals(text(detail, R.id.tv_title)));
        assertEquals(3, server.orders.statusOf(order));
    }

    /** An order's detail, opened as its row in the list opens it. */
    private OrderDetailActivity detail(Orders.Order order) throws Exception {
        signIn();
        // Starts the detail the way a list row would, from a bare set-up Activity, passing the
        // osn, the server's current status and the merchant id.
        OrderDetailActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), order.osn,
                server.orders.statusOf(order), order.merId);
        OrderDetailActivity detail = startNext(OrderDetailActivity.class);
        waitFor("the detail", () -> order.osn.equals(text(detail, R.id.order_osn)));
        return detail;
    }

    /** The label of a button, or "" where it is not shown. */
    private static String button(Activity screen, int id) {
        // A hidden button reads as "", so the case table can state that a state shows no button at
        // all.
        return screen.findViewById(id).getVisibility() == View.VISIBLE ? text(screen, id) : "";
    }

    @Test
    public void anOrdersStateDecidesItsTitleStepsAndButtons() throws Exception {
        // status, title, first button, second button, steps
        Object[][] cases = {
                {2, "订单已完成", "再来一单", "去评价", 0},
                {12, "订单已完成", "再来一单", "已评价", 0},
                {8, "订单骑手配送中", "再来一单", "", 4},
                {9, "订单已送达", "再来一单", "去评价", 4},
                {5, "订单已取消", "再来一单", "联系商家", 0},
                {7, "订单退款/售后", "", "", 3},
                {10, "订单退款/售后", "", "", 3},
                {11, "订单退款/售后", "再来一单", "", 0},
        };
        // Each case uses a fresh order paid with 1 and then advanced to the case's status. The
        // title, both buttons and the step count are compared as one list, so a failure message
        // names the status at fault. For example, status 8 expects the delivery title, only the
        // first button and four steps.
        for (Object[] c : cases) {
            Orders.Order order = placeOrder("");
            server.orders.pay(order.osn, 1);
            server.orders.advance(order.osn, (Integer) c[0]);
            OrderDetailActivity detail = detail(order);
            assertEquals("status " + c[0], Arrays.asList(c[1], c[2], c[3], c[4]), Arrays.asList(text(detail, R.id.tv_title),
                    button(detail, R.id.button_one), button(detail, R.id.button_two), steps(detail).size()));
        }

        // to pay: the time left to pay, and paying
        Orders.Order unpaid = placeOrder("");
        OrderDetailActivity toPay = detail(unpaid);
        assertEquals("订单待支付", text(toPay, R.id.tv_title));
        assertEquals("无支付方式", text(toPay, R.id.pay_mode));
        // The countdown regex accepts a minute value of 14 or 15 with any seconds, so it still
        // matches after the first tick.
        waitFor("the time left", () -> text(toPay, R.id.notice).matches("请在1[45]：\\d+内付款，否则将自动取消订单"));
        tap(toPay.findViewById(R.id.button_one));
        assertEquals(unpaid.osn, nextStarted(CommonPayActivity.class).getStringExtra("order_osn"));

        // paid: the time left for the store to take it
        server.orders.pay(unpaid.osn, 2);
        OrderDetailActivity waiting = detail(unpaid);
        assertEquals("订单待接单", text(waiting, R.id.tv_title));
        assertEquals("支付宝", text(waiting, R.id.pay_mode));
        waitFor("the time left", () -> text(waiting, R.id.notice).matches("商家接单倒计时1[45]：\\d+"));

        // delivered: rating it; cancelled: calling the store
        server.orders.advance(unpaid.osn, 9);
        tap(detail(unpaid).findViewById(R.id.button_two));
        assertEquals(unpaid.osn, nextStarted(OrderCommentActivity.class).getStringExtra("osn"));
        // Granting CALL_PHONE first lets the tap start the call intent, whose data is expected as
        // "tel:" plus the merchant's phone.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        server.orders.advance(unpaid.osn, 3);
        tap(detail(unpaid).findViewById(R.id.button_two));
        assertEquals("tel:" + unpaid.merPhone, shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** A finger on a star bar, at that star (1 to 5). */
    private static void rate(View bar, int stars) {
        // Aims inside the wanted star's fifth of the bar: with a width of 500 and 4 stars, x = 100
        // × 3.7 = 370, within the fourth fifth (300 to 400).
        float x = bar.getWidth() / 5f * (stars - 0.3f);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0);
        bar.dispatchTouchEvent(down);
        // Only a down event is sent; the event is recycled back to MotionEvent's pool once
        // dispatched.
        down.recycle();
    }

    @Test
    public void aDoneOrderIsRatedOnceFromItsDetail() throws Exception {
        Orders.Order order = placeOrder("");
        server.orders.pay(order.osn, 1);
        server.orders.advance(order.osn, 2);
        OrderDetailActivity detail = detail(order);
        tap(detail.findViewById(R.id.button_two));
        OrderCommentActivity form = startNext(OrderCommentActivity.class);

        // no text, no rating
        tap(form.findViewById(R.id.ll_right));
        assertTrue(latestDialogText().contains("请输入评论内容"));
        assertNull(order.rating);

        rate(form.findViewById(R.id.ratingbar), 4);
        rate(form.findViewById(R.id.ratingbar2), 3);
        ((EditText) form.findViewById(R.id.et_content)).setText("小笼包皮薄汁多，送到还是热的");
        ((CheckBox) form.findViewById(R.id.check)).setChecked(true);
        // a photo, from the add tile's sheet and the album, uploaded
        RecyclerView photos = form.findViewById(R.id.image_grid);
        // The photo grid starts with a single child, the add tile, which opens the picker.
        waitFor("the add tile", () -> photos.getChildCount() == 1);
        tap(photos.getChildAt(0));
        pickPhoto("dumplings.png", Color.ORANGE);
        waitFor("the uploaded photo", () -> photos.getAdapter().getItemCount() == 2);
        // After the upload the adapter's second item is the key the server stored the bytes under.
        String key = (String) ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().get(1);
        assertNotNull(server.uploads.bytes(key));
        tap(form.findViewById(R.id.ll_right));
        waitFor("the rating", () -> form.isFinishing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小笼包皮薄汁多，送到还是热的", order.rating.get("comment"));
        assertEquals(4.0, Double.parseDouble(order.rating.get("taste_starts")), 0);
        assertEquals(3.0, Double.parseDouble(order.rating.get("package_starts")), 0);
        assertEquals("1", order.rating.get("isanonymous"));
        // The uploaded keys are sent as a JSON array; with one photo that is ["key"].
        assertEquals("[\"" + key + "\"]", order.rating.get("cmt_img"));
        assertEquals(String.valueOf(order.merId), order.rating.get("mer_id"));

        // the detail shows it rated
        waitFor("the rated order", () -> "已评价".equals(button(detail, R.id.button_two)));
        // Once rated, the order's server status is 12, the case that shows the rated label on the
        // second button.
        assertEquals(12, server.orders.statusOf(order));
    }

    @Test
    public void theListsFollowTheirTabsPageToTheEndAndRefreshOnReturn() throws Exception {
        // PAGE_SIZE + 1 unpaid orders plus the done one make PAGE_SIZE + 2 orders, so the takeout
        // list needs at least two pages.
        for (int i = 0; i < Orders.PAGE_SIZE + 1; i++) {
            placeOrder("");
        }
        Orders.Order done = placeOrder("");
        server.orders.pay(done.osn, 1);
        server.orders.advance(done.osn, 2);
        // The reservation is marked used so that it shows under the bookings' tab 2, where every
        // row must have status 2.
        Merchants.Reservation used = server.merchants.reserve(10001, 3, 2, tomorrowAt("11:00"), "");
        server.reservations.use(used.orderOsn);

        openOrders();
        waitFor("the first list", () -> rowCount() > 0); // a later answer would replace the tab's
        // bookings: the done tab holds the used booking, whose button opens its store for a review
        selectStatusTab(2);
        waitFor("the done bookings", () -> rowCount() > 0 && states().stream().allMatch(state -> state == 2));
        tap(row(0).findViewById(R.id.btn_left));
        startNext(BookingStoreDetailsActivity.class);

        // takeout orders, a page at a time to the last
        tap(orders.findViewById(R.id.take_out));
        // The target is the server's own count for user 10001, not a local figure, so orders left
        // by earlier tests are counted too.
        int all = server.orders.ordersOf(10001).size();
        waitFor("the first page", () -> rowCount() == Orders.PAGE_SIZE);
        // Pulls up until every order is shown, waiting each time for the count to grow past the
        // count shown before the pull.
        while (rowCount() < all) {
            int shown = rowCount();
            pullUp(list());
            waitFor("the next page", () -> rowCount() > shown);
        }
        // One more pull past the last page should bring no rows, only the end-of-list toast.
        pullUp(list());
        waitFor("the end", () -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(all, rowCount());

        // the tab "to pay" lists the unpaid ones only; a payment made meanwhile shows on return
        selectStatusTab(2);
        // The unpaid orders number PAGE_SIZE + 1, so this tab's first page is expected to be full
        // and to hold state 1 only.
        waitFor("the unpaid orders", () -> rowCount() == Orders.PAGE_SIZE
                && states().stream().allMatch(state -> state == 1));
        UserMyOrderBean.DataBean first = (UserMyOrderBean.DataBean) ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData().get(0);
        // Paying the first row on the server only; the screen learns of it only through the pause
        // and resume below.
        server.orders.pay(first.getOrder_osn(), 1);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(orders);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(orders);
        // The reload is detected by the first row changing, since the paid order must leave this
        // tab; every remaining row still has state 1.
        waitFor("the list again", () -> !first.getOrder_osn().equals(((UserMyOrderBean.DataBean)
                ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData().get(0)).getOrder_osn()));
        assertTrue(states().stream().allMatch(state -> state == 1));
    }
}
