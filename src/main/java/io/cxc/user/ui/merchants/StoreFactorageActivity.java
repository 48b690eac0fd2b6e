/*
 * Lets a merchant pick a service-charge rate, a start and end date and a photo, then submit them
 * for the shop id stored in preferences. Taps on the page's views go through onClick, which wraps
 * the click in an AspectJ join point and passes it to handleClickAspect; that method throttles
 * repeated taps before dispatchClick runs the view's action. The rate list is requested on start,
 * and the photo key arrives as an event from the image picker. The current StoreFactorageBean is
 * cached on pause and rebound on resume when destroyed is set, so entered values survive
 * recreation.
 */
package io.cxc.user.ui.merchants;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.DialogUtil;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.date.ListCacheUtils;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.event.ImageCompressEvent;
import io.cxc.user.entity.merchants.MerchantServiceChargeBean;
import io.cxc.user.entity.merchants.StoreFactorageBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.merchants.presenter.BankPresenter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreFactorageActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Filled from a bound bean; dispatchClick reads startTime to decide whether an end date may be
     * chosen.
     */
    String startTime;
    String endTime;
    /**
     * Rate without the percent sign; bindBean appends "%" only for display, and submit rejects an
     * empty value.
     */
    String factorage;

    TextView factorageText;
    TextView startTimeText;
    TextView endTimeText;

    /**
     * Key of the uploaded photo, set from an image event or a bound bean; submit refuses to send
     * without it.
     */
    private String qiniuKey;

    private ImageView photoView;
    private TextView uploadHint;

    /**
     * Holds the entered values; onPause caches this bean and submit fills it before sending.
     */
    StoreFactorageBean factorageBean;

    /**
     * Static description of the onClick execution, built once in the static block; every click's
     * join point is made from it.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart joinPoint=null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("StoreFactorageActivity.java", StoreFactorageActivity.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.merchants.StoreFactorageActivity", "android.view.View", "v", "", "void"), 116);
    }



    @Override
    protected int getContentResId() {
        return R.layout.store_service_factorage_activity;
    }

    private BankPresenter presenter;

    @Override
    public void initPresenter() {
        // The presenter is also handed to the base class through setBasePresenter.
        presenter = new BankPresenter(this);
        setBasePresenter(presenter);
    }

    @Override
    public void initView() {
        // Registration lets onMessageEvent receive image compress events.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        destroyed=false;
        initTitle();
        setTitle("商户手续费");
        initViews();
        // A fresh bean is created first so onMessageEvent and onPause have a bean to write into
        // even without an intent extra.
        factorageBean = new StoreFactorageBean();
        loadFactorage();
        // A bean passed by the caller under factorageCode replaces the fresh one, and its values
        // are shown.
        if(getIntent().getSerializableExtra("factorageCode")!=null){
            factorageBean= (StoreFactorageBean) getIntent().getSerializableExtra("factorageCode");
            bindBean(factorageBean);
        }
    }

    @Override
    public void onClick(View v) {
        // Makes a join point with this activity as both this and target and v as the only
        // argument, so the throttle can find the clicked View in the args.
        org.aspectj.lang.JoinPoint clickPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, v);
        handleClickAspect(this, v, clickPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) clickPoint);
    }

    private boolean destroyed=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True only when the activity is recreated from saved state; onResume then rebinds the
        // cached bean.
        destroyed=savedInstanceState!=null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed=true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageCompressEvent event) {
        // Type 10 matches the request code dispatchClick passes to showPickSheet, so only that
        // picker's result is handled here.
        if(event.getType()==10){
            qiniuKey=event.getImg();
            // Stored in the bean too, so onPause caches the key.
            factorageBean.setQiniuKey(qiniuKey);
            ImagePicker.loadImage(this,event.getImg(),photoView);
            photoView.setVisibility(View.VISIBLE);
            uploadHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cached as a one-element list under storeFactorageBeans; onResume reads back element 0.
        ArrayList<StoreFactorageBean> factorageBeans = new ArrayList<>();
        factorageBeans.add(factorageBean);
        ListCacheUtils.saveList(this,factorageBeans,"storeFactorageBeans");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cache is applied only while destroyed is true: it is set when the page is recreated
        // from saved state and cleared once the restore has run, so a normal pause and resume
        // keeps the fields already on screen.
        if(destroyed){
            destroyed=false;
            ArrayList<StoreFactorageBean> list = ListCacheUtils.getList(this, "storeFactorageBeans");
            if(list!=null&&list.size()!=0&&list.get(0)!=null){
                bindBean(list.get(0));
            }
        }
    }

    List<MerchantServiceChargeBean.DataBean> factorageList;


    private void loadFactorage(){
        startAsync(getService(UserApi.class,this).getMerchantServiceCharge(),new ServiceChargeObserver(this,this));
    }

    private void submit(){
        // shopId stays empty when no PURCHASE_SHOP_ID preference is stored.
        String shopId="";
        if(SpUtils.get(this, "PURCHASE_SHOP_ID","")!=null){
            shopId= (String) SpUtils.get(this, "PURCHASE_SHOP_ID","");
        }
        // Checks run in the order rate, dates, photo, and stop at the first failure with a single
        // message.
        if(TextUtils.isEmpty(factorage)){
            showModal(3,"请选择费率");
            return;
        }
        // Spaces are stripped before comparing with the placeholder, so a label that still shows
        // the placeholder blocks submission.
        if(TextUtils.equals(startTimeText.getText().toString().replace(" ",""),"请选择")||TextUtils.equals(endTimeText.getText().toString().replace(" ",""),"请选择")){
            showModal(3,"请选择时间");
            return;
        }
        if(TextUtils.isEmpty(qiniuKey)){
            showModal(3,"请上传图片");
            return;
        }
        // The bean is filled before the request, so onPause caches these values whatever the
        // reply.
        factorageBean.setFactorage(factorage);
        factorageBean.setStart_time(startTimeText.getText().toString().replace(" ",""));
        factorageBean.setEnd_time(endTimeText.getText().toString().replace(" ",""));
        factorageBean.setQiniuKey(qiniuKey);
        // Dates are sent with all spaces removed, the same form stored in the bean.
        startAsync(getService(UserApi.class,this).enterMerchantService(factorage,startTimeText.getText().toString().replace(" ",""),endTimeText.getText().toString().replace(" ",""),qiniuKey,shopId),new FactorageSubmitObserver(this,this));
    }

    private com.bigkoo.pickerview.view.OptionsPickerView pickerView;

    private void showFactorPicker() {
        // A tap while the picker is showing does nothing, so no second picker is stacked on it.
        if (pickerView != null) {
            if (pickerView.isShowing()) {
                return;
            }
        }

        if (factorageList != null && factorageList.size() != 0) {

            // A new picker is built on each call; FactoragePickListener receives the chosen
            // option.
            com.bigkoo.pickerview.builder.OptionsPickerBuilder  builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder (this, new FactoragePickListener(this));


            builder.setSelectOptions(0);
            builder.isCenterLabel(false);
            pickerView = builder.build();

            pickerView.setPicker(factorageList);
            pickerView.show();
        } else {
            // With a missing or empty rate list no picker is built and a message is shown instead.
            showModal(4, "费率数据请求失败，请返回再次进入！");
        }
    }


    private void initViews(){
        factorageText=findViewById(R.id.store_service_factor);
        startTimeText=findViewById(R.id.store_start_time);
        endTimeText=findViewById(R.id.store_end_time);
        uploadHint=findViewById(R.id.upload_image_hint_1);
        photoView=findViewById(R.id.upload_photo_1);
        // Hint and photo both open the image picker; every listener here is this activity, so each
        // tap goes through onClick and its throttle.
        uploadHint.setOnClickListener(this);
        photoView.setOnClickListener(this);
        findViewById(R.id.factor_select_rela).setOnClickListener(this);
        findViewById(R.id.select_time_start).setOnClickListener(this);
        findViewById(R.id.select_time_end).setOnClickListener(this);
        findViewById(R.id.store_bank_submit).setOnClickListener(this);
    }


    /**
     * Decides whether a click reaches dispatchClick. The interval starts at the aspect's default
     * and is replaced by the NoDoubleClick value when onClick carries that annotation. Views named
     * by id or id name in the annotation's except lists skip the throttle; other clicks pass only
     * when shouldAllowClick accepts the interval. Every dispatched click records the current time
     * as the last click.
     */
    private static final void handleClickAspect(StoreFactorageActivity activity, View view, org.aspectj.lang.JoinPoint joinPoint, NoDoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint pjp) {
        Method method;
        try {
            method = ((org.aspectj.lang.reflect.MethodSignature) pjp.getSignature()).getMethod();
            boolean annotationPresent = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int value = NoDoubleClickAspect.getInterval();
            if (annotationPresent) {
                value = method.getAnnotation(NoDoubleClick.class).value();
            }
            View findView = aspect.findClickedView(pjp.getArgs());
            if (findView != null) {
                int viewId = findView.getId();
                if (annotationPresent) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = annotation.except();
                    for (int exceptId : exceptIds) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dispatchClick(activity, view, pjp);
                            return;
                        }
                    }
                    String[] exceptIdName = annotation.exceptIdName();
                    Resources resources = findView.getResources();
                    int lenght2 = exceptIdName.length;
                    for (int i = 0; i < lenght2; i++) {
                        // Names are resolved in the app's package; a name with no matching id
                        // yields 0, which matches no view id.
                        if (resources.getIdentifier(exceptIdName[i], "id", findView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dispatchClick(activity, view, pjp);
                            return;
                        }
                    }
                }
                if (aspect.shouldAllowClick(value)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    dispatchClick(activity, view, pjp);
                    return;
                }
            }
            // Also reached when no View is found in the arguments, so such clicks are throttled
            // the same way.
            if (aspect.shouldAllowClick(value)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                dispatchClick(activity, view, pjp);
            }
        } catch (Exception e) {
            // On any exception the click is dispatched without throttling, so a failing check
            // never drops a tap.
            dispatchClick(activity, view, pjp);
        }
    }

    /**
     * Runs the action for the clicked view's id; ids not listed are ignored.
     */
    private static final void dispatchClick(StoreFactorageActivity activity, View view, org.aspectj.lang.JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.select_time_end:
                // An end date is offered only after a start date is chosen, checked by both the
                // label text and startTime.
                if (TextUtils.equals(activity.startTimeText.getText().toString(),"请选择")||activity.startTime.isEmpty()) {
                    activity.showModal(3,"请先选择开始时间");
                }else{
                    DialogUtil.showDatePicker(activity, activity.endTimeText, 1, new EndTimeSelectListener(activity));
                }
                break;
            case R.id.select_time_start:
                DialogUtil.showDatePicker(activity, activity.startTimeText, 3, new StartTimeSelectListener(activity));
                break;
            case R.id.factor_select_rela:
                activity.showFactorPicker();
                break;
            case R.id.store_bank_submit:
                activity.submit();
                break;
            case R.id.upload_image_hint_1:
            case R.id.upload_photo_1:
                // Request code 10 ties the picked image back to onMessageEvent.
                ImagePicker.showPickSheet(activity,10);
                break;
        }
    }

    /**
     * Shows a bean's values and copies the non-empty ones into the fields. Empty values show the
     * placeholder, but the matching field keeps what it held, so a partial bean never clears an
     * earlier entry. Example: a bean with factorage "0.6" and no dates shows "0.6%" and leaves
     * both date labels on the placeholder while startTime and endTime stay unchanged.
     */
    private void bindBean(StoreFactorageBean factorageBean){
        if(factorageBean==null){
            return;
        }
        factorageText.setText(TextUtils.isEmpty(factorageBean.getFactorage())?"请选择":factorageBean.getFactorage()+"%");
        startTimeText.setText(TextUtils.isEmpty(factorageBean.getStart_time())?"请选择":factorageBean.getStart_time());
        endTimeText.setText(TextUtils.isEmpty(factorageBean.getEnd_time())?"请选择":factorageBean.getEnd_time());
        // The hint only says whether a photo key exists; the image itself is not reloaded here.
        uploadHint.setText(TextUtils.isEmpty(factorageBean.getQiniuKey())?"要求照相信息清晰可见":"已上传");
        if(!TextUtils.isEmpty(factorageBean.getStart_time()))startTime=factorageBean.getStart_time();
        if(!TextUtils.isEmpty(factorageBean.getEnd_time()))endTime=factorageBean.getEnd_time();
        if(!TextUtils.isEmpty(factorageBean.getQiniuKey()))qiniuKey=factorageBean.getQiniuKey();
        if(!TextUtils.isEmpty(factorageBean.getFactorage()))factorage=factorageBean.getFactorage();
    }

}
