/*
 * Shows the user's invite code and counters, a three-page pager (rules, friends, friend awake)
 * switched by tab labels, and a share sheet that sends an app link to WeChat. onCreate builds the
 * share dialog and pager, then starts two Retrofit requests: getInviteNum fills the counters, and
 * getShareInfo stores the share content in mShareAppBean. The share dialog reads that field at
 * click time, so sharing does nothing until the request has succeeded. Both requests treat code 1
 * as success and -2 as an expired token, which is reported as TOKEN_FAILURE on EventBus rather
 * than by a modal. Clicks reach onViewClicked through InviteActivity_ViewBinding.
 */
package io.cxc.user.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.ShareDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.cxc.user.R;
import io.cxc.user.adapter.MainHomePagerAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.InviteNumBean;
import io.cxc.user.bean.ShareAppBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.fragment.FriendAwakeFragment;
import io.cxc.user.fragment.FriendFragment;
import io.cxc.user.fragment.RuleFragment;
import io.cxc.user.util.Util;
import io.cxc.user.weight.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteActivity extends BaseActivity {

    @BindView(R.id.tv_broadcast)
    TextView mTvBroadcast;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_invite_num)
    TextView mTvInviteNum;
    @BindView(R.id.tv_friend_num)
    TextView mTvFriendNum;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.tv_friend)
    TextView mTvFriend;
    @BindView(R.id.tv_friend_awake)
    TextView mTvFriendAwake;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    private ShareDialog mShareDialog;
    /**
     * These values match item positions in initShareDialog: 0 is the first item (friend chat) and
     * 1 is the second (timeline).
     */
    private final int WX_FRIEND = 0;
    private final int WX_PYQ = 1;
    /**
     * Sent as the type argument of the shareApp request.
     */
    private int mAppType = 1;
    private IWXAPI mWXAPI;
    /**
     * Thumbnail edge in pixels; the launcher icon is scaled to a 150×150 square.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Stays null until getShareInfo returns code 1; the share items check it first.
     */
    private ShareAppBean mShareAppBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initData() {
        super.initData();
        /*微信分享*/
        mWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("邀请好友");
        // A fully transparent title bar with a white title and a white back icon, combined with
        // the translucent status bar below, lets the page background show through the header.
        setTitleBackground(Color.parseColor("#00000000"));
        setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        setLeftIcon(R.drawable.ic_back_white_24dp);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share dialog is built before any request completes, so tapping invite never finds
        // mShareDialog null.
        initShareDialog();
        getInviteNum();
        initViewPager();
        getShareInfo();
    }

    private void initViewPager() {
        // Marks the rules label as selected to match page 0, which the pager shows first.
        mTvRule.setSelected(true);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new RuleFragment());
        fragmentList.add(new FriendFragment());
        fragmentList.add(new FriendAwakeFragment());
        MainHomePagerAdapter adapter = new MainHomePagerAdapter(getSupportFragmentManager(), fragmentList);
        // With three pages and a limit of 3, every fragment is kept alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
    }

    private void getInviteNum() {
        showLoading();
        Call<InviteNumBean> call = mRetrofitService.getInviteNum(mToken);
        addCallToCancelList(call);
        call.enqueue(new Callback<InviteNumBean>() {
            @Override
            public void onResponse(Call<InviteNumBean> call, Response<InviteNumBean> response) {
                InviteNumBean body = response.body();
                // Retrofit gives a null body for non-2xx or empty responses, so only the HTTP code
                // is logged.
                if (body == null) {
                    showNetErrorModal();
                    Log.e(TAG, "getInviteNum: code= " + response.code());
                    return;
                }
                if (body.getCode() == 1) {
                    hideLoading();
                    mTvInviteCode.setText(body.getData().getInvite_code());
                    // Underlines the invite code. setFlags replaces the paint's flag set rather
                    // than adding to it.
                    mTvInviteCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    // The counts get the suffix 位 and the profit gets 元, for example 3 → "3位".
                    mTvInviteNum.setText(body.getData().getTotal_num() + "位");
                    mTvFriendNum.setText(body.getData().getEffective_num() + "位");
                    mTvProfit.setText(body.getData().getFriend_profit() + "元");

                } else if (body.getCode() == -2) {
                    // Token expiry is broadcast for a subscriber elsewhere to handle; no modal is
                    // shown here.
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else {
                    showNetErrorModal(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<InviteNumBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getInviteNum: ", t);
            }
        });
    }

    private void getShareInfo() {
        Call<ShareAppBean> call = mRetrofitService.shareApp(mToken, mAppType);
        addCallToCancelList(call);
        call.enqueue(new Callback<ShareAppBean>() {
            @Override
            public void onResponse(Call<ShareAppBean> call, Response<ShareAppBean> response) {
                ShareAppBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    Log.e(TAG, "getShareInfo: code:" + response.code());
                    return;
                }
                if (body.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (body.getCode() != 1) {
                    showNetErrorModal(body.getMsg());
                    return;
                }
                // Only reached on code 1; every earlier return leaves mShareAppBean unchanged, so
                // sharing stays inert.
                InviteActivity.this.mShareAppBean = body;
            }

            @Override
            public void onFailure(Call<ShareAppBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getShareInfo: ", t);
            }
        });
    }

    /**
     * 初始化分享Dialog
     */
    private void initShareDialog() {
        List<ShareDialog.Item> items = new ArrayList<>();
        items.add(new ShareDialog.Item(this, R.mipmap.ic_wx_friend, "微信好友"));
        items.add(new ShareDialog.Item(this, R.mipmap.ic_wx_circle, "微信朋友圈"));
        mShareDialog = ShareDialog.build(this).setStyle(DialogSettings.STYLE.STYLE_IOS).
                setTitle("分享").setItems(items).setOnItemClickListener(new ShareDialog.OnItemClickListener() {

            @Override
            public boolean onClick(ShareDialog baseDialog, int position, ShareDialog.Item item) {
                // The share request has not succeeded yet, so the click sends nothing.
                if (mShareAppBean == null) {
                    return false;
                }
                // The position is the item's index in the list built above: 0 sends to a chat
                // session, 1 to the timeline. Any other value sends nothing.
                switch (position) {
                    case WX_FRIEND: {
                        shareToWx(mShareAppBean.getData().getTitle(), mShareAppBean.getData().getDescribe(), mShareAppBean.getData().getH5_link(), SendMessageToWX.Req.WXSceneSession);
                        break;
                    }
                    case WX_PYQ: {
                        shareToWx(mShareAppBean.getData().getTitle(), mShareAppBean.getData().getDescribe(), mShareAppBean.getData().getH5_link(), SendMessageToWX.Req.WXSceneTimeline);
                        break;
                    }
                }
                return false;
            }
        });

    }

    /**
     * 分享的实现
     *
     * @param title       分享的标题
     * @param description 分享的描述
     * @param linkUrl     分享的链接
     * @param scene       分享的类型：1为分享到微信朋友圈，0为微信好友
     */
    private void shareToWx(String title, String description, String linkUrl, int scene) {
        // WeChat receives a webpage card: the link opens on tap, and the title, description and
        // thumbnail make up its preview.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = linkUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        /*缩略图*/
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The full-size icon is recycled once the scaled copy exists, because only the 150×150
        // version is encoded into thumbData.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        thumb.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Produces "webpage" followed by the current milliseconds, which gives each request its
        // own transaction id.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        mWXAPI.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type yields the bare millisecond string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Jumps without animation, then selects exactly one tab label for positions 0–2; any other
     * position changes the page but leaves the labels untouched.
     */
    private void setPager(int position) {
        mViewPager.setCurrentItem(position, false);
        switch (position) {
            case 0:
                mTvRule.setSelected(true);
                mTvFriend.setSelected(false);
                mTvFriendAwake.setSelected(false);
                break;
            case 1:
                mTvRule.setSelected(false);
                mTvFriend.setSelected(true);
                mTvFriendAwake.setSelected(false);
                break;
            case 2:
                mTvRule.setSelected(false);
                mTvFriend.setSelected(false);
                mTvFriendAwake.setSelected(true);
                break;
        }
    }


    /**
     * tv_invite opens the share sheet; the three tab labels switch the pager to pages 0, 1 and 2.
     */
    @OnClick({R.id.tv_invite, R.id.tv_rule, R.id.tv_friend, R.id.tv_friend_awake})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invite:
                mShareDialog.show();
                break;
            case R.id.tv_rule:
                setPager(0);
                break;
            case R.id.tv_friend:
                setPager(1);
                break;
            case R.id.tv_friend_awake:
                setPager(2);
                break;
        }
    }
}
