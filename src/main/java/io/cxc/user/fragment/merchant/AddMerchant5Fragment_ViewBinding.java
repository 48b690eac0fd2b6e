/*
 * Connects AddMerchant5Fragment's annotated fields to views in the inflated layout and routes six
 * clickable views to its onViewClicked; unbind undoes both. The constructor looks up each view by
 * id, casts it to the field's type, and keeps each clickable view in its own field so unbind can
 * detach its listener later. unbind may run only once, and afterwards the fragment's view fields
 * are null.
 */
package io.cxc.user.fragment.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import io.cxc.user.R;
import io.cxc.user.weight.HorizontalStepView;

public class AddMerchant5Fragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value marks the bindings as
     * already released.
     */
    private AddMerchant5Fragment target;

    /**
     * Clickable views are kept only so unbind can remove their listeners; each is set once in the
     * constructor.
     */
    private View view2131297061;
    private View view2131297033;
    private View view2131297022;
    private View view2131296386;
    private View view2131296382;
    private View view2131297062;

    @UiThread
    public AddMerchant5Fragment_ViewBinding(AddMerchant5Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent from
        // the layout or the view has a different type.
        target.mStepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'mStepView'", HorizontalStepView.class);
        target.mIvShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'mIvShop'", ImageView.class);
        target.mIvCheckout = Utils.findRequiredViewAsType(source, R.id.iv_checkout, "field 'mIvCheckout'", ImageView.class);
        // rl_add and rl_shop_protocol each serve both as a fragment field and as a click target,
        // so they are looked up once and then cast.
        view2131297022 = Utils.findRequiredView(source, R.id.rl_add, "field 'mRlAdd' and method 'onViewClicked'");
        target.mRlAdd = Utils.castView(view2131297022, R.id.rl_add, "field 'mRlAdd'", RelativeLayout.class);
        // Every listener forwards to the same onViewClicked, which switches on the view id; the
        // debouncing base class drops rapid repeated taps.
        view2131297022.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mQflImages = Utils.findRequiredViewAsType(source, R.id.qfl_images, "field 'mQflImages'", QMUIFloatLayout.class);
        target.mIvShopProtocol = Utils.findRequiredViewAsType(source, R.id.iv_shop_protocol, "field 'mIvShopProtocol'", ImageView.class);
        view2131297062 = Utils.findRequiredView(source, R.id.rl_shop_protocol, "field 'mRlShopProtocol' and method 'onViewClicked'");
        target.mRlShopProtocol = Utils.castView(view2131297062, R.id.rl_shop_protocol, "field 'mRlShopProtocol'", RelativeLayout.class);
        view2131297062.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views have no field in the fragment and are bound only for clicks.
        view2131297061 = Utils.findRequiredView(source, R.id.rl_shop, "method 'onViewClicked'");
        view2131297061.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297033 = Utils.findRequiredView(source, R.id.rl_checkout, "method 'onViewClicked'");
        view2131297033.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296386 = Utils.findRequiredView(source, R.id.btn_pre, "method 'onViewClicked'");
        view2131296386.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296382 = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        view2131296382.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMerchant5Fragment _target = target;
        // A second call throws instead of silently doing nothing, because the first call set
        // target to null.
        if (_target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the fields stops the fragment from holding its views after they are released.
        _target.mStepView = null;
        _target.mIvShop = null;
        _target.mIvCheckout = null;
        _target.mRlAdd = null;
        _target.mQflImages = null;
        _target.mIvShopProtocol = null;
        _target.mRlShopProtocol = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // listeners that point back at the fragment.
        view2131297022.setOnClickListener(null);
        view2131297022 = null;
        view2131297062.setOnClickListener(null);
        view2131297062 = null;
        view2131297061.setOnClickListener(null);
        view2131297061 = null;
        view2131297033.setOnClickListener(null);
        view2131297033 = null;
        view2131296386.setOnClickListener(null);
        view2131296386 = null;
        view2131296382.setOnClickListener(null);
        view2131296382 = null;
    }
}
