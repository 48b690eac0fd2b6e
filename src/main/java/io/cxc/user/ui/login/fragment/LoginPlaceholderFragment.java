package io.cxc.user.ui.login.fragment;

import io.cxc.user.base.BaseFragment;

public class LoginPlaceholderFragment extends BaseFragment {
    public static LoginPlaceholderFragment newInstance() {
        return new LoginPlaceholderFragment();
    }

    @Override
    public int getLayoutRes() { return 0; }

    @Override
    public void initPresenter() {}

    @Override
    public void initView() {

    }
}
