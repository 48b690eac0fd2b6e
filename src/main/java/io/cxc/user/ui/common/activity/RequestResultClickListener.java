/*
 * Forwards a click to RequestResultActivity.onViewClicked. Extending ButterKnife's
 * DebouncingOnClickListener drops further clicks until its posted re-enable runs.
 */
package io.cxc.user.ui.common.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RequestResultClickListener extends DebouncingOnClickListener {
    final RequestResultActivity_ViewBinding binding;
    final RequestResultActivity activity;

    RequestResultClickListener(RequestResultActivity_ViewBinding binding, RequestResultActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
