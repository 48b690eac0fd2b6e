/*
 * Copies the cart selector's select-all state onto the activity's select-all icon whenever the
 * selection changes, without changing any selection itself.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.navigation.OnSelectChangedListener;
import io.cxc.user.navigation.ShoppingCartSelector;

class ShopCarSelectAllListener implements OnSelectChangedListener {
    final ShopCarActivity activity;

    ShopCarSelectAllListener(ShopCarActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onSelectChanged(boolean isAllSelected) {
        ShoppingCartSelector.updateSelectAllIcon(isAllSelected, activity.ivSelectAll);
    }
}
