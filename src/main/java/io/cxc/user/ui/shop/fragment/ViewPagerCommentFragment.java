/*
 * Shows one shop's user comments in a SpringView that supports pull-to-refresh and load-more. The
 * comments are fetched page by page from UserApi for the shop id of the host activity. A refresh
 * resets paging and loads page 1 through ViewPagerCommentSubscriber. Load-more moves pageIndex
 * forward and goes through CommentLoadSubscriber. The noMore flag stops further paging.
 */
package io.cxc.user.ui.shop.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.shop.adapter.UserCommentListAdapter;
import io.cxc.user.ui.shop.activity.MerchantTakeOutDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerCommentFragment extends BaseFragment {

    @BindView(R.id.m_rv_comment)
    RecyclerView mRvComment;

    @BindView(R.id.springView)
    SpringView springView;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_merchant_comment;
    }

    private List comments = new ArrayList();
    UserCommentListAdapter commentAdapter;
    Context context;

    @Override
    public void initPresenter() {
    }

    /**
     * Loads the page in pageIndex and replaces the whole list (ViewPagerCommentSubscriber, which
     * also clears noMore). springView.onFinishFreshAndLoad() is called on every result.
     */
    final void loadComments() {
        // The host activity must be a MerchantTakeOutDetailActivity, or this cast throws.
        startAsync(getBaseActivity().getService(UserApi.class, getBaseActivity())
                .getUserComments(((MerchantTakeOutDetailActivity) context).shopId + "", pageIndex), new ViewPagerCommentSubscriber(this, this));
    }

    /**
     * Paging is 1-based. It starts at page 1, which initView loads.
     */
    int pageIndex = 1;
    boolean noMore = false;

    /**
     * onRefresh resets the paging state. onLoadmore() loads the next page unless noMore is set.
     */
    SpringView.OnFreshListener springListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            noMore = false;
            loadComments();
        }

        @Override
        public void onLoadmore() {
            if (!noMore) {
                // The index moves forward before the request, so after page 1 the next load-more
                // asks for page 2.
                pageIndex = pageIndex + 1;
                loadMoreComments();
            } else {
                showToast("没有更多");
                // No request is made in this branch, so the footer is closed here instead of
                // waiting for a result.
                springView.onFinishFreshAndLoad();
            }
        }
    };

    /**
     * Appends a page. An empty page sets noMore, so later onLoadmore() calls only show the toast.
     */
    final void loadMoreComments() {
        startAsync(getBaseActivity().getService(UserApi.class, getBaseActivity())
                .getUserComments(((MerchantTakeOutDetailActivity) context).shopId + "", pageIndex), new CommentLoadSubscriber(this, this));
    }

    @Override
    public void initView() {
        context = getContext();

        mRvComment.setLayoutManager(new LinearLayoutManager(context));
        commentAdapter = new UserCommentListAdapter(context);
        mRvComment.setAdapter(commentAdapter);


        // This view shows whenever the adapter has no comments, such as before the first page
        // arrives or when the shop has none.
        View commentFination = View.inflate(context, R.layout.include_comment_empty, null);
        TextView hint = (TextView) commentFination.findViewById(R.id.hint);
        hint.setText("该商户暂时没有评论～");
        commentAdapter.setEmptyView(commentFination);

        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(context));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(context));
        // Set before the first load, so pull gestures use this listener from the start.
        springView.setListener(springListener);
        loadComments();
    }

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        }

    };
}
