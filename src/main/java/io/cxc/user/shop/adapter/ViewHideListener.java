/*
 * Keeps the target view visible while the animation runs, hides it when the animation ends, and
 * then asks the owning adapter to reload the shop cart.
 */
package io.cxc.user.shop.adapter;

import android.view.View;
import android.view.animation.Animation;

class ViewHideListener implements Animation.AnimationListener {
    final ShopFoodAdapter owner;
    final View target;

    ViewHideListener(ShopFoodAdapter owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        target.setVisibility(View.GONE);

        // Runs once per animation end, after the view is already hidden.
        owner.loadShopCart();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
