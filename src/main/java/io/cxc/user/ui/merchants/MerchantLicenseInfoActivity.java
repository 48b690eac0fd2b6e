/*
 * Collects a merchant's licence details and submits them: merchant type from a two-entry picker,
 * licence expiry from a date picker, a licence picture, and a unified social credit code from an
 * edit dialog. All of this is gathered in licenseBean. Text and picture results arrive as EventBus
 * events and are written into licenseBean and the matching row. onResume derives the merchant type
 * from the bean, stores it in SpUtils, and shows the expiry and credit-code rows only for the
 * enterprise type. onPause caches the bean, and onResume restores it into the views after a
 * recreation from saved state. Save validates, then submits through UserApi with the shop id saved
 * earlier under PURCHASE_SHOP_ID.
 */
package io.cxc.user.ui.merchants;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AmountUtils;
import io.cxc.user.date.DialogUtil;
import io.cxc.user.date.ListCacheUtils;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.event.DialogEvent;
import io.cxc.user.entity.event.PicEvent;
import io.cxc.user.entity.merchants.NewMerchantLicenseBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantLicenseInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_merchant_type)
    RelativeLayout rl_merchant_type;

    @BindView(R.id.rl_license_validity)
    RelativeLayout rl_license_validity;

    @BindView(R.id.rl_business_license)
    RelativeLayout rl_business_license;

    @BindView(R.id.rl_unified_social_credit_code)
    RelativeLayout rl_unified_social_credit_code;

    @BindView(R.id.tv_save)
    TextView tv_save;

    @BindView(R.id.tv_unified_social_credit_code)
    TextView tv_unified_social_credit_code;
    @BindView(R.id.tv_business_license)
    TextView tv_business_license;


    /**
     * 商户类型，1：企业；2：小微/个体
     */

    @BindView(R.id.tv_merchant_type)
    TextView tv_merchant_type;

    @BindView(R.id.tv_license_validity)
    TextView tv_license_validity;

    @BindView(R.id.tv_title_license_info)
    TextView tv_title_license_info;

    /**
     * Working copy of the form. initView replaces it with the LICENSE_INFO extra when present.
     * onPause caches it, and submitLicense reads it.
     */
    NewMerchantLicenseBean licenseBean;

    String pictureLicense;
    String licenseExpire;
    String socialCreditCode;

    String lastLicenseExpire;
    /**
     * Picker entries in fixed order: index 0 is the enterprise type and index 1 the
     * individual/small type. onResume uses index 0 as the default.
     */
    List<String> merchantTypes = new ArrayList<>();
    private String merchantTypeName;


    private boolean hasLoaded = false;
    /**
     * True when the activity was created from saved state. onResume uses this to restore the
     * cached bean once, then clears it.
     */
    private boolean isDestroyed = false;


    @Override
    protected int getContentResId() {
        return R.layout.activity_merchant_license_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Registers for DialogEvent and PicEvent. onDestroy unregisters only when registered, so a
        // second unregister cannot throw.
        EventBus.getDefault().register(this);

        isDestroyed = false;
        initTitle();
        setTitle("商户证照信息");
        bindClickListeners();

        licenseBean = new NewMerchantLicenseBean();
        initMerchantTypes();

        if (getIntent().getSerializableExtra("LICENSE_INFO") != null) {
            licenseBean = (NewMerchantLicenseBean) getIntent().getSerializableExtra("LICENSE_INFO");

            fillFromBean(licenseBean);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 4 with non-null data marks the licence row as filled.
        if (requestCode == 4 && data != null) {
            tv_business_license.setText("已填写");
            tv_business_license.setTextColor(getResources().getColor(R.color.inputOK));
        }
    }

    @Override
    public void onClick(View v) {
        // Builds the runtime join point for this click from the static part made in initJoinPoint,
        // and passes it to the double-click guard.
        org.aspectj.lang.JoinPoint joinPoint_2 = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, v);

        onClickAspect(this, v, joinPoint_2, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint_2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate returns, so the value depends on savedInstanceState whatever
        // initView assigned during creation.
        isDestroyed = savedInstanceState != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private com.bigkoo.pickerview.view.OptionsPickerView pickerView;

    /**
     * 选择商户类型
     */
    private void showMerchantTypePicker() {
        // Stops a second tap from stacking pickers while one is open. A fresh picker is built each
        // time, preselecting index 0.
        if (null != pickerView && pickerView.isShowing()) return;

        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new MerchantTypePickerListener(this));
        builder.setSelectOptions(0);
        builder.isCenterLabel(false);
        pickerView = builder.build();

        pickerView.setPicker(merchantTypes);
        pickerView.show();
    }

    /**
     * 选择营业执照有效期
     */
    private void showLicenseDatePicker() {
        DialogUtil.showDatePicker(this, tv_license_validity, 1, new LicenseValidityCallback(this));
    }

    private void initMerchantTypes() {
        merchantTypes.clear();
        merchantTypes.add("企业");
        merchantTypes.add("个体商户/小微商户");
    }

    /**
     * Clears expiry, picture and credit code in both the views and the bean, back to placeholders
     * in the noInput colour. The merchant type is left as is.
     */
    final void resetFields() {
        tv_license_validity.setText("请选择");
        tv_business_license.setText("请选择");
        tv_unified_social_credit_code.setText("请输入统一社会信用代码");
        tv_unified_social_credit_code.setTextColor(getResources().getColor(R.color.noInput));
        tv_business_license.setTextColor(getResources().getColor(R.color.noInput));
        tv_license_validity.setTextColor(getResources().getColor(R.color.noInput));
        licenseBean.setLicense_expire("");
        licenseBean.setPicture_license("");
        licenseBean.setSocial_credit_code("");
    }

    private void bindClickListeners() {
        rl_merchant_type.setOnClickListener(this);
        rl_license_validity.setOnClickListener(this);
        rl_business_license.setOnClickListener(this);
        rl_unified_social_credit_code.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The bean is saved as a one-element list under "licenseBeans". onResume reads back
        // element 0.
        ArrayList<NewMerchantLicenseBean> licenseBeans = new ArrayList<>();

        licenseBeans.add(licenseBean);

        ListCacheUtils.saveList(this, licenseBeans, "licenseBeans");
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The bean's type name wins. Otherwise the first picker entry is used, so a fresh form
        // shows the enterprise type. The code sent is "1" for that name and "2" for any other.
        if (!TextUtils.isEmpty(licenseBean.getMerchant_type_name())) {
            merchantTypeName = licenseBean.getMerchant_type_name();
        } else {
            merchantTypeName = merchantTypes.get(0);
        }

        tv_merchant_type.setText(merchantTypeName);
        licenseBean.setMerchant_type_name(merchantTypeName);
        licenseBean.setMerchant_type(merchantTypeName.equals("企业") ? "1" : "2");
        // The settlement step picks its banks by this type, also when the default is kept.
        SpUtils.put(this, "ENTERPRISE_TYPE", merchantTypeName);

        if (TextUtils.equals(merchantTypeName, "企业")) {
            rl_license_validity.setVisibility(View.VISIBLE);
            rl_unified_social_credit_code.setVisibility(View.VISIBLE);
        } else {
            rl_license_validity.setVisibility(View.GONE);
            rl_unified_social_credit_code.setVisibility(View.GONE);
        }

        // Restores only after a recreation. fillFromBean runs after the type is set above, so a
        // cached type name replaces the displayed one. Views are updated, but licenseBean is not
        // reassigned.
        if (isDestroyed) {
            isDestroyed = false;
            List<NewMerchantLicenseBean> licenseBeans = ListCacheUtils.getList(this, "licenseBeans");
            if (licenseBeans != null && licenseBeans.size() != 0 && licenseBeans.get(0) != null) {
                fillFromBean(licenseBeans.get(0));
            }
        }
    }

    /**
     * 显示清空弹框
     */
    final void showClearConfirm(){
        // The null check comes before the Boolean cast so that unboxing never meets null. The
        // dialog appears only when the flag is true.
        if (SpUtils.get(this, "IS_FILL_OK_ACCOUT", false) != null && (Boolean) SpUtils.get(this, "IS_FILL_OK_ACCOUT", false)) {
            DialogUtil.showConfirmDialog(this, "结算账户模块资料将会清空！\n确认修改吗？", confirmListener , cancelListener);
        }
    }

    /**
     * Both listeners are built as the activity is constructed and hold this activity, so they must
     * not outlive it.
     */
    DialogInterface.OnClickListener confirmListener = new ClearDataClickListener(this);

    DialogInterface.OnClickListener cancelListener = new FillInfoClickListener(this);

    /**
     * 选择商户类型
     */
    void selectMerchantTypeNext(final int position) {
        // position indexes merchantTypes. For example, 0 selects the enterprise entry and shows
        // the expiry and credit-code rows, while 1 hides them.
        tv_merchant_type.setText(merchantTypes.get(position));
        tv_merchant_type.setTextColor(getResources().getColor(R.color.inputOK));

        licenseBean.setMerchant_type(position + "");
        licenseBean.setMerchant_type_name(merchantTypes.get(position));

        // Saved under the same key onResume writes, so a later step sees the latest choice.
        SpUtils.put(MerchantLicenseInfoActivity.this, "ENTERPRISE_TYPE", merchantTypes.get(position));

        if (TextUtils.equals(merchantTypes.get(position).replace(" ", ""), "企业")) {
            rl_license_validity.setVisibility(View.VISIBLE);
            rl_unified_social_credit_code.setVisibility(View.VISIBLE);
        } else {
            rl_license_validity.setVisibility(View.GONE);
            rl_unified_social_credit_code.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DialogEvent dialogEvent) {
        if (TextUtils.equals(dialogEvent.getTag(), "UNIFILED__CODE")) {

            // Reads the code back from the row passed to the edit dialog, spaces included.
            final String tvUnifiedSocialCreditCode = tv_unified_social_credit_code.getText().toString();

            if (!TextUtils.equals(tvUnifiedSocialCreditCode.replace(" ", ""), "请输入社会信用统一代码")) {

                // Stored before validation, so an invalid code is still kept in the bean and later
                // passes submitLicense's emptiness check.
                licenseBean.setSocial_credit_code(tvUnifiedSocialCreditCode);

                // Turns green only when AmountUtils accepts the code and its raw length is exactly
                // 18. For example, 17 characters shows the format error and leaves the colour
                // unchanged.
                if (AmountUtils.isCodeValid(tvUnifiedSocialCreditCode) && tvUnifiedSocialCreditCode.length() == 18){
                    tv_unified_social_credit_code.setTextColor(getResources().getColor(R.color.inputOK));
                }else {
                    showModal(4, "社会信用统一代码格式错误");
                }


            }
        } else if (TextUtils.equals(dialogEvent.getTag(), "LICENSE_PIC")) {
            // An empty or null picture value is ignored, so the row keeps its earlier state.
            pictureLicense = (String) dialogEvent.getObject();

            if (!TextUtils.isEmpty(pictureLicense)) {
                licenseBean.setPicture_license(pictureLicense);

                tv_business_license.setText("已上传");
                tv_business_license.setTextColor(getResources().getColor(R.color.inputOK));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PicEvent picEvent) {
        // Same handling as the LICENSE_PIC branch of the DialogEvent handler, so the row updates
        // whichever event type carries the picture.
        if (TextUtils.equals(picEvent.getTag(), "LICENSE_PIC")) {
            pictureLicense = (String) picEvent.getObject();

            if (!TextUtils.isEmpty(pictureLicense)) {
                licenseBean.setPicture_license(pictureLicense);

                tv_business_license.setText("已上传");
                tv_business_license.setTextColor(getResources().getColor(R.color.inputOK));
            }
        }
    }



    /**
     * 提交营业执照
     */
    private void submitLicense() {

        String merchantId = "";
        // Falls back to an empty id when nothing was stored. StoreInfoSubscriber saves this key
        // after the store-info step.
        if (SpUtils.get(this, "PURCHASE_SHOP_ID", "") != null) {

            merchantId = (String) SpUtils.get(this, "PURCHASE_SHOP_ID", "");
        }

        // Expiry and credit code are required only when the displayed type is the enterprise
        // entry. The picture is required for every type. The first missing field shows its message
        // and stops the submit.
        if (TextUtils.equals(tv_merchant_type.getText().toString().replace(" ", ""), "企业")) {
            if (TextUtils.isEmpty(licenseBean.getLicense_expire())) {
                showModal(4, "执照有效期为空");
                return;
            }
            if (TextUtils.isEmpty(licenseBean.getSocial_credit_code())) {
                showModal(4, "统一社会信用代码为空");
                return;
            }
        }
         if (TextUtils.isEmpty(licenseBean.getPicture_license())) {
            showModal(4, "营业执照不能为空！");
            return;
        }

        UserApi reg = getService(UserApi.class, this);
        // The type sent is "1" when the bean's type name contains the enterprise label, else "2".
        // The response goes to MerchantLicenseInfoObserver.
        startAsync( reg.submitMerchantLicense(licenseBean.getMerchant_type_name().contains("企业")? "1": "2", "1", "", licenseBean.getLicense_expire(), licenseBean.getSocial_credit_code(), licenseBean.getPicture_license(), "", "", "", merchantId ), new MerchantLicenseInfoObserver(this, this));
    }

    private static final void handleClick(final MerchantLicenseInfoActivity activity, final View v, final org.aspectj.lang.JoinPoint proceedingJoinPoint) {
        int id = v.getId();
        if (id == R.id.rl_merchant_type) {
            activity.showMerchantTypePicker();
        } else if (id == R.id.rl_license_validity) {
            activity.showLicenseDatePicker();
        } else if (id == R.id.rl_business_license) {
            // Opens the picture screen with STORE_TAG 4 and the displayed type. This activity
            // updates the row only when a LICENSE_PIC event arrives.
            Intent intent = new Intent(activity,UpdatePictrueActivity.class);
            intent.putExtra("STORE_TAG",4);
            intent.putExtra("LICENSE_TYPE", activity.tv_merchant_type.getText().toString());
            activity.startActivity(intent);
        } else if (id == R.id.rl_unified_social_credit_code) {
            DialogUtil.showEditTextDialog(activity, activity.tv_unified_social_credit_code, "统一社会信用代码", "请输入统一社会信用代码", true, "UNIFILED__CODE", 48);
        } else if (id == R.id.tv_save) {
            activity.submitLicense();
        }
    }

    /**
     * 防重复点击：注解排除的控件或超过点击间隔时才执行点击
     */
    private static final void onClickAspect(
            MerchantLicenseInfoActivity activity, View view, org.aspectj.lang.JoinPoint joinPoint, NoDoubleClickAspect aspect,
            org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {

        try {
            //获取注解
            Method method = ((org.aspectj.lang.reflect.MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            // onClick here has no NoDoubleClick annotation, so the default interval applies and
            // the except lists are never read.
            boolean isExceptAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int count = NoDoubleClickAspect.getInterval();
            if (isExceptAnnotation) {
                count = method.getAnnotation(NoDoubleClick.class).value();
            }

            View targetView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (targetView != null) {
                int except = targetView.getId();
                if (isExceptAnnotation) {
                    NoDoubleClick methodAnnotation = method.getAnnotation(NoDoubleClick.class);
                    int[] excepts = methodAnnotation.except();
                    for (int i : excepts) {
                        if (i == except) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handleClick(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }

                    String[] exceptIdNames = methodAnnotation.exceptIdName();
                    Resources res = targetView.getResources();
                    for (String idName : exceptIdNames) {
                        if (res.getIdentifier(idName, "id", targetView.getContext().getPackageName()) == except) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handleClick(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.shouldAllowClick(count)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    handleClick(activity, view, proceedingJoinPoint);
                    return;
                }
            }
            if (aspect.shouldAllowClick(count)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                handleClick(activity, view, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // Any failure in the guard still performs the click, without recording a click time.
            handleClick(activity, view, proceedingJoinPoint);
        }

    }

    /**
     * 填充营业执照信息
     */
    private void fillFromBean(NewMerchantLicenseBean licenseBean) {
        // Each view falls back to its placeholder when the field is empty, and the type falls back
        // to the enterprise label. The pictureLicense, licenseExpire and socialCreditCode fields
        // change only for non-empty values.
        if (licenseBean == null) return;

        tv_merchant_type.setText(TextUtils.isEmpty(licenseBean.getMerchant_type_name()) ? "企业" : licenseBean.getMerchant_type_name());
        tv_license_validity.setText(TextUtils.isEmpty(licenseBean.getLicense_expire()) ? "请选择" : licenseBean.getLicense_expire());
        tv_unified_social_credit_code.setText(TextUtils.isEmpty(licenseBean.getSocial_credit_code()) ? "请输入统一社会信用代码" : licenseBean.getSocial_credit_code());
        tv_business_license.setText(!TextUtils.isEmpty(licenseBean.getPicture_license()) ? "已上传" : "请选择");

        if (!TextUtils.isEmpty(licenseBean.getPicture_license())) {
            pictureLicense = licenseBean.getPicture_license();
        }

        if (!TextUtils.isEmpty(licenseBean.getLicense_expire())) {
            licenseExpire = licenseBean.getLicense_expire();
        }

        if (!TextUtils.isEmpty(licenseBean.getSocial_credit_code())) {
            socialCreditCode = licenseBean.getSocial_credit_code();
        }
    }

    /**
     * Declared above the static block, so the null initializer runs first and initJoinPoint's
     * value is the one kept.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MerchantLicenseInfoActivity.java", MerchantLicenseInfoActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.merchants.MerchantLicenseInfoActivity", "android.view.View", "v", "", "void"),
                110);
    }
}
