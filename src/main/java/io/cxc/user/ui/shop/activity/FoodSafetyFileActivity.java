/*
 * Shows a horizontal list of images handed over through start, with a back button that closes the
 * screen. start stores the list in a static field before launching, and initRecycler reads it when
 * the view is built, so a list must come through start to appear. Taps on the back button reach
 * onClick, which sends them through the NoDoubleClickAspect gate before onClickBody checks the
 * view id.
 */
package io.cxc.user.ui.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.shop.adapter.ImageListAdapter;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 食品安全档案
 */
public class FoodSafetyFileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it outlives any single screen: it holds whatever list start was last given. A
     * launch that does not go through start shows that earlier list, or nothing if none was ever
     * set.
     */
    private static List<String> safetyFiles;
    private static JoinPoint.StaticPart onClickPart = null;

    @BindView(R.id.iv_back_safe)
    ImageView ivBackSafe;
    @BindView(R.id.recyc_safe)
    RecyclerView recycSafe;
    private ImageListAdapter safetyAdapter;

    static {
        initJoinPoints();
    }


    public static void start(Activity activity, List<String> files) {
        // Assigned before the intent is sent, so the list is in place when the new activity builds
        // its views.
        safetyFiles = files;
        activity.startActivity(new Intent(activity, FoodSafetyFileActivity.class));
    }

    // Join point metadata handed to NoDoubleClickAspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("FoodSafetyFileActivity.java", FoodSafetyFileActivity.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.activity.FoodSafetyFileActivity",
                        "android.view.View", "v", "", "void"),
                65);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_food_safe_file_list;
    }

    @Override
    public void initView() {
        // The back-button listener and the list setup do not depend on each other.
        bindListeners();
        initRecycler();
    }

    @Override
    public void initPresenter() {

    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycSafe.setLayoutManager(layoutManager);
        safetyAdapter = new ImageListAdapter(R.layout.item_food_safe_file);
        recycSafe.setAdapter(safetyAdapter);
        // A null list, when start was never called, leaves the adapter empty instead of failing.
        if (safetyFiles != null) {
            safetyAdapter.addData(safetyFiles);
        }
    }

    private void bindListeners() {
        // The activity itself is the listener, so every tap on the back button comes through the
        // gated onClick.
        ivBackSafe.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The tapped view is the join point's single argument, which onClickAround later looks for
        // with findClickedView.
        JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
        onClickAround(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void onClickBody(FoodSafetyFileActivity activity, View view, JoinPoint joinPoint) {
        // Only iv_back_safe has an effect; any other id is ignored.
        int id = view.getId();
        if (id == R.id.iv_back_safe) {
            activity.finish();
        }
    }

    // Runs the click body only when the aspect lets it through; views exempted by NoDoubleClick always pass.
    private static void onClickAround(FoodSafetyFileActivity activity, View view, JoinPoint joinPoint,
            NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            boolean annotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // The interval comes from the NoDoubleClick annotation when the intercepted method
            // carries one, otherwise from the aspect default.
            int interval = NoDoubleClickAspect.defaultInterval();
            if (annotated) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                int id = clickedView.getId();
                if (annotated) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    // Exempt ids, given directly or by a resource name looked up in the app
                    // package, run the body at once and still reset the shared last-click time.
                    for (int exceptId : noDoubleClick.except()) {
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = noDoubleClick.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.canClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onClickBody(activity, view, proceedingJoinPoint);
                    return;
                }
            }
            // Final interval check for taps whose view was not found, or that the earlier check
            // refused.
            if (aspect.canClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onClickBody(activity, view, proceedingJoinPoint);
            }
        } catch (Exception ex) {
            // On any exception the back button still works: the body runs without the gate and
            // without a new click time.
            onClickBody(activity, view, proceedingJoinPoint);
        }
    }
}
