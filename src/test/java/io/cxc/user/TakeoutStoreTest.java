/*
 * Tests a takeout store page, built directly from an intent with the shop id extra. The static
 * helpers are shared with the checkout and list tests: bar reads the cart bar's three texts, and
 * cart renders user 10001's server cart as name, attributes, count and unit price, so each step
 * can be checked both on screen and on the server. Adding from the menu starts a fly-to-cart
 * animation, so afterAnimation advances the main looper before the bar is checked. The tests cover
 * the categories and minimum order, spec choice and pricing, the cart pop-up, and the comment and
 * info tabs.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import cc.shinichi.library.view.ImagePreviewActivity;

import com.zhy.view.flowlayout.TagFlowLayout;

import io.cxc.user.entity.MenuTagSection;
import io.cxc.user.entity.bean.Product;
import io.cxc.user.ui.shop.activity.FoodSafetyFileActivity;
import io.cxc.user.ui.shop.activity.MerchantTakeOutDetailActivity;
import io.cxc.user.ui.shop.activity.SubmitOrderActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.Takeout;

/** A takeout store: its menu and cart bar, the spec pop-up, the cart pop-up. */
public class TakeoutStoreTest extends AppTest {

    /** A shop's store page as MerchantTakeOutDetailActivity.launch opens it, once its menu is in. */
    static MerchantTakeOutDetailActivity openStore(AppTest test, int shopId) throws Exception {
        test.signIn();
        // Clears the cart first, so the bar starts empty.
        server.takeout.forget(10001);
        Intent intent = new Intent(test.app, MerchantTakeOutDetailActivity.class).putExtra("SHOP_DETAIL_ID", shopId);
        MerchantTakeOutDetailActivity store = Robolectric.buildActivity(MerchantTakeOutDetailActivity.class, intent)
                .setup().get();
        // The menu has items and the button's text, visible and ending in the minimum-order
        // wording, shows the empty-cart bar has been drawn.
        waitFor("the menu", () -> menu(store).getAdapter().getItemCount() > 0
                && store.findViewById(R.id.selectedView).isShown() && ((TextView) store.findViewById(R.id.selectedView))
                .getText().toString().endsWith("起送"));
        return store;
    }

