/*
 * Loads the friend list once when the view is created and shows it through FriendAdapter. The
 * single request is handled this way: a null body or a non-cancelled failure shows the network
 * error modal and logs it, code 1 appends the friends, -2 posts TOKEN_FAILURE, and any other code
 * shows the server's message.
 */
package io.cxc.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import io.cxc.user.R;
import io.cxc.user.adapter.FriendAdapter;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.FriendBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 好友
 */

public class FriendFragment extends BaseFragment {

    private RecyclerView mRvFriend;
    private FriendAdapter mAdapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_friend;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView(view);

        getFriendList();
    }

    /**
     * The adapter is attached before getFriendList runs, so the callback always has mAdapter to
     * fill.
     */
    private void initRecyclerView(View view) {
        mRvFriend = view.findViewById(R.id.rv_friend);
        mRvFriend.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new FriendAdapter(R.layout.item_rv_friend);
        mRvFriend.setAdapter(mAdapter);
    }

    private void getFriendList() {
        Call<FriendBean> friendList = mRetrofitService.getFriendList(mToken);
        addCallToCancelList(friendList);
        friendList.enqueue(new Callback<FriendBean>() {
            @Override
            public void onResponse(Call<FriendBean> call, Response<FriendBean> response) {
                FriendBean body = response.body();
                // A non-2xx response arrives here with a null body; its HTTP code is logged.
                if (body == null) {
                    showNetErrorModal();
                    Log.e(TAG, "getFriendList: code= " + response.code());
                    return;
                }

                if (body.getCode() == 1) {
                    // addData appends to what is already shown, so a second call would duplicate
                    // rows.
                    mAdapter.addData(body.getData());
                } else if (body.getCode() == -2) {
                    MessageEvent messageEvent = new MessageEvent(EventConstants.TOKEN_FAILURE);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    showNetErrorModal(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<FriendBean> call, Throwable t) {
                // Cancelled calls end quietly, without the error modal.
                if (call.isCanceled()) {
                    return;
                }
                showNetErrorModal();
                Log.e(TAG, "getFriendList: ", t);

            }
        });
    }
}
