/*
 * Tests the cart screen, seeding user 10001's cart on the server with add-to-cart form posts made
 * under the stored sign-in token. The cart screen is then reached from the main screen's merchant
 * tab through the takeout home. The shown helper flattens each laid-out list row into one line of
 * bar-separated visible texts, so a whole cart state is compared as one string, and row picks a
 * list child by its position. post and add are static so the checkout tests can seed carts and
 * addresses the same way. The cart is cleared with forget(10001) before goods are added, so counts
 * and totals start from a known state.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import io.cxc.user.date.SpUtils;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.shop.activity.FastFoodListActivity;
import io.cxc.user.ui.shop.activity.ShopCarActivity;
import io.cxc.user.ui.shop.activity.SubmitOrderActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart across shops: its groups, selection, deletion, and checkout per shop. */
public class TakeoutCartTest extends MainScreenBase {

    /** Sends a request in the signed-in user's session, as the app on another device would. */
    static void post(AppTest test, String path, String form) throws Exception {
        // The URL is the test server's base plus the path, and the token header is read from
        // shared preferences under "ASS_TOKEN", defaulting to an empty string when none was
        // stored.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", (String) SpUtils.get(test.app, "ASS_TOKEN", ""));
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Asking for the response stream makes the connection send the form; the body is discarded
        // at once, and an error status surfaces as an IOException from getInputStream.
        http.getInputStream().close();
    }

    /** Adds one piece to the user's cart, as the store page would. */
    static void add(AppTest test, int shopId, String merGid) throws Exception {
        post(test, "v3/useraddGoodshopcart", "mer_id=" + shopId + "&mer_gid=" + merGid + "&num=1");
    }

    /** The cart screen as the takeout home's cart icon opens it, with two shops' goods in it. */
    private ShopCarActivity openCart() throws Exception {
        MainActivity main = signedInMain();
        // Empties user 10001's server cart so the three adds below are the whole cart, two goods
        // of shop 1 and one of shop 21.
        server.takeout.forget(10001);
        add(this, 1, "g101");
        add(this, 1, "g102");
        add(this, 21, "g2101");
        selectTab(main, 1);
        tap(main.findViewById(R.id.iv_tab_right));
        FastFoodListActivity takeout = startNext(FastFoodListActivity.class);
        tap(takeout.findViewById(R.id.ll_right));
        ShopCarActivity cart = startNext(ShopCarActivity.class);
        // Five children match the five lines the first test expects: two shop headers and three
        // goods rows.
        waitFor("the cart", () -> ((ExpandableListView) cart.findViewById(R.id.expandableListView)).getChildCount() == 5);
        return cart;
    }

    /** The texts of the cart's rows: groups and goods, the last of a group with its totals. */
    private static String shown(ShopCarActivity cart) {
        ExpandableListView list = cart.findViewById(R.id.expandableListView);
        StringBuilder texts = new StringBuilder();
        // Only rows currently laid out are children of the list, so a row scrolled out of view
        // would be missing from the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            collectShown(list.getChildAt(i), texts);
            texts.append('\n');
        }
        return texts.toString();
    }

    private static void collectShown(View view, StringBuilder texts) {
        // A hidden view and everything under it add nothing, so the fees, totals and checkout
        // button appear only on the rows that show them, the last goods row of each shop.
        if (!view.isShown()) {
            return;
        }
        // Each text view ends the recursion and adds its text and a bar even when empty, which is
        // where the "||" in the expected strings comes from.
        if (view instanceof android.widget.TextView) {
            texts.append(((android.widget.TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectShown(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View row(ShopCarActivity cart, int index) {
        return ((ExpandableListView) cart.findViewById(R.id.expandableListView)).getChildAt(index);
    }

    @Test
    public void cartGroupsTheGoodsByShopAndChecksOutAShop() throws Exception {
        ShopCarActivity cart = openCart();
        // Per shop: 18 + 12 goods + 2 packing + 3 delivery = 35.0, and 22 + 1 + 2 = 25.0.
        assertEquals("老城隍庙小吃|编辑|\n"
                + "蟹粉小笼包||¥18.0|X 1|\n"
                + "葱油拌面||¥12.0|X 1|包装费|￥2.0|配送费|￥3.0|合计|￥35.0|已优惠0.0元|去结算|\n"
                + "甜心蛋糕坊|编辑|\n"
                + "草莓慕斯||¥22.0|X 1|包装费|￥1.0|配送费|￥2.0|合计|￥25.0|已优惠0.0元|去结算|\n", shown(cart));

        // a shop's goods leave the order when unchecked
        tap(row(cart, 2).findViewById(R.id.shop_car_item_checkbox));
        // With the second good of shop 1 unchecked, packing drops to 1.0 and the total is 18 + 1 +
        // 3 = 22.0; the 18 in goods falls short of the shop's 20 minimum by 2.0, so the shortfall
        // replaces the checkout text.
        waitFor("the unchecked goods", () -> shown(cart).contains(
                "葱油拌面||¥12.0|X 1|包装费|￥1.0|配送费|￥3.0|合计|￥22.0|已优惠0.0元|还差2.0起送|"));
        // Index 1 of the server cart is the good just unchecked, so the checkbox change was saved
        // on the server, not only on screen.
        assertTrue(!server.takeout.cartOf(10001).get(1).checked);
        tap(row(cart, 2).findViewById(R.id.shop_car_pay));
        // Below its minimum, the shop's checkout button starts no screen.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Row 4 is the second shop's only goods row, whose checkout still opens the order screen.
        tap(row(cart, 4).findViewById(R.id.shop_car_pay));
        startNext(SubmitOrderActivity.class);
    }

    @Test
    public void deletingAsksFirstAndTakesTheSelectedGoods() throws Exception {
        ShopCarActivity cart = openCart();
        // ll_right switches the cart into edit mode, which shows the bottom bar with the delete
        // button.
        tap(cart.findViewById(R.id.ll_right));
        assertTrue(cart.findViewById(R.id.rlBottomBar).isShown());
        tap(row(cart, 2).findViewById(R.id.shop_car_item_checkbox));
        // The tap unchecks the second good, leaving two of the three server lines checked.
        waitFor("the selection", () -> server.takeout.cartOf(10001).stream().filter(l -> l.checked).count() == 2);

        tap(cart.findViewById(R.id.tvDelete));
        assertTrue(latestDialogText().contains("确认删除该商品吗?"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // Cancelling the dialog leaves all three lines.
        assertEquals(3, server.takeout.cartOf(10001).size());
        tap(cart.findViewById(R.id.tvDelete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Two children remain: the first shop's header and its unchecked good.
        waitFor("the rest of the cart", () -> ((ExpandableListView) cart.findViewById(R.id.expandableListView))
                .getChildCount() == 2);
        assertEquals(1, server.takeout.cartOf(10001).size());
        // The delete takes only the checked lines, so the unchecked good is the one left.
        assertEquals("葱油拌面", server.takeout.cartOf(10001).get(0).goods.name);

        // with nothing selected (the goods left were unchecked), the server names what is missing
        tap(cart.findViewById(R.id.tvDelete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The server's refusal comes back as a toast and the remaining line stays.
        waitFor("the answer", () -> "请选择商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.takeout.cartOf(10001).size());
    }
}
