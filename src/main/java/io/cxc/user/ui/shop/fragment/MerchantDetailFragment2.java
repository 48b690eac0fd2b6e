/*
 * Shows a merchant's detail page inside MerchantTakeOutDetailActivity. onViewCreated finds the
 * views, sets up a horizontal image list, wires the clicks and then requests the shop by the host
 * activity's shopId, with the result going to a MerchantShopSubscriber. onAttach must run first,
 * because initRecycler, loadDetail and handleClick use the stored activity. Each click goes from
 * onClick to onClick_aroundBody0, which uses NoDoubleClickAspect's shared last-click time to
 * decide whether handleClick runs. handleClick dispatches by view id: the call button goes to
 * makeCall, which asks for call permission first, and the food-safety row opens
 * FoodSafetyFileActivity with foodSafetyImages.
 */
package io.cxc.user.ui.shop.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.shop.adapter.SingleImageAdapter;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.shop.activity.FoodSafetyFileActivity;
import io.cxc.user.ui.shop.activity.MerchantTakeOutDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MerchantDetailFragment2 extends BaseFragment implements View.OnClickListener {

    /**
     * Static part that describes onClick's execution. ajc$preClinit sets it once from the static
     * initializer, and every onClick reuses it to build a join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private RecyclerView recyclerView;
    private AppCompatActivity activity;
    TextView nameView;
    TextView addressView;
    TextView phoneView;
    TextView scoreView;
    /**
     * makeCall passes this value to dialPhone as the number to dial.
     */
    String merchantName;
    /**
     * List handed to FoodSafetyFileActivity when the food-safety row is clicked.
     */
    List<String> foodSafetyImages;
    SingleImageAdapter adapter;
    /**
     * Permission set checked before dialing; request code 1 is used when asking for it.
     */
    private String[] callPermissions = {
            Manifest.permission.CALL_PHONE
    };
    private ImageView callButton;
    private LinearLayout foodSafetyLayout;

    @Override
    public int getLayoutRes() {
        return 2131362028;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Dials at once when CALL_PHONE is already granted. Otherwise it asks for the permission with
     * request code 1 and a rationale, and this call does not dial.
     */
    private void makeCall() {
        if (EasyPermissions.hasPermissions(getContext(), callPermissions)) {
            dialPhone(merchantName);
        } else {
            EasyPermissions.requestPermissions(this, "此功能需要拨打电话权限",
                    1, callPermissions);
        }
    }

    /**
     * The cast to MerchantTakeOutDetailActivity throws ClassCastException under any other host.
     * shopId becomes a string by concatenation with "", and startAsync runs the request with a
     * subscriber that is given this fragment twice.
     */
    private void loadDetail() {
        startAsync(getBaseActivity().getService(UserApi.class, getBaseActivity()).getMerTakeOutShop(((MerchantTakeOutDetailActivity) activity)
                .shopId + ""), new MerchantShopSubscriber(this, this));
    }

    private void initRecycler() {
        adapter = new SingleImageAdapter(2131362029);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        // Horizontal orientation lays the images out in one row that scrolls sideways.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
    }

    private void bindClickListeners() {
        callButton.setOnClickListener(this);
        foodSafetyLayout.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept because initRecycler, loadDetail and handleClick all use it; the cast throws if the
        // host is not an AppCompatActivity.
        this.activity = (AppCompatActivity) context;
    }

    @Override
    public void onClick(View v) {
        // Builds a join point from the static part, this fragment and the clicked view, then
        // passes it with the aspect instance, so the debounce logic decides whether handleClick
        // runs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClick_aroundBody0(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: the views must be found before the recycler and listeners use them, and
        // the request is sent last.
        bindViews(view);
        initRecycler();
        bindClickListeners();
        loadDetail();
    }

    /**
     * Builds an ACTION_CALL intent for tel: plus the number and rechecks CALL_PHONE just before
     * starting it. Without the permission it returns silently and nothing is dialed.
     */
    public void dialPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        if (ContextCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    // Runs the click body unless the view is excepted or was clicked again within the interval
    private static final void onClick_aroundBody0(final MerchantDetailFragment2 ajc$this, View v, JoinPoint aroundClosure, NoDoubleClickAspect aspect, ProceedingJoinPoint aroundClosure2) {
        // Records whether handleClick has been entered, so the catch block can tell a failure in
        // the click body from one in the throttling checks.
        boolean ran = false;
        try {
            MethodSignature signature = (MethodSignature) aroundClosure2.getSignature();
            Method method = signature.getMethod();
            // With no method or no NoDoubleClick annotation, the shared default interval applies;
            // the annotation's value() replaces it when present.
            boolean isAnnotationPresent = method != null ? method.isAnnotationPresent(NoDoubleClick.class) : false;
            int defaultInterval = NoDoubleClickAspect.getInterval();
            if (isAnnotationPresent) {
                defaultInterval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // findClickedView picks the View out of the join point's arguments. When none is
            // found, the per-view except lists are skipped and only the final interval check
            // applies.
            View target = aspect.findClickedView(aroundClosure2.getArgs());
            if (target != null) {
                int viewId = target.getId();
                if (isAnnotationPresent) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // Ids in except() bypass throttling: a match records the click time and runs
                    // the body at once, however recent the last click was.
                    for (int exceptId : annotation.except()) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            ran = true;
                            handleClick(ajc$this, v, aroundClosure2);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = target.getResources();
                    for (String exceptName : exceptIdNames) {
                        // exceptIdName entries are resolved to ids in the app's package at click
                        // time. An unknown name resolves to 0, which matches no view that has a
                        // real id.
                        int exceptId = resources.getIdentifier(exceptName, "id", target.getContext().getPackageName());
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            ran = true;
                            handleClick(ajc$this, v, aroundClosure2);
                            return;
                        }
                    }
                }
                // When the interval check allows the click, the shared last-click time is stored
                // before the body runs, so later clicks are measured from this one.
                if (aspect.shouldAllowClick(defaultInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    ran = true;
                    handleClick(ajc$this, v, aroundClosure2);
                    return;
                }
            }
            // Reached when no View was found among the arguments, or when the check above did not
            // allow the click.
            if (aspect.shouldAllowClick(defaultInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                ran = true;
                handleClick(ajc$this, v, aroundClosure2);
            }
        } catch (Exception e) {
            // If the try block throws before the click body runs, it runs here without throttling.
            if (ran) {
                // An exception from the click body itself is rethrown instead of running the body
                // a second time.
                throw (RuntimeException) e;
            }
            handleClick(ajc$this, v, aroundClosure2);
        }
    }

    /**
     * Finds views by id in the inflated layout. A missing id leaves its field null, and
     * initRecycler or bindClickListeners would then throw NullPointerException.
     */
    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.shop_img_pic);
        callButton = view.findViewById(R.id.shop_call);
        foodSafetyLayout = view.findViewById(R.id.food_safety);
        nameView = view.findViewById(R.id.shopname);
        addressView = view.findViewById(R.id.shopaddress);
        phoneView = view.findViewById(R.id.shopphone);
        scoreView = view.findViewById(R.id.shop_score);
    }

    static {
        // Fills ajc$tjp_0 when the class loads, before any onClick can use it.
        ajc$preClinit();
    }

    /**
     * Static and reached only through the debounce wrapper, so it works on the fragment passed in.
     * Ids other than shop_call and food_safety do nothing.
     */
    private static final void handleClick(MerchantDetailFragment2 ajc$this, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.shop_call:
                ajc$this.makeCall();
                break;
            case R.id.food_safety:
                FoodSafetyFileActivity.start(ajc$this.activity, ajc$this.foodSafetyImages);
                break;
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ViewPagerMerchantFragment.java", MerchantDetailFragment2.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.fragment.ViewPagerMerchantFragment", "android.view.View", "v", "", "void"), 115);
    }
}
