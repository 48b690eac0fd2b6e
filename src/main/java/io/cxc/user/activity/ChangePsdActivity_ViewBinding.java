/*
 * Attaches click listeners to ChangePsdActivity's two rows and sends both to onViewClicked through
 * debouncing listeners; no fields are injected. The one-argument constructor searches under the
 * window's decor view, and findRequiredView throws if a row is missing. unbind clears target
 * first, so a second call throws IllegalStateException, and then detaches both listeners.
 */
package io.cxc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class ChangePsdActivity_ViewBinding implements Unbinder {
    private ChangePsdActivity target;

    /**
     * Kept so that unbind can remove the listeners later.
     */
    private View loginPsdView;
    private View payPsdView;

    @UiThread
    public ChangePsdActivity_ViewBinding(ChangePsdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePsdActivity_ViewBinding(final ChangePsdActivity target, View source) {
        this.target = target;

        View loginPsdView = Utils.findRequiredView(source, R.id.rl_change_login_psd, "method 'onViewClicked'");
        this.loginPsdView = loginPsdView;
        // The debouncing listener drops rapid repeat taps, so one tap opens only one screen.
        loginPsdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View payPsdView = Utils.findRequiredView(source, R.id.rl_change_pay_psd, "method 'onViewClicked'");
        this.payPsdView = payPsdView;
        payPsdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePsdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners drops their reference to the activity.
        loginPsdView.setOnClickListener(null);
        loginPsdView = null;
        payPsdView.setOnClickListener(null);
        payPsdView = null;
    }
}
