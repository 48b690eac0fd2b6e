/*
 * Shows the user's consumption bill list, a one-time guide overlay and a button that opens the
 * roll-off screen. initView prepares the list and adapter, then loadBills fetches a page whose
 * response goes to NewBillObserver. A NewBillUpdataEvent posted on the EventBus resets the page to
 * 1 and reloads. The rolloff button's click is routed through onViewClicked and the repeat-click
 * filter before openRollOff starts RollOffActivity with the current balance and income.
 */
package io.cxc.user.ui.payment.activity;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.event.NewBillUpdataEvent;
import io.cxc.user.entity.responsebean.NewBillBean;
import io.cxc.user.adapter2.BillAdapter;
import io.cxc.user.tool.ListDividerDecoration;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewBillActivity extends BaseActivity {
    /**
     * Describes onViewClicked's execution; built once in the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    @BindView(2131231949)
    FrameLayout zhidao;
    @BindView(2131231190)
    RecyclerView list;
    @BindView(2131230954)
    TextView earnings;
    @BindView(2131230955)
    TextView earningsBalance;
    @BindView(2131231486)
    TextView rolloff;
    @BindView(2131231291)
    TextView notice;
    BillAdapter adapter;
    List<NewBillBean.DataBean.ConsumeBillBean> bills = new ArrayList<>();
    /**
     * Page number sent to getConsumeBills, starting at 1; the update event sets it back to 1
     * before reloading.
     */
    int page = 1;

    boolean isLoading;
    double balance;
    double income;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("NewBillActivity.java", NewBillActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "io.cxc.user.ui.payment.activity.NewBillActivity", "", "", "", "void"), 167);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_new_bill;
    }

    @Override
    public void initView() {
        // Registration lets onMessageEvent receive NewBillUpdataEvent posts on the main thread.
        EventBus.getDefault().register(this);
        // The guide flag defaults to true, so on first run the overlay is shown and the flag is
        // stored as false at once; every later start hides it, whether or not the user tapped the
        // overlay.
        boolean b = (boolean) SpUtils.get(this, "NEED_BILL_ZHIDAO", true);
        if (b) {
            zhidao.setVisibility(View.VISIBLE);
            SpUtils.put(this, "NEED_BILL_ZHIDAO", false);
            zhidao.setOnClickListener(new HideZhidaoClickListener(this));
        } else {
            zhidao.setVisibility(View.GONE);
        }
        setupTitle();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new ListDividerDecoration(this));
        adapter = new BillAdapter(R.layout.item_bill);
        View empty = View.inflate(this, R.layout.loading_empty, null);
        TextView t = empty.findViewById(R.id.tv_loading_empty);
        t.setText("暂无消费～");
        // The empty view stands in for the list while the adapter has no items, and its text is
        // set to a no-consumption message.
        adapter.setEmptyView(empty);
        // The library turns load-more off when the loaded items do not fill the RecyclerView; the
        // load-more listener is bound to the same list.
        adapter.disableLoadMoreIfNotFullPage(list);
        adapter.setOnLoadMoreListener(new NewBillLoadMoreListener(this), list);
        list.setAdapter(adapter);
        loadBills();
    }

    @OnClick(R.id.rolloff)
    public void onViewClicked() {
        // onViewClicked takes no parameters, so its join point carries no arguments for
        // findClickedView to search.
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this);
        filterClick(this, jp, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) jp);
    }

    /**
     * Reads balance and income at the moment the filtered click runs, so RollOffActivity gets
     * whatever those fields hold then.
     */
    private static final void openRollOff(NewBillActivity activity, JoinPoint pjp) {
        RollOffActivity.start(activity, activity.balance, activity.income);
    }

    // Click filter woven in by NoDoubleClickAspect
    private static final void filterClick(NewBillActivity activity, JoinPoint pjp, NoDoubleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        try {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            Method method = signature.getMethod();
            boolean isAnnotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // The aspect's default interval applies unless the resolved method carries
            // @NoDoubleClick, whose value then wins.
            int interval = NoDoubleClickAspect.getInterval();

            if (isAnnotated) {
                NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                interval = annotation.value();
            }

            View clickedView = aspect.findClickedView(joinPoint.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();

                if (isAnnotated) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    for (int exceptId : annotation.except()) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openRollOff(activity, joinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        int resId = resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName());
                        if (resId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            openRollOff(activity, joinPoint);
                            return;
                        }
                    }
                }

                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    openRollOff(activity, joinPoint);
                    return;
                }
            }

            // Reached when no clicked view was found, or when the check above refused;
            // RollOffActivity opens only if this interval check passes.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                openRollOff(activity, joinPoint);
            }
        } catch (Exception e) {
            // A failure inside the filter still opens the roll-off screen, just without
            // throttling.
            openRollOff(activity, joinPoint);
        }
    }

    final void loadBills() {
        // Sends the current page to getConsumeBills as a String and hands the response to a
        // NewBillObserver built with this activity for both arguments.
        UserApi api = getService(UserApi.class, this);
        startAsync(api.getConsumeBills(page + ""), new NewBillObserver(this, this));
    }

    private void setupTitle() {
        initTitle();
        setTitle("账单");
    }

    @Override
    public void initPresenter() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewBillUpdataEvent event) {
        // Resetting page to 1 makes loadBills fetch the first page again instead of continuing
        // from the current page.
        page = 1;
        loadBills();
    }
}
