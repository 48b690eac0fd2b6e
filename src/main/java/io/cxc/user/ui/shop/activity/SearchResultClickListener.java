/*
 * Runs a new search from a clicked history record: it saves the term under "SEARCH", resets both
 * tabs' paging to page 1 with refresh flags set, loads results for the tab whose label is current
 * and shows the term as the query hint.
 */
package io.cxc.user.ui.shop.activity;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.date.SpUtils;

class SearchResultClickListener implements BaseQuickAdapter.OnItemClickListener {
    final NewSearchActivity activity;

    SearchResultClickListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SpUtils.put(activity, "SEARCH", activity.searchRecordDb.queryRecords("").get(position));
        activity.reservePage = 1;
        activity.reserveRefresh = true;
        activity.takeOutPage = 1;
        activity.takeOutRefresh = true;
        // Only the "预约" and "外卖" labels start a load; any other tab text just updates the hint.
        if(TextUtils.equals(activity.tvCurrentTab.getText().toString(),"预约")){

            activity.loadReserve(activity.searchRecordDb.queryRecords("").get(position));
        }else if(TextUtils.equals(activity.tvCurrentTab.getText().toString(),"外卖")) {

            activity.loadTakeOut(activity.searchRecordDb.queryRecords("").get(position));

        }
        activity.searchView.setQueryHint(activity.searchRecordDb.queryRecords("").get(position));
    }
}
