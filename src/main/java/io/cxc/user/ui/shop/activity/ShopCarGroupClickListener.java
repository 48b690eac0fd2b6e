/*
 * Consumes every tap on a group header in the cart's expandable list without acting on it; the
 * held activity is not used.
 */
package io.cxc.user.ui.shop.activity;

import android.view.View;
import android.widget.ExpandableListView;

class ShopCarGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ShopCarActivity activity;

    ShopCarGroupClickListener(ShopCarActivity activity) {
        this.activity = activity;
    }



    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true; // 拦截默认的展开/折叠行为
    }
}
