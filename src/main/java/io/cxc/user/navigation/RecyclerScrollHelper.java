/*
 * Scrolls a RecyclerView with a LinearLayoutManager so a target item comes near the middle of the
 * visible range, or jumps to it when it is far away.
 */
package io.cxc.user.navigation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerScrollHelper {
    public static void scrollToPositionCentered(RecyclerView recyclerView, int targetPosition) {
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // 计算中间位置
        int centreNum = (first + last) / 2;
        // Distance from the middle; e.g. first 10 and last 20 give centre 15, and target 18 gives
        // 3.
        int t = targetPosition - centreNum;
        if (t < 0) {
            t = -t;
        }
        // Targets at least as far as the number of attached children are jumped to; nearer ones
        // scroll by the top offset of child t.
        if (t >= recyclerView.getChildCount()) {
            recyclerView.scrollToPosition(targetPosition);
        } else {
            int top;
            if (targetPosition < centreNum) { // 要滑动到的位置，是中间位置 以上的位置。
                top = -recyclerView.getChildAt(t).getTop();
                recyclerView.scrollBy(0, top); //(int dx, int dy)
            } else {
                top = recyclerView.getChildAt(t).getTop();
                recyclerView.scrollBy(0, top);
            }
        }
    }
}
