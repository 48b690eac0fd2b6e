/*
 * Tab click handler: a click on an already checked item is ignored, otherwise the item's index in
 * the navigation view's itemViews list goes to setCheckedIndex.
 */
package io.cxc.user.widget;

import android.view.View;

class NavigationItemClickListener implements View.OnClickListener {
    final BottomNavigationView navigationView;

    NavigationItemClickListener(BottomNavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onClick(View v) {
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;
        if (!itemView.isChecked()) {
            int index = navigationView.itemViews.indexOf(itemView);
            navigationView.setCheckedIndex(index);
        }
    }
}
