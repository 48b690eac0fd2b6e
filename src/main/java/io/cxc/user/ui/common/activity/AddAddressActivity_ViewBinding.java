/*
 * Connects AddAddressActivity's fields to the views in its layout and routes the position and
 * delete clicks to listener classes. The constructor looks up each id under the source view and
 * fails with a message naming the field when a required view is missing or of the wrong type. It
 * keeps the two clickable views so unbind can detach their listeners. unbind may run only once: it
 * clears the target's fields and listeners, and a second call throws.
 */
package io.cxc.user.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    private View positionView;

    private View btnDelView;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.et_add_address_name, "field 'name'", EditText.class);
        target.checkBoxMan = Utils.findRequiredViewAsType(source, R.id.checkbox_man, "field 'checkBoxMan'", CheckBox.class);
        target.checkBoxWoman = Utils.findRequiredViewAsType(source, R.id.checkbox_woman, "field 'checkBoxWoman'", CheckBox.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.add_address_phone, "field 'phone'", EditText.class);
        // Found as a plain View first, so the same reference can be cast to LinearLayout, kept,
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.position_layout, "field 'position' and method 'onPositionClicked'");
        target.position = Utils.castView(view, R.id.position_layout, "field 'position'", LinearLayout.class);
        positionView = view;
        // The listener gets both the binding and the activity.
        view.setOnClickListener(new AddressPositionClickListener(this, target));
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_delete_address, "field 'btnDel' and method 'onBtnDelClicked'");
        target.btnDel = Utils.castView(view, R.id.button_delete_address, "field 'btnDel'", Button.class);
        btnDelView = view;
        view.setOnClickListener(new DeleteButtonClickListener(this, target));
        target.doorNum = Utils.findRequiredViewAsType(source, R.id.door_num, "field 'doorNum'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.checkBoxMan = null;
        target.checkBoxWoman = null;
        target.phone = null;
        target.position = null;
        target.address = null;
        target.btnDel = null;
        target.doorNum = null;

        // Removing the listeners drops the views' references to them, and through them to the
        // activity.
        positionView.setOnClickListener(null);
        positionView = null;
        btnDelView.setOnClickListener(null);
        btnDelView = null;
    }
}
