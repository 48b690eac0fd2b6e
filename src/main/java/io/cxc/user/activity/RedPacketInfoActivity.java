/*
 * Shows the detail screen of one red packet, picked by the id in the launching Intent: the sender,
 * how much the current user got, its text and pictures, the users who received it, and a comment
 * section. initView wires the widgets and starts the show-data and comment requests in parallel.
 * The show-data response then starts the received-users request, so that list only loads after the
 * packet itself has loaded. Like, add-comment and delete-comment calls refetch the affected data
 * when they succeed instead of changing the UI locally. Each response is checked in the same
 * order: HTTP 200, non-null body, code -2 posted as a token-failure event, then any other code
 * except 1 shown as an error (the show data also accepts 0).
 */
package io.cxc.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.cxc.user.R;
import io.cxc.user.adapter.RedPacketCommentAdapter;
import io.cxc.user.adapter.RedPacketDesPicAdapter;
import io.cxc.user.adapter.RedPacketReceivedAvatarAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.bean.OpenRedShowBean;
import io.cxc.user.bean.RedPacketCommentBean;
import io.cxc.user.bean.RedPacketRecivedInfoBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.util.SingleToast;
import io.cxc.user.util.Util;
import io.cxc.user.widget.RedHeaderReboundScrollView;
import io.cxc.user.widget.ReportDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：    红包详情页
 */
public class RedPacketInfoActivity extends BaseActivity implements View.OnClickListener {
    private RedHeaderReboundScrollView mScrollView;
    /**
     * Both colors are read in initData and used by setTitle and the scroll header in initView, so
     * they must be loaded before initView runs.
     */
    private int mColorRed;
    private int mColorWhite;
    private RecyclerView mRvReceived;
    /**
     * Holds the exact list handed to the avatar adapter, so the adapter's click position indexes
     * into it directly. It stays null until a received-users response arrives with a non-null
     * list.
     */
    private List<RedPacketRecivedInfoBean.DataBean.OtuinfoBean> mOtuinfoBeans;
    private RedPacketReceivedAvatarAdapter mPacketReceivedAvatarAdapter;
    private RecyclerView mRvDesPic;
    private RecyclerView mRvComment;
    private TextView mTvRedName;
    private TextView mTvRedStateDes;
    private QMUIRadiusImageView mQivAvatar;
    private TextView mTvRedMoney;
    private TextView mTvSending;
    private TextView mTvRedDes;
    private TextView mTvYuan;
    /**
     * Holds the whole received-users response so the arrow click can pass it on to the
     * received-list screen. It stays null until the first successful response, and the arrow click
     * does nothing until then.
     */
    private RedPacketRecivedInfoBean mRedPacketRecivedInfoBean;
    private ImageView mIvLike;
    private TextView mTvLikeNum;
    private EditText mEtComment;
    /**
     * Holds the trimmed comment text taken when submit is tapped; addComment later sends this
     * saved value, not whatever the EditText holds by then.
     */
    private String mComment;
    private QMUIDialog mQmuiDialog;
    private OpenRedShowBean.DataBean.UinfoBean mUinfoBean;
    private RedPacketDesPicAdapter mRedPacketDesPicAdapter;
    private RedPacketCommentAdapter mRedPacketCommentAdapter;
    /**
     * These two lists are rebuilt together from the same split picture string and in the same
     * order, so a grid position is also the matching index into the preview list.
     */
    private List<String> mRedPicList = new ArrayList<>();
    private List<ImageInfo> mImageInfoList = new ArrayList<>();
    private ReportDialog mReportDialog;
    /**
     * Only assigned when the countdown is needed; in every other case it stays null and is never
     * touched.
     */
    private TextView mTvCountDownView;
    private boolean mIsNeedCountDown;
    //true 说明可以返回
    private boolean allowPressBack = true;
    /**
     * Non-null only when a countdown was started; onDestroy cancels it.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * 传递红包id,打开红包详情页
     * 同时带上 共享元素过渡 属性
     *
     * @param activity
     * @param redPacketId
     * @param option
     */
    public static void startToRedPacketInfoActivity(Activity activity, int redPacketId, Bundle option) {
        Intent intent = new Intent(activity, RedPacketInfoActivity.class);
        // The key must match what initData reads. A launch without it makes mRedId -1, and that
        // value is sent unchanged in every request.
        intent.putExtra("red_packet_id_intent", redPacketId);
        activity.startActivity(intent, option);
    }

