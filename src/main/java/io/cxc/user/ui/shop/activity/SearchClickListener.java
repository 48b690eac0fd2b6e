/*
 * Opens the search screen with a shared-element transition when the list activity's search entry
 * is tapped, after a repeat-click filter. The static join point for onClick is built once when the
 * class loads. Each click builds a runtime join point from the listener and view, and handleClick
 * checks the interval and any @NoDoubleClick exceptions before calling openSearch.
 */
package io.cxc.user.ui.shop.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;

class SearchClickListener implements View.OnClickListener
{
	/**
	 * Created in the static block below, so every instance finds it already set.
	 */
	private static JoinPoint.StaticPart joinPoint = null;
	final FastFoodListActivity activity;

	static
	{
		initJoinPoint();
	}

	SearchClickListener(FastFoodListActivity activity)
	{
		this.activity = activity;
	}

	private static void initJoinPoint()
	{
		Factory factory = new Factory("FastFoodListActivity.java", SearchClickListener.class);
		joinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.activity.FastFoodListActivity$4", "android.view.View", "v", "", "void"), 224);
	}

	@Override
	public void onClick(View view)
	{
		JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, view);
		// The join point is passed twice, once as a plain JoinPoint and once cast to
		// ProceedingJoinPoint, which the filter reads its signature and arguments from.
		handleClick(this, view, currentJoinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) currentJoinPoint);
	}

	/** 防止重复点击 **/
	private static final void handleClick(SearchClickListener listener, View view, JoinPoint currentJoinPoint, NoDoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint pjp)
	{
		try
		{
			MethodSignature sig = (MethodSignature) pjp.getSignature();
			Method method = sig.getMethod();
			// The @NoDoubleClick value, when present on onClick, replaces the shared default
			// interval.
			boolean isClickSpecialEffect = method != null && method.isAnnotationPresent(NoDoubleClick.class);
			int effectInterval = NoDoubleClickAspect.getInterval();
			if(isClickSpecialEffect)
			{
				NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
				effectInterval = annotation.value();
			}
			// The clicked view is the single argument of onClick, so it is normally what is found
			// here.
			View clickView = aspect.findClickedView(pjp.getArgs());
			if(clickView != null)
			{
				int id = clickView.getId();

				if(isClickSpecialEffect)
				{
					NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);

					// Ids in except skip the interval test but still update the shared last-click
					// time.
					int[] exceptIds = annotation.except();
					for(int exceptDefId : exceptIds)
					{
						if(exceptDefId == id)
						{
							NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
							openSearch(listener, view, pjp);
							return;
						}
					}

					// Names are resolved against the app's own package, so each must name an id
					// resource there.
					String[] recordNames = annotation.exceptIdName();
					Resources resources = clickView.getResources();
					for(String recordName : recordNames)
					{
						int exceptNameId = resources.getIdentifier(recordName, "id", clickView.getContext().getPackageName());
						if(exceptNameId == id)
						{
							NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
							openSearch(listener, view, pjp);
							return;
						}
					}
				}
				boolean flag = aspect.shouldAllowClick(effectInterval);
				if(flag)
				{
					NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
					openSearch(listener, view, pjp);
					return;
				}
			}
			// Runs when no view was found or the check above refused, and repeats the same
			// interval test.
			boolean flag = aspect.shouldAllowClick(effectInterval);
			if(flag)
			{
				NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
				openSearch(listener, view, pjp);
			}
		}
		catch(Exception e)
		{
			// A failure inside the filter still opens the search screen.
			openSearch(listener, view, pjp);
		}
	}

	private static final void openSearch(SearchClickListener listener, View view, JoinPoint currentJoinPoint)
	{
		// Pairs a view of the activity with the transition name "profile". The target screen has
		// to use the same name for the shared-element animation to connect.
		Pair pair = Pair.create(listener.activity.findViewById(2131231349), "profile");
		// The options bundle carries the transition, so startActivity animates from the paired
		// view.
		ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(listener.activity, pair);
		Intent intent = new Intent(listener.activity, NewSearchActivity.class);
		listener.activity.startActivity(intent, compat.toBundle());
	}
}
