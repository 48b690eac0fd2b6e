/*
 * Shows a paged list of users for one follow/fans mode, loaded through mRetrofitService, and
 * appends pages as the adapter asks for more. newInstance packs the mode, user type and user id
 * into the arguments; initData reads them back along with the stored own user id; onViewCreated
 * builds the adapter and then requests the first page. Each successful response reports the total
 * to the hosting FollowAndFansActivity. It then replaces or appends rows according to mIsLoadMore,
 * and advances mPageNumber until total_page is reached. A FOLLOW_OR_UNFOLLOW event resets paging
 * and reloads from page 1, except when the list shows user type 1 for the logged-in user.
 */
package io.cxc.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.R;
import io.cxc.user.activity.FollowAndFansActivity;
import io.cxc.user.activity.UserInfoActivity;
import io.cxc.user.adapter.FollowOrFansAdapter;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.FollowOrFansBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.tool.LinearDividerDecoration;
import io.cxc.user.date.SpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关注或粉丝
 */

public class FollowOrFansFragment extends BaseFragment {
    /**
     * Mode argument: getFollowOrFans maps it to the value sent to the server, while setUserCount
     * receives it unchanged.
     */
    private int mFollowOrFans;
    private int mUserType;
    private int mUserId;
    /**
     * Next page to request: starts at 1, grows only after a page that is not the last, and
     * onMessageEvent puts it back to 1.
     */
    private int mPageNumber = 1;
    private FollowOrFansAdapter mAdapter;
    private RecyclerView mRvUser;
    /**
     * True only for a request started by the load-more listener; it makes the response append
     * instead of replace, and is cleared once that append is done.
     */
    private boolean mIsLoadMore;
    /**
     * Logged-in user's id as stored by SpUtils, or -1 when nothing is stored; onMessageEvent
     * compares it with mUserId.
     */
    private int mMyUserId;

    /**
     * The keys written here must match those read in initData; arguments are kept by the framework
     * across recreation, unlike constructor fields.
     */
    public static FollowOrFansFragment newInstance(int followOrFans, int userType, int userId) {
        FollowOrFansFragment fragment = new FollowOrFansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("FOLLOW_OR_FANS",followOrFans);
        bundle.putInt("USER_TYPE",userType);
        bundle.putInt("USER_ID",userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_follow_or_fans;
    }

    @Override
    protected void initData() {
        super.initData();
        // The cast assumes the value is stored as an Integer; -1 is returned when the key is
        // absent.
        mMyUserId = (Integer) SpUtils.get(mContext, "USER_ID", -1);

        Bundle arguments = getArguments();
        // Without arguments the fields stay 0, so mode 0 sends 1, and user type and id 0 are sent
        // because they are not -1.
        if (arguments!=null){
            mFollowOrFans = arguments.getInt("FOLLOW_OR_FANS");
            mUserType = arguments.getInt("USER_TYPE");
            mUserId = arguments.getInt("USER_ID");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mRvUser = getContentView().findViewById(R.id.rv_user);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the first request, because the callback writes to
        // mAdapter.
        initAdapter();

        getFollowOrFans();
    }

    private void initAdapter() {
        mRvUser.setLayoutManager(new LinearLayoutManager(mContext));
        mRvUser.addItemDecoration(new LinearDividerDecoration(mContext, true));
        mAdapter = new FollowOrFansAdapter(R.layout.item_follow_fans_user);
        mAdapter.disableLoadMoreIfNotFullPage(mRvUser);
        // Only sets the flag and requests again; mPageNumber was already advanced by the previous
        // successful response.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mIsLoadMore = true;
                getFollowOrFans();
            }
        }, mRvUser);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list; role_id and u_id are passed under the
                // same extra keys this fragment uses for its own arguments.
                FollowOrFansBean.DataBean.DatasBean datasBean = mAdapter.getData().get(position);

                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("USER_TYPE",datasBean.getRole_id());
                intent.putExtra("USER_ID",datasBean.getU_id());
                startActivity(intent);
            }
        });

        // The empty view appears whenever the adapter holds no rows, for example after replaceData
        // with an empty list.
        View emptyView = View.inflate(mContext, R.layout.layout_empty_view, null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("什么都没有哟～");
        mAdapter.setEmptyView(emptyView);

        mRvUser.setAdapter(mAdapter);
    }

    private void getFollowOrFans() {
        int followOrFans;
        // Maps the mode to the request value: 1 sends 2 and 0 sends 1; any other value, such as 5,
        // sends 0.
        switch (mFollowOrFans) {
            case 1:
                followOrFans = 2;
                break;
            case 0:
                followOrFans = 1;
                break;
            default:
                followOrFans = 0;
                break;
        }

        // Both values are sent, or both are null; a -1 in either one drops both from the request.
        Integer userType =null,userId = null;
        if (mUserType != -1 && mUserId != -1){
            userType = mUserType;
            userId = mUserId;
        }
        Call<FollowOrFansBean> followOrFans1 = mRetrofitService.getFollowOrFans(mToken, followOrFans, mPageNumber,userType ,userId);
        addCallToCancelList(followOrFans1);
        followOrFans1.enqueue(new Callback<FollowOrFansBean>() {
            @Override
            public void onResponse(@NonNull Call<FollowOrFansBean> call, @NonNull Response<FollowOrFansBean> response) {
                // Any HTTP code other than 200 ends the load-more state as failed, the first load
                // included.
                if (response.code() != 200) {
                    mAdapter.loadMoreFail();
                    return;
                }

                FollowOrFansBean body = response.body();
                if (body == null) {
                    mAdapter.loadMoreFail();
                    return;
                }

                if (body.getCode() == 1) {
                    FollowOrFansBean.DataBean data = body.getData();
                    ((FollowAndFansActivity) mContext).setUserCount(mFollowOrFans, data.getTotal_num());
                    if (mIsLoadMore) {
                        List<FollowOrFansBean.DataBean.DatasBean> datas = data.getDatas();
                        mAdapter.addData(datas);
                        mIsLoadMore = false;
                    }else {
                        mAdapter.replaceData(data.getDatas());
                    }

                    // With total_page 3: page 1 loads and mPageNumber becomes 2, page 2 makes it
                    // 3, and page 3 meets 3 >= 3, so loading ends with mPageNumber left at 3. A
                    // total_page of 0 ends loading after the first page.
                    if (mPageNumber >= data.getTotal_page()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        mPageNumber++;
                    }
                } else if (body.getCode() == -2) {
                    MessageEvent messageEvent = new MessageEvent(EventConstants.TOKEN_FAILURE);
                    EventBus.getDefault().post(messageEvent);
                }else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<FollowOrFansBean> call, @NonNull Throwable t) {
                mAdapter.loadMoreFail();
                t.printStackTrace();
            }
        });
    }

    /**
     * Delivered on the main thread, so it can touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getFlag() == EventConstants.FOLLOW_OR_UNFOLLOW){
            // The reload is skipped only when both are true: the list belongs to the logged-in
            // user and the user type is 1.
            if (mUserId != mMyUserId || mUserType != 1){
                // Resetting both makes the next response replace the whole list from page 1
                // instead of appending.
                mPageNumber =1;
                mIsLoadMore = false;
                getFollowOrFans();
            }
        }
    }
}
