/*
 * Lists friends who can be awoken and lets the user send an awaken request from a row.
 * onViewCreated sets up the RecyclerView and adapter, then fetches the list once. A child click on
 * a row passes that row's item and position to sendMessageAwake, which on success sets the item's
 * awaken_flag to 1 and rebinds that row. Both requests handle results the same way: a null body or
 * a non-cancelled failure shows the network error modal, code 1 applies the result, -2 posts
 * TOKEN_FAILURE, and any other code shows the server's message.
 */
package io.cxc.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.R;
import io.cxc.user.adapter.AwakeFriendAdapter;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.AwakeFriendBean;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 好友
 */

public class FriendAwakeFragment extends BaseFragment {

    private RecyclerView mRvFriend;
    private AwakeFriendAdapter mAdapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_friend;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);

        getFriendAwakeList();
    }

    private void initRecyclerView(View view) {
        mRvFriend = view.findViewById(R.id.rv_friend);
        mRvFriend.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AwakeFriendAdapter(R.layout.item_rv_friend_awake);
        // The item and its position are captured at click time; the position is kept so the same
        // row can be replaced when the response arrives.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AwakeFriendBean.DataBean item = mAdapter.getItem(position);
                sendMessageAwake(item,position);
            }
        });
        mRvFriend.setAdapter(mAdapter);
    }

    /**
     * The result is appended with addData, so calling this a second time would list every friend
     * twice; only onViewCreated calls it.
     */
    private void getFriendAwakeList() {
        Call<AwakeFriendBean> friendList = mRetrofitService.getAwakeFriendList(mToken);
        addCallToCancelList(friendList);
        friendList.enqueue(new Callback<AwakeFriendBean>() {
            @Override
            public void onResponse(Call<AwakeFriendBean> call, Response<AwakeFriendBean> response) {
                AwakeFriendBean body = response.body();
                // Retrofit gives a null body for non-2xx responses, so the HTTP code is logged to
                // tell them apart.
                if (body == null) {
                    showNetErrorModal();
                    Log.e(TAG, "getFriendList: code= " + response.code());
                    return;
                }

                if (body.getCode() == 1) {
                    mAdapter.addData(body.getData());
                } else if (body.getCode() == -2) {
                    MessageEvent messageEvent = new MessageEvent(EventConstants.TOKEN_FAILURE);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    showNetErrorModal(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<AwakeFriendBean> call, Throwable t) {
                // A cancelled call is not reported to the user.
                if (call.isCanceled()) {
                    return;
                }
                Log.e(TAG, "getFriendList: onFailure", t);
                showNetErrorModal();

            }
        });
    }

    /**
     * getItem returns the list element itself, so setting the flag on dataBean changes the
     * adapter's own item; setData at index then refreshes that row.
     */
    private void sendMessageAwake(AwakeFriendBean.DataBean dataBean, int index) {
        Call<BaseRequestBean> call = mRetrofitService.awakeFriend(mToken,dataBean.getId());
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
                BaseRequestBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    Log.e(TAG, "getFriendList: code= " + response.code());
                    return;
                }

                // Only code 1 marks the friend as awoken; other codes leave the row as it was.
                if (body.getCode() == 1) {
                    dataBean.setAwaken_flag(1);
                    mAdapter.setData(index,dataBean);
                } else if (body.getCode() == -2) {
                    MessageEvent messageEvent = new MessageEvent(EventConstants.TOKEN_FAILURE);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    showNetErrorModal(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                Log.e(TAG, "awakeFriend: onFailure", t);
                showNetErrorModal();

            }
        });
    }
}
