/*
 * Tests the order-submission screen, reached from a store page or from the cart, for user 10001.
 * openCheckout builds SubmitOrderActivity from the intent the previous screen started and keeps
 * its controller in a field. pickAddress uses that field to pause the screen while the address
 * screen runs and resume it afterwards, so openCheckout must come first. Cart lines and addresses
 * are seeded through TakeoutCartTest.post, so the screens see them only through the server. The
 * first test follows one order through checkout, payment, the order list and reordering; the
 * second checks that only checked cart lines are ordered.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.alipay.sdk.app.PayTask;

import io.cxc.user.entity.responsebean.UserMyOrderBean;
import io.cxc.user.order.adapter.OrderListTakeOutAdapter;
import io.cxc.user.ui.common.activity.AdressManageActivity;
import io.cxc.user.ui.common.activity.CommonPayActivity;
import io.cxc.user.ui.order.activity.OrderListActivity;
import io.cxc.user.ui.shop.activity.MerchantTakeOutDetailActivity;
import io.cxc.user.ui.shop.activity.ShopCarActivity;
import io.cxc.user.ui.shop.activity.SubmitOrderActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Takeout;

/** Checkout: the order's goods and fees, the delivery address, the remark, placing the order. */
public class TakeoutCheckoutTest extends AppTest {

    /**
     * Set by openCheckout and used by pickAddress to pause and resume the same screen.
     */
    private ActivityController<SubmitOrderActivity> checkout;

    /** The checkout screen that the screen's last start asked for, kept so that it can be left and resumed. */
    private SubmitOrderActivity openCheckout() {
        // getNextStartedActivity consumes the recorded start, so the intent is read once and
        // reused for the build.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), next.getComponent().getClassName());
        checkout = Robolectric.buildActivity(SubmitOrderActivity.class, next).setup();
        SubmitOrderActivity screen = checkout.get();
        // The total showing a currency sign marks the order data as loaded.
        waitFor("the order", () -> TakeoutStoreTest.text(screen, R.id.price_sum).startsWith("￥"));
        return screen;
    }

