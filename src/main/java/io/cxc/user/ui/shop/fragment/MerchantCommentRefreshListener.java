package io.cxc.user.ui.shop.fragment;

import com.liaoinstan.springview.widget.SpringView;

/**
 * Works only through package-visible fields and methods of MerchantCommentFragment.
 */
class MerchantCommentRefreshListener implements SpringView.OnFreshListener {
      final MerchantCommentFragment fragment;

      MerchantCommentRefreshListener(
          final MerchantCommentFragment fragment) {
            this.fragment = fragment;
      }

      @Override
      public void onRefresh() {
            // isLoadingMore is the fragment's "replace the list" flag: set before paging resets
            // and the first page loads, so MerchantCommentSubscriber replaces the list and clears
            // both flags.
            fragment.isLoadingMore = true;
            fragment.page = 1;
            fragment.loadComments(false);

      }

      @Override
      public void onLoadmore() {
            // isRefreshing is the fragment's "no more pages" flag, set by an empty page.
            if (!fragment.isRefreshing) {
                  // Load-more increments page, then loads with the same false argument as
                  // refresh.
                  fragment.page++;
                  fragment.loadComments(false);
            } else {
                  fragment.showToast("没有更多");
                  fragment.springView.onFinishFreshAndLoad();
            }
      }
}