    /**
     * 传递红包id,打开红包详情页
     *
     * @param context
     * @param redPacketId
     */
    public static void startToRedPacketInfoActivity(Context context, int redPacketId) {
        Intent intent = new Intent(context, RedPacketInfoActivity.class);
        intent.putExtra("red_packet_id_intent", redPacketId);
        context.startActivity(intent);
    }

    /**
     * 传递红包id,是否需要倒计时
     *
     * @param context
     * @param redPacketId
     * @param isNeedCountDown 用于判断是否需要在进入红包详情页的时候倒计时
     */
    public static void startToRedPacketInfoActivity(Context context, int redPacketId, boolean isNeedCountDown) {
        Intent intent = new Intent(context, RedPacketInfoActivity.class);
        intent.putExtra("red_packet_id_intent", redPacketId);
        // Only this launcher sets the countdown extra; the other two leave it unset, so initData
        // reads false for them.
        intent.putExtra("count_down_intent", isNeedCountDown);
        context.startActivity(intent);

    }

    /**
     * Filled in by initData from the Intent, with -1 when the extra is missing, and reused as the
     * packet id in every request and in the received-list launch.
     */
    private int mRedId;

    @Override
    protected void initData() {
        super.initData();

        // setTitle, run from initView, reads mIsNeedCountDown and the colors, so it relies on
        // these extras having been read here first.
        mRedId = getIntent().getIntExtra("red_packet_id_intent", -1);
        mIsNeedCountDown = getIntent().getBooleanExtra("count_down_intent", false);

        mColorWhite = getResources().getColor(R.color.color_white);
        mColorRed = getResources().getColor(R.color.color_red_packet);
    }


    @Override
    protected void initView() {
        super.initView();

        //初始化标题栏
        setTitle();
        // Created before any share tap, because shareToWx sends through this instance.
        mWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        //找到所有的控件
        mScrollView = (RedHeaderReboundScrollView) findViewById(R.id.myReboundScrollView);
        mRvReceived = (RecyclerView) findViewById(R.id.rv_received);
        mRvDesPic = (RecyclerView) findViewById(R.id.rv_des_pic);
        mRvComment = (RecyclerView) findViewById(R.id.rv_comment);
        mQivAvatar = (QMUIRadiusImageView) findViewById(R.id.qiv_avatar);
        mQivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mTvRedName = (TextView) findViewById(R.id.tv_red_name);
        mTvRedMoney = (TextView) findViewById(R.id.tv_red_money);
        mTvRedStateDes = (TextView) findViewById(R.id.tv_red_state_des);
        mTvYuan = (TextView) findViewById(R.id.tv_yuan);
        mTvSending = (TextView) findViewById(R.id.tv_sending);
        mTvRedDes = (TextView) findViewById(R.id.tv_red_des);
        //跳转到查看 被领取的红包列表
        findViewById(R.id.fr_recived_arrow).setOnClickListener(this);
        //点赞
        findViewById(R.id.ll_like).setOnClickListener(this);
        mIvLike = (ImageView) findViewById(R.id.iv_like);
        mTvLikeNum = (TextView) findViewById(R.id.tv_like_num);
        // Submit goes through onClick, which checks the text and then asks for confirmation before
        // addComment runs.
        findViewById(R.id.tv_commit).setOnClickListener(this);
        mEtComment = (EditText) findViewById(R.id.et_comment);
        //设置粘性头的颜色
        mScrollView.setHeaderViewColor(mColorRed);

        findViewById(R.id.ll_share_wxpyq).setOnClickListener(this);
        findViewById(R.id.ll_share_wx).setOnClickListener(this);
        // The adapters must exist before the requests below start, because their callbacks call
        // replaceData on them.
        initRecyclerViews();


        // 获取红包真实数据
        getRedOpenShowData();
        //获取红包下方的红包评论区数据
        getRedCommentData();

    }

