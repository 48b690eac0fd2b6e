/*
 * Lists the friends of one user, given by the user_id and nick_name intent extras, with
 * pull-to-refresh and paging. initView reads the extras, then setupList builds the RecyclerView
 * and SpringView and sends the first request. FriendListRefreshListener and FriendListSubscriber
 * share pageNo, refreshing and noMore with this activity, and together these flags decide between
 * replacing and appending.
 */
package io.cxc.user.ui.payment.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.R;
import io.cxc.user.adapter2.FriendEarningsAdapter;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.tool.ListDividerDecoration;

public class levelTwoFriendsActivity extends BaseActivity {
    /**
     * Page sent with each request. It starts at 1 and is advanced by load-more.
     */
    int pageNo = 1;
    boolean noMore = false;
    /**
     * refreshing starts true, so the first load from setupList replaces the adapter data like a
     * refresh does.
     */
    boolean refreshing = true;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.springView)
    SpringView springView;
    FriendEarningsAdapter adapter;
    private int userId;
    private String nickName;

    @Override
    protected int getContentResId() {
        return R.layout.activity_leval_two_friends;
    }

    @Override
    public void initView() {
        initTitle();
        if (getIntent() != null) {
            // A missing user_id falls back to 0, which is still sent in the request.
            userId = getIntent().getIntExtra("user_id", 0);
            // The title changes only for a non-empty nickname. Otherwise the title set by
            // initTitle remains.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("nick_name"))) {
                nickName = getIntent().getStringExtra("nick_name");
                setTitle(nickName + "的好友");
            }
        }
        setupList();
    }

    @Override
    public void initPresenter() {

    }

    private void setupList() {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new ListDividerDecoration(this));
        // The adapter must exist before loadFriends runs, since FriendListSubscriber writes into
        // it.
        adapter = new FriendEarningsAdapter(R.layout.item_merchant_top_list, 3);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new FriendListRefreshListener(this));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_text, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_tip_text);
        textView.setText("暂无好友");
        // The empty view shows its text whenever the adapter has no items, including after an
        // empty first page.
        adapter.setEmptyView(emptyView);
        list.setAdapter(adapter);
        // The first page request runs only after every view the subscriber touches has been set
        // up.
        loadFriends();
    }

    /**
     * Package-private so FriendListRefreshListener can call it. pageNo and refreshing must be set
     * before the call, because the request and its subscriber read them.
     */
    final void loadFriends() {
        UserApi service = getService(UserApi.class, this);
        startAsync(service.getFriendEarningsList(userId, pageNo),
                new FriendListSubscriber(this, this));
    }


}
