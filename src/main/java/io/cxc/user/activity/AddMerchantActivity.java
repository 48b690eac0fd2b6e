/*
 * Hosts the multi-step merchant form. Six step fragments sit in a pager that does not swipe, and
 * moving between steps happens through ADD_MERCHANT_STEP events whose object is the target page
 * index. At creation it also requests a Baidu OCR access token with an API key and secret, only
 * logging the outcome. The is_new_add intent extra, defaulting to true, is read in initData and
 * passed as an argument to the sixth fragment only.
 */
package io.cxc.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

import io.cxc.user.R;
import io.cxc.user.adapter.AddMerchantPagerAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.fragment.merchant.AddMerchant1Fragment;
import io.cxc.user.fragment.merchant.AddMerchant2Fragment;
import io.cxc.user.fragment.merchant.AddMerchant3Fragment;
import io.cxc.user.fragment.merchant.AddMerchant4Fragment;
import io.cxc.user.fragment.merchant.AddMerchant5Fragment;
import io.cxc.user.fragment.merchant.AddMerchant6Fragment;
import io.cxc.user.weight.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddMerchantActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    private static final String TAG = "AddMerchantActivity";
    private boolean mIsNewAdd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViewPager, which uses the bound mViewPager.
        ButterKnife.bind(this);
        initAccessTokenWithAkSk();
        // initViewPager reads mIsNewAdd, so initData has to have run before this point; otherwise
        // the sixth fragment receives the field's default of false.
        initViewPager();
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra yields true.
        mIsNewAdd = getIntent().getBooleanExtra("is_new_add", true);
        Log.d(TAG, "initData: mIsNewAdd=" + mIsNewAdd);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("添加商户");
    }

    /**
     * 初始化百度OCR的AccessToken
     */
    private void initAccessTokenWithAkSk() {
        // Success and failure are only logged. Nothing waits on the token, so the form opens
        // whether or not it was obtained.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                Log.d("AK，SK方式获取token", "成功");
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                Log.e("AK，SK方式获取token失败", error.getMessage());
            }
        }, getApplicationContext(), "YOUR_BAIDU_OCR_API_KEY", "YOUR_BAIDU_OCR_SECRET_KEY");
    }

    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        AddMerchant1Fragment addMerchant1Fragment = new AddMerchant1Fragment();
        AddMerchant2Fragment addMerchant2Fragment = new AddMerchant2Fragment();
        AddMerchant3Fragment addMerchant3Fragment = new AddMerchant3Fragment();
        AddMerchant4Fragment addMerchant4Fragment = new AddMerchant4Fragment();
        AddMerchant5Fragment addMerchant5Fragment = new AddMerchant5Fragment();

        // Only this last step receives arguments; the other five fragments are created without
        // any.
        AddMerchant6Fragment addMerchant6Fragment = new AddMerchant6Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_new_add", mIsNewAdd);
        addMerchant6Fragment.setArguments(bundle);

        list.add(addMerchant1Fragment);
        list.add(addMerchant2Fragment);
        list.add(addMerchant3Fragment);
        list.add(addMerchant4Fragment);
        list.add(addMerchant5Fragment);
        list.add(addMerchant6Fragment);
        AddMerchantPagerAdapter adapter = new AddMerchantPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // A limit of 5 with six pages keeps every page alive while any one of them is shown, so no
        // step fragment is destroyed when moving between steps.
        mViewPager.setOffscreenPageLimit(5);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_add_merchant;
    }

    //在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getFlag() == EventConstants.ADD_MERCHANT_STEP) {
            // The event object must be an Integer page index from 0 to 5. Any other type fails the
            // cast, and a null fails on unboxing. Passing false switches the page without the
            // scroll animation.
            mViewPager.setCurrentItem((int) event.getObject(), false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