    static RecyclerView menu(MerchantTakeOutDetailActivity store) {
        return store.findViewById(R.id.mRecyclerView);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Looks in the window's decor view, so an id anywhere in the window is found.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The row of a product in the menu, scrolled into view. */
    static View row(MerchantTakeOutDetailActivity store, String name) {
        RecyclerView menu = menu(store);
        @SuppressWarnings("unchecked")
        List<Product> products = ((BaseQuickAdapter<Product, ?>) menu.getAdapter()).getData();
        // Takes the first product with that exact name; its row view exists only after the scroll
        // has been laid out, hence the wait.
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getFoodName().equals(name)) {
                // A final copy of the index for the lambda.
                int position = i;
                menu.scrollToPosition(position);
                waitFor("the row of " + name, () -> menu.getLayoutManager().findViewByPosition(position) != null);
                return menu.getLayoutManager().findViewByPosition(position);
            }
        }
        throw new AssertionError("no " + name + " on the menu");
    }

    /** Lets the fly-to-cart animation end; the bar then reloads the cart. */
    static void afterAnimation() {
        // Moves the main looper's clock on one second, running the animation's delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The cart bar: count, total, and the checkout button. */
    static String bar(MerchantTakeOutDetailActivity store) {
        // The count is empty when its badge is hidden, giving "|未选购商品|￥20起送" for an empty cart.
        return (store.findViewById(R.id.buy_num).isShown() ? text(store, R.id.buy_num) : "") + "|"
                + text(store, R.id.mPriceSumView) + "|" + text(store, R.id.selectedView);
    }

    static String cart() {
        StringBuilder lines = new StringBuilder();
        for (Takeout.CartLine line : server.takeout.cartOf(10001)) {
            lines.append(line.goods.name).append(line.attrs).append('x').append(line.num).append('@')
                    .append(line.price()).append(';');
        }
        return lines.toString();
    }

    @Test
    public void menuFollowsItsCategoriesAndAddsToTheCart() throws Exception {
        MerchantTakeOutDetailActivity store = openStore(this, 1);
        assertEquals("老城隍庙小吃", text(store, R.id.tv_name_store));
        assertEquals("公告：老城隍庙小吃，欢迎预约", text(store, R.id.tv_shop_notice));
        waitFor("the comment count", () -> "评价(3)".equals(text(store, R.id.tab_2_tv)));
        RecyclerView categories = store.findViewById(R.id.fragment_shop_menu_list_recycler_view);
        @SuppressWarnings("unchecked")
        List<MenuTagSection> tags = ((BaseQuickAdapter<MenuTagSection, ?>) categories.getAdapter()).getData();
        List<String> names = new ArrayList<>();
        for (MenuTagSection tag : tags) {
            names.add(tag.getMenuTag());
        }
        assertEquals(Arrays.asList("热销", "主食", "饮品"), names);
        assertEquals("|未选购商品|￥20起送", bar(store));

        // a category brings its goods into view
        tap(categories.getChildAt(2));
        // The third category brings menu position 3 into view.
        waitFor("the drinks", () -> menu(store).getLayoutManager().findViewByPosition(3) != null);
        assertTrue(tags.get(2).isSelected);

        tap(row(store, "蟹粉小笼包").findViewById(R.id.iv_add_plus));
        waitFor("the cart", () -> cart().equals("蟹粉小笼包[]x1@18.0;"));
        afterAnimation();
        // 18 against the 20 minimum leaves 2 to go, and checkout stays disabled.
        waitFor("the bar", () -> bar(store).equals("1|￥18.0|还差2起送"));
        assertFalse(store.findViewById(R.id.selectedView).isEnabled());

        tap(row(store, "葱油拌面").findViewById(R.id.iv_add_plus));
        afterAnimation();
        // 18 + 12 = 30 reaches the minimum.
        waitFor("the minimum order", () -> bar(store).equals("2|￥30.0|去结算"));
        tap(store.findViewById(R.id.selectedView));
        // Only the start request is checked; the order screen is not built here.
        startNextOf(SubmitOrderActivity.class);
    }

    /** Taps the tag of that name in the spec pop-up. */
    static void pick(View popup, String name) {
        RecyclerView groups = popup.findViewById(R.id.rc_attr_list);
        // Walks each attribute group laid out in the pop-up and each tag in it, tapping the first
        // whose texts are exactly the name plus a bar.
        for (int i = 0; i < groups.getChildCount(); i++) {
            TagFlowLayout tags = groups.getChildAt(i).findViewById(R.id.attr_flow_layout);
            for (int j = 0; j < tags.getChildCount(); j++) {
                StringBuilder shown = new StringBuilder();
                collectTexts(tags.getChildAt(j), shown);
                if (shown.toString().equals(name + "|")) {
                    tap(tags.getChildAt(j));
                    return;
                }
            }
        }
        throw new AssertionError("no tag " + name);
    }

    @Test
    public void aSpecAndItsAttributesGoToTheCartAtTheSpecsPrice() throws Exception {
        MerchantTakeOutDetailActivity store = openStore(this, 1);
        View drink = row(store, "酸梅汤");
        // A product with specs shows the spec button instead of the plus button.
        assertFalse(drink.findViewById(R.id.iv_add_plus).isShown());
        tap(drink.findViewById(R.id.btn_spec));
        waitFor("the spec pop-up", () -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().isShowing());
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("酸梅汤", text(popup, R.id.tv_spec_header));
        assertEquals("￥6.0", text(popup, R.id.tv_spec_price));
        pick(popup, "大杯");
        // Picking the large size raises the price from 6.0 to 9.0.
        assertEquals("￥9.0", text(popup, R.id.tv_spec_price));
        pick(popup, "冰");
        tap(popup.findViewById(R.id.btn_add_cart));
        // The two attributes may come in either order.
        waitFor("the cart", () -> cart().matches("酸梅汤\\[(大杯, 冰|冰, 大杯)]x1@9.0;"));
        afterAnimation();
        // 9 against the 20 minimum leaves 11 to go.
        waitFor("the bar", () -> bar(store).equals("1|￥9.0|还差11起送"));

        // the same spec again is one more of that line; another spec is a line of its own
        tap(row(store, "酸梅汤").findViewById(R.id.btn_spec));
        // A content view other than the last one means a fresh pop-up opened.
        waitFor("the spec pop-up", () -> shadowOf(app).getLatestPopupWindow().getContentView() != popup);
        View again = shadowOf(app).getLatestPopupWindow().getContentView();
        pick(again, "大杯");
        pick(again, "冰");
        tap(again.findViewById(R.id.btn_add_cart));
        // The same spec and attributes add to the existing line: count 2, still at 9.0.
        waitFor("two of them", () -> cart().matches("酸梅汤\\[.*]x2@9.0;"));
        afterAnimation();
        waitFor("the bar", () -> bar(store).startsWith("2|￥18.0|"));
        tap(row(store, "酸梅汤").findViewById(R.id.btn_spec));
        waitFor("the spec pop-up", () -> shadowOf(app).getLatestPopupWindow().getContentView() != again);
        // Adding without picking takes the spec and attributes the pop-up starts with, which
        // become a second line at 6.0.
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_add_cart));
        waitFor("a line of the first spec", () -> cart().matches("酸梅汤\\[.*]x2@9.0;酸梅汤\\[(中杯, 常温|常温, 中杯)]x1@6.0;"));
        afterAnimation();
        // 2 × 9 + 6 = 24 reaches the minimum.
        waitFor("the bar", () -> bar(store).equals("3|￥24.0|去结算"));
    }

    @Test
    public void theCartPopupChangesCountsAndClearsTheCart() throws Exception {
        MerchantTakeOutDetailActivity store = openStore(this, 1);
        tap(row(store, "蟹粉小笼包").findViewById(R.id.iv_add_plus));
        afterAnimation();
        waitFor("the first in the cart", () -> cart().equals("蟹粉小笼包[]x1@18.0;")); // the lines keep this order
        tap(row(store, "葱油拌面").findViewById(R.id.iv_add_plus));
        afterAnimation();
        waitFor("the bar", () -> bar(store).equals("2|￥30.0|去结算"));

        tap(store.findViewById(R.id.cart_frame));
        waitFor("the cart pop-up", () -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView lines = popup.getContentView().findViewById(R.id.popup_cart_list);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("￥2.0", text(popup.getContentView(), R.id.popup_cart_pack_fee));
        // getView without a convert view builds a fresh row bound to position 0, and its buttons
        // act on that line.
        View first = lines.getAdapter().getView(0, null, lines);
        assertEquals("蟹粉小笼包", text(first, R.id.product));
        tap(first.findViewById(R.id.add));
        waitFor("two of them", () -> cart().equals("蟹粉小笼包[]x2@18.0;葱油拌面[]x1@12.0;"));
        // 2 × 18 + 12 = 48.
        waitFor("the bar", () -> bar(store).equals("3|￥48.0|去结算"));
        tap(lines.getAdapter().getView(1, null, lines).findViewById(R.id.decrease));
        // Decreasing a line of one removes it from the cart and from the pop-up's list.
        waitFor("none of the other", () -> cart().equals("蟹粉小笼包[]x2@18.0;"));
        waitFor("the list", () -> lines.getAdapter().getCount() == 1);

        // The pop-up's title is the clear-all control, confirmed through a dialog.
        tap(popup.getContentView().findViewById(R.id.popup_title));
        assertTrue(latestDialogText().contains("确认删除购物车商品吗?"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor("the empty cart", () -> cart().isEmpty() && !popup.isShowing());
        assertEquals("|未选购商品|￥20起送", bar(store));
    }

    @Test
    public void commentsAndStoreInfoTabs() throws Exception {
        MerchantTakeOutDetailActivity store = openStore(this, 1);
        tap(store.findViewById(R.id.tab_2_tv));
        RecyclerView comments = store.findViewById(R.id.m_rv_comment);
        waitFor("the comments", () -> comments.getAdapter().getItemCount() == 3 && comments.getChildAt(0) != null);
        // they start at the top of their tab, the fragment's other list taking no room
        assertEquals(0, ((View) comments.getParent()).getTop());
        StringBuilder shown = new StringBuilder();
        collectTexts(comments.getChildAt(0), shown);
        assertEquals("阿强|2024-05-01 12:00|5分|小笼包汤汁很足|", shown.toString());
        RecyclerView images = comments.getChildAt(0).findViewById(R.id.recycle_images);
        assertEquals(2, images.getAdapter().getItemCount());
        // Tapping the second image opens the preview with that one picture's URL.
        tap(images.getChildAt(1));
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(Arrays.asList(server.url() + "img/comment/1_0_2.png"),
                preview.getStringArrayListExtra(ImagePreviewActivity.EXTRA_ORIGIN_URLS));

        tap(store.findViewById(R.id.tab_3_tv));
        // A non-empty shop_score marks the details as loaded.
        waitFor("the store's details", () -> !text(store, R.id.shop_score).isEmpty());
        assertEquals("上海市黄浦区老城隍庙小吃店", text(store, R.id.shopname));
        assertEquals("老城隍庙小吃，欢迎预约", text(store, R.id.shopaddress));
        assertEquals("09:00-21:00", text(store, R.id.shop_score));
        assertEquals("商家自配送，满20元起送", text(store, R.id.shopphone));
        // With CALL_PHONE granted, the call button starts a dial intent directly.
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        tap(store.findViewById(R.id.shop_call));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-63000001", call.getDataString());
        tap(store.findViewById(R.id.food_safety));
        FoodSafetyFileActivity files = startNext(FoodSafetyFileActivity.class);
        waitFor("the certificates", () -> ((RecyclerView) files.findViewById(R.id.recyc_safe)).getAdapter().getItemCount() == 2);
    }

    /**
     * Checks and consumes the next start request by its target class, building no screen.
     */
    private void startNextOf(Class<?> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
    }
}