    private void initRecyclerViews() {
        //--------------------------------------领取的红包列表-------------------------------//
        mRvReceived.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPacketReceivedAvatarAdapter = new RedPacketReceivedAvatarAdapter();
        // Positions match mOtuinfoBeans because that same list was passed to replaceData; a null
        // entry is ignored.
        mPacketReceivedAvatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击了领取红包的用户，需要跳转到对应领取人的用户信息页
                RedPacketRecivedInfoBean.DataBean.OtuinfoBean otuinfoBean = mOtuinfoBeans.get(position);
                if (otuinfoBean == null) return;
                // A role id of 2 opens a merchant page; any other value opens the user page.
                startToUserOrShopDetail(otuinfoBean.getRole_id(), otuinfoBean.getUid());
            }
        });
        mRvReceived.setAdapter(mPacketReceivedAvatarAdapter);
        //--------------------------------------中间的红包描述图片-------------------------------//
        mRvDesPic.setLayoutManager(new GridLayoutManager(this, 3));
        mRedPacketDesPicAdapter = new RedPacketDesPicAdapter();
        mRvDesPic.setAdapter(mRedPacketDesPicAdapter);
        mRedPacketDesPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mImageInfoList is in the same order as the grid, so passing the tapped position
                // opens the preview at that same picture.
                ImagePreview.getInstance()
                        // 上下文，必须是activity
                        .setContext(RedPacketInfoActivity.this)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        //不显示下载按钮
                        .setShowDownButton(false)
                        .setEnableDragClose(true)
                        .setImageInfoList(mImageInfoList)
                        // 开启预览
                        .start();
            }
        });
        //--------------------------------------评论区-------------------------------//
        mRvComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRedPacketCommentAdapter = new RedPacketCommentAdapter();
        mRvComment.setAdapter(mRedPacketCommentAdapter);
        //设置占位图
        View rvEmptyView = View.inflate(this, R.layout.layout_empty_view, null);
        TextView tvEmpty = (TextView) rvEmptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂时还没有评论～");
        mRedPacketCommentAdapter.setEmptyView(rvEmptyView);
        //设置删除的监听
        mRedPacketCommentAdapter.setOnItemDeleteListener(new RedPacketCommentAdapter.OnItemDeleteOrAvatarClickListener() {
            @Override
            public void onDelete(int cmtId, int position) {
                // Deletes the comment from this packet; on success, deleteComment reloads the
                // whole comment list instead of removing the row locally.
                deleteComment(mRedId, cmtId);
            }

            @Override
            public void onAvatarClick(int roleId, int uId) {
                //跳转到用户信息页
                startToUserOrShopDetail(roleId, uId);
            }
        });
    }

    /**
     * 初始化titlebar
     */
    private void setTitle() {
        // Uses mColorWhite and mColorRed, which initData sets.
        initTitle();
        setTitle("红包信息");
        setTitleColor(mColorWhite);
        setTitleBackground(mColorRed);
        setLeft("");
        setLeftIcon(R.mipmap.left_arrow);
        //移除标题栏的阴影
        removeShadow();
        // While counting down, the title-bar back arrow is hidden and allowPressBack blocks the
        // back key. Both are undone in the timer's onFinish.
        if (mIsNeedCountDown) {
            setBackVisibility(false);
            mTvCountDownView = getTvCountDownView();
            mTvCountDownView.setVisibility(View.VISIBLE);
            //如果需要倒计时关闭才能返回
            allowPressBack = false;
            startCountDown();
        }
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(mColorRed);
        }

    }

    private void startCountDown() {
        // Runs for 5000 ms and ticks every 1000 ms. onTick shows whole seconds by integer
        // division, so 3999 ms left shows 3.
        mCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                mTvCountDownView.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                //倒计时完毕，需要隐藏倒计时
                mTvCountDownView.setVisibility(View.GONE);
                //显示返回按钮
                setBackVisibility(true);
                //可以返回了
                allowPressBack = true;
            }
        };
        mCountDownTimer.start();
    }

    //跳转到 shop 或者 user
    private void startToUserOrShopDetail(int roleId, int uId) {
        // Role 2 opens the merchant screen with uId. Every other role opens UserInfoActivity with
        // the role as USER_TYPE and the id as USER_ID.
        if (2 == roleId) {
            //店铺
            MerchantDetailActivity.startToMerchantInfoActivity(this, uId);
        } else {
            //用户
            Intent intentUser = new Intent(this, UserInfoActivity.class);
            intentUser.putExtra("USER_TYPE", roleId);
            intentUser.putExtra("USER_ID", uId);
            startActivity(intentUser);
        }
    }

    //获取领取了红包的用户列表
    private void getRedReceivedData() {
        // Called only from the show-data callback, so it runs again after each successful like.
        Call<RedPacketRecivedInfoBean> redPacketRecivedInfoBeanCall = mRetrofitService.getUserRedGetList(mToken, mRedId);
        // Each request in this class is registered through addCallToCancelList before it is
        // queued.
        addCallToCancelList(redPacketRecivedInfoBeanCall);
        redPacketRecivedInfoBeanCall.enqueue(new Callback<RedPacketRecivedInfoBean>() {
            @Override
            public void onResponse(Call<RedPacketRecivedInfoBean> call, Response<RedPacketRecivedInfoBean> response) {
                if (response.code() != 200) {
                    Log.e(TAG, "getRedReceivedData code:" + response.code());
                    showNetErrorModal();
                    return;
                }
                mRedPacketRecivedInfoBean = response.body();
                if (mRedPacketRecivedInfoBean == null) {
                    showNetErrorModal();
                    return;
                }
                // On -2 only a token-failure event is posted, and no error dialog is shown here.
                if (mRedPacketRecivedInfoBean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (mRedPacketRecivedInfoBean.getCode() != 1) {
                    showNetErrorModal(mRedPacketRecivedInfoBean.getMsg());
                    return;
                }
                // A null list leaves both the adapter and mOtuinfoBeans as they were.
                if (mRedPacketRecivedInfoBean.getData().getOtuinfo() == null) return;
                mOtuinfoBeans = mRedPacketRecivedInfoBean.getData().getOtuinfo();
                mPacketReceivedAvatarAdapter.replaceData(mOtuinfoBeans);

            }

            @Override
            public void onFailure(Call<RedPacketRecivedInfoBean> call, Throwable t) {
                Log.e(TAG, "getRedReceivedData: ", t);
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    //删除评论
    private void deleteComment(int redId, int cmtId) {
        // Sends the packet id and the comment id, which comes from the comment adapter's delete
        // callback.
        Call<BaseRequestBean> baseBeanCall = mRetrofitService.deleteRedComment(mToken, redId, cmtId);
        addCallToCancelList(baseBeanCall);
        baseBeanCall.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                BaseRequestBean baseBean = response.body();
                if (baseBean == null) {
                    showNetErrorModal();
                    return;
                }
                if (baseBean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (baseBean.getCode() != 1) {
                    showNetErrorModal(baseBean.getMsg());
                    return;
                }
                //删除评论成功
                getRedCommentData();

            }

            @Override
                    public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    //点赞
    private void doLike() {
        // On success, the whole show data is fetched again to update the like count and icon. That
        // also reloads the received list and rebuilds the picture lists.
        Call<BaseRequestBean> baseBeanCall = mRetrofitService.redLikeUp(mToken, 1, mRedId);
        addCallToCancelList(baseBeanCall);
        baseBeanCall.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                BaseRequestBean baseBean = response.body();
                if (baseBean == null) {
                    showNetErrorModal();
                    return;
                }
                if (baseBean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (baseBean.getCode() != 1) {
                    showNetErrorModal(baseBean.getMsg());
                    return;
                }
                //重新获取数据以刷新点赞状态
                getRedOpenShowData();
            }

            @Override
            public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    //红包评论的数据
    private void getRedCommentData() {

        // replaceData swaps the whole list, so every reload after an add or delete shows the
        // server's current comments.
        Call<RedPacketCommentBean> redPacketCommentBeanCall = mRetrofitService.getUserRedCmt(mToken, mRedId, 1);
        addCallToCancelList(redPacketCommentBeanCall);
        redPacketCommentBeanCall.enqueue(new Callback<RedPacketCommentBean>() {
            @Override
            public void onResponse(Call<RedPacketCommentBean> call, Response<RedPacketCommentBean> response) {
                if (response.code() != 200) {
                    Log.e(TAG, "getRedCommentData code:" + response.code());
                    showNetErrorModal();
                    return;
                }
                RedPacketCommentBean redPacketCommentBean = response.body();
                if (redPacketCommentBean == null) {
                    showNetErrorModal();
                    return;
                }
                if (redPacketCommentBean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (redPacketCommentBean.getCode() != 1) {
                    showNetErrorModal(redPacketCommentBean.getMsg());
                    return;
                }
                List<RedPacketCommentBean.DataBean.RedcmtBean> mRedcmtBeans = redPacketCommentBean.getData().getRedcmt();
                mRedPacketCommentAdapter.replaceData(mRedcmtBeans);
            }

            @Override
            public void onFailure(Call<RedPacketCommentBean> call, Throwable t) {
                Log.e(TAG, "getRedCommentData", t);
                showNetErrorModal();
            }
        });
    }

    /**
     * The main request. It fills the header, money, description, like state, avatar and pictures,
     * and then starts the received-users request.
     */
    private void getRedOpenShowData() {
        Call<OpenRedShowBean> call = mRetrofitService.getUserOpenRedShow(mToken, mRedId);
        addCallToCancelList(call);
        call.enqueue(new Callback<OpenRedShowBean>() {
            @Override
            public void onResponse(Call<OpenRedShowBean> call, Response<OpenRedShowBean> response) {
                if (response.code() != 200) {
                    Log.e(TAG, "getRedOpenShowData code:" + response.code());
                    showNetErrorModal();
                    return;
                }
                OpenRedShowBean openRedShowBean = response.body();

                if (openRedShowBean == null) {
                    showNetErrorModal();
                    return;
                }
                if (openRedShowBean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }

                // Unlike the other requests, code 0 also counts as success here.
                if (openRedShowBean.getCode() != 1 && openRedShowBean.getCode() != 0) {
                    //既不等于1 也不等于0 说明有问题
                    showNetErrorModal(openRedShowBean.getMsg());
                    return;
                }
                // Null data stops here silently, so the received-users request is not made either.
                if (openRedShowBean.getData() == null) return;
                //获取领取了红包的用户列表
                getRedReceivedData();
                //用户的信息
                mUinfoBean = openRedShowBean.getData().getUinfo();
                //得到红包的文字部分
                OpenRedShowBean.DataBean.RedtextBean redtextBean = openRedShowBean.getData().getRedtext();
                //用户信息中获取领到的钱
                String money = mUinfoBean.getGetmoney();
                //判断金额是否是数字 （如果是数字，说明没抢完，抢完了只会返回  没余额）
                try {
                    // Used only as a test: "12.50" parses and is shown with the balance label.
                    // Non-numeric text throws NumberFormatException, and a null money throws
                    // NullPointerException; the catch block handles both.
                    Float.parseFloat(money);
                    mTvRedMoney.setText(money);
                    mTvRedStateDes.setText("已存入余额");
                } catch (Exception e) {
                    //抢完了了，那么需要重新设置下字体大小
                    mTvRedMoney.setTextSize(20);
                    mTvRedMoney.setText("已经抢完啦");
                    mTvYuan.setVisibility(View.GONE);
                    mTvRedStateDes.setText("下方内容更精彩");
                }
                //红包状态不为1时显示 mTvSending
                mTvSending.setVisibility(openRedShowBean.getData().getRed_status() == 1 ? View.GONE : View.VISIBLE);
                mTvRedName.setText(mUinfoBean.getNickname() + "的红包");
                mTvRedDes.setText(redtextBean.getRed_introduce());
                mTvLikeNum.setText("" + redtextBean.getLikes());
                //是否点过赞
                mIvLike.setSelected(redtextBean.getIs_like() != 0);
                //加载头像
                Glide.with(RedPacketInfoActivity.this)
                        .load("http://api.example" + mUinfoBean.getPortrait())
                        .into(mQivAvatar);

                //获取到图片的地址,多张 (需要缓存图片的地址)
                String redImg = redtextBean.getRed_img();
                // For example, "a.jpg,,b.jpg" splits into three entries; the empty middle one is
                // skipped later, giving two pictures.
                String[] split = redImg.split(",");
                // Java's split drops trailing empty strings, so length 0 only happens for input
                // made of commas alone, such as ",,". In that case the earlier pictures stay. An
                // empty string gives one empty entry, which clears the grid.
                if (split.length == 0) {
                    return;
                }
                // Both lists are cleared together so they stay the same length and order across
                // reloads.
                mRedPicList.clear();
                mImageInfoList.clear();
                for (int i = 0; i < split.length; i++) {
                    if (TextUtils.isEmpty(split[i])) continue;
                    //值被遍历出来了 找个集合保存起来
                    String picSuffix = "http://api.example" + split[i];
                    mRedPicList.add(picSuffix);
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(picSuffix);
                    imageInfo.setOriginUrl(picSuffix);
                    mImageInfoList.add(imageInfo);
                }
                mRedPacketDesPicAdapter.replaceData(mRedPicList);
            }

            @Override
            public void onFailure(Call<OpenRedShowBean> call, Throwable t) {
                Log.e(TAG, "getRedOpenShowData: ", t);
                showNetErrorModal();
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_red_packet_info;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fr_recived_arrow:
                //判空
                if (mRedPacketRecivedInfoBean == null) return;
                if (mRedPacketRecivedInfoBean.getData() == null) return;
                //点击箭头 跳转到领取列表
                RedPacketReceivedInfoActivity.startToRedPacketReceivedInfoActivity(this, mRedId, mRedPacketRecivedInfoBean);
                break;
            case R.id.ll_like:
                doLike();
                break;
            case R.id.tv_commit:
                //提交评论   //不可为空
                mComment = mEtComment.getText().toString().trim();
                //判空
                if (TextUtils.isEmpty(mComment)) {
                    SingleToast.showToast(getApplicationContext(), "请输入评论内容");
                    return;
                }
                //确定dialog
                showConfirmAddCommentDialog();
                break;
            case R.id.ll_share_wxpyq:
                //分享到朋友圈
                shareToWx(WX_PYQ);
                break;
            case R.id.ll_share_wx:
                //分享到微信
                shareToWx(WX_FFRIEND);
                break;
            // ll_right is not found in initView; a click on a view with that id toggles the report
            // dialog.
            case R.id.ll_right:
                openReportDialog();
                break;
            default:
                break;
        }
    }

    //分享到微信
    private IWXAPI mWXAPI;

    /**
     * Passed as SendMessageToWX.Req.scene; in the WeChat SDK, 0 is a chat session and 1 is the
     * timeline.
     */
    private final int WX_FFRIEND = 0;
    private final int WX_PYQ = 1;
    //分享的目标
    private int mTargetScene = 0;

    /**
     * Size in pixels of the square thumbnail for the share message.
     */
    private static final int THUMB_SIZE = 150;

    //调用微信分享的api
    private void shareToWx(int targetScene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.qq.com";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "小诚付邀请您抢红包";
        msg.description = "抢红包";
        // The launcher icon is decoded, scaled to 150x150 and then recycled, because only the
        // scaled copy is turned into thumbData.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        thumb.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Produces the type plus the current millis, e.g. "webpage" and 123456 give
        // "webpage123456".
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = targetScene;
        mWXAPI.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type gives only the millis as a string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    //实现添加评论
    private void addComment() {
        // Sends mComment, the text saved when submit was tapped.
        Call<BaseRequestBean> baseBeanCall = mRetrofitService.addRedComment(mToken, mRedId, mComment);
        addCallToCancelList(baseBeanCall);
        baseBeanCall.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
               if (response.code() != 200) {
                   showNetErrorModal();
                   return;
               }
               BaseRequestBean baseBean = response.body();
               if (baseBean == null) {
                   showNetErrorModal();
                   return;
               }
               if (baseBean.getCode() == -2) {
                   EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                   return;
               }
               if (baseBean.getCode() != 1) {
                   showNetErrorModal(baseBean.getMsg());
                   return;
               }
               //清空一哈
               mEtComment.setText("");
               getRedCommentData();

            }

            @Override
            public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    /**
     * 弹窗确认发布
     */
    private void showConfirmAddCommentDialog() {
        // The dialog is built once and reused on later submits. Cancel only dismisses it; confirm
        // calls addComment and then dismisses.
        if (mQmuiDialog == null) {
            mQmuiDialog = new QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("确定发布吗？")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            addComment();
                            dialog.dismiss();
                        }
                    })
                    .create(R.style.QMUI_Dialog);
        }

        mQmuiDialog.show();
    }

    private void openReportDialog() {
        // Created on first use; each later call shows the dialog if it is hidden and dismisses it
        // if it is showing.
        if (mReportDialog == null) {
            mReportDialog = new ReportDialog(this);
        }
        if (!mReportDialog.isShowing()) {
            mReportDialog.show();
        } else {
            mReportDialog.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending countdown from updating the countdown view or back state
        // after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //如果不可返回，那么拦截 返回键
        if (allowPressBack) {
            super.onBackPressed();
        }
    }
}
