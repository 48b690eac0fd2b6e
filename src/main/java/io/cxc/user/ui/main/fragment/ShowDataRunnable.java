/*
 * Runnable that carries home data captured at construction, so it can be posted and run later;
 * when run, it passes that data to the fragment's renderEarnings.
 */
package io.cxc.user.ui.main.fragment;

import io.cxc.user.entity.responsebean.UserHomePageBean;

class ShowDataRunnable implements Runnable{
    final MainHomeFragment fragment;
    final UserHomePageBean.DataBean data;

    ShowDataRunnable(MainHomeFragment fragment, UserHomePageBean.DataBean data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        fragment.renderEarnings(data);
    }
}
