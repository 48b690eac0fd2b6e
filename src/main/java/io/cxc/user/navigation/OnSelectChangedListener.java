/*
 * Callback reporting whether every item is selected after a selection change.
 */
package io.cxc.user.navigation;

public interface OnSelectChangedListener {
    void onSelectChanged(boolean isAllSelected);
}
