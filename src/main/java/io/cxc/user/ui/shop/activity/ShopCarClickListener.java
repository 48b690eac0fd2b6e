/*
 * Opens ShopCarActivity from the given FastFoodListActivity when the attached view is clicked.
 */
package io.cxc.user.ui.shop.activity;

import android.content.Intent;
import android.view.View;

class ShopCarClickListener implements View.OnClickListener {

    final FastFoodListActivity activity;

    ShopCarClickListener(FastFoodListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ShopCarActivity.class));
    }
}
