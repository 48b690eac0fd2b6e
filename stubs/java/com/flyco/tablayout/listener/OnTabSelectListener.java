/**
 * Stand-in for FlycoTabLayout's OnTabSelectListener: a newly selected tab, or a tap on the tab
 * that is already selected.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
