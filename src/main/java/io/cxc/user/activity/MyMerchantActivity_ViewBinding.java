/*
 * Binds the activity's view fields by id and routes clicks on the video icon and the add button to
 * onViewClicked. The constructor must run on the UI thread after the layout is set; unbind clears
 * every field it set and detaches both listeners, and may run only once.
 */
package io.cxc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class MyMerchantActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, so a null value marks the bindings as released.
     */
    private MyMerchantActivity target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View ivVideoView;

    private View tvAddView;

    @UiThread
    public MyMerchantActivity_ViewBinding(MyMerchantActivity myMerchantActivity) {
        // Uses the window's decor view as the root, so every id is looked up in the whole activity
        // layout.
        this(myMerchantActivity, myMerchantActivity.getWindow().getDecorView());
    }

    @UiThread
    public MyMerchantActivity_ViewBinding(final MyMerchantActivity myMerchantActivity, View view) {
        this.target = myMerchantActivity;

        // Each lookup throws if the id is absent or has another type; the quoted text names the
        // field in that error.
        myMerchantActivity.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        myMerchantActivity.mTvCity = Utils.findRequiredViewAsType(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
        myMerchantActivity.mTvTodayProfit = Utils.findRequiredViewAsType(view, R.id.tv_today_profit, "field 'mTvTodayProfit'", TextView.class);
        myMerchantActivity.mTvTotalProfit = Utils.findRequiredViewAsType(view, R.id.tv_total_profit, "field 'mTvTotalProfit'", TextView.class);
        myMerchantActivity.mRvMerchant = Utils.findRequiredViewAsType(view, R.id.rv_merchant, "field 'mRvMerchant'", RecyclerView.class);

        View ivVideo = Utils.findRequiredView(view, R.id.iv_video, "method 'onViewClicked'");
        this.ivVideoView = ivVideo;
        // The debouncing listener drops repeated clicks arriving before the previous one has been
        // handled, so a double tap does not open the next screen twice.
        ivVideo.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                myMerchantActivity.onViewClicked(view);
            }
        });

        View tvAdd = Utils.findRequiredView(view, R.id.tv_add, "method 'onViewClicked'");
        this.tvAddView = tvAdd;
        tvAdd.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                myMerchantActivity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMerchantActivity myMerchantActivity = this.target;
        // Unbinding a second time finds target null and throws below.
        if (myMerchantActivity != null) {
            this.target = null;
            myMerchantActivity.mTvName = null;
            myMerchantActivity.mTvCity = null;
            myMerchantActivity.mTvTodayProfit = null;
            myMerchantActivity.mTvTotalProfit = null;
            myMerchantActivity.mRvMerchant = null;
            // Listeners are removed before the references are dropped so the views no longer hold
            // the activity.
            this.ivVideoView.setOnClickListener(null);
            this.ivVideoView = null;
            this.tvAddView.setOnClickListener(null);
            this.tvAddView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
