/*
 * Shows one user's profile: a card with avatar, name, signature and counts, a horizontal strip of
 * latest visitors, and a paged list of red-packet trends. onCreate builds the adapters and then
 * starts three independent Retrofit requests, and their callbacks fill the views. The visitors
 * strip is attached as a header view of the trends adapter, so both lists scroll together. The
 * owner's type and ID come from intent extras read in initData, and every request sends them along
 * with mToken. Follow state lives in mFollowStatus: getUserInfo sets it, and followOrUnfollow
 * flips it after a successful request and then posts FOLLOW_OR_UNFOLLOW on EventBus.
 */
package io.cxc.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.adapter.LatestVisitorsAdapter;
import io.cxc.user.adapter.RedPacketTrendsAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.bean.LatestVisitorsBean;
import io.cxc.user.bean.RedPacketTrendsBean;
import io.cxc.user.bean.UserBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.tool.LinearDividerDecoration;
import io.cxc.user.date.SpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so the follow counter, the fans counter and the follow button
 * all go through the single onClick switch on view ID.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Type and ID of the profile owner, from the USER_TYPE and USER_ID extras, or 0 when an extra
     * is absent. Type 1 is the only type that gets the visitors request, and it is also part of
     * the own-profile check against mMyUserId.
     */
    private int mUserType;
    private int mUserId;
    /**
     * Logged-in user's ID, read from SpUtils under USER_ID, or -1 when nothing is stored, so a
     * missing value does not match the default profile ID of 0.
     */
    private int mMyUserId;
    /**
     * Follow state from the server. 0 shows tv_follow and any other value shows tv_following.
     * followOrUnfollow flips it with Math.abs(status - 1), so 0 becomes 1 and 1 becomes 0.
     */
    private int mFollowStatus;

    /**
     * Page of trends that getTrends requests next. It starts at 1 and moves forward only after a
     * page loads and more pages remain.
     */
    private int mPageNumber = 1;
    /**
     * The load-more listener sets this just before calling getTrends, so that the callback appends
     * the page instead of replacing the list. The callback clears it once the page is added.
     */
    private boolean mIsLoadMore;

    private QMUIRadiusImageView mQrivPicture;

    private TextView mTvName;
    private TextView mTvFollow;
    private TextView mTvFollowing;
    private TextView mTvSignature;
    private TextView mTvTrendsNum;
    private TextView mTvFollowNum;
    private TextView mTvFansNum;

    private RecyclerView mRvRedPacketTrends;
    private LatestVisitorsAdapter mVisitorsAdapter;
    private RedPacketTrendsAdapter mTrendsAdapter;

    /**
     * Visitors strip inflated in initAdapter. It is kept so that getVisitors can add it once as a
     * trends header and remove it again when the visitor list is empty.
     */
    private View mHeaderView;

    /**
     * Opens the given owner's profile and passes bundle to startActivity as start options, for
     * example for a transition. The extra keys must match the ones initData reads.
     */
    public static void startToUserInfoActivity(Activity activity, int userType, int userId, Bundle bundle) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        intent.putExtra("USER_TYPE", userType);
        intent.putExtra("USER_ID", userId);
        activity.startActivity(intent, bundle);
    }

    /**
     * Same as the overload above, but without start options.
     */
    public static void startToUserInfoActivity(Activity activity, int userType, int userId) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        intent.putExtra("USER_TYPE", userType);
        intent.putExtra("USER_ID", userId);
        activity.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_user_info;
    }

    /**
     * Order matters here. initAdapter uses mRvRedPacketTrends, which initView must already have
     * bound. The adapters must also exist before any request can answer, because every callback
     * writes into them. The three requests run at the same time, so the profile, the header and
     * the trends can fill in any order.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapter();
        getUserInfo();
        getVisitors();
        getTrends();
    }

    @Override
    protected void initData() {
        super.initData();
        mUserType = getIntent().getIntExtra("USER_TYPE", 0);
        mUserId = getIntent().getIntExtra("USER_ID", 0);
        mMyUserId = (int) SpUtils.get(this, "USER_ID", -1);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("用户信息");
        removeShadow();
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_yellow_light));
        }
        setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        setTitleBackground(ContextCompat.getColor(this, R.color.color_yellow_light));
        setLeftIcon(R.mipmap.left_arrow);

        QMUILinearLayout qllCard = findViewById(R.id.qll_card);
        mQrivPicture = findViewById(R.id.qriv_picture);
        mTvName = findViewById(R.id.tv_name);
        mTvFollow = findViewById(R.id.tv_follow);
        mTvFollowing = findViewById(R.id.tv_following);
        mTvSignature = findViewById(R.id.tv_signature);
        mTvTrendsNum = findViewById(R.id.tv_trends_num);
        mTvFollowNum = findViewById(R.id.tv_follow_num);
        mTvFansNum = findViewById(R.id.tv_fans_num);
        mRvRedPacketTrends = findViewById(R.id.rv_red_packet_trends);

        // Gives the card a 4dp corner radius and a 5dp shadow at half alpha. Both sizes are
        // converted from dp to pixels for this screen.
        qllCard.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 4), QMUIDisplayHelper.dp2px(this, 5), 0.5f);
        // The follow and fans counters are clickable from the start. rl_to_follow gets its
        // listener only later, in getUserInfo, once the profile is known not to be the viewer's
        // own.
        findViewById(R.id.ll_follow).setOnClickListener(this);
        findViewById(R.id.ll_fans).setOnClickListener(this);
    }

    /**
     * Builds both lists. The visitors list gets a horizontal LinearLayoutManager inside the header
     * layout, but the header is attached later by getVisitors. The trends list gets a vertical
     * layout, dividers, load-more paging and an empty view.
     */
    private void initAdapter() {
        // Inflated without a parent so that it can later be attached to the trends adapter as a
        // header.
        mHeaderView = getLayoutInflater().inflate(R.layout.layout_latest_visitors, null);
        RecyclerView rvVisitors = mHeaderView.findViewById(R.id.rv_visitors);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVisitors.setLayoutManager(linearLayoutManager);
        mVisitorsAdapter = new LatestVisitorsAdapter(R.layout.item_visitor);
        rvVisitors.setAdapter(mVisitorsAdapter);
        mVisitorsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LatestVisitorsBean.DataBean dataBean = mVisitorsAdapter.getData().get(position);
                // Opens another instance of this activity for the visitor, using the same extra
                // keys that initData reads.
                Intent intent = new Intent(UserInfoActivity.this, UserInfoActivity.class);
                intent.putExtra("USER_TYPE", dataBean.getVisitor_type());
                intent.putExtra("USER_ID", dataBean.getVisitor_id());
                startActivity(intent);
            }
        });

        mRvRedPacketTrends.setLayoutManager(new LinearLayoutManager(this));
        mRvRedPacketTrends.addItemDecoration(new LinearDividerDecoration(this, true));
        mTrendsAdapter = new RedPacketTrendsAdapter(R.layout.item_red_packet_trends);
        // Keeps load-more from firing when the first page does not fill the screen.
        mTrendsAdapter.disableLoadMoreIfNotFullPage(mRvRedPacketTrends);
        // Each load-more call reuses getTrends with mPageNumber already moved forward by the
        // previous successful page. mIsLoadMore tells the callback to append.
        mTrendsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 加载更多
                mIsLoadMore = true;
                getTrends();
            }
        }, mRvRedPacketTrends);
        mRvRedPacketTrends.setAdapter(mTrendsAdapter);
        mTrendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RedPacketTrendsBean.DataBean.DatasBean dataBean = mTrendsAdapter.getData().get(position);
                RedPacketInfoActivity.startToRedPacketInfoActivity(UserInfoActivity.this, dataBean.getRed_id());
            }
        });

        // The adapter shows this view when the trends list has no items.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("没有红包动态");
        mTrendsAdapter.setEmptyView(emptyView);
    }

    /**
     * Fills the recent-visitors header. Only type 1 owners get this request; for other types it is
     * skipped and the header is never added. An HTTP status other than 200 or a null body shows
     * the generic network error. A business code of -2 posts TOKEN_FAILURE on EventBus, and any
     * other code except 1 shows the server's message.
     */
    private void getVisitors() {
        if (mUserType != 1) {
            // 仅用户拥有最近访客。
            return;
        }
        Call<LatestVisitorsBean> call = mRetrofitService.getLatestVisitors(
                mToken,  // token
                1,
                mUserId
        );
        addCallToCancelList(call);
        call.enqueue(new Callback<LatestVisitorsBean>() {
            @Override
            public void onResponse(@NonNull Call<LatestVisitorsBean> call, @NonNull Response<LatestVisitorsBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                LatestVisitorsBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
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
                List<LatestVisitorsBean.DataBean> data = bean.getData();
                // An empty list removes the header, so no blank strip is left above the trends. A
                // non-empty list adds the header only if the adapter has none yet, so a repeated
                // call does not stack a second copy, and then replaces the visitor items.
                if (data.isEmpty()) {
                    mTrendsAdapter.removeHeaderView(mHeaderView);
                } else {
                    if (mTrendsAdapter.getHeaderLayoutCount() == 0) {
                        mTrendsAdapter.addHeaderView(mHeaderView);
                    }
                    mVisitorsAdapter.replaceData(data);
                }
            }

            @Override
            public void onFailure(@NonNull Call<LatestVisitorsBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getVisitors: ", t);
            }
        });
    }

    /**
     * Requests page mPageNumber of the owner's trends. Errors call loadMoreFail, so the adapter's
     * load-more footer shows its failure state instead of a modal. The exception is code -2, which
     * only posts TOKEN_FAILURE.
     */
    private void getTrends() {
        Call<RedPacketTrendsBean> call = mRetrofitService.getRedPacketTrends(
                mToken,  // token
                mUserType,  // 动态所属者类型
                mUserId,  // 动态所属者 ID
                mPageNumber // 页码
        );
        addCallToCancelList(call);
        call.enqueue(new Callback<RedPacketTrendsBean>() {
            @Override
            public void onResponse(@NonNull Call<RedPacketTrendsBean> call, @NonNull Response<RedPacketTrendsBean> response) {
                if (response.code() != 200) {
                    mTrendsAdapter.loadMoreFail();
                    return;
                }
                RedPacketTrendsBean bean = response.body();
                if (bean == null) {
                    mTrendsAdapter.loadMoreFail();
                    return;
                }
                if (bean.getCode() != 1) {
                    if (bean.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    } else {
                        mTrendsAdapter.loadMoreFail();
                    }
                    return;
                }

                RedPacketTrendsBean.DataBean data = bean.getData();
                if (mIsLoadMore) {
                    mTrendsAdapter.addData(data.getDatas());
                    mIsLoadMore = false;
                } else {
                    mTrendsAdapter.replaceData(data.getDatas());
                }

                // Example with total_page 3: page 1 loads, 1 < 3, so loading completes and
                // mPageNumber becomes 2. After page 3 loads, 3 >= 3, and loadMoreEnd stops further
                // requests. A total_page of 0 or 1 ends paging after the first load.
                if (mPageNumber >= data.getTotal_page()) {
                    mTrendsAdapter.loadMoreEnd();
                } else {
                    mTrendsAdapter.loadMoreComplete();
                    ++mPageNumber;
                }
            }

            @Override
            public void onFailure(@NonNull Call<RedPacketTrendsBean> call, @NonNull Throwable t) {
                mTrendsAdapter.loadMoreFail();
                Log.e(TAG, "getTrends: ", t);
            }
        });
    }

    /**
     * Loads the profile card. The loading indicator is hidden only on success; error paths show a
     * modal instead. On the viewer's own profile (type 1 and ID equal to mMyUserId), neither
     * follow label is made visible and rl_to_follow gets no listener.
     */
    private void getUserInfo() {
        showLoading();
        Call<UserBean> call = mRetrofitService.getUserInfo(
                mToken,  // token
                mUserType,  // 用户信息所有者类型
                mUserId  // 用户信息所有者 ID
        );
        addCallToCancelList(call);
        call.enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(@NonNull Call<UserBean> call, @NonNull Response<UserBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                UserBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    return;
                }
                if (bean.getCode() != 1) {
                    if (bean.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    } else {
                        Log.d(TAG, "getUserInfo: " + bean.getMsg());
                        showNetErrorModal(bean.getMsg());
                    }
                    return;
                }

                hideLoading();

                UserBean.DataBean data = bean.getData();
                // The portrait is a path on the server, so it is appended to a fixed host prefix
                // before Glide loads it into the avatar view.
                Glide.with(UserInfoActivity.this)
                        .load("http://api.example" + data.getPortrait())
                        .into(mQrivPicture);
                mTvName.setText(data.getNickname());
                // A null or empty signature falls back to a placeholder text.
                mTvSignature.setText(
                        TextUtils.isEmpty(data.getSignature()) ?
                                "这家伙很懒，还没有签名。" :
                                data.getSignature()
                );
                mTvTrendsNum.setText(String.valueOf(data.getDynamic_num()));
                mTvFollowNum.setText(String.valueOf(data.getFollow_num()));
                mTvFansNum.setText(String.valueOf(data.getFans_num()));
                if (mUserType == 1 && mUserId == mMyUserId) {
                    // 自己的用户信息页，不显示关注/取消关注。
                } else {
                    mFollowStatus = data.getStatus();
                    // Only the matching label is made visible here; followOrUnfollow later sets
                    // both labels explicitly.
                    if (mFollowStatus == 0) {
                        mTvFollow.setVisibility(View.VISIBLE);
                    } else {
                        mTvFollowing.setVisibility(View.VISIBLE);
                    }
                    // The listener is attached only here, so tapping the button before the profile
                    // loads does nothing.
                    findViewById(R.id.rl_to_follow).setOnClickListener(UserInfoActivity.this);
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getUserInfo: ", t);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // 0 and 1 tell FollowAndFansActivity, through the FOLLOW_OR_FANS extra, which list to
        // show: 0 for the follow counter and 1 for the fans counter.
        switch (v.getId()) {
            case R.id.ll_follow:
                // 关注 TA 的
                openFollowAndFansPage(0);
                break;
            case R.id.ll_fans:
                // 关注者/粉丝
                openFollowAndFansPage(1);
                break;
            case R.id.rl_to_follow:
                // 关注/取消关注
                followOrUnfollow();
                break;
        }
    }

    /**
     * The request carries only the target, not the wanted state. After code 1, the screen flips
     * mFollowStatus locally instead of reloading the profile.
     */
    private void followOrUnfollow() {
        showLoading();
        Call<BaseRequestBean> call = mRetrofitService.followOrUnfollow(
                mToken,  // token
                mUserType,  // 要关注的目标类型
                mUserId  // 要关注的目标 ID
        );
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call, @NonNull Response<BaseRequestBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                BaseRequestBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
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

                hideLoading();

                // Example: 0 becomes |0 - 1| = 1 (followed), and 1 becomes |1 - 1| = 0 (not
                // followed).
                mFollowStatus = Math.abs(mFollowStatus - 1);
                if (mFollowStatus == 0) {// 未关注
                    mTvFollow.setVisibility(View.VISIBLE);
                    mTvFollowing.setVisibility(View.INVISIBLE);
                } else {// 已关注
                    mTvFollowing.setVisibility(View.VISIBLE);
                    mTvFollow.setVisibility(View.INVISIBLE);
                }

                // 通知关注状态已改变
                EventBus.getDefault().post(new MessageEvent(EventConstants.FOLLOW_OR_UNFOLLOW));
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "followOrUnfollow: ", t);
            }
        });
    }

    /**
     * 打开关注/粉丝页
     */
    private void openFollowAndFansPage(int followOrFans) {
        // Passes the owner's type and ID so that the list page shows this profile's relations.
        Intent intent = new Intent(this, FollowAndFansActivity.class);
        intent.putExtra("FOLLOW_OR_FANS", followOrFans);
        intent.putExtra("USER_TYPE", mUserType);
        intent.putExtra("USER_ID", mUserId);
        startActivity(intent);
    }
}
