/*
 * Collects a merchant's basic information and submits it to the server. Name, address and industry
 * come back from child activities through onActivityResult, the contact rows are filled through
 * edit dialogs and checked when a DialogEvent arrives, and the two picture keys arrive as PicEvent
 * posts over EventBus. A StoreInfoBean passed in the Intent fills the form at start and supplies
 * any part still missing at submit time. The storeInfo field is cached on every pause and, after
 * the activity is recreated from saved state, read back on resume through setStoreInfo.
 */
package io.cxc.user.ui.merchants;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AmountUtils;
import io.cxc.user.date.DialogUtil;
import io.cxc.user.date.ListCacheUtils;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.event.DialogEvent;
import io.cxc.user.entity.event.PicEvent;
import io.cxc.user.entity.merchants.AddreesBean;
import io.cxc.user.entity.merchants.SaveIndustryBean;
import io.cxc.user.entity.merchants.StoreInfoBean;
import io.cxc.user.entity.merchants.StroeNameBean;
import io.cxc.user.storeinfo.StoreInfoBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商户基本信息
 * */
public class StoreInfoActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Holds the values last copied in by submit or by setStoreInfo; the row handlers update only
     * the separate fields below, so this bean, not the current form, is what onPause caches.
     */
    StoreInfoBean                    storeInfo      ;               //保存到本地的类
    private StroeNameBean            storeNameBean;                       //商户名称
    private AddreesBean              addressBean;                         //商户地址
    private SaveIndustryBean         industryBean;                        //商户行业
    private String                   doorPicUrl;                          //门头照
    private String                   interiorPicUrl;                      //内景照
    /**
     * True after recreation from saved state; onResume reads it to decide whether to reload the
     * cached bean, then clears it so the reload runs once.
     */
    private boolean destroyed = false;   //页面是否销毁了，
    /**
     * Kept apart from the edited fields so submit can fall back to its parts, and so the name,
     * address and industry pickers open with its values when nothing was chosen yet.
     */
    private StoreInfoBean intentStoreInfo;//由Intent传入的商户信息
    private StoreInfoBinding binding;
    /**
     * Same layout that onCreate inflates through DataBindingUtil.
     */
    @Override
    protected int getContentResId() {
        return R.layout.store_info;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // Needed by both @Subscribe handlers; picture keys and the dialog checks reach this page
        // only through EventBus.
        EventBus.getDefault().register(this);
        initTitle();
        setTitle("商户基本信息");
        destroyed = false;
        bindClickListeners();
        // Starts from an empty bean so onPause has an object to cache even with no Intent data and
        // no submit yet.
        storeInfo = new StoreInfoBean();
        loadIntentStoreInfo();
    }
    //显示由Intent传入的数据
    private void loadIntentStoreInfo() {
        // Only a Serializable extra under "STOREINFOBEAN" prefills the form; without it the name,
        // address and industry fields start null.
        if (getIntent().getSerializableExtra("STOREINFOBEAN") != null) {
            intentStoreInfo = (StoreInfoBean) getIntent().getSerializableExtra("STOREINFOBEAN");
            setStoreInfo(intentStoreInfo);
        }
    }
    /**
     * 上传数据
     * */
    private void submit(){
        // The shop id comes from shared preferences; the ternary turns a null result into ""
        // before it is sent.
        String shopID = SpUtils.get(this, "PURCHASE_SHOP_ID", "") != null ? (String) SpUtils.get(this, "PURCHASE_SHOP_ID", "") : "";
        if (isIncomplete()) {
            // Without passed-in info an incomplete form stops here; with it, the gaps are filled
            // below and the form is checked once more before the request goes out.
            if (intentStoreInfo == null) {
                showModal(3, "信息填写不完整");
                return;
            }
            //缺少的信息从传入的数据中补全
            if (storeNameBean == null) {
                storeNameBean = intentStoreInfo.getNameBean();
            }
            if (addressBean == null) {
                addressBean = intentStoreInfo.getAddressBean();
            }
            if (industryBean == null) {
                industryBean = intentStoreInfo.getIndustryCode();
            }
            // Each picture key is replaced only when it is missing.
            if (TextUtils.isEmpty(doorPicUrl)) {
                doorPicUrl = intentStoreInfo.getQiniuKey();
            }
            if (TextUtils.isEmpty(interiorPicUrl)) {
                interiorPicUrl = intentStoreInfo.getQiniuKey_n();
            }
            if (isIncomplete()) {
                showModal(3, "信息填写不完整");
                return;
            }
        }
        // Reaching this point means isIncomplete returned false, so the three beans are non-null
        // and their getters below are safe to call. Raw text is cached here while the request
        // strips spaces, e.g. "138 0000 0000" is stored with spaces but sent as "13800000000".
        storeInfo.setNameBean(storeNameBean);
        storeInfo.setAddressBean(addressBean);
        storeInfo.setIndustryCode(industryBean);
        storeInfo.setContact(binding.contactValue.getText().toString());
        storeInfo.setPhone(binding.phoneValue.getText().toString());
        storeInfo.setMail(binding.mailValue.getText().toString());
        storeInfo.setStandbyPhone(binding.standbyPhoneValue.getText().toString());
        storeInfo.setQiniuKey(doorPicUrl);
        storeInfo.setQiniuKey_n(interiorPicUrl);
        //提交数据
        startAsync(getService(UserApi.class,this).submitMerchantBasicInfo(
                storeNameBean.getStroeName(),storeNameBean.getStroeJC(),storeNameBean.getRegisterName(),
                addressBean.getSfCode(),addressBean.getsJCode(),addressBean.getQJCode(),addressBean.getAddress(),
                industryBean.getThreeCode(),
                binding.contactValue.getText().toString().replace(" ",""),
                binding.phoneValue.getText().toString().replace(" ",""),binding.mailValue.getText().toString().replace(" ",""),binding.standbyPhoneValue.getText().toString().replace(" ",""),
                doorPicUrl,interiorPicUrl,
                shopID
        ),new StoreInfoSubscriber(this,this));
    }

    /**
     * A field counts as missing when its bean or code is null or empty, or when a contact row,
     * with spaces removed, still shows its hint; for example a phone row reading "请输入联系人电话" makes
     * the form incomplete. The DialogEvent handler resets rejected entries to that hint, so they
     * are caught here too.
     */
    private boolean isIncomplete() {
        return storeNameBean == null || TextUtils.isEmpty(storeNameBean.getStroeName()) ||
                addressBean == null || TextUtils.isEmpty(addressBean.getSfCode()) || TextUtils.isEmpty(addressBean.getsJCode()) || TextUtils.isEmpty(addressBean.getQJCode()) ||
                industryBean == null || TextUtils.isEmpty(industryBean.getThreeCode()) ||
                TextUtils.equals(binding.contactValue.getText().toString().replace(" ",""), "请输入商户联系人") ||
                TextUtils.equals(binding.phoneValue.getText().toString().replace(" ",""), "请输入联系人电话") ||
                TextUtils.equals(binding.mailValue.getText().toString().replace(" ",""), "请输入联系人邮箱") ||
                TextUtils.equals(binding.standbyPhoneValue.getText().toString().replace(" ",""), "请输入备用电话") ||
                TextUtils.isEmpty(doorPicUrl) || TextUtils.isEmpty(interiorPicUrl);
    }

    /**
     * Every row opens an editor for one field; all clicks go to onClick, which switches on the
     * view id.
     */
    private void bindClickListeners(){
        binding.nameRow.setOnClickListener(this);
        binding.addressRow.setOnClickListener(this);
        binding.industryRow.setOnClickListener(this);
        binding.keyRow.setOnClickListener(this);
        binding.keyNRow.setOnClickListener(this);

        binding.contactRow.setOnClickListener(this);
        binding.phoneRow.setOnClickListener(this);
        binding.mailRow.setOnClickListener(this);
        binding.standbyPhoneRow.setOnClickListener(this);

        binding.hintValue.setOnClickListener(this);
        // The submit button is not part of the binding; onClick submits on R.id.bt_yes.
        findViewById(R.id.bt_yes).setOnClickListener(this);
    }
    /**
     * 从其他页面返回结果处理
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker is matched by both the request code sent in onClick and the result code it
        // returns: name is 1 and 2, address 0 and 3, industry 2 and 4. Any other pair is ignored.
        if(resultCode == 2 && requestCode==1){ //从InutContentActivity 返回 输名称
            storeNameBean = (StroeNameBean) data.getSerializableExtra("STORE_NAME");
            // Only the label depends on the null check; the field itself is overwritten first, so
            // a null result clears an earlier choice.
            if(storeNameBean!= null){
                binding.storeNameValue.setText(storeNameBean.getStroeName());
                binding.storeNameValue.setTextColor(getResources().getColor(R.color.textcolor_middle));
            }
        }
        if(resultCode == 3 && requestCode==0){//从地址页面返回
            addressBean = (AddreesBean) data.getSerializableExtra("STORE_ADDRESS");
            if(addressBean!= null){
                binding.addressValue.setText(addressBean.getAddress());
                binding.addressValue.setTextColor(getResources().getColor(R.color.textcolor_middle));
            }
        }
        if(resultCode == 4 && requestCode== 2){//从行业页面返回
            industryBean = (SaveIndustryBean) data.getSerializableExtra("STORE_INDUSTRY_CODE");
            // The label shows the third-level industry name, while submit sends getThreeCode.
            if(! TextUtils.isEmpty(industryBean.getThree())){
                binding.industryValue.setText(industryBean.getThree());
                binding.industryValue.setTextColor(getResources().getColor(R.color.textcolor_middle));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.name_row:
                // The editor opens with the current choice, or else the passed-in name, so the
                // user edits rather than retypes.
                Intent intent = new Intent(this,InutContentActivity.class);
                if(storeNameBean != null){
                    intent.putExtra("INUTCONTENTACTIVITY",storeNameBean);
                } else {
                    if(intentStoreInfo != null)
                        intent.putExtra("INUTCONTENTACTIVITY",intentStoreInfo.getNameBean());
                }
                startActivityForResult(intent,1);
                break;
            case R.id.address_row:  //所在地址
                // STORE_TAG 1 with request code 0 opens the address mode; its result is read under
                // "STORE_ADDRESS".
                Intent addressIntent = new Intent(this,StoreAddAddressActivity.class);
                if(addressBean != null){
                    addressIntent.putExtra("STOREADDADDRESSACTIVITY",addressBean);
                } else {
                    if(intentStoreInfo != null)
                        addressIntent.putExtra("STOREADDADDRESSACTIVITY",intentStoreInfo.getAddressBean());
                }
                addressIntent.putExtra("STORE_TAG",1);//判断是当前哪个功能模块
                startActivityForResult(addressIntent,0);
                break;
            case R.id.industry_row: //所属行业
                // Industry uses the same activity as address; STORE_TAG 2 and request code 2
                // select the industry mode and route the result to the industry branch of
                // onActivityResult.
                Intent addressIntent_i = new Intent(this,StoreAddAddressActivity.class);
                if(industryBean != null){
                    addressIntent_i.putExtra("STOREADDADDRESSACTIVITY_I",industryBean);
                } else {
                    if(intentStoreInfo != null)
                        addressIntent_i.putExtra("STOREADDADDRESSACTIVITY_I",intentStoreInfo.getIndustryCode());
                }
                addressIntent_i.putExtra("STORE_TAG",2);//判断是当前哪个功能模块
                startActivityForResult(addressIntent_i,2);
                break;
            case R.id.key_row://门头照
                // Started without a result, so onActivityResult gets nothing; the uploaded key is
                // taken only from a PicEvent tagged "DOOR_PIC" or "INTERIOR_PIC".
                Intent intent_key = new Intent(this,UpdatePictrueActivity.class);
                intent_key.putExtra("STORE_TAG",1);//判断是当前哪个功能模块
                startActivity(intent_key);
                break;
            case R.id.key_n_row:    //内景照
                Intent intent_name = new Intent(this,UpdatePictrueActivity.class);
                intent_name.putExtra("STORE_TAG",2);//判断是当前哪个功能模块
                startActivity(intent_name);
                break;
            case R.id.contact_row:
                // The hint strings passed in these four calls are the same strings isIncomplete
                // and the DialogEvent handler compare against, so each pair must change together.
                DialogUtil.showEditTextDialog(this, binding.contactValue,"联系人","请输入商户联系人", false,"STORE_PHONE", 18);
                break;
            case R.id.phone_row:
                DialogUtil.showEditTextDialog(this, binding.phoneValue,"联系人电话","请输入联系人电话", true,"STORE_PHONE", 18);
                break;
            case R.id.mail_row:
                DialogUtil.showEditTextDialog(this, binding.mailValue,"联系人邮箱","请输入联系人邮箱", true,"STORE_MAIL", 100);
                break;
            case R.id.standby_phone_row:
                DialogUtil.showEditTextDialog(this, binding.standbyPhoneValue,"备用电话","请输入备用电话", true,"STORE_STANDBY_PHONE", 18);
                break;
            case R.id.bt_yes:
                submit();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding is built before super.onCreate, since initView, bindClickListeners and every
        // handler dereference it.
        binding = DataBindingUtil.setContentView(this, R.layout.store_info);
        setBinding(true);
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate so this value wins: recreation with saved state makes it
        // true and triggers the cache reload in onResume, while a fresh start leaves it false.
        destroyed = savedInstanceState != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
    /**
     * 事件接收*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PicEvent picEvent) {
        // The key is stored whatever it is, but the label turns to "已上传" only for a non-empty one;
        // submit and isIncomplete look at the key, not the label.
        if(TextUtils.equals(picEvent.getTag(),"DOOR_PIC")) {
            doorPicUrl = (String) picEvent.getObject();
            if(!TextUtils.isEmpty(doorPicUrl)){
                binding.keyValue.setText("已上传");
                binding.keyValue.setTextColor(getResources().getColor(R.color.textcolor_middle));
            }
        }else if(TextUtils.equals(picEvent.getTag(),"INTERIOR_PIC")){
            interiorPicUrl = (String) picEvent.getObject();
            if(!TextUtils.isEmpty(interiorPicUrl)){
                binding.keyNValue.setText("已上传");
                binding.keyNValue.setTextColor(getResources().getColor(R.color.textcolor_middle));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DialogEvent dialogEvent) {
        // Each tag checks its own row: a value that is not the hint and fails both isMobile and
        // isLandline (or isEmail for mail) is reset to the hint in grey with an error modal, so
        // isIncomplete later reports that field as missing.
        if (TextUtils.equals(dialogEvent.getTag(), "STORE_PHONE")) {
            String valueStr=binding.phoneValue.getText().toString().replace(" ","");
            if (!TextUtils.equals(valueStr, "请输入联系人电话")) {
                if (!AmountUtils.isMobile(valueStr) && !AmountUtils.isLandline(valueStr)) {
                    binding.phoneValue.setText("请输入联系人电话");
                    binding.phoneValue.setTextColor(getResources().getColor(R.color.md_grey_500));
                    showModal(3, "请输入正确的电话号码");
                }
            }
        }else if (TextUtils.equals(dialogEvent.getTag(), "STORE_MAIL")) {
            String valueStr=binding.mailValue.getText().toString().replace(" ","");
            if (!TextUtils.equals(valueStr, "请输入联系人邮箱")) {
                if (!AmountUtils.isEmail(valueStr)) {
                    binding.mailValue.setText("请输入联系人邮箱");
                    binding.mailValue.setTextColor(getResources().getColor(R.color.md_grey_500));
                    showModal(3, "请输入正确的邮箱");
                }
            }
        }else if (TextUtils.equals(dialogEvent.getTag(), "STORE_STANDBY_PHONE")) {
            String valueStr=binding.standbyPhoneValue.getText().toString().replace(" ","");
            if (!TextUtils.equals(valueStr, "请输入备用电话")) {
                if (!AmountUtils.isMobile(valueStr) && !AmountUtils.isLandline(valueStr)) {
                    binding.standbyPhoneValue.setText("请输入备用电话");
                    binding.standbyPhoneValue.setTextColor(getResources().getColor(R.color.md_grey_500));
                    showModal(3, "请输入正确的电话号码");
                }
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // ListCacheUtils stores lists, so the single bean is wrapped in a one-element list;
        // onResume reads it back from index 0.
        ArrayList<StoreInfoBean> storeInfoBeans = new ArrayList<>();
        storeInfoBeans.add(storeInfo);
        ListCacheUtils.saveList(this,storeInfoBeans, "storeInfoBeans");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores only when the destroyed flag is set; it is set when the page is recreated
        // from saved state and cleared once the restore has run.
        if(destroyed) {
            destroyed = false;
            //销毁 所有数据需重新加载,并绑定数据
            ArrayList<StoreInfoBean> storeInfoBeans = ListCacheUtils.loadList(this, "storeInfoBeans");
            // Guards against a missing cache, an empty list and a null first element; in each case
            // the form keeps what it already shows.
            if(storeInfoBeans != null && storeInfoBeans.size()!= 0 && storeInfoBeans.get(0)!= null) {
                setStoreInfo(storeInfoBeans.get(0));
            }
        }
    }
    /**
     * 根据数据显示
     * */
    private void setStoreInfo(StoreInfoBean storeInfo) {
        // Replaces the displayed and cached bean, but takes a sub-bean only when it is non-null,
        // so a choice already made survives a partial bean. Picture keys are not read here, so
        // submit takes them from intentStoreInfo only.
        if(storeInfo == null) return;
        binding.setStoreInfo(storeInfo);
        this.storeInfo = storeInfo;
        if(storeInfo.getNameBean()!= null)
        this.storeNameBean = storeInfo.getNameBean();
        if(storeInfo.getAddressBean()!= null)
        this.addressBean = storeInfo.getAddressBean();
        if(storeInfo.getIndustryCode()!= null)
        this.industryBean = storeInfo.getIndustryCode();
    }
}
