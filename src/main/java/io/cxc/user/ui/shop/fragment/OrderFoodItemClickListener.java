/*
 * Syncs the menu when a category in the left list is tapped. It highlights and centres that
 * category, then scrolls the right list so the row recorded for it in positionIndexMap sits at the
 * top.
 */
package io.cxc.user.ui.shop.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.navigation.RecyclerScrollHelper;

    class OrderFoodItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        final NewViewPagerOrderFoodeFragment orderFragment;

        OrderFoodItemClickListener(NewViewPagerOrderFoodeFragment newViewPagerOrderFoodeFragment) {
            this.orderFragment = newViewPagerOrderFoodeFragment;
        }

        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            try {
                // Set before any step that can throw, so the flag stays set even if the scrolling
                // below fails.
                orderFragment.scrollSyncPending = true;
                orderFragment.menuTagAdapter.selectPosition(i);
                RecyclerScrollHelper.scrollToPositionCentered(orderFragment.leftRecyclerView, i);
                // A position missing from positionIndexMap gives null, which throws when unboxed
                // for scrollToPositionWithOffset. The catch logs the error and the right list does
                // not move.
                Integer num = (Integer) orderFragment.positionIndexMap.get(i);
                ((LinearLayoutManager) orderFragment.mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(num, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
