/*
 * Deletes a search-history entry when a child view of its row is clicked, then reloads the whole
 * history list into the adapter.
 */
package io.cxc.user.ui.shop.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

 class SearchHistoryChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final NewSearchActivity activity;

    SearchHistoryChildClickListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the unfiltered queryRecords("") list, so the adapter must show
        // records in that same order; re-querying afterwards makes the list reflect the deletion.
        activity.searchRecordDb.deleteRecord(activity.searchRecordDb.queryRecords("").get(position));
        activity.historyAdapter.setNewData(activity.searchRecordDb.queryRecords(""));  //刷新数据．

    }
}
