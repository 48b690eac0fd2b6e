/*
 * Searches for merchants by keyword near the user. initData reads the stored longitude, latitude
 * and city from SpUtils. The search button sends these, with the keyword and mToken, to
 * getSearchByKeyword, and a successful reply replaces the list in the adapter. Tapping a row opens
 * MerchantDetailActivity with that row's shop id.
 */
package io.cxc.user.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.cxc.user.R;
import io.cxc.user.adapter.SearchMerchantAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.SearchMerchantBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.tool.LinearDividerDecoration;
import io.cxc.user.util.EmptyViewUtil;
import io.cxc.user.date.SpUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private QMUILinearLayout         mQllSearch;
    private QMUIRelativeLayout       mQrlTitle;
    private RecyclerView             mRvMerchant;
    private EditText                 mEtSearch;
    /**
     * mUserLng and mUserLat stay 0.0 when the stored values are empty, and 0.0 is then sent as the
     * coordinates.
     */
    private double                   mUserLng;
    private double                   mUserLat;
    private String                   mCity;
    private SearchMerchantAdapter    mAdapter;
    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }
    @Override
    protected void initData() {
        super.initData();
        // reality_longitude and reality_latitude are expected as numeric strings. An empty value
        // leaves the coordinate unset; any other non-numeric value makes Double.valueOf throw a
        // NumberFormatException.
        String lng = (String) SpUtils.get(this, "reality_longitude", "");
        String lat = (String) SpUtils.get(this, "reality_latitude", "");
        if (!TextUtils.isEmpty(lng)) {
            mUserLng = Double.valueOf(lng);
        }
        if (!TextUtils.isEmpty(lat)) {
            mUserLat = Double.valueOf(lat);
        }
        // An unset city stays an empty string and is sent as-is with each search.
        mCity = (String) SpUtils.get(this, "city", "");
    }
    @Override
    protected void initView() {
        super.initView();
        setStateBarColor(ContextCompat.getColor(this, R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        mQllSearch = findViewById(R.id.qll_search);
        mQrlTitle = findViewById(R.id.qrl_title);
        mRvMerchant = findViewById(R.id.rv_merchant);
        mEtSearch = findViewById(R.id.et_search);

        // The search box gets rounded corners and a light shadow; the title bar gets a shadow with
        // no corner radius.
        mQllSearch.setRadiusAndShadow(dp2px(3), dp2px(1), 0.5f);
        mQrlTitle.setRadiusAndShadow(0,10,0.3f);


        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);

        initRecycleView();
    }

    private void initRecycleView() {
        mRvMerchant.setLayoutManager(new LinearLayoutManager(this));
        mRvMerchant.addItemDecoration(new LinearDividerDecoration(this));
        mAdapter = new SearchMerchantAdapter(R.layout.item_rv_merchant_search);
        // getItem is null-checked, so a position with no matching item opens nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchMerchantBean.DataBean.DatasBean item = mAdapter.getItem(position);
            if (item != null){
                MerchantDetailActivity.startToMerchantInfoActivity(this,item.getShop_id());
            }
        });
        mRvMerchant.setAdapter(mAdapter);
    }

    private void getSearchResult(String keyword) {
        showLoading();
        Log.d(TAG, "keyword: "+keyword);
        Log.d(TAG, "mUserLng: "+mUserLng);
        Log.d(TAG, "mUserLat: "+mUserLat);
        Log.d(TAG, "mCity: "+mCity);
        // The request carries the token, the keyword, the fixed argument 1, the stored coordinates
        // and the city; all except the keyword are fixed from initData.
        Call<SearchMerchantBean> call = mRetrofitService.getSearchByKeyword(mToken,keyword,1,mUserLng,mUserLat,mCity);
        addCallToCancelList(call);
        call.enqueue(new Callback<SearchMerchantBean>() {
            @Override
            public void onResponse(Call<SearchMerchantBean> call, Response<SearchMerchantBean> response) {
                // Retrofit returns a null body for non-2xx replies, so this single check also
                // covers HTTP errors, and the status code is logged.
                SearchMerchantBean body = response.body();
                if (body == null){
                    showNetErrorModal();
                    Log.e(TAG, "getSearchResult: code= "+response.code());
                    return;
                }
                Log.d(TAG, "onResponse: "+body.toString());
                if (body.getCode() == 1){
                    hideLoading();
                    // setNewData replaces earlier results rather than appending to them; the empty
                    // view set next shows a no-results message when the returned list is empty.
                    mAdapter.setNewData(body.getData().getDatas());
                    mAdapter.setEmptyView(EmptyViewUtil.getEmptyView(SearchActivity.this,"未搜索到相关商户~"));
                }else if (body.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else {
                    showNetErrorModal(body.getMsg());
                }
            }
            @Override
            public void onFailure(Call<SearchMerchantBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getSearchResult: ",t );
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_search) {
            // The keyword is not trimmed: an empty field does nothing, but a field of only spaces
            // passes the check and is sent.
            String keyword = mEtSearch.getText().toString();
            if (TextUtils.isEmpty(keyword)){
                return;
            }
            getSearchResult(keyword);
        } else if (id == R.id.ll_back) {
            // The custom back area closes the screen directly.
            finish();
        }
    }
}
