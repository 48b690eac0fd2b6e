/*
 * Copies each star change from the delivery rating bar into OrderCommentActivity.packageRating,
 * replacing the earlier value; the position argument is not used.
 */
package io.cxc.user.ui.order.activity;

import io.cxc.user.widget.RatingBar;

/**
 * <p>describe：评价配送评星监听<p>
 */
class DeliveryRatingListener implements RatingBar.OnRatingBarChangeListener {
    final OrderCommentActivity activity;

    DeliveryRatingListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(float ratingCount, int position) {
        activity.packageRating = ratingCount;
    }
}
