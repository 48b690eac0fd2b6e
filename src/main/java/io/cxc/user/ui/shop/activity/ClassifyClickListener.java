/*
 * Turns a click into a launch of the classification screen for the list activity's current
 * coordinates, with merchant type 0, but only after a repeat-click filter lets it through. A
 * static join point describing the onClick method is built once when the class loads. Each click
 * wraps the listener and the view into a runtime join point and passes it to handleClick.
 * handleClick picks an interval and any @NoDoubleClick exceptions, then decides whether
 * openClassify runs.
 */
package io.cxc.user.ui.shop.activity;

import android.content.res.Resources;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;

class ClassifyClickListener implements View.OnClickListener
{
	/**
	 * Owning list activity. Its latitude and longitude are read at click time, so the launch uses
	 * whatever coordinates it holds at that moment.
	 */
	final FastFoodListActivity activity;

	ClassifyClickListener(FastFoodListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, view);
		// The same join point object is passed both as a JoinPoint and, after a cast, as a
		// ProceedingJoinPoint. The cast relies on the runtime factory returning an object that
		// implements both.
		handleClick(this, view, currentJoinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) currentJoinPoint);
	}

	private static final void openClassify(ClassifyClickListener listener, View view, JoinPoint currentJoinPoint)
	{
		FastFoodListActivity activity = listener.activity;
		// Merchant type 0 maps to the first category case in FastFoodClassfyActivity.initView,
		// which sets merTypeCode "2".
		FastFoodClassfyActivity.start(activity, activity.latitude, listener.activity.longitude, 0);
	}

	private static JoinPoint.StaticPart joinPoint = null;

	static
	{
		// Runs before any instance can exist, so onClick never builds its join point from a null
		// static part.
		initJoinPoint();
	}

	private static void initJoinPoint()
	{
		Factory factory = new Factory("FastFoodListActivity.java", ClassifyClickListener.class);
		joinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.activity.FastFoodListActivity$5", "android.view.View", "v", "", "void"), 234);
	}

	/** 防止重复点击 **/
	private static final void handleClick(ClassifyClickListener listener, View view, JoinPoint currentJoinPoint, NoDoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint pjp)
	{
		try
		{
			MethodSignature sig = (MethodSignature) pjp.getSignature();
			Method method = sig.getMethod();
			// The interval starts from the shared default and is replaced by the annotation's
			// value only when the onClick method carries @NoDoubleClick.
			boolean isClickSpecialEffect = method != null && method.isAnnotationPresent(NoDoubleClick.class);
			int effectInterval = NoDoubleClickAspect.getInterval();
			if(isClickSpecialEffect)
			{
				NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
				effectInterval = annotation.value();
			}
			// Searches the call arguments for a View. Here the only argument is the clicked view,
			// so clickView is normally that view.
			View clickView = aspect.findClickedView(pjp.getArgs());
			if(clickView != null)
			{
				int id = clickView.getId();

				if(isClickSpecialEffect)
				{
					NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);

					// Ids listed in except skip the interval test. The click runs at once but
					// still stamps the shared last-click time, which restarts the window for later
					// clicks.
					int[] exceptIds = annotation.except();
					for(int exceptDefId : exceptIds)
					{
						if(exceptDefId == id)
						{
							NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
							openClassify(listener, view, pjp);
							return;
						}
					}

					String[] recordNames = annotation.exceptIdName();
					Resources resources = clickView.getResources();
					for(String recordName : recordNames)
					{
						// Names in exceptIdName are resolved to ids in the app's own package. An
						// unknown name resolves to 0.
						int exceptNameId = resources.getIdentifier(recordName, "id", clickView.getContext().getPackageName());
						if(exceptNameId == id)
						{
							NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
							openClassify(listener, view, pjp);
							return;
						}
					}
				}
				boolean flag = aspect.shouldAllowClick(effectInterval);
				if(flag)
				{
					NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
					openClassify(listener, view, pjp);
					return;
				}
			}
			// Reached when no view was found among the arguments, or when the check above refused.
			// The interval check runs again here.
			boolean flag = aspect.shouldAllowClick(effectInterval);
			if(flag)
			{
				NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
				openClassify(listener, view, pjp);
			}
		}
		catch(Exception e)
		{
			// Any exception while reading the signature or annotation still runs the action, so a
			// failing filter does not drop the click.
			openClassify(listener, view, pjp);
		}
	}
}
