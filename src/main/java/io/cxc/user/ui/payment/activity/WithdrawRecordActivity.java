/*
 * Shows a paged list of withdrawal records whose source depends on the WITHDRAW_RECORD_TYPE extra:
 * 1 reads getCashRecordList and 2 reads getCashRecords, each requesting the page in pageNum. A
 * SpringView around the list supplies a header and footer, with its gestures going to
 * WithdrawRecordRefreshListener. Three subscriber classes handle the replies.
 */
package io.cxc.user.ui.payment.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.adapter2.CashRecordAdapter;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.tool.ListDividerDecoration;

public class WithdrawRecordActivity extends BaseActivity {

    private RecyclerView recordList;

    SpringView refreshView;

    CashRecordAdapter adapter;
    /**
     * Page sent with each request, starting at 1; it is package-visible, so other classes in this
     * package can change it.
     */
    int pageNum = 1;
    boolean loading = false;

    /**
     * Stays 0 when the extra is missing or 0, and then initView loads nothing. Any value other
     * than 1 makes loadMoreRecords use getCashRecords.
     */
    int recordType = 0;

    @Override
    protected int getContentResId() {
        return 2131361887;
    }

    @Override
    public void initView() {

        initTitle();
        setTitle("提现记录");
        recordList = findViewById(2131231497);
        refreshView = findViewById(2131231558);
        initRecyclerView();
        if (getIntent() != null && getIntent().getIntExtra("WITHDRAW_RECORD_TYPE", 0) != 0) {
            recordType = getIntent().getIntExtra("WITHDRAW_RECORD_TYPE", 0);
            if (recordType == 1) {
                loadWelfareRecords();
            } else if (recordType == 2){
                loadRecords();
            }
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Welfare record source with WithdrawRecordLoadSubscriber, whereas ordinary records use
     * WithdrawRecordReloadSubscriber.
     */
    final void loadWelfareRecords() {
        startAsync(getService(UserApi.class, this).getCashRecordList(pageNum), new WithdrawRecordLoadSubscriber(this, this));
    }


    final void loadRecords() {
        startAsync(getService(UserApi.class, this).getCashRecords(pageNum), new WithdrawRecordReloadSubscriber(this, this));
    }

    final void loadMoreRecords() {
        UserApi api = getService(UserApi.class, this);
        startAsync(recordType == 1 ? api.getCashRecordList(pageNum) : api.getCashRecords(pageNum), new WithdrawRecordMoreSubscriber(this, this));
    }

    private void initRecyclerView() {
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.addItemDecoration(new ListDividerDecoration(this, true));
        adapter = new CashRecordAdapter(2131361994);

        // The adapter shows this view in place of rows when its list is empty.
        View emptyView = LayoutInflater.from(this).inflate(2131362017, null);
        ((TextView) emptyView.findViewById(2131231720)).setText("暂无提现记录");
        adapter.setEmptyView(emptyView);

        recordList.setAdapter(adapter);
        adapter.setOnItemClickListener(new WithdrawRecordItemClickListener(this));
        refreshView.setHeader(new DefaultHeader(this));
        refreshView.setFooter(new DefaultFooter(this));
        refreshView.setListener(new WithdrawRecordRefreshListener(this));
    }


}
