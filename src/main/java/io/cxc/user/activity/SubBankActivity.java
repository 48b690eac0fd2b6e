/*
 * Lets the user pick a bank branch for the bank and city passed in the intent. Each change to the
 * search field sends a new branch query, cancels the previous one and records the new one in
 * mSearchCall, so callbacks from older queries are ignored and only the latest result fills the
 * list. Tapping a branch posts it on the EventBus under SUB_BANK_DATA and closes the screen.
 */
package io.cxc.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.R;
import io.cxc.user.adapter.SubBankAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.SubBankBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description :支行页面
 */
public class SubBankActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.rv_sub_bank)
    RecyclerView mRvSubBank;
    //TAG
    private static final String TAG = "SubBankActivity";
    //适配器
    private SubBankAdapter mAdapter;
    //城市id和银行id
    private String mCityId, mBankId;
    //当前搜索请求
    private Call<SubBankBean> mSearchCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before init, since init attaches the text listener and adapter to
        // them.
        ButterKnife.bind(this);
        init();
    }

    /**
     * @description : 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // searchBank sends these IDs with every query, so both extras need to be loaded before the
        // first search in init.
        mBankId = getIntent().getStringExtra("bank_id");
        mCityId = getIntent().getStringExtra("city_id");
    }

    /**
     * @description : 初始化页面
     */
    private void init() {
        //文本变化监听
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit, so each keystroke starts a new query that supersedes the
                // previous one.
                searchBank(editable.toString());
            }
        });

        initRecycleView();
        // An empty keyword loads the full branch list for the bank and city.
        searchBank("");
    }

    /**
     * @description : 初始化列表
     */
    private void initRecycleView() {
        mRvSubBank.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new SubBankAdapter(R.layout.item_rv_sub_bank);
        // The adapter starts with an empty list until the first search fills it.
        mAdapter.addData(new ArrayList<SubBankBean.DataBean.DatasBean>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, so only a real item is
                // posted and closes the screen.
                SubBankBean.DataBean.DatasBean subBank = mAdapter.getItem(position);
                if (subBank != null) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.SUB_BANK_DATA, subBank));
                    finish();
                }
            }
        });
        mRvSubBank.setAdapter(mAdapter);
    }

    /**
     * @description : 搜索支行
     */
    private void searchBank(String keyword) {
        Call<SubBankBean> subBankCall;
        // An empty or null keyword uses the overload without a keyword parameter.
        if (TextUtils.isEmpty(keyword)) {
            subBankCall = mRetrofitService.getSubBank(mToken, mBankId, mCityId);
        } else {
            subBankCall = mRetrofitService.getSubBank(mToken, mBankId, mCityId, keyword);
        }
        // Cancelling the old call and storing the new one before enqueueing lets both callbacks
        // drop stale results by comparing call with mSearchCall.
        if (mSearchCall != null) {
            mSearchCall.cancel();
        }
        mSearchCall = subBankCall;
        addCallToCancelList(subBankCall);
        subBankCall.enqueue(new Callback<SubBankBean>() {
            @Override
            public void onResponse(Call<SubBankBean> call, Response<SubBankBean> response) {
                // Ignores a response that arrives after a newer search has started.
                if (call != mSearchCall) {
                    return;
                }
                if (response.body() == null) {
                    Toast.makeText(SubBankActivity.this, R.string.str_network_error, Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "error_state=" + response.code());
                    return;
                }

                SubBankBean subBankBean = response.body();
                // Code 2 reports an expired token on the EventBus; code 1 replaces the list,
                // leaving it unchanged if data is null; any other code shows the server message.
                if (subBankBean.getCode() == 2) { //token失效
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                } else if (subBankBean.getCode() == 1) {   //成功
                    if (subBankBean.getData() != null) {
                        mAdapter.replaceData(subBankBean.getData().getDatas());
                    }
                } else {  //失败
                    Toast.makeText(SubBankActivity.this, subBankBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SubBankBean> call, Throwable t) {
                // A cancelled or superseded call fails silently, so quick typing does not produce
                // error toasts.
                if (call.isCanceled() || call != mSearchCall) {
                    return;
                }
                Toast.makeText(SubBankActivity.this, R.string.str_network_error, Toast.LENGTH_SHORT).show();
                Log.e(TAG, "获取支行列表错误：" + t.toString());
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_sub_bank;
    }
}
