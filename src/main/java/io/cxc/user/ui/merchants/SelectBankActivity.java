/*
 * Shows the branches of one bank in a RecyclerView through BankAdapter. An empty view is set on
 * the adapter before any data arrives. The bank codes come from the "STORE_BANK_CODE" and
 * "STORE_BANK_Q_CODE" intent extras, and they are sent to getBankInfo. The activity passes itself
 * to BranchInfoObserver for the response and to BankNameSelectListener for the user's choice.
 */
package io.cxc.user.ui.merchants;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.merchants.BranchInformationBean;
import io.cxc.user.ui.merchants.adapter.BankAdapter;

import java.util.List;

/**
 * Lists the branches of one bank and returns the chosen name as STORE_BANK_NAME (result code 7).
 */
public class SelectBankActivity extends BaseActivity  {
    @BindView(R.id.rec)
    RecyclerView rec;
    List<BranchInformationBean.DataBean> branches;
    BankAdapter adapter;

    private String storeBankCode;
    private String storeBankQCode;

    @Override
    public void initView() {
        initTitle();
        setTitle("\u652f\u884c\u540d");
        rec.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankAdapter(this);
        // Inflated with a null parent and handed to the adapter, which holds it as its empty view.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_merchant_list, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_tips);
        tvEmpty.setText("\u6682\u65e0\u6570\u636e\uff0c\u8fd4\u56de\u91cd\u65b0\u52a0\u8f7d");
        adapter.setEmptyView(emptyView);
        rec.setAdapter(adapter);
        adapter.setOnBankSelectListener(new BankNameSelectListener(this));
        // The codes are read after the adapter and listener are in place, so that a response
        // arriving from loadBranches has its adapter set up.
        storeBankCode = getIntent().getStringExtra("STORE_BANK_CODE");
        storeBankQCode = getIntent().getStringExtra("STORE_BANK_Q_CODE");

        loadBranches();
    }

    /**
     * Both codes are required. If either is null or empty, no request is sent and the list keeps
     * showing only the empty view.
     */
    private void loadBranches() {
        if(TextUtils.isEmpty(storeBankCode) || TextUtils.isEmpty(storeBankQCode)){
            return;
        }
        startAsync(getService(UserApi.class, this)
            .getBankInfo(storeBankCode, storeBankQCode),
            new BranchInfoObserver(this, this));
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_select_bank;
    }

    @Override
    public void initPresenter() {

    }
}
