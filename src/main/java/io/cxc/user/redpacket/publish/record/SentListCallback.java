/*
 * Applies one page of sent red packets to SentRedPacketFragment. On a refresh the adapter's rows
 * are replaced, with null treated as empty, and noMore is cleared. A later non-empty page is
 * appended, while an empty or null one marks the end and shows a toast. Progress shows on
 * subscribe and hides on completion, and each onNext path finishes the spinner.
 */
package io.cxc.user.redpacket.publish.record;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.GetredListBean;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class SentListCallback extends BaseObserver<GetredListBean> {
    final SentRedPacketFragment fragment;

    SentListCallback(SentRedPacketFragment fragment, IBaseView iBaseView) {
        super(iBaseView);
        this.fragment = fragment;
    }

    @Override
    public void onNext(GetredListBean resp) {
        // Keeps just this page, since the adapter owns the accumulated rows.
        fragment.dataList = resp.getData();
        // A refresh replaces the list; otherwise the page is appended or the end is marked
        if (fragment.refreshing) {
            fragment.refreshing = false;
            fragment.noMore = false;
            if (fragment.dataList == null) {
                // Turning null into an empty list lets replaceData clear the previous rows.
                fragment.dataList = new ArrayList<>();
            }
            fragment.adapter.replaceData(fragment.dataList);
            fragment.springView.onFinishFreshAndLoad();
        } else {
            if (fragment.dataList != null && !fragment.dataList.isEmpty()) {
                fragment.adapter.addData(fragment.dataList);
                fragment.springView.onFinishFreshAndLoad();
            } else {
                // This makes SentListListener skip later load-more requests until the next
                // refresh.
                fragment.noMore = true;
                fragment.showToast("没有更多");
                fragment.springView.onFinishFreshAndLoad();
            }
        }
    }

    @Override
    public void onComplete() {
        fragment.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        fragment.showProgress(R.string.content_loading);
    }
}
