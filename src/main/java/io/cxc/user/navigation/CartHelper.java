package io.cxc.user.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;

import io.cxc.user.entity.bean.Cart;

/**
 * 本地购物车: keeps the dishes added on the order-food page and the cart's item count in the
 * private preferences file "local_cart", one entry per product id.
 */
public class CartHelper {
    private static final String PREFS = "local_cart";
    private static final String KEY_COUNT = "cart_count";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Stores the dish under its product id (a later add of the same id replaces it) together with
     * the cart's item count.
     */
    public static void addCart(Context context, Cart cart, String productId, int cartCount) {
        prefs(context).edit()
                .putString(productId, new Gson().toJson(cart))
                .putInt(KEY_COUNT, cartCount)
                .apply();
    }

    /**
     * Sets the stored item count, e.g. to the page's count when the page closes.
     */
    public static void resetCartCount(Activity activity, int cartCount) {
        if (activity == null) {
            return;
        }
        prefs(activity).edit().putInt(KEY_COUNT, cartCount).apply();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
