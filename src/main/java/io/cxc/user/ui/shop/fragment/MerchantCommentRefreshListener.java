package io.cxc.user.ui.shop.fragment;

import com.liaoinstan.springview.widget.SpringView;

/**
 * Works only through package-visible fields and methods of MerchantCommentFragment.
 */
class MerchantCommentRefreshListener implements SpringView.b_2 {
      final MerchantCommentFragment fragment;

      MerchantCommentRefreshListener(
          final MerchantCommentFragment fragment) {
            this.fragment = fragment;
      }

      @Override
      public void onRefresh() {
            // refreshing is set before paging resets and the first page loads.
            fragment.refreshing = true;
            fragment.pageIndex = 1;
            fragment.loadComments(false);

      }

      @Override
      public void a() {
            if (!fragment.noMore) {
                  // Load-more increments pageIndex, then loads with the same false argument as
                  // refresh.
                  fragment.pageIndex++;
                  fragment.loadComments(false);
            } else {
                  fragment.showToast("没有更多");
                  fragment.springView.a();
            }
      }
}
