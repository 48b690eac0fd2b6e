/*
 * Lists the user's withdrawal accounts and lets each one be deleted after a confirmation dialog.
 * getWithdrawAccounts loads the list on create. A successful delete reloads it, and so does a
 * WITHDRAW_ACCOUNT_ADDED event on EventBus, for example after the title bar's add action has
 * opened AddAccountActivity.
 */
package io.cxc.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.cxc.user.R;
import io.cxc.user.adapter.WithdrawActAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.DeleteAccountBean;
import io.cxc.user.bean.WithdrawAccountBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.util.EmptyViewUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提现账户 Activity
 */
public class WithdrawAccountActivity extends BaseActivity {
    @BindView(R.id.rv_accounts)
    RecyclerView mRvAccounts;
    private WithdrawActAdapter mAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_withdraw_account;
    }

    @Override
    protected void initView() {
        super.initView();

        initTitle();
        setTitle("提现账户");

        setRight("添加", (View view) ->
                startActivity(new Intent(this, AddAccountActivity.class))
        );
    }

    /**
     * initRecycleView needs mRvAccounts bound. It must run before getWithdrawAccounts, whose
     * callback writes into mAdapter.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecycleView();
        getWithdrawAccounts();
    }

    /**
     * 初始化 RecycleView
     */
    private void initRecycleView() {
        mRvAccounts.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WithdrawActAdapter(R.layout.item_rv_withdraw_account);
        // Child clicks are handled only for ll_delete. getItem returns null for a position outside
        // the data, so a stale position is ignored. The confirm action captures entity, so the ID
        // that gets deleted is the one shown when the dialog opened.
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view1, int position) -> {
            WithdrawAccountBean.DataBean.DatasBean entity = mAdapter.getItem(position);
            if (entity == null) {
                return;
            }
            if (view1.getId() == R.id.ll_delete) {
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("")
                        .setMessage("确认删除该提现账户？")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction("确认", (dialog, index) -> {
                            dialog.dismiss();
                            deleteAccount(entity.getId());
                        })
                        .create()
                        .show();
            }
        });
        mRvAccounts.setAdapter(mAdapter);
    }

    /**
     * 获取提现账户列表
     */
    private void getWithdrawAccounts() {
        // The loading indicator is hidden only on success; each error branch shows a modal
        // instead. A -2 code posts TOKEN_FAILURE on EventBus.
        showLoading();
        mRetrofitService.getWithdrawAccounts(mToken).enqueue(new Callback<WithdrawAccountBean>() {
            @Override
            public void onResponse(@NonNull Call<WithdrawAccountBean> call, @NonNull Response<WithdrawAccountBean> response) {
                if (response.code() != 200) {
                    Log.d(TAG, "getWithdrawAccounts: code=" + response.code());
                    showNetErrorModal();
                    return;
                }
                final WithdrawAccountBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }
                Log.d(TAG, "getWithdrawAccounts: " + body.toString());
                if (body.getCode() != 1) {
                    if (body.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    } else {
                        showNetErrorModal(body.getMsg());
                    }
                    return;
                }

                hideLoading();

                List<WithdrawAccountBean.DataBean.DatasBean> list = body.getData().getDatas();
                // The empty view is set on every successful load, before setNewData, so an empty
                // list shows a hint pointing to the add action.
                mAdapter.setEmptyView(EmptyViewUtil.getEmptyView(WithdrawAccountActivity.this, "未添加提现账户，点击右上角添加~"));
                mAdapter.setNewData(list);
            }

            @Override
            public void onFailure(@NonNull Call<WithdrawAccountBean> call, @NonNull Throwable t) {
                Log.e(TAG, "getWithdrawAccounts: ", t);
                showNetErrorModal();
            }
        });
    }

    /**
     * 删除提现账户
     *
     * @param id 被删除的提现账户的 ID
     */
    private void deleteAccount(int id) {
        // A null body shows the generic error and logs the HTTP status code. Otherwise the
        // business code is checked the same way as in the list request.
        Call<DeleteAccountBean> call = mRetrofitService.deleteAccount(
                mToken, id);
        addCallToCancelList(call);
        call.enqueue(new Callback<DeleteAccountBean>() {
            @Override
            public void onResponse(Call<DeleteAccountBean> call, Response<DeleteAccountBean> response) {

                DeleteAccountBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    Log.e(TAG, "deleteAccount: code= " + response.code());
                    return;
                }
                if (bean.getCode() != 1) {
                    if (bean.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    } else {
                        showNetErrorModal(bean.getMsg());
                    }
                    return;
                }
                // The data field holds a status number. 1 means deleted: the list is reloaded and
                // a success modal is shown. Any other value shows a failure modal and leaves the
                // list unchanged.
                int status = bean.getData().getDatas();
                if (status == 1) {
                    // 成功删除
                    // 重新获取提现账户列表
                    getWithdrawAccounts();
                    showModal(2, "删除成功");
                } else {
                    showModal(3, "删除失败");
                }
            }

            @Override
            public void onFailure(Call<DeleteAccountBean> call, Throwable t) {
                Log.e(TAG, "deleteAccount: ", t);
                showNetErrorModal();
            }
        });
    }

    /**
     * Delivered on the main thread, because the reload ends in adapter updates. All other event
     * flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getFlag()) {
            case EventConstants.WITHDRAW_ACCOUNT_ADDED:
                getWithdrawAccounts();
                break;
            default:
                break;
        }
    }
}
