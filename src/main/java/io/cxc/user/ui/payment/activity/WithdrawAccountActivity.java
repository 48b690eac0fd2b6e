/*
 * Lists the user's withdrawal accounts in a RecyclerView and keeps that list current. The account
 * query runs once when the view is built and again whenever a WithdrawAccountAddedEvent is
 * delivered on the main thread through EventBus. The title bar's right action goes to
 * AddAccountClickListener and item child clicks go to DeleteAccountClickListener. deleteAccount
 * and loadAccounts are package-visible, so other classes in this package can reach them.
 */
package io.cxc.user.ui.payment.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import io.cxc.user.adapter2.AlipayAccountAdapter;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.event.WithdrawAccountAddedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawAccountActivity extends BaseActivity {

    @BindView(2131231493)
    RecyclerView mRvAccounts;

    AlipayAccountAdapter adapter;

    @Override
    protected int getContentResId() {
        return 2131361886;
    }

    @Override
    public void initView() {
        // Registering here is what lets onMessageEvent reload the list after an account is added
        // on another screen.
        EventBus.getDefault().register(this);
        initTitle();
        setTitle("支付账户");
        setRight(getResources().getColor(2131034200));
        setRight("添加", new AddAccountClickListener(this));
        initRecyclerView();
        loadAccounts();
    }

    @Override
    public void initPresenter() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WithdrawAccountAddedEvent event) {
        loadAccounts();
    }

    private void initRecyclerView() {
        mRvAccounts.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlipayAccountAdapter(2131361993);
        adapter.setOnItemChildClickListener(new DeleteAccountClickListener(this));
        mRvAccounts.setAdapter(adapter);
    }

    final void deleteAccount(int id) {
        startAsync(getService(UserApi.class, this).deleteAlipay(id), new DeleteAccountObserver(this, this));
    }

    final void loadAccounts() {
        startAsync(getService(UserApi.class, this).queryAlipayAccount(), new AccountListObserver(this, this));
    }
}