    private static String shown(SubmitOrderActivity screen) {
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.findViewById(R.id.rec_view), texts);
        // After the goods rows come the store name, fees, discount and totals in this fixed order,
        // each followed by a bar.
        for (int id : new int[]{R.id.tv_store_name, R.id.tv_pack_price, R.id.tv_send_price, R.id.tv_offer_price,
                R.id.tv_sum_price, R.id.price_sum}) {
            texts.append(TakeoutStoreTest.text(screen, id)).append('|');
        }
        return texts.toString();
    }

    /** Picks the user's address on the address screen that checkout opens, and comes back. */
    private void pickAddress(SubmitOrderActivity screen) {
        tap(screen.findViewById(R.id.rl_2));
        // Pausing now and resuming after the pick reproduces the checkout screen going behind the
        // address screen and coming back.
        checkout.pause();
        AdressManageActivity addresses = startNext(AdressManageActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.id_list);
        waitFor("the addresses", () -> rows.getChildCount() == 1);
        tap(rows.getChildAt(0));
        // Tapping a row picks it and finishes the address screen; waiting for that makes sure the
        // pick is done before checkout resumes.
        waitFor("the pick", () -> addresses.isFinishing());
        checkout.resume();
    }

    /** The signed-in user with these goods of the first shop in the cart. */
    private void cartOfTheFirstShop(String... goods) throws Exception {
        signIn();
        server.takeout.forget(10001);
        for (String merGid : goods) {
            TakeoutCartTest.add(this, 1, merGid);
        }
    }

    /** Adds an address for 张三 at 人民广场 (sex 1 man, 0 woman), as another device would. */
    private void addAddress(int sex) throws Exception {
        // The form values are percent-encoded UTF-8; sex picks the title shown after the name, as
        // the two tests' expected texts show.
        TakeoutCartTest.post(this, "v2/addAddress", "name=%E5%BC%A0%E4%B8%89&phone=13900001111&sex=" + sex
                + "&address=%E4%BA%BA%E6%B0%91%E5%B9%BF%E5%9C%BA&flooraddress=3%E5%8F%B7%E6%A5%BC&lat=31.2304&lng=121.4737");
    }

    @Test
    public void checkoutFromTheMenuPlacesTheOrderToThePickedAddress() throws Exception {
        cartOfTheFirstShop("g101", "g102");
        MerchantTakeOutDetailActivity store = Robolectric.buildActivity(MerchantTakeOutDetailActivity.class,
                new Intent(app, MerchantTakeOutDetailActivity.class).putExtra("SHOP_DETAIL_ID", 1)).setup().get();
        // Two pieces, 18 + 12 = 30, reach the 20 minimum, so the bar offers checkout.
        waitFor("the cart bar", () -> TakeoutStoreTest.bar(store).equals("2|￥30.0|去结算"));
        tap(store.findViewById(R.id.selectedView));
        SubmitOrderActivity screen = openCheckout();
        // 30 in goods + 2 packing + 3 delivery = 35.0, with no discount.
        assertEquals("蟹粉小笼包|x1|￥18.0|葱油拌面|x1|￥12.0|老城隍庙小吃|￥2.0|￥3.0|已优惠0.00元|总计: ￥35.0|￥35.0|",
                shown(screen));

        // no address yet: the app says so and sends nothing
        assertEquals("暂无地址", TakeoutStoreTest.text(screen, R.id.tv_address));
        // Recorded so the later counts cover only orders this test places.
        int before = server.takeout.ordersOf(10001).size();
        tap(screen.findViewById(R.id.selected));
        assertEquals("请设置收货地址，再进行结算！", ShadowToast.getTextOfLatestToast());
        waitFor("any request", () -> true);
        assertEquals(before, server.takeout.ordersOf(10001).size());

        // Sex 1, so the name is shown with 先生.
        addAddress(1);
        pickAddress(screen);
        assertEquals("人民广场3号楼", TakeoutStoreTest.text(screen, R.id.tv_address));
        assertEquals("张三(先生)", TakeoutStoreTest.text(screen, R.id.tv_name));

        tap(screen.findViewById(R.id.rl_5));
        // The remark dialog's only EditText is found by type under its window.
        EditText remark = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        remark.setText("少放辣");
        AddressTest.clickDialogAction("确定");
        assertEquals("少放辣", TakeoutStoreTest.text(screen, R.id.tv_preference));

        tap(screen.findViewById(R.id.selected));
        // The new order is appended, so it sits at index before.
        waitFor("the order", () -> server.takeout.ordersOf(10001).size() == before + 1);
        Takeout.Order order = server.takeout.ordersOf(10001).get(before);
        // The order carries the picked address, the remark and the 35.0 shown on screen.
        assertEquals("张三|少放辣|35.0", order.address.name + "|" + order.message + "|" + order.money);
        // Placing the order empties the server cart.
        assertTrue(server.takeout.cartOf(10001).isEmpty());
        waitFor("the payment screen", () -> screen.isFinishing());
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("type", 0));
        assertEquals(order.osn, pay.getStringExtra("order_osn"));
        // The store's bar falls back to the empty-cart state once its cart reloads.
        waitFor("the emptied cart bar", () -> TakeoutStoreTest.bar(store).equals("|未选购商品|￥20起送"));

        // the order is paid by Alipay there
        PayTask.setStandInResultStatus("9000");
        CommonPayActivity payment = Robolectric.buildActivity(CommonPayActivity.class, pay).setup().get();
        assertEquals("35.0", PayTest.text(payment, R.id.tv_total));
        tap(payment.findViewById(R.id.rl_alipay));
        PayTest.confirmAndAwait(payment, "支付成功");
        // The server records the payment under the order's number.
        assertTrue(server.payments.find(order.osn).paid);

        // and is among the user's orders, waiting for the store
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(app, OrderListActivity.class)).setup().get();
        tap(orders.findViewById(R.id.take_out));
        RecyclerView list = orders.findViewById(R.id.list);
        // The adapter's data list is read live, so the wait below sees rows as they load.
        List<UserMyOrderBean.DataBean> rows = ((OrderListTakeOutAdapter) list.getAdapter()).getData();
        waitFor("the order among mine", () -> rows.stream()
                .anyMatch(r -> order.osn.equals(r.getOrder_osn()) && r.getStatus() == 1));
        // ordering it again fills the cart with its goods and opens the store
        int row = rows.indexOf(rows.stream().filter(r -> order.osn.equals(r.getOrder_osn())).findFirst().get());
        list.scrollToPosition(row);
        // Scrolling lays the row out in a later pass, so its holder exists only after a wait.
        waitFor("its row", () -> list.findViewHolderForAdapterPosition(row) != null);
        tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rb_right));
        waitFor("the store", () -> shadowOf(app).peekNextStartedActivity() != null);
        // Reordering opens the store of shop 1.
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("SHOP_DETAIL_ID", 0));
        // Two cart lines again, the order's two goods.
        assertEquals(2, server.takeout.cartOf(10001).size());
    }

    @After
    public void stopPaying() {
        // Runs after every test, failed ones too, so a set result never carries over.
        PayTask.setStandInResultStatus(null);
    }

    @Test
    public void checkoutFromTheCartOrdersTheCheckedGoodsOnly() throws Exception {
        cartOfTheFirstShop("g101", "g102", "g103");
        // Unchecks the third line on the server by its cart id, sent as a percent-encoded JSON
        // array of one id.
        TakeoutCartTest.post(this, "v3/ShopCartModify", "check=0&cart_id=%5B%22"
                + server.takeout.cartOf(10001).get(2).cartId + "%22%5D");
        // Sex 0, so the name is shown with 女士.
        addAddress(0);
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class,
                new Intent(app, ShopCarActivity.class)).setup().get();
        ExpandableListView list = cart.findViewById(R.id.expandableListView);
        // Four children: the shop header and its three goods rows.
        waitFor("the cart", () -> list.getChildCount() == 4);
        // Child 3 is the last goods row, which carries the shop's checkout button.
        tap(list.getChildAt(3).findViewById(R.id.shop_car_pay));
        SubmitOrderActivity screen = openCheckout();
        // Same text as in the first test: the unchecked third good is left out of the order.
        assertEquals("蟹粉小笼包|x1|￥18.0|葱油拌面|x1|￥12.0|老城隍庙小吃|￥2.0|￥3.0|已优惠0.00元|总计: ￥35.0|￥35.0|",
                shown(screen));
        int before = server.takeout.ordersOf(10001).size();
        // the user's only address is filled in
        assertEquals("人民广场3号楼|张三(女士)", TakeoutStoreTest.text(screen, R.id.tv_address) + "|"
                + TakeoutStoreTest.text(screen, R.id.tv_name));

        tap(screen.findViewById(R.id.selected));
        waitFor("the order", () -> server.takeout.ordersOf(10001).size() == before + 1);
        assertEquals(2, server.takeout.ordersOf(10001).get(before).lines.size());
        // The unchecked line stays in the cart after ordering.
        assertEquals(1, server.takeout.cartOf(10001).size());
        assertEquals("三丁烧卖", server.takeout.cartOf(10001).get(0).goods.name);
    }
}
