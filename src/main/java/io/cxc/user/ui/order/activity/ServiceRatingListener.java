/*
 * Stores each star change from the service rating bar in OrderCommentActivity.tasteRating,
 * overwriting the previous value; the position argument is not used.
 */
package io.cxc.user.ui.order.activity;

import io.cxc.user.widget.RatingBar;

/**
 * <p>describe：评价服务评星监听<p>
 */
class ServiceRatingListener implements RatingBar.OnRatingBarChangeListener {
    final OrderCommentActivity activity;

    ServiceRatingListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(float ratingCount, int position) {
        activity.tasteRating = ratingCount;
    }
}
