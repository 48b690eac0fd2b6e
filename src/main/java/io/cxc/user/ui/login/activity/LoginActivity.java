/*
 * Hosts the login pages in one screen. onCreate builds a LoginFragmentSwitcher, which relinks or
 * creates its fragments and shows page 0 first. After that, any LoginFragmentChangeEvent posted on
 * EventBus switches the visible page on the main thread, which is how the fragments move between
 * one another.
 */
package io.cxc.user.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.event.LoginFragmentChangeEvent;
import io.cxc.user.login.LoginPresenter;
import io.cxc.user.view.IPhoneLoginView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements IPhoneLoginView {

    private LoginFragmentSwitcher fragmentSwitcher;
    LoginPresenter presenter;

    /**
     * Launches with a plain intent that carries no extras. The flow type and phone number come
     * from preferences instead.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        presenter = new LoginPresenter(this);
    }

    @Override
    public void initView() {
        // Registering here is what lets the fragments change the page by posting events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already let the FragmentManager recreate saved fragments, so restore
        // can find them by tag and not add duplicates.
        fragmentSwitcher = new LoginFragmentSwitcher(getSupportFragmentManager());
        fragmentSwitcher.restore(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginFragmentChangeEvent event) {
        // The index is passed through unchanged, and values outside 0 to 3 leave every page
        // hidden.
        fragmentSwitcher.showFragment(event.getIndex());
    }


}
