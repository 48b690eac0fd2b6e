/*
 * Shows one shop's comments in a pull-to-refresh list: initView registers for events, sets up the
 * list and requests the first page for the shopId given at construction.
 * MerchantCommentRefreshListener and MerchantCommentSubscriber each receive this fragment, and a
 * RefreshCommentsEvent tagged "REFRESH_COMMENT" reloads from page 1.
 */
package io.cxc.user.ui.shop.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.entity.CommentBean;
import io.cxc.user.entity.event.RefreshCommentsEvent;
import io.cxc.user.shop.adapter.CommentListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店评论
 */
@SuppressLint("ValidFragment")
public class MerchantCommentFragment extends BaseFragment {

    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.rec)
    RecyclerView rec;

    /**
     * Package-private paging state, reachable from the listener and subscriber classes in this
     * package; page is sent with each request.
     */
    boolean isRefreshing = false;
    boolean isLoadingMore = false;
    int page = 1;
    CommentListAdapter adapter;
    private Context context;
    List<CommentBean.DataBean> comments;

    private final int shopId;

    @SuppressLint("ValidFragment")
    public MerchantCommentFragment(int shopId) {
        this.shopId = shopId;
    }


    /**
     * 初始化列表
     */
    private void initList() {
        rec.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommentListAdapter(R.layout.item_comment);
        rec.setAdapter(adapter);
        //设置空数据布局
        View emptyView = View.inflate(context, R.layout.layout_empty, null);
        TextView msg = ((TextView) emptyView.findViewById(R.id.tv_empty));
        msg.setText("暂时没有评论～");
        // The empty view shows in place of rows whenever the adapter holds no data.
        adapter.setEmptyView(emptyView);

        //设置下拉刷新
        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getActivity()));
        //设置上拉加载更多
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getActivity()));
        springView.setListener(new MerchantCommentRefreshListener(this));

        //加载数据
        loadComments(false);
    }


    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // context must be set before initList, which uses it for the layout manager and the empty
        // view.
        context = getContext();
        initList();
    }

    @Override
    public void initPresenter() {
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_merchant_comment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshCommentsEvent event) {

        // Events with any other tag are ignored.
        if (TextUtils.equals(event.getTag(), "REFRESH_COMMENT")) {
            page = 1;
            loadComments(true);
        }
    }

    /**
     * 加载评论
     */
    final void loadComments(boolean isRefresh) {
        final UserApi api = getBaseActivity().getService(UserApi.class, getActivity());
        // The request uses the current page, so callers set page first, as the event handler does
        // by resetting it to 1; isRefresh goes to the subscriber together with this fragment.
        startAsync(api.getReservationComments(shopId, page), new MerchantCommentSubscriber(this, this, isRefresh));
    }
}
