/*
 * Opens the takeout detail screen for the merchant at a tapped list position, after a repeat-click
 * filter. A static join point describing onItemClick is created once at class load. Each tap packs
 * the adapter, view and boxed position into a runtime join point. handleItemClick then decides,
 * from the interval and any @NoDoubleClick exceptions, whether openMerchantDetail runs, and it
 * looks the merchant up in the activity's adapter.
 */
package io.cxc.user.ui.shop.activity;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.entity.responsebean.TakeOutPageBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;

class MerchantItemClickListener implements BaseQuickAdapter.OnItemClickListener
{
	/**
	 * Describes onItemClick with three parameters. It is shared by every instance and set before
	 * any can be created.
	 */
	private static JoinPoint.StaticPart joinPoint = null;
	final FastFoodListActivity activity;

	static
	{
		initJoinPoint();
	}

	MerchantItemClickListener(FastFoodListActivity activity)
	{
		this.activity = activity;
	}

	private static void initJoinPoint()
	{
		Factory factory = new Factory("FastFoodListActivity.java", MerchantItemClickListener.class);
		joinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onItemClick", "io.cxc.user.ui.shop.activity.FastFoodListActivity$3",
						"com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 201);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position)
	{
		// The int position is boxed so it can sit in the Object[] argument array alongside the
		// adapter and view.
		JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, new Object[]{adapter, view, org.aspectj.runtime.internal.Conversions.intObject(position)});
		handleItemClick(this, adapter, view, position, currentJoinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) currentJoinPoint);
	}

	/** 防止重复点击 **/
	private static final void handleItemClick(MerchantItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint currentJoinPoint, NoDoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint pjp)
	{
		try
		{
			MethodSignature sig = (MethodSignature) pjp.getSignature();
			Method method = sig.getMethod();
			// The default interval is used unless the onItemClick method carries @NoDoubleClick,
			// in which case its value replaces it.
			boolean isClickSpecialEffect = method != null && method.isAnnotationPresent(NoDoubleClick.class);
			int effectInterval = NoDoubleClickAspect.getInterval();
			if(isClickSpecialEffect)
			{
				NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
				effectInterval = annotation.value();
			}
			// Scans adapter, view and position for a View. The item view is the one normally
			// found.
			View clickView = aspect.findClickedView(pjp.getArgs());
			if(clickView != null)
			{
				int id = clickView.getId();

				if(isClickSpecialEffect)
				{
					NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);

					// A matching id in except runs the action at once, without the interval test.
					// It still records the click time, which starts a new window.
					int[] exceptIds = annotation.except();
					for(int exceptDefId : exceptIds)
					{
						if(exceptDefId == id)
						{
							NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
							openMerchantDetail(listener, adapter, view, position, pjp);
							return;
						}
					}

					// Each name is turned into an id in the app's package before comparison. A
					// name that does not exist resolves to 0.
					String[] recordNames = annotation.exceptIdName();
					Resources resources = clickView.getResources();
					for(String recordName : recordNames)
					{
						int exceptNameId = resources.getIdentifier(recordName, "id", clickView.getContext().getPackageName());
						if(exceptNameId == id)
						{
							NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
							openMerchantDetail(listener, adapter, view, position, pjp);
							return;
						}
					}
				}
				boolean flag = aspect.shouldAllowClick(effectInterval);
				if(flag)
				{
					NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
					openMerchantDetail(listener, adapter, view, position, pjp);
					return;
				}
			}
			// Reached when no view was found, or after the check above refused, and the interval
			// test is made again.
			boolean flag = aspect.shouldAllowClick(effectInterval);
			if(flag)
			{
				NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
				openMerchantDetail(listener, adapter, view, position, pjp);
			}
		}
		catch(Exception e)
		{
			// Any exception in the filter still leads to the detail screen being opened.
			openMerchantDetail(listener, adapter, view, position, pjp);
		}
	}

	private static final void openMerchantDetail(MerchantItemClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint currentJoinPoint)
	{
		Double.valueOf(((TakeOutPageBean.DataBean) listener.activity.merchantAdapter.getItem(position)).getSend_price());
		FastFoodListActivity activity = listener.activity;
		// The merchant id is read from the adapter's data list at the tapped position, so the
		// position must still be within that list.
		MerchantTakeOutDetailActivity.launch(activity, ((TakeOutPageBean.DataBean) activity.merchantAdapter.getData().get(position)).getMer_id());
	}
}
