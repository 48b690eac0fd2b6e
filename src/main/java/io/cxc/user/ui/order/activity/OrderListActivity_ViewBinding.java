/*
 * Binds OrderListActivity's layout views into its fields, attaches click listeners to the back,
 * book and take-out views, and undoes both on unbind. It keeps its own references to the three
 * clickable views. That lets unbind remove their listeners after the activity's fields have
 * already been set to null.
 */
package io.cxc.user.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.R;

public class OrderListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until the first unbind, which relies on this to reject a second call.
     */
    private OrderListActivity target;

    /**
     * These three views are held here, separately from the activity's fields, only so unbind can
     * reach them to clear their listeners.
     */
    private View llBackView;
    private View bookView;
    private View takeOutView;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        this.target = target;

        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", LinearLayout.class);
        // For clickable views, findRequiredView and castView are used instead of one call, so the
        // raw View can be stored and given a listener. The message names both the field and its
        // handler for error reporting.
        View llBack = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onLlBackClicked'");
        target.llBack = Utils.castView(llBack, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = llBack;
        // Each click listener is built with both this binding and the activity.
        llBack.setOnClickListener(new BackClickListener(this, target));
        View book = Utils.findRequiredView(source, R.id.book, "field 'book' and method 'onBookClicked'");
        target.book = Utils.castView(book, R.id.book, "field 'book'", TextView.class);
        bookView = book;
        book.setOnClickListener(new BookClickListener(this, target));
        View takeOut = Utils.findRequiredView(source, R.id.take_out, "field 'takeOut' and method 'onTakeOutClicked'");
        target.takeOut = Utils.castView(takeOut, R.id.take_out, "field 'takeOut'", TextView.class);
        takeOutView = takeOut;
        takeOut.setOnClickListener(new TakeOutClickListener(this, target));
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.llBack = null;
        target.book = null;
        target.takeOut = null;
        target.list = null;
        target.springView = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold listener objects that were given the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
        bookView.setOnClickListener(null);
        bookView = null;
        takeOutView.setOnClickListener(null);
        takeOutView = null;
    }
}
