/*
 * Acts as the hub of a merchant entry application made of four steps: store info, license,
 * settlement account and fee rate. Each step opens its own activity with startActivityForResult.
 * The result comes back as a Serializable bean, which is kept here, and the step's TextView is
 * marked selected. That selected marker drives the UI gating: the account step opens only after
 * the license step is selected, and the license marker is copied to IS_INPUT_MERCHANT_OK whenever
 * the screen resumes. Submitting checks the four beans themselves and then sends
 * submitEnterDocuments. The launch methods set the static fillMode and merchantId before the
 * activity starts, and initView reads them. When fillMode is 1, all markers are set and the
 * existing entry is requested by merchantId.
 */
package io.cxc.user.ui.merchants;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.event.MerchantLicenseInfoEvent;
import io.cxc.user.entity.merchants.AddreesBean;
import io.cxc.user.entity.merchants.EnterShopInfosBean;
import io.cxc.user.entity.merchants.MerchantSettlementInfoBean;
import io.cxc.user.entity.merchants.NewMerchantLicenseBean;
import io.cxc.user.entity.merchants.SaveIndustryBean;
import io.cxc.user.entity.merchants.StoreFactorageBean;
import io.cxc.user.entity.merchants.StoreInfoBean;
import io.cxc.user.entity.merchants.StroeNameBean;
import io.cxc.user.tool.click.NoDoubleClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_store_info)
    TextView tvStoreInfo;
    @BindView(R.id.tv_credentials_info)
    TextView tvCredentialsInfo;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_sxf)
    TextView tvSxf;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Set from StoreInfoActivity's result (request 6) or built by fillStoreInfo. It is passed back
     * when the step is opened again, so that screen starts with the earlier input.
     */
    private StoreInfoBean storeInfoBean;
    /**
     * Result of StoreFactorageActivity (request 4), sent back under "factorageCode".
     */
    StoreFactorageBean factorageBean;
    /**
     * Result of MerchantSettleAccountActivity (request 7). The CLEAN_DATA event clears it.
     */
    MerchantSettlementInfoBean settlementBean;
    /**
     * Result of MerchantLicenseInfoActivity (request 8), sent back under "LICENSE_INFO".
     */
    NewMerchantLicenseBean licenseBean;

    /**
     * Static, so it outlives any single instance: the value set by the last launch call applies to
     * the next PurchaseActivity that runs initView.
     */
    private static int fillMode;

    /**
     * 商户id
     */
    static String merchantId;


    /**
     * Runs updateFillState first so every marker starts unselected. Then, in edit mode, it selects
     * all four markers at once, without waiting for loadMerchantInfo's response; submitApplication
     * still checks the beans, not these markers.
     */
    @Override
    public void initView() {
        // Needed so that onMessageEvent receives the CLEAN_DATA event.
        EventBus.getDefault().register(this);
        initTitle();
        setTitle("\u8fdb\u4ef6");
        tvStoreInfo.setOnClickListener(this);
        tvCredentialsInfo.setOnClickListener(this);
        tvAccount.setOnClickListener(this);
        tvSxf.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        updateFillState();
        if(fillMode == 1){
            loadMerchantInfo();
            tvAccount.setSelected(true);
            // Kept in step with tvAccount's selected state, the same way updateFillState and
            // onActivityResult do it.
            SpUtils.put(this, "IS_FILL_OK_ACCOUT", true);
            tvStoreInfo.setSelected(true);
            tvSxf.setSelected(true);
            tvCredentialsInfo.setSelected(true);
        }
    }

    /**
     * Returns without a request when merchantId is null or empty, for example when only launch was
     * ever called, which leaves merchantId unset.
     */
    private void loadMerchantInfo(){
        if(TextUtils.isEmpty(merchantId)){
            return;
        }
        startAsync(getService(UserApi.class, this).getEnterShopInfos(merchantId), new ShopInfoObserver(this, this));
    }

    /**
     * Unmarks all four steps and stores false under IS_FILL_OK_ACCOUT, the stored mirror of the
     * account marker.
     */
    private void updateFillState(){
        tvAccount.setSelected(false);
        SpUtils.put(this, "IS_FILL_OK_ACCOUT", false);
        tvStoreInfo.setSelected(false);
        tvSxf.setSelected(false);
        tvCredentialsInfo.setSelected(false);
    }

    /**
     * Each step is matched by its pair of request code and result code; for example, store info is
     * request 6 with result 2. Any other pair, such as a plain back press, is ignored and leaves
     * the earlier bean and marker unchanged. A matching result without the extra sets the bean to
     * null but does not unmark the step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && requestCode == 4) {
            factorageBean = (StoreFactorageBean) data.getSerializableExtra("factorageCode");
            if (factorageBean != null) {
                tvSxf.setSelected(true);
            }
        }

        if (resultCode == 3 && requestCode == 7) {
            settlementBean = (MerchantSettlementInfoBean) data.getSerializableExtra("INFOBEAN");
            if (settlementBean != null) {
                tvAccount.setSelected(true);
                // The account step's marker and IS_FILL_OK_ACCOUT are always set together.
                SpUtils.put(this, "IS_FILL_OK_ACCOUT", true);
            }
        }
        if (resultCode == 2 && requestCode == 6) {
            storeInfoBean = (StoreInfoBean) data.getSerializableExtra("STOREINFOBEAN");
            if (storeInfoBean != null) {
                tvStoreInfo.setSelected(true);
            }
        }
        if (resultCode == 5 && requestCode == 8) {
            licenseBean = (NewMerchantLicenseBean) data.getSerializableExtra("LICENSE_INFO");
            if (licenseBean != null) {
                tvCredentialsInfo.setSelected(true);
            }
        }
    }

    /**
     * Each step receives its current bean under the same key its result is read back with, and
     * uses the request code that onActivityResult checks. This lets a step reopen with its data
     * already filled in.
     */
    @NoDoubleClick
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_store_info:
                intent = new Intent(this, StoreInfoActivity.class);
                if (storeInfoBean != null) {
                    intent.putExtra("STOREINFOBEAN", storeInfoBean);
                }
                startActivityForResult(intent, 6);
                break;
            case R.id.tv_credentials_info:
                intent = new Intent(this, MerchantLicenseInfoActivity.class);
                if (licenseBean != null) {
                    intent.putExtra("LICENSE_INFO", licenseBean);
                }
                startActivityForResult(intent, 8);
                break;
            case R.id.tv_account:
                // The settlement account step is allowed only once the license marker is selected.
                // In edit mode, initView has already selected it.
                if(!tvCredentialsInfo.isSelected()){
                    showModal(4, "\u8bf7\u5148\u586b\u5199\u5546\u6237\u8bc1\u7167\u4fe1\u606f\uff01");
                    return;
                }
                intent = new Intent(this, MerchantSettleAccountActivity.class);
                if (settlementBean != null) {
                    intent.putExtra("INFOBEAN", settlementBean);
                }
                startActivityForResult(intent, 7);
                break;
            case R.id.tv_sxf:
                intent = new Intent(this, StoreFactorageActivity.class);
                if (factorageBean != null) {
                    intent.putExtra("factorageCode", factorageBean);
                }
                startActivityForResult(intent, 4);
                break;
            case R.id.tv_submit:
                submitApplication();
                break;
        }
    }

    /**
     * Checks store info, license, settlement and fee rate in that order and reports the first
     * missing one. Only the beans are checked, not the selected markers. The request then sends
     * the shop id of the entry (PURCHASE_SHOP_ID, stored by the steps or by the edit-mode load).
     */
    private void submitApplication() {

        // shopId starts as "". The first SpUtils.get only guards against null before the cast on
        // the second call.
        String shopId = "";
        if(SpUtils.get(this, "PURCHASE_SHOP_ID", "") != null){
            shopId = (String) SpUtils.get(this, "PURCHASE_SHOP_ID", "");
        }
        // The checks run in the order their messages should be shown. The first missing bean shows
        // its own message and stops the submit, so no request is sent.
        if(storeInfoBean == null){
            showModal(3, "\u8bf7\u5b8c\u6210\u57fa\u672c\u4fe1\u606f\u7684\u63d0\u4ea4");
            return;
        }
        if(licenseBean == null){
            showModal(3, "\u8bf7\u5b8c\u6210\u5546\u6237\u8bc1\u4ef6\u7167\u4fe1\u606f\u7684\u63d0\u4ea4");
            return;
        }
        if(settlementBean == null){
            showModal(3, "\u8bf7\u5b8c\u6210\u7ed3\u7b97\u8d26\u6237\u4fe1\u606f\u7684\u63d0\u4ea4");
            return;
        }
        if(factorageBean == null){
            showModal(3, "\u8bf7\u9009\u62e9\u8d39\u7387");
            return;
        }

        startAsync(getService(UserApi.class, this).submitEnterDocuments(shopId), new MerchantEntrySubmitObserver(this, this));
    }



    /**
     * Stores both values in the statics and then starts the activity with no extras; the new
     * instance reads them in initView. For example, launchWithId(a, 1, "42") marks every step and
     * requests getEnterShopInfos("42").
     */
    public static void launchWithId(Activity mActivity, int fillMode, String merchantId) {
        PurchaseActivity.fillMode = fillMode;
        PurchaseActivity.merchantId = merchantId;
        Intent intent = new Intent(mActivity, PurchaseActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * @param fillMode 为 1 时加载已有进件信息（修改申请），否则为全新进件申请
     */
    public static void launch(Activity mActivity, int fillMode) {
        // Changes only fillMode; merchantId keeps whatever an earlier launchWithId stored.
        PurchaseActivity.fillMode = fillMode;
        Intent intent = new Intent(mActivity, PurchaseActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_purchase;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Drops PURCHASE_SHOP_ID when the screen closes, so a later entry does not submit the shop id
     * from this one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SpUtils.remove(this, "PURCHASE_SHOP_ID");
    }

    /**
     * Delivered on the main thread because the handler touches views. CLEAN_DATA forces the
     * settlement step to be filled in again; IS_FILL_OK_ACCOUT is not reset here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MerchantLicenseInfoEvent event) {
        if(TextUtils.equals(event.getTag(), "CLEAN_DATA")){
            settlementBean = null;
            tvAccount.setSelected(false);
        }
    }

    /**
     * Android calls onActivityResult before onResume. So after the license step returns,
     * IS_INPUT_MERCHANT_OK already reflects the new marker, and it is refreshed on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(tvCredentialsInfo.isSelected()){
            SpUtils.put(this, "IS_INPUT_MERCHANT_OK", true);
        } else {
            SpUtils.put(this, "IS_INPUT_MERCHANT_OK", false);
        }
    }

    /**
     * Reuses an existing storeInfoBean or creates one. It overwrites the address, name, industry,
     * contact and image-key fields from baseinfo and leaves other fields as they were. It does not
     * select tvStoreInfo.
     */
    final void fillStoreInfo(EnterShopInfosBean.DataBean.BaseinfoBean baseinfo) {
        if(storeInfoBean == null){
            storeInfoBean = new StoreInfoBean();
        }
        AddreesBean addreesBean = new AddreesBean(baseinfo.getProvince_code(), baseinfo.getCity_code(), baseinfo.getCounty_code(), baseinfo.getAddress(), baseinfo.getProvince_name(), baseinfo.getCity_name(), baseinfo.getCounty_name());
        storeInfoBean.setAddressBean(addreesBean);

        StroeNameBean nameBean = new StroeNameBean(baseinfo.getMerchant_name(), baseinfo.getRegister_names(), baseinfo.getMerchant_shorthand());
        storeInfoBean.setNameBean(nameBean);

        SaveIndustryBean saveIndustryBean = new SaveIndustryBean(baseinfo.getMcc_one_name(), baseinfo.getMcc_two_name(), baseinfo.getMcc_three_name(), baseinfo.getMcc_code());
        storeInfoBean.setIndustryCode(saveIndustryBean);

        storeInfoBean.setContact(baseinfo.getContact_name());
        storeInfoBean.setPhone(baseinfo.getContact_phone());
        storeInfoBean.setMail(baseinfo.getContact_email());
        storeInfoBean.setStandbyPhone(baseinfo.getContact_service());
        storeInfoBean.setQiniuKey(baseinfo.getShop_head_img());
        storeInfoBean.setQiniuKey_n(baseinfo.getShop_face_img());
    }
}
