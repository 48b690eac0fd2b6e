/*
 * Shows one shop's details and lets the user call the shop or open its photo album. The shop id
 * comes from the launch intent, and a single network request uses it. On success, the first record
 * fills the avatar, name, rating, opening hours, address, score line and photo count, and is kept
 * in mMerchantDetailBean. That stored record gates both click actions. A phone tap saves the
 * number and goes through an EasyPermissions CALL_PHONE check before dialing, so the call may
 * happen later in the permission callback. The coupon and comment tabs are built beforehand and do
 * not depend on the shop data.
 */
package io.cxc.user.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.adapter.FragmentViewPagerAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.MerchantDetailBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.fragment.ViewPagerCommentFragment;
import io.cxc.user.fragment.ViewPagerCouponFragment;
import io.cxc.user.date.SpUtils;
import io.cxc.user.widget.RatingBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商家详情
 */
public class MerchantDetailActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks
{

    /**
     * Intent extra key for the shop id; the launch helpers write it and initData reads it back.
     */
    private static final String SHOP_DETAIL_ID = "SHOP_DETAIL_ID";
    /**
     * Request code passed to EasyPermissions and matched in onPermissionsGranted, so only this
     * request leads to a call.
     */
    private static final int CALL_PHONE_CODE = 1;
    private static final String SHOP_DETAIL_BEAN = "SHOP_DETAIL_BEAN";
    private TextView mTvMerchantName;
    private TextView mTvPicNum;
    private RatingBar mRatingBar;
    private TextView mTvTime;
    private TextView mTvAddress;
    private TextView mTvStarPoint;
    /**
     * Kept in a field because dialing may happen after the permission dialog returns, not during
     * the tap itself.
     */
    private String mPhoneNum;
    private String[] mPermissions = new String[]{Manifest.permission.CALL_PHONE};
    private QMUIFrameLayout mFrlAvatarNumBg;
    private QMUIRadiusImageView mQivAvatar;
    private QMUIRelativeLayout mQrlInfoCard;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * First record of the detail response; it stays null until a load succeeds, and onClick
     * ignores taps while it is null.
     */
    private MerchantDetailBean.DataBean.DatasBean mMerchantDetailBean;    //商家详情
    public int mShopId;
    /**
     * Environment image paths split on commas; only the array length is used, as the photo count.
     */
    private String[] mPicArray;
    // 用来启动并传递参数
    public static void startToMerchantInfoActivity(Context packageContext, int id)
    {
        Intent intent = new Intent(packageContext, MerchantDetailActivity.class);
        intent.putExtra(SHOP_DETAIL_ID, id);
        packageContext.startActivity(intent);
    }

    // 携带启动选项启动并传递参数
    public static void startToMerchantInfoActivity(Context packageContext, int id, Bundle bundle)
    {
        Intent intent = new Intent(packageContext, MerchantDetailActivity.class);
        intent.putExtra(SHOP_DETAIL_ID, id);
        // The bundle is handed to startActivity as launch options, for example a transition
        // animation.
        packageContext.startActivity(intent, bundle);
    }

    @Override
    protected int initLayout()
    {
        return R.layout.activity_business_info;
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Falls back to -1 when the extra is missing, and that value is still sent in the request.
        mShopId = getIntent().getIntExtra(SHOP_DETAIL_ID, -1);
    }

    @Override
    protected void initView()
    {
        super.initView();

//-------------------------------------- 标题栏 -------------------------------------
        initTitle();
        setTitle("商户信息");
        setTitleColor(getResources().getColor(R.color.color_white));
        setTitleBackground(0);
        setLeft("");
        setLeftIcon(R.mipmap.left_arrow);
        removeShadow();
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_primary));
        }

//---------------------------------- 商户信息卡片 ---------------------------------
        mQrlInfoCard = (QMUIRelativeLayout) findViewById(R.id.qrl_info_card);
        mQrlInfoCard.setRadiusAndShadow(10, 10, 0.5f);
        mFrlAvatarNumBg = (QMUIFrameLayout) findViewById(R.id.qfr_avatar_num_bg);
        // This corner radius is converted from 6dp to pixels so it scales with screen density,
        // while the card above uses a raw 10.
        mFrlAvatarNumBg.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 6), 5, 0.5f);

//---------------------------------------- TabLayout ----------------------------------------
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        initTabLayout();

//-------------------------------------- 头像 --------------------------------------
        mQivAvatar = (QMUIRadiusImageView) findViewById(R.id.qiv_avatar);

//-------------------------------------- 商户基本信息 --------------------------------------
        mTvMerchantName = (TextView) findViewById(R.id.tv_shanghu_name);
        mRatingBar = (RatingBar) findViewById(R.id.ratingBar);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvPicNum = (TextView) findViewById(R.id.tv_pic_num);
        mTvStarPoint = (TextView) findViewById(R.id.tv_star_point);
