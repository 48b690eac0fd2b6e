/*
 * Handles pull gestures for the sent list. A refresh sets page to 1 and reloads the stats and the
 * list, while load-more increments page and fetches again only while noMore is unset.
 */
package io.cxc.user.redpacket.publish.record;

import com.liaoinstan.springview.widget.SpringView;

class SentListListener implements SpringView.OnFreshListener {
    final SentRedPacketFragment fragment;

    SentListListener(SentRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // This must be set before loadList, so that SentListCallback replaces the rows rather than
        // appending them.
        fragment.refreshing = true;
        fragment.page = 1;
        fragment.loadStats();
        fragment.loadList();
    }

    // Loads the next page unless the end of the list was reached
    @Override
    public void onLoadmore() {
        if (!fragment.noMore) {
            fragment.page++;
            fragment.loadList();
        } else {
            fragment.showToast("没有更多");
            fragment.springView.onFinishFreshAndLoad();
        }
    }
}
