/*
 * Connects ShopCarActivity's nine view fields, from the empty-cart image to the SpringView, to the
 * views with matching ids in the given layout, and sets them back to null on unbind.
 */
package io.cxc.user.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
    private ShopCarActivity target;

    @UiThread
    public ShopCarActivity_ViewBinding(ShopCarActivity target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing or the view has another type, so the layout
        // must hold all nine ids; the first failing field stops the rest from being bound.
        target.ivCartEmpty = Utils.findRequiredViewAsType(source, R.id.ivCartEmpty, "field 'ivCartEmpty'", ImageView.class);
        target.tvIvCartEmpty = Utils.findRequiredViewAsType(source, R.id.tvIvCartEmpty, "field 'tvIvCartEmpty'", TextView.class);
        target.rlShoppingCartEmpty = Utils.findRequiredViewAsType(source, R.id.rlShoppingCartEmpty, "field 'rlShoppingCartEmpty'", RelativeLayout.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.ivSelectAll, "field 'ivSelectAll'", ImageView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rlBottomBar, "field 'rlBottomBar'", RelativeLayout.class);
        target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.llSelectAll, "field 'llSelectAll'", LinearLayout.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCarActivity target = this.target;
        // Unbinding twice throws, so a repeated call shows up instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so this binding no longer
        // holds the activity.
        this.target = null;

        // Nulling each field lets the views be freed even if the activity object lives on.
        target.ivCartEmpty = null;
        target.tvIvCartEmpty = null;
        target.rlShoppingCartEmpty = null;
        target.expandableListView = null;
        target.ivSelectAll = null;
        target.tvDelete = null;
        target.rlBottomBar = null;
        target.llSelectAll = null;
        target.springView = null;
    }
}
