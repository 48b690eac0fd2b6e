/*
 * Shows the red packets the user has sent: a totals header above a paged list. onViewCreated wires
 * the adapter, header, empty view and SpringView, then starts the stats request and the first list
 * request. The package-private fields are state shared with SentListListener, which sets page and
 * refreshing, and with SentListCallback and SentStatsCallback, which fill the adapter, flags and
 * header. Requests and the adapter pass 2 where the received fragment passes 1.
 */
package io.cxc.user.redpacket.publish.record;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.GetredListBean;
import io.cxc.user.redpacket.adapter.GetRedListAdapter;
import io.cxc.user.ui.red.activity.RedPacketInfoActivity;

import java.util.List;

public class SentRedPacketFragment extends BaseFragment implements IBaseView {
    private RecyclerView recyclerView;
    GetRedListAdapter adapter;
    TextView luckLabel;
    TextView amountLabel;
    TextView sumText;
    TextView maxText;
    /**
     * Holds only the most recent response page.
     */
    List<GetredListBean.DataBean> dataList;

    SpringView springView;
    /**
     * Page number for getRedList. It goes back to 1 on refresh and is incremented before each
     * load-more.
     */
    int page = 1;
    /**
     * Set when a later page is empty. It stops load-more until a refresh clears it.
     */
    boolean noMore = false;
    /**
     * This starts as true, so the first list response replaces the adapter data the same way a
     * refresh does.
     */
    boolean refreshing = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.record_list);
        springView = view.findViewById(R.id.refresh);
        adapter = new GetRedListAdapter(2);
        final View headerView = View.inflate(getActivity(), R.layout.view_get_list_header, null);
        // The header views are bound before loadStats, because SentStatsCallback writes directly
        // into these fields.
        initStatViews(headerView);
        adapter.addHeaderView(headerView);
        View emptyView = View.inflate(getActivity(), R.layout.empty_view, null);
        TextView emptyTips = emptyView.findViewById(R.id.empty_tips);
        emptyTips.setText("暂时没有发出过红包～");
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getActivity()));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getActivity()));
        springView.setListener(new SentListListener(this));

        // The adapter parameter shadows the field, which is why the field is read through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            GetredListBean.DataBean data = this.adapter.getData().get(position);
            RedPacketInfoActivity.start2(getActivity(),
                data.getRed_id(), data.getRed_osn(), false);
        });

        // Two independent requests, each of which shows and hides the progress indicator through
        // its own callback.
        loadStats();
        loadList();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_record;
    }

    @Override
    public void initPresenter() {}

    @Override
    public void initView() {}


    final void loadStats() {
        startAsync(
            getBaseActivity().getService(UserApi.class, getActivity())
                .getAllRedPackets(2),
            new SentStatsCallback(this, this)
        );
    }

    /**
     * Reads page as it stands, so callers change page first.
     */
    final void loadList() {
        startAsync(
            getBaseActivity().getService(UserApi.class, getActivity())
                .getRedList(page, 2),
            new SentListCallback(this, this)
        );
    }

    private void initStatViews(View view) {
        luckLabel = view.findViewById(R.id.label_lucky_or_yes);
        amountLabel = view.findViewById(R.id.label_got_or_out);
        sumText = view.findViewById(R.id.text_got_or_out);
        maxText = view.findViewById(R.id.text_max);
    }
}
