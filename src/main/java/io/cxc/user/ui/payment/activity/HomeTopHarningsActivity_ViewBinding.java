/*
 * Binds HomeTopHarningsActivity's annotated fields to views inside the given root view, and routes
 * clicks on the attention image to onViewClicked. The constructor fills every field at once.
 * unbind nulls them all and detaches the click listener, and it may run only once per binding.
 */
package io.cxc.user.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.R;

public class HomeTopHarningsActivity_ViewBinding implements Unbinder {
    private HomeTopHarningsActivity target;
    /**
     * Keeps the attention view so unbind can remove the click listener it set.
     */
    private View view2131230782;

    @UiThread
    public HomeTopHarningsActivity_ViewBinding(final HomeTopHarningsActivity target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the quoted field if the id is missing or the
        // view has the wrong type, so a layout change surfaces at bind time.
        target.tvAddEarnings = Utils.findRequiredViewAsType(source, R.id.tv_add_earnings, "field 'tvAddEarnings'", TextView.class);
        target.tvFriendEarnings = Utils.findRequiredViewAsType(source, R.id.tv_friend_earnings, "field 'tvFriendEarnings'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'tvFriendName'", TextView.class);
        target.tvEarnings = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'tvEarnings'", TextView.class);
        target.tvBast = Utils.findRequiredViewAsType(source, R.id.tv_bast, "field 'tvBast'", TextView.class);
        target.tvAddTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tvAddTitle'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.tvFriendTitle = Utils.findRequiredViewAsType(source, R.id.tv_friend_title, "field 'tvFriendTitle'", TextView.class);
        target.tvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tvActive'", TextView.class);
        target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);

        // Looked up once as a plain View because it serves both as the attention field and as the
        // click source; the description names both for error messages.
        view2131230782 = Utils.findRequiredView(source, R.id.attention, "field 'attention' and method 'onViewClicked'");
        target.attention = Utils.castView(view2131230782, R.id.attention, "field 'attention'", ImageView.class);
        // The debouncing listener ignores clicks that arrive in quick succession, so one tap opens
        // one explanation dialog.
        view2131230782.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final HomeTopHarningsActivity target = this.target;
        // The binding is cleared before the fields, and a second call throws instead of acting on
        // a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddEarnings = null;
        target.tvFriendEarnings = null;
        target.ivIcon = null;
        target.tvFriendName = null;
        target.tvEarnings = null;
        target.tvBast = null;
        target.tvAddTitle = null;
        target.list = null;
        target.tvFriendTitle = null;
        target.tvActive = null;
        target.tvLimit = null;
        target.springView = null;
        target.attention = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view2131230782.setOnClickListener(null);
        view2131230782 = null;
    }
}
