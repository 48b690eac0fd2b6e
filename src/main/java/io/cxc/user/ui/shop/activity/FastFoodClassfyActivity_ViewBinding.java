/*
 * Wires the category screen's views into its fields after its layout is inflated, and detaches
 * them again on unbind. The constructor looks up every required view by id and casts it to the
 * field's type. For the back icon and the category label, it also attaches a click listener and
 * keeps the view, so unbind can remove that listener later.
 */
package io.cxc.user.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.R;

public class FastFoodClassfyActivity_ViewBinding implements Unbinder
{
	private FastFoodClassfyActivity target;

	/**
	 * Kept only so unbind can remove the listeners from these two views.
	 */
	private View ivIconView;
	private View tabAppointmentView;

	@UiThread
	public FastFoodClassfyActivity_ViewBinding(FastFoodClassfyActivity target, View source)
	{
		this.target = target;

		View view;
		// findRequiredView fails at bind time if the layout lacks the id, naming the field and
		// method in its message.
		view = Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon' and method 'onViewClicked'");
		target.ivIcon = Utils.castView(view, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
		ivIconView = view;
		// Clicks on the icon and on the tab label go through separate listener classes that each
		// hold this binding and the activity.
		view.setOnClickListener(new FastFoodClassfyFirstClickListener(this,target));
		target.mSearchView = Utils.findRequiredViewAsType(source, R.id.mSearchView, "field 'mSearchView'", SearchView.class);
		view = Utils.findRequiredView(source, R.id.tvTabAppointment, "field 'tvTabAppointment' and method 'onViewClicked'");
		target.tvTabAppointment = Utils.castView(view, R.id.tvTabAppointment, "field 'tvTabAppointment'", TextView.class);
		tabAppointmentView = view;
		view.setOnClickListener(new FastFoodClassfySecondClickListener(this,target));
		target.rgSort = Utils.findRequiredViewAsType(source, R.id.rgSort, "field 'rgSort'", RadioGroup.class);
		target.rvMerchant = Utils.findRequiredViewAsType(source, R.id.rvMerchant, "field 'rvMerchant'", RecyclerView.class);
		target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		FastFoodClassfyActivity target = this.target;
		// A second unbind finds target cleared and throws, so each binding can be unbound only
		// once.
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.ivIcon = null;
		target.mSearchView = null;
		target.tvTabAppointment = null;
		target.rgSort = null;
		target.rvMerchant = null;
		target.springView = null;

		// Listeners are removed before the references are dropped, so the views no longer call
		// back into the activity.
		ivIconView.setOnClickListener(null);
		ivIconView = null;
		tabAppointmentView.setOnClickListener(null);
		tabAppointmentView = null;
	}
}
