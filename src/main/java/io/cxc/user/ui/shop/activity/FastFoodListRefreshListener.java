/*
 * Connects the list activity's pull-to-refresh and load-more gestures to its paging fields:
 * refresh resets to page 1 and reloads, and load-more asks for the next page.
 */
package io.cxc.user.ui.shop.activity;

import com.liaoinstan.springview.widget.SpringView;

class FastFoodListRefreshListener implements SpringView.OnFreshListener
{
	final FastFoodListActivity activity;

	FastFoodListRefreshListener(FastFoodListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		activity.needReset = true;
		activity.pageNo = 1;
		activity.loadMerchants();
	}

	/** 加载更多 **/
	@Override
	public void onLoadmore()
	{
		// When loadingMore is set, no page is requested. The user sees a no-more toast, and the
		// spring view is told to end its animation so it does not stay stuck loading.
		if(!activity.loadingMore)
		{
			activity.pageNo++;
			activity.loadMerchants();
		}
		else
		{
			activity.showToast("没有更多");
			activity.springView.onFinishFreshAndLoad();
		}
	}
}