//---------------------------------------- 设置点击事件 ---------------------------------------
        findViewById(R.id.fr_phone).setOnClickListener(this);
        findViewById(R.id.fr_avatar_content).setOnClickListener(this);

        // Called after all views are bound, because the response callback writes straight into
        // them.
        getMerchantDetailData();
    }

    private void initTabLayout()
    {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Fragments and titles are parallel lists paired by index (0 is coupons, 1 is comments),
        // so their order must stay matched.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ViewPagerCouponFragment());
        fragments.add(new ViewPagerCommentFragment());
        List<String> titles = new ArrayList<>();
        titles.add("优惠券");
        titles.add("用户评论");
        mViewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        mTabLayout.setupWithViewPager(mViewPager);
        // Must run after setupWithViewPager, which creates the tab views that setIndicator
        // adjusts.
        setIndicator(mTabLayout, 20, 20);
    }

    /**
     * 通过反射给TabLayout的每个Tab设置左右外边距
     * @param tabs 目标TabLayout
     * @param leftDip 左边距(dp)
     * @param rightDip 右边距(dp)
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip)
    {
        // Reads the private TabLayout field mTabStrip by reflection; it is the LinearLayout
        // holding the tab views, so this depends on the support library's internal field name.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try
        {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try
        {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics; for example, 20dp at density 3.0
        // gives 60px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++)
        {
            View child = ll_tab.getChildAt(i);
            // Each tab gets zero padding, zero width and weight 1, so all tabs share the strip
            // width equally. The margins are then taken out of each share, which narrows every tab
            // view.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * 获取 商户 详情
     */
    private void getMerchantDetailData()
    {
        showLoading();
        // Coordinates are read back from shared preferences as strings, defaulting to empty when
        // none are saved; note that the service takes longitude before latitude.
        String lat = (String) SpUtils.get(this, "map_latitude", "");
        String lng = (String) SpUtils.get(this, "map_longitude", "");
        Call<MerchantDetailBean> call = mRetrofitService.merchantDetailData(mToken, mShopId, lng, lat);
        // Registered in the cancel list kept by the base class, so the pending request is tracked
        // together with this screen.
        addCallToCancelList(call);
        call.enqueue(new retrofit2.Callback<MerchantDetailBean>()
        {
            @Override
            public void onResponse(Call<MerchantDetailBean> call, Response<MerchantDetailBean> response)
            {
                hideLoading();
                // Checks run in order: HTTP status, null body, app code -2 for an expired token,
                // any other code besides 1, then an empty record list. Each failing case stops
                // before any view is touched.
                if (response.code() != 200)
                {
                    Log.e(TAG, "getMerchantDetailData:code =" + response.code());
                    showNetErrorModal();
                    return;
                }
                MerchantDetailBean merchantDetailBean = response.body();
                if (merchantDetailBean == null)
                {
                    showNetErrorModal();
                    return;
                }

                if (merchantDetailBean.getCode() == -2)
                {
                    // An expired token is broadcast as TOKEN_FAILURE, and no error dialog is shown
                    // here.
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }

                if (merchantDetailBean.getCode() != 1)
                {
                    showNetErrorModal(merchantDetailBean.getMsg());
                    return;
                }

                /** 获取数据成功**/
                if (merchantDetailBean.getData().getDatas().isEmpty()) {
                    showNetErrorModal();
                    return;
                }

                // Only the first record is used, even if the server returns several.
                mMerchantDetailBean = merchantDetailBean.getData().getDatas().get(0);
                int num = mMerchantDetailBean.getCmt_num();    // 评论者人数

                Glide.with(MerchantDetailActivity.this).load("http://shop-api.example" + mMerchantDetailBean.getShop_head_img()).into(mQivAvatar);
                mTvMerchantName.setText(mMerchantDetailBean.getShop_name());
                // The star value is turned into a string and parsed to a float, so an integer 4
                // becomes 4.0f for the rating bar.
                mRatingBar.setSelectedNumber(Float.parseFloat((mMerchantDetailBean.getShop_starts() + "")));
                mTvTime.setText(mMerchantDetailBean.getShop_start_time() + "-" + mMerchantDetailBean.getShop_end_time());
                mTvAddress.setText(mMerchantDetailBean.getShop_address());
                // With 4.5 stars and 12 comments, this shows "4.5分 (12人评论)".
                mTvStarPoint.setText(mMerchantDetailBean.getShop_starts() + "分 " + "(" + num + "人评论)");
                // For example, "a.jpg,b.jpg" splits into two paths, and the count shows "2".
                mPicArray = mMerchantDetailBean.getShop_environ_img().split(",");
                mTvPicNum.setText(mPicArray.length + "");
            }

            @Override
            public void onFailure(Call<MerchantDetailBean> call, Throwable t)
            {
                // Transport failures hide the spinner and show the generic network error, the same
                // as a non-200 status.
                hideLoading();
                Log.e(TAG, "getMerchantDetailData:", t);
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Both actions need the loaded record, so taps before a successful load do nothing.
        if (mMerchantDetailBean == null)
        {
            return;
        }
        switch (v.getId())
        {
            case R.id.fr_phone:

                mPhoneNum = mMerchantDetailBean.getShop_tel();
                checkPermission();
                break;

            case R.id.fr_avatar_content:

                // Passes the raw comma-joined image string, not the split array.
                MerchantAlbumActivity.startToMerchantAlbumActivity(this, mMerchantDetailBean.getShop_environ_img());
                break;
        }
    }

    /********************************* 拨打电话权限 *********************************/

    // 检测权限
    private void checkPermission()
    {
        // If the permission is already granted, it dials at once. Otherwise EasyPermissions shows
        // the rationale and asks, and a grant comes back through onRequestPermissionsResult to
        // onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, mPermissions))
        {
            // 权限已被授予
            callPhone(mPhoneNum);
        }
        else
        {
            // 没有权限，申请权限。
            EasyPermissions.requestPermissions(this, "此功能需要拨打电话权限", CALL_PHONE_CODE, mPermissions);
        }
    }

    /**
     * 调用系统拨打电话功能
     */
    public void callPhone(String phoneNum)
    {
        // ACTION_CALL places the call directly, without the dialer asking to confirm, which is why
        // CALL_PHONE is required.
        Intent intent = new Intent(Intent.ACTION_CALL);
        // Builds a tel: URI, for example "123" becomes tel:123.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms)
    {
        if (requestCode == CALL_PHONE_CODE)
            callPhone(mPhoneNum);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms)
    {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can dispatch it to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
