/*
 * Fragment created through newInstance. It overrides BaseFragment's setup hooks with nothing to
 * do.
 */
package io.cxc.user.ui.login.fragment;

import io.cxc.user.base.BaseFragment;

public class SetPasswordFragment extends BaseFragment {
    public static SetPasswordFragment newInstance() {
        return new SetPasswordFragment();
    }

    @Override
    public int getLayoutRes() { return 0; }

    @Override
    public void initPresenter() {}

    @Override
    public void initView() {

    }
}
