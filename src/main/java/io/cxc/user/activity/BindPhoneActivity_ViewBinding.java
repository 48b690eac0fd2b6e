/*
 * Connects BindPhoneActivity's fields to the views with matching ids under a root view, and sends
 * clicks on tv_send and btn_confirm to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the root. Utils.findRequiredView and
 * its typed forms throw if a view is missing or has the wrong type. unbind undoes everything and
 * may run only once.
 */
package io.cxc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;

import io.cxc.user.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    /**
     * Kept so that unbind can detach the click listeners.
     */
    private View sendView;
    private View confirmView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        View sendView = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
        target.mTvSend = Utils.castView(sendView, R.id.tv_send, "field 'mTvSend'", TextView.class);
        this.sendView = sendView;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not send two requests.
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.mPvCode = Utils.findRequiredViewAsType(source, R.id.pv_code, "field 'mPvCode'", PinView.class);
        target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
        target.mEtNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'mEtNewPasswordAgain'", EditText.class);
        View confirmView = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = Utils.castView(confirmView, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        this.confirmView = confirmView;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second call to unbind fails at the check above.
        this.target = null;

        // Nulls the fields so the activity stops holding its views after unbinding.
        target.mEtPhone = null;
        target.mTvSend = null;
        target.mPvCode = null;
        target.mEtNewPassword = null;
        target.mEtNewPasswordAgain = null;
        target.mBtnConfirm = null;

        sendView.setOnClickListener(null);
        sendView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
