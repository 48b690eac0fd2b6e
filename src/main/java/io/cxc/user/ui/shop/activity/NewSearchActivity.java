/*
 * Search screen that keeps a keyword history and shows merchant results under two tabs,
 * reservation ("预约") and takeout ("外卖"), which share one results RecyclerView by swapping
 * adapters. Submitting a query saves it to SearchRecordDb, stores the first history entry under
 * "SEARCH" in SpUtils and loads page 1 for whichever tab the current-tab label names. Page
 * counters and refresh and load-more flags are package-visible fields that the result observers
 * read and update. Clicks pass through onClick to aroundOnClick, which applies the NoDoubleClick
 * interval before handleClick acts.
 */
package io.cxc.user.ui.shop.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.SpUtils;
import io.cxc.user.db.SearchRecordDb;
import io.cxc.user.ui.main.adapter.map.MerchantListAdapter;
import io.cxc.user.shop.adapter.TagListAdapter;
import io.cxc.user.shop.adapter.TakeOutAdapter;
import io.cxc.user.tool.ListDividerDecoration;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class NewSearchActivity extends BaseActivity implements View.OnClickListener,
        SearchView.OnQueryTextListener {

    SearchView searchView;
    private ImageView ivBack;

    LinearLayout llHistory;
    private ImageView ivClearHistory;
    private RecyclerView rvHistory;

    TagListAdapter historyAdapter;
    SearchRecordDb searchRecordDb;

    LinearLayout llResult;
    private RecyclerView rvResult;

    MerchantListAdapter reserveAdapter;
    /**
     * Each tab keeps its own page number, starting at 1, and a refresh flag that tells its
     * observer to replace rather than append the next page.
     */
    boolean reserveRefresh;
    int reservePage = 1;
    boolean takeOutRefresh;
    int takeOutPage = 1;

    /**
     * Set by a load-more callback so the observer knows an empty page means the end of results
     * rather than no matches.
     */
    boolean takeOutLoadMore;
    boolean reserveLoadMore;

    TakeOutAdapter takeOutAdapter;

    private LinearLayout llPanel;
    private ImageView ivPanelArrow;
    private TextView tvSwitchTab;
    private TextView tvOtherTab;
    /**
     * This label's text decides which tab is active; every branch compares it with "预约" or "外卖".
     */
    TextView tvCurrentTab;
    /**
     * Location is read once in initView from SpUtils and replaced by "0.0" before a request when
     * either value is empty.
     */
    private String latitude;
    private String longitude;

    @Override
    protected int getContentResId() {
        return R.layout.activity_new_search;
    }

    @Override
    public void initPresenter() { }

    /**
     * Shows or hides the tab-choice panel and its arrow together, keyed on the panel's current
     * visibility.
     */
    private void toggleSearchPanel() {
        if (llPanel.getVisibility() == View.VISIBLE) {
            llPanel.setVisibility(View.GONE);
            ivPanelArrow.setVisibility(View.GONE);
        } else {
            llPanel.setVisibility(View.VISIBLE);
            ivPanelArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        latitude = (String) SpUtils.get(this,"LATITUDE","");
        longitude = (String) SpUtils.get(this,"LONGITUDE","");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }

        // Views must be found first, since every following setup step dereferences these fields.
        bindViews();

        styleSearchView();
        initReserveList();
        initTakeOutList();
        bindListeners();
        initTabs();

        // The switch label starts with the current tab's text as set in the layout.
        tvSwitchTab.setText(tvCurrentTab.getText());
    }

    private void initTabs() {
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new SearchTabCheckedListener(this));
    }

    /**
     * Despite its name, this sets up the search-history list: it creates the SearchRecordDb, hides
     * the history section when isEmpty reports no records, and fills the tag adapter with all
     * records.
     */
    private void initTakeOutList() {
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setHasFixedSize(true);
        rvHistory.addItemDecoration(new ListDividerDecoration(this,R.color.graySpace));


        searchRecordDb = new SearchRecordDb(this);

        llHistory.setVisibility(searchRecordDb.isEmpty(
                "records.db","name")
                ? View.GONE : View.VISIBLE);

        // Item and child clicks on history tags go to listener objects that hold this activity.
        historyAdapter = new TagListAdapter(searchRecordDb.queryRecords(""));
        historyAdapter.setOnItemClickListener(new SearchResultClickListener(this));
        historyAdapter.setOnItemChildClickListener(new SearchHistoryChildClickListener(this));

        rvHistory.setAdapter(historyAdapter);
    }

    /**
     * Creates both result adapters but attaches only the reservation one; switchTab later swaps in
     * the takeout adapter on the same RecyclerView.
     */
    private void initReserveList() {
        rvResult.setLayoutManager(new LinearLayoutManager(this));

        //第一个位置为预约列表适配器
        reserveAdapter = new MerchantListAdapter(R.layout.item_merchant_list);
        reserveAdapter.disableLoadMoreIfNotFullPage(rvResult);
        // Load-more reruns the search with the first history entry as keyword at the current
        // reservePage; with no history it ends paging at once.
        reserveAdapter.setOnLoadMoreListener(()-> {
            if (searchRecordDb.queryRecords("") != null
                    && searchRecordDb.queryRecords("").size() != 0) {
                reserveLoadMore = true;
                loadReserve((String) searchRecordDb.queryRecords("").get(0));
            } else {
                reserveLoadMore = false;
                reserveAdapter.loadMoreEnd();
            }
        }, rvResult);
        rvResult.setAdapter(reserveAdapter);
        reserveAdapter.setOnItemClickListener(new NewSearchItemClickListener(this));
        //第二个位置为外卖列表适配器
        takeOutAdapter = new TakeOutAdapter(R.layout.item_merchant_standard);
        takeOutAdapter.disableLoadMoreIfNotFullPage(rvResult);
        // Same scheme for takeout, with the reply handled by SearchLoadMoreObserver through
        // loadTakeOut.
        takeOutAdapter.setOnLoadMoreListener(()-> {
            if (searchRecordDb.queryRecords("") != null
                    && searchRecordDb.queryRecords("").size() != 0) {
                takeOutLoadMore = true;
                loadTakeOut((String) searchRecordDb.queryRecords("").get(0));
            } else {
                takeOutLoadMore = false;
                takeOutAdapter.loadMoreEnd();
            }
        }, rvResult);
        takeOutAdapter.setOnItemClickListener(new NewSearchTakeOutClickListener(this));
    }

    /**
     * Restyles the support SearchView's internal parts, reached by their library ids: icons, text
     * colours, 12sp text size and a transparent plate.
     */
    private void styleSearchView() {
        ImageView btnSearch = searchView.findViewById(R.id.search_button);
        btnSearch.setImageResource(R.mipmap.search);

        AutoCompleteTextView mSearchTextView = searchView.findViewById(R.id.search_src_text);
        mSearchTextView.setHintTextColor(ContextCompat.getColor(this,R.color.graySpace));
        mSearchTextView.setTextColor(ContextCompat.getColor(this,R.color.blackTitle));
        mSearchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        ImageView btnSearchClose = searchView.findViewById(R.id.search_close_btn);
        btnSearchClose.setImageResource(R.mipmap.close_btn);

        //去除searchView中的背景色
        View searchPlate = searchView.findViewById(R.id.search_plate);
        searchPlate.setBackgroundColor(Color.TRANSPARENT);

        searchView.onActionViewExpanded();//这句是打开搜索
        searchView.clearFocus();

        searchView.setIconified(false);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //修改提示文字
        searchView.setIconifiedByDefault(true);
        searchView.setQueryHint("请输入要搜索的商户名称");
    }

    private void bindListeners() {
        ivClearHistory.setOnClickListener(this);
        searchView.setOnQueryTextListener(this);
        ivBack.setOnClickListener(this);

        tvCurrentTab.setOnClickListener(this);
        tvSwitchTab.setOnClickListener(this);
        tvOtherTab.setOnClickListener(this);
    }

    private void bindViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        searchView = (SearchView) findViewById(R.id.search_view);
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
        llResult = (LinearLayout) findViewById(R.id.ll_result);

        ivClearHistory = (ImageView) findViewById(R.id.ivClearHistory);
        rvHistory = (RecyclerView) findViewById(R.id.rv_history);
        rvResult = (RecyclerView) findViewById(R.id.rv_result);

        tvCurrentTab = (TextView) findViewById(R.id.tv_current_tab);

        llPanel = (LinearLayout) findViewById(R.id.ll_panel);
        ivPanelArrow = (ImageView) findViewById(R.id.iv_panel_arrow);

        tvSwitchTab = (TextView) findViewById(R.id.tv_switch_tab);
        tvOtherTab = (TextView) findViewById(R.id.tv_other_tab);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the SearchView's default handling; searches run only on
        // submit.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // 搜索时,回车,把关键词保存到数据库
        if (query != null) {
            // 记录查询的关键词
            if (!searchRecordDb.hasRecord(query)) {
                // 保存查询的关键词
                searchRecordDb.insertRecord(query);
            } else {
                // 如果存在 则先删除 再重新记录
                searchRecordDb.deleteRecord(query);
                // Reinserting keeps a single copy of the keyword while making it a new record.
                searchRecordDb.insertRecord(query);
            }
            // The history list is refreshed from the database and shown, since it now holds at
            // least this entry.
            historyAdapter.setNewData(searchRecordDb.queryRecords(""));
            llHistory.setVisibility(View.VISIBLE);
            // performSearch takes its keyword from the first entry of queryRecords, not from the
            // query argument.
            performSearch();


        } else {
            Toast.makeText(this, "请输入要搜索的商戶", Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Requests a takeout page through SearchFirstPageObserver, which replaces the list on results;
     * switchTab calls this after resetting takeOutPage to 1.
     */
    private void searchTakeOut(String query) {
        // Both coordinates fall back to "0.0" if either is missing, and the fallback stays in the
        // fields for later requests.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            latitude = "0.0";
            longitude = "0.0";
        }

        startAsync(getService(UserApi.class, this)
                .getTakeoutCategoriesSorted(latitude, longitude, takeOutPage, query,sortType),
                new SearchFirstPageObserver(this,this));
    }

    @Override
    public void onClick(View v) {
        // Builds a join point for this call and routes it through aroundOnClick, so every click on
        // the listened views is filtered by NoDoubleClickAspect before handleClick runs.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        aroundOnClick(this,v,joinPoint,NoDoubleClickAspect.getInstance(),
                (ProceedingJoinPoint) joinPoint);
    }
    static {
        // Join-point metadata must exist before any click, so it is created when the class loads.
        initJoinPoints();
    }
    private static JoinPoint.StaticPart clickJoinPoint;

    /**
     * Describes onClick (its declaring class, View parameter and void return) so the aspect can
     * look up its Method and annotations.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("NewSearchActivity.java", NewSearchActivity.class);
        clickJoinPoint = factory.makeSJP(
                "method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.activity.NewSearchActivity", "android.view.View", "v", "", "void"), 119);
    }

    private static final void aroundOnClick(NewSearchActivity thiz, View v, JoinPoint joinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint){
        try {
            MethodSignature proxy = (MethodSignature) proceedingJoinPoint.getSignature();

            Method method=proxy.getMethod();

            boolean hasAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval=NoDoubleClickAspect.getInterval();
            if(hasAnnotation){
                interval=method.getAnnotation(NoDoubleClick.class).value();
            }
            View view = aspectOf.findClickedView(proceedingJoinPoint.getArgs());
            if(view!=null) {

                int viewId = view.getId();

                // Views listed by id or id name in the annotation skip the interval check, record
                // the click time and run at once.
                if (hasAnnotation) {
                    //验证注解中页面ID
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptArray = annotation.except();
                    String[] idNameArray = annotation.exceptIdName();
                    //校验免验证ID
                    for (int everyId : exceptArray) {
                        if (everyId == viewId) {
                            //包含于我们所选，不验证，执行原函数
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handleClick(thiz,v,proceedingJoinPoint);
                            return;
                        }
                    }
                    //校验免验证IDName
                    Resources resources = view.getResources();
                    for (String idName : idNameArray) {
                        // Names are resolved to ids in the app's package at click time;
                        // getIdentifier returns 0 for an unknown name, which matches no real view
                        // id.
                        int _id = resources.getIdentifier(idName, "id", view.getContext().getPackageName());
                        if (_id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handleClick(thiz,v,proceedingJoinPoint);
                            return;
                        }
                    }
                }

                //校验本次是否有必要执行（是否符合间隔时间）
                if (aspectOf.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    handleClick(thiz,v,proceedingJoinPoint);
                    return;
                }

            }

            // Otherwise the click runs only if shouldAllowClick says the interval has passed since
            // the last recorded click, whose time is then updated; if not, the click is dropped.
            if(aspectOf.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                handleClick(thiz,v,proceedingJoinPoint);
                return;
            }
        }catch (Exception e){
            handleClick(thiz,v,proceedingJoinPoint);
        }

    }
    /**
     * Requests reservePage of reservation results sorted by sortType, with SearchPageObserver
     * handling the reply; callers set reservePage and the refresh or load-more flag beforehand.
     */
    void loadReserve(String query) {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            latitude = "0.0";
            longitude = "0.0";
        }
        startAsync(getService(UserApi.class, this)
                .getReserveCategories(latitude, longitude, reservePage, query,sortType),
                new SearchPageObserver(this,this));

    }

    private static final void handleClick(NewSearchActivity thiz, View v, JoinPoint joinPoint){
        int id=v.getId();
        switch (id){
            case R.id.iv_back:
                thiz.finish();
                break;
            case R.id.ivClearHistory:
                // Clearing history empties the database and the adapter and hides the section.
                thiz.searchRecordDb.deleteAllRecords();
                thiz.historyAdapter.setNewData(thiz.searchRecordDb.queryRecords(""));
                thiz.llHistory.setVisibility(View.GONE);
                break;
            case R.id.tv_switch_tab:
            case R.id.tv_other_tab:
                    // No break: after switching, control falls into the next case, so the panel is
                    // toggled as well, closing it if it was open.
                    thiz.switchTab();
            case R.id.tv_current_tab:
                thiz.toggleSearchPanel();
                break;
            default:
        }
    }

    /**
     * Sort order sent with every search request; 0 until setSortType changes it.
     */
    private int sortType = 0;

    /**
     * Stores the new sort and, if any history exists, reloads page 1 of the current tab with the
     * first history entry, so the list is replaced by re-sorted results.
     */
    void setSortType(int sortType) {
        this.sortType = sortType;
        if (searchRecordDb.queryRecords("") != null && searchRecordDb.queryRecords("").size() != 0) {
            if (TextUtils.equals(tvCurrentTab.getText().toString(),"预约")) {
                reservePage = 1;
                reserveRefresh = true;
                loadReserve((String) searchRecordDb.queryRecords("").get(0));
            } else if (TextUtils.equals(tvCurrentTab.getText().toString(),"外卖")) {
                takeOutPage = 1;
                takeOutRefresh = true;
                loadTakeOut((String) searchRecordDb.queryRecords("").get(0));
            }
            searchView.setQueryHint((CharSequence) searchRecordDb.queryRecords("").get(0));
        }
    }

    /**
     * Reservation counterpart of searchTakeOut, used by switchTab; its reply goes to
     * SearchFirstPageObserver2.
     */
    private void searchReserve(String query) {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            latitude = "0.0";
            longitude = "0.0";
        }
        startAsync(getService(UserApi.class, this)
                .getReserveCategories(latitude, longitude, reservePage, query,sortType),
                new SearchFirstPageObserver2(this,this));

    }
    /**
     * Resets both tabs to page 1 with refresh set, so whichever observer answers replaces the list
     * rather than appending. The first history entry is saved as "SEARCH" for switchTab to reuse
     * and shown as the query hint.
     */
    private void performSearch() {
        reservePage = 1;
        reserveRefresh = true;
        takeOutPage = 1;
        takeOutRefresh = true;
        if (searchRecordDb.queryRecords("") != null
                && searchRecordDb.queryRecords("").size() != 0) {

            SpUtils.put(this,"SEARCH",searchRecordDb.queryRecords("").get(0));
            searchView.setQueryHint((CharSequence) searchRecordDb.queryRecords("").get(0));
            // Only the active tab is loaded; the other reloads when switchTab runs.
            if (TextUtils.equals(tvCurrentTab.getText().toString(),"预约")) {
                loadReserve((String) searchRecordDb.queryRecords("").get(0));
            } else if (TextUtils.equals(tvCurrentTab.getText().toString(),"外卖")) {
                loadTakeOut((String) searchRecordDb.queryRecords("").get(0));
            }
        }
    }
    /**
     * The current label takes the other label's text, so each call flips the tabs: with current
     * "预约" and other "外卖", current becomes "外卖" and the other label is set back to "预约".
     */
    private void switchTab() {
        tvCurrentTab.setText(tvOtherTab.getText());
        reservePage = 1;
        takeOutPage = 1;
        if (TextUtils.equals(tvCurrentTab.getText().toString(),"预约")) {
            tvSwitchTab.setText("预约");
            tvOtherTab.setText("外卖");
            rvResult.setAdapter(reserveAdapter);
            // The keyword saved by performSearch is rerun on the new tab and shown as the hint.
            if (SpUtils.get(this,"SEARCH","") != null) {
                String search = (String) SpUtils.get(this,"SEARCH","");
                searchReserve(search);
                searchView.setQueryHint(search);
            }
        } else if (TextUtils.equals(tvCurrentTab.getText().toString(),"外卖")) {
            tvSwitchTab.setText("外卖");
            tvOtherTab.setText("预约");
            rvResult.setAdapter(takeOutAdapter);
            if (SpUtils.get(this,"SEARCH","") != null) {
                String search = (String) SpUtils.get(this,"SEARCH","");
                searchTakeOut(search);
                searchView.setQueryHint(search);
            }
        }
    }

    /**
     * Requests takeOutPage of takeout results; SearchLoadMoreObserver reads takeOutRefresh and
     * takeOutLoadMore to choose between replacing and appending.
     */
    void loadTakeOut(String query) {

        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            latitude = "0.0";
            longitude = "0.0";
        }
        startAsync(getService(UserApi.class, this)
                        .getTakeoutCategoriesSorted(latitude, longitude, takeOutPage, query,sortType),
                new SearchLoadMoreObserver(this,this));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so destroying the activity without a prior
        // registration does not call unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
