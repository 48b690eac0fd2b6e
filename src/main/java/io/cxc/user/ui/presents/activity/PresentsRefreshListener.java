/*
 * Drives PresentsListActivity's paging from SpringView gestures: a pull-down restarts at page 1, a
 * pull-up advances pageNum, and the loading flag tells PresentsListCallback which kind of result
 * is arriving.
 */
package io.cxc.user.ui.presents.activity;

import android.widget.Toast;

import com.liaoinstan.springview.widget.SpringView;

class PresentsRefreshListener implements SpringView.OnFreshListener {
    final PresentsListActivity activity;

    PresentsRefreshListener(PresentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loading = false;
        activity.pageNum = 1;
        activity.loadPage(activity.pageNum);
    }

    // load more
    @Override
    public void onLoadmore() {
        activity.loading = true;
        // Once noMore is set no request is made, so the animation has to be finished here because
        // no callback will do it.
        if (!activity.noMore) {
            activity.pageNum++;
            activity.loadPage(activity.pageNum);
        } else {
            Toast.makeText(activity, "没有更多", Toast.LENGTH_SHORT).show();
            activity.springView.onFinishFreshAndLoad();
        }
    }
}
