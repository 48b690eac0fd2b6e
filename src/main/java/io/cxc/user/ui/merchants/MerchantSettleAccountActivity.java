/*
 * Collects a merchant's settlement bank account details on one form and submits them through
 * UserApi. Rows open option pickers, text-entry dialogs or child activities, and each choice is
 * written into the shared settlementInfo bean while the matching TextView shows either the chosen
 * name or a placeholder. The choices cascade: the settlement type selects which bank list loads, a
 * new bank clears the branch, and a new first-level region clears the second level. submitAccount
 * checks bean fields and placeholder texts before calling the service. onPause caches the bean,
 * and onResume repaints the views from that cache after the page is recreated.
 */
package io.cxc.user.ui.merchants;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.event.DialogEvent;
import io.cxc.user.entity.merchants.CodeNameBean;
import io.cxc.user.entity.merchants.MerchantSettlementInfoBean;
import io.cxc.user.entity.merchants.TwoCityBean;
import io.cxc.user.date.DialogUtil;
import io.cxc.user.date.RegionDataProvider;
import io.cxc.user.date.ListCacheUtils;
import io.cxc.user.date.SpUtils;
import io.cxc.user.date.AmountUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantSettleAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each TextView below shows either a value or a fixed placeholder string, and submitAccount
     * and several click handlers compare against those exact placeholder texts to decide whether a
     * field has been filled.
     */
    @BindView(R.id.tv_settle_account_type)
    TextView tvSettleAccountType;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_ZHSF)
    TextView tvZHSF;
    @BindView(R.id.tv_ZHS)
    TextView tvZHS;
    @BindView(R.id.tv_ZHQX)
    TextView tvZHQX;
    @BindView(R.id.tv_zhName)
    TextView tvZhName;
    @BindView(R.id.rl_settle_account_type)
    RelativeLayout rlSettleAccountType;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.rl_ZHSF)
    RelativeLayout rlZHSF;
    @BindView(R.id.rl_ZHS)
    RelativeLayout rlZHS;
    @BindView(R.id.rl_ZHQX)
    RelativeLayout rlZHQX;
    @BindView(R.id.rl_zh_name)
    RelativeLayout rlZhName;
    @BindView(R.id.rl_bank_account_peo)
    RelativeLayout rlBankAccountPeo;
    @BindView(R.id.rl_bank_account_no)
    RelativeLayout rlBankAccountNo;
    @BindView(R.id.rl_bank_phone_no)
    RelativeLayout rlBankPhoneNo;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.rl_sfzhm)
    RelativeLayout rlSfzhm;
    @BindView(R.id.rl_sfzyxq)
    RelativeLayout rlSfzyxq;
    @BindView(R.id.rl_fj)
    RelativeLayout rlFj;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_bank_account_peo)
    TextView tvBankAccountPeo;
    @BindView(R.id.tv_bank_account_no)
    TextView tvBankAccountNo;
    @BindView(R.id.tv_bank_phone_no)
    TextView tvBankPhoneNo;
    @BindView(R.id.tv_sfzhm)
    TextView tvSfzhm;
    @BindView(R.id.tv_sfzyxq)
    TextView tvSfzyxq;
    @BindView(R.id.tv_fj)
    TextView tvFj;
    private String enterpriseType;
    /**
     * Holds "1" or "2" and decides which bank JSON showBankPicker loads. It can be set by
     * fillViews from the bean, by the stored ENTERPRISE_TYPE in initView, or by the account-type
     * picker. It stays null if none of these supplies a value.
     */
    private String settlementType;
    /**
     * The single bean that every picker and child-activity result writes into and that
     * submitAccount reads. initData replaces it with an empty bean, and initView then replaces
     * that with the intent's bean when one is passed.
     */
    MerchantSettlementInfoBean settlementInfo;
    private boolean destroyed = false;
    /**
     * Two fixed entries built in initData, whose codes are the same "1"/"2" values tested in
     * showBankPicker.
     */
    ArrayList<CodeNameBean> accountTypeOptions;
    ArrayList<CodeNameBean> bankOptions;
    /**
     * Loaded only when the first-level picker opens. showAreaPicker returns early while this is
     * null, so the second-level picker does nothing until the first-level one has been opened at
     * least once on this instance.
     */
    ArrayList<TwoCityBean> industryOptions;
    /**
     * The subset of entries for the first-level name now shown in tvZHSF, filtered fresh on each
     * open. The area listener indexes into this list.
     */
    ArrayList<TwoCityBean.AreasBean> areaOptions;
    /**
     * Each picker is rebuilt on every open. The reference is kept only so that a second tap while
     * the same picker is showing is ignored.
     */
    private OptionsPickerView accountTypePicker;
    private OptionsPickerView bankPicker;
    private OptionsPickerView industryPicker;
    private OptionsPickerView areaPicker;

    @Override
    protected int getContentResId() {
        return 2131361846;
    }

    /**
     * The order matters here. initData must run before the intent's bean is assigned, because
     * initData resets settlementInfo to an empty bean. The preference lookup runs after fillViews
     * and can override the settlementType taken from the bean. Because fillViews has just written
     * ENTERPRISE_TYPE, a bean named "对公" comes back as settlementType "1" and any other bean comes
     * back as "2".
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        destroyed = false;
        initTitle();
        setTitle("结算账户");
        setClickListeners();
        initData();
        if (getIntent().getSerializableExtra("INFOBEAN") != null) {
            settlementInfo = (MerchantSettlementInfoBean) getIntent().getSerializableExtra("INFOBEAN");
            fillViews(settlementInfo);
        }

        if (SpUtils.get(this, "ENTERPRISE_TYPE", "") != null) {
            enterpriseType = (String) SpUtils.get(this, "ENTERPRISE_TYPE", "");
            // If the stored value matches neither string, including the "" default, settlementType
            // keeps whatever fillViews set, or null.
            if (TextUtils.equals("个体商户/小微商户", enterpriseType)) {
                settlementType = "2";
            } else if (TextUtils.equals("企业", enterpriseType)) {
                settlementType = "1";
            }
        }
        // When the stored flag is false, meaning the merchant licence step has not been completed,
        // the page opens a modal asking for that information first. The page itself stays usable.
        Boolean flag = false;
        if (SpUtils.get(this, "IS_INPUT_MERCHANT_OK", flag) != null) {
            if (!(Boolean) SpUtils.get(this, "IS_INPUT_MERCHANT_OK", flag)) {
                showModal(4, "请先录入商户证照信息！");
            }
        }

    }

    /**
     * Builds the two account-type options with codes "1" (对公) and "2" (对私), then gives the page a
     * fresh empty bean.
     */
    protected void initData() {
        accountTypeOptions = new ArrayList<>();
        CodeNameBean gongsi = new CodeNameBean("1", "对公");
        CodeNameBean duisi = new CodeNameBean("2", "对私");
        accountTypeOptions.add(gongsi);
        accountTypeOptions.add(duisi);
        settlementInfo = new MerchantSettlementInfoBean();
    }

    /**
     * A null bean leaves the views untouched. Otherwise settlementType comes from the bean, and
     * ENTERPRISE_TYPE is rewritten so that only the name "对公" maps to "企业"; any other name,
     * including an empty one, stores the individual type. Each empty field shows the same
     * placeholder that submitAccount tests for, so an empty value keeps the form incomplete.
     */
    private void fillViews(MerchantSettlementInfoBean settlementInfo) {
        if (settlementInfo == null) {
            return;
        }
        settlementType = settlementInfo.getSettlement_type();
        if (TextUtils.equals(settlementInfo.getSettlement_type_n(), "对公")) {
            SpUtils.put(this, "ENTERPRISE_TYPE", "企业");
        } else {
            SpUtils.put(this, "ENTERPRISE_TYPE", "个体商户/小微商户");
        }

        tvSettleAccountType.setText(TextUtils.isEmpty(settlementInfo.getSettlement_type_n()) ? "请选择" : settlementInfo.getSettlement_type_n());
        tvBankAccountPeo.setText(TextUtils.isEmpty(settlementInfo.getAccount_card_name()) ? "请输入开户人姓名" : settlementInfo.getAccount_card_name());
        tvBankAccountNo.setText(TextUtils.isEmpty(settlementInfo.getAccount_card_num()) ? "请输入银行账户号" : settlementInfo.getAccount_card_num());
        tvBankPhoneNo.setText(TextUtils.isEmpty(settlementInfo.getAccount_card_phone()) ? "请输入开户人电话" : settlementInfo.getAccount_card_phone());
        tvAccount.setText(TextUtils.isEmpty(settlementInfo.getAccount_head_bank_n()) ? "请选择" : settlementInfo.getAccount_head_bank_n());
        tvZHSF.setText(TextUtils.isEmpty(settlementInfo.getZhsf()) ? "请选择" : settlementInfo.getZhsf());
        tvZHS.setText(TextUtils.isEmpty(settlementInfo.getZhs()) ? "请选择" : settlementInfo.getZhs());
        tvZHQX.setText(TextUtils.isEmpty(settlementInfo.getAccount_bank_area()) ? "请选择" : settlementInfo.getAccount_bank_area());
        // Spaces are removed for display, and a branch name made only of spaces counts as empty
        // and shows the placeholder.
        tvZhName.setText(TextUtils.isEmpty(settlementInfo.getAccount_bank_name()) || TextUtils.isEmpty(settlementInfo.getAccount_bank_name().replace(" ", "")) ? "请选择" : settlementInfo.getAccount_bank_name().replace(" ", ""));
        tvSfzhm.setText(TextUtils.isEmpty(settlementInfo.getAccount_idcard_num()) ? "请输入身份证号码" : settlementInfo.getAccount_idcard_num());
        tvSfzyxq.setText(TextUtils.isEmpty(settlementInfo.getAccount_idcard_expire()) ? "请选择" : settlementInfo.getAccount_idcard_expire());
        // Changes the text only when both ID pictures are present. Otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(settlementInfo.getPicture_idcard_a()) && !TextUtils.isEmpty(settlementInfo.getPicture_idcard_b())) {
            tvFj.setText("已上传");
        }
    }

    /**
     * Routes the twelve rows and the save button to onClick.
     */
    private void setClickListeners() {
        rlAccount.setOnClickListener(this);
        rlBankAccountNo.setOnClickListener(this);
        rlBankAccountPeo.setOnClickListener(this);
        rlBankPhoneNo.setOnClickListener(this);
        rlFj.setOnClickListener(this);
        rlSettleAccountType.setOnClickListener(this);
        rlSfzhm.setOnClickListener(this);
        rlSfzyxq.setOnClickListener(this);
        rlZHQX.setOnClickListener(this);
        rlZhName.setOnClickListener(this);
        rlZHS.setOnClickListener(this);
        rlZHSF.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_settle_account_type:
                showAccountTypePicker();
                break;
            case R.id.rl_account:
                showBankPicker();
                break;
            case R.id.rl_ZHSF:
                showIndustryPicker();
                break;
            case R.id.rl_ZHS:
                showAreaPicker();
                break;
            // Branch selection needs a head bank first, which is detected by tvAccount still
            // showing the placeholder. The head-bank code and area code are passed to
            // SelectBankActivity, and the chosen branch comes back under request code 0 in
            // onActivityResult.
            case R.id.rl_zh_name:
                if (TextUtils.equals(tvAccount.getText().toString().replace(" ", ""), "请选择")) {
                    showModal(3, "请先选择开户行");
                    return;
                }
                Intent intent = new Intent(this, SelectBankActivity.class);
                intent.putExtra("STORE_BANK_CODE", settlementInfo.getAccount_head_bank());
                intent.putExtra("STORE_BANK_Q_CODE", settlementInfo.getAccount_bank_area());
                startActivityForResult(intent, 0);
                break;
            // The picked date is shown as "yyyy年MM月dd日". The bean stores the same text turned into
            // "yyyy-MM-dd" by replacing 年 and 月 with "-" and dropping 日.
            case R.id.rl_sfzyxq:
                DialogUtil.showDatePicker(this, tvSfzyxq, 1, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                        String time = sdf.format(date);

                        tvSfzyxq.setText(time);
                        tvSfzyxq.setTextColor(getResources().getColor(2131034185));
                        settlementInfo.setAccount_idcard_expire(tvSfzyxq.getText().toString().replace("年", "-").replace("月", "-").replace("日", ""));
                    }
                });
                break;
            // Request code 5 is matched in onActivityResult, where the two returned picture values
            // fill both ID picture fields.
            case R.id.rl_fj:
                intent = new Intent(this, UpdatePictrueActivity.class);
                intent.putExtra("STORE_TAG", 3);
                startActivityForResult(intent, 5);
                break;
            // These four dialogs write their text straight into the passed TextView, not into the
            // bean. submitAccount copies the text into settlementInfo only at submit time. The
            // "STORE_PHONE" tag passed to the last two is the tag onMessageEvent reacts to.
            case R.id.rl_bank_account_peo:
                DialogUtil.showEditTextDialog(MerchantSettleAccountActivity.this, tvBankAccountPeo, "银行开户人", "请输入开户人姓名", false, "STORE_MAIL", 18);
                break;
            case R.id.rl_bank_account_no:
                DialogUtil.showEditTextDialog(MerchantSettleAccountActivity.this, tvBankAccountNo, "银行账户", "请输入银行账户号", false, "STORE_MAIL", 28);
                break;
            case R.id.rl_bank_phone_no:
                DialogUtil.showEditTextDialog(MerchantSettleAccountActivity.this, tvBankPhoneNo, "银行预留手机号", "请输入开户人电话", true, "STORE_PHONE", 18);
                break;
            case R.id.rl_sfzhm:
                DialogUtil.showEditTextDialog(MerchantSettleAccountActivity.this, tvSfzhm, "身份证号码", "请输入身份证号码", true, "STORE_PHONE", 28);
                break;
            case R.id.tv_save:
                //判断结算账户的输入内容是否完整，完整则提交
                submitAccount();
                break;

        }
    }

    /**
     * Fields set by pickers or child activities are checked in the bean, while dialog-entered
     * fields are checked by their TextView no longer showing the placeholder, because that text
     * reaches the bean only in the else branch. Any single gap shows one generic "incomplete"
     * modal. On success the twelve values, ending with the shop id read from preferences (default
     * ""), go to submitMerchantSettlement, and the response is handled by
     * SettleAccountSubmitObserver.
     */
    private void submitAccount() {
        String shopId = "";
        if (SpUtils.get(this, "PURCHASE_SHOP_ID", "") != null) {
            shopId = (String) SpUtils.get(this, "PURCHASE_SHOP_ID", "");
        }
        if (TextUtils.isEmpty(settlementInfo.getSettlement_type()) ||
                TextUtils.equals(tvBankAccountPeo.getText().toString(), "请输入开户人姓名") ||
                TextUtils.equals(tvBankAccountNo.getText().toString(), "请输入银行账户号") ||
                TextUtils.equals(tvBankPhoneNo.getText().toString(), "请输入开户人电话") ||
                TextUtils.isEmpty(settlementInfo.getAccount_head_bank()) ||
                TextUtils.isEmpty(settlementInfo.getAccount_bank_name()) ||
                TextUtils.equals(tvSfzhm.getText().toString(), "请输入身份证号码") ||
                TextUtils.isEmpty(settlementInfo.getAccount_idcard_expire()) ||
                TextUtils.isEmpty(settlementInfo.getPicture_idcard_a()) ||
                TextUtils.isEmpty(settlementInfo.getPicture_idcard_b()) ||
                TextUtils.isEmpty(settlementInfo.getAccount_bank_area()) ||
                TextUtils.equals(tvSfzyxq.getText().toString().replace(" ", ""), "请选择")) {
            showModal(3, "信息填写不完整，请检查！");
        } else {
            //上传结算账户信息
            settlementInfo.setAccount_card_num(tvBankAccountNo.getText().toString());
            settlementInfo.setAccount_card_name(tvBankAccountPeo.getText().toString());
            settlementInfo.setAccount_card_phone(tvBankPhoneNo.getText().toString().replace(" ", ""));
            settlementInfo.setAccount_idcard_num(tvSfzhm.getText().toString().replace(" ", ""));
            settlementInfo.setAccount_head_bank_n(tvAccount.getText().toString().replace(" ", ""));
            startAsync(getService(UserApi.class, MerchantSettleAccountActivity.this).submitMerchantSettlement(settlementInfo.getSettlement_type(), settlementInfo.getAccount_card_name(),
                    settlementInfo.getAccount_card_num(), settlementInfo.getAccount_card_phone(), settlementInfo.getAccount_head_bank(),
                    settlementInfo.getAccount_bank_name(), settlementInfo.getAccount_idcard_num(), settlementInfo.getAccount_idcard_expire(),
                    settlementInfo.getPicture_idcard_a(), settlementInfo.getPicture_idcard_b(), settlementInfo.getAccount_bank_area(), shopId),
                    new SettleAccountSubmitObserver(this, this));
        }

    }

    /**
     * Returns silently while the first-level list has not been loaded or this picker is already
     * showing. It asks for a first-level choice while tvZHSF still shows the placeholder. The
     * listener stores the chosen entry's name in zhs and its code in account_bank_area, the code
     * that the branch lookup and submitAccount use.
     */
    private void showAreaPicker() {
        if (industryOptions == null) {
            return;
        }

        if (areaPicker != null && areaPicker.isShowing()) {
            return;
        }

        if (TextUtils.equals(tvZHSF.getText().toString().replace(" ", ""), "请选择")) {
            showModal(3, "请先选择市");
            return;
        }

        areaOptions = RegionDataProvider.filterAreas(industryOptions, tvZHSF.getText().toString().replace(" ", ""));
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                TwoCityBean.AreasBean codeAndName = areaOptions.get(options1);
                // Picking the same name again only recolours it. A different name resets tvZHQX to
                // the placeholder text and colour.
                if (tvZHS.getText().toString().replace(" ", "").equals(codeAndName.getName())) {
                    tvZHS.setTextColor(getResources().getColor(2131034185));
                } else {
                    tvZHQX.setText("请选择");
                    tvZHQX.setTextColor(getResources().getColor(2131034200));
                }
                tvZHS.setText(codeAndName.getName());
                tvZHS.setTextColor(getResources().getColor(2131034185));
                settlementInfo.setAccount_bank_area(codeAndName.getCode());
                settlementInfo.setZhs(codeAndName.getName());
            }
        };
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, listener);
        // Every picker in this class opens at index 0, not at the value currently chosen.
        builder.setSelectOptions(0);
        builder.isCenterLabel(false);
        areaPicker = builder.build();

        areaPicker.setPicker(areaOptions);//一级选项数据
        areaPicker.show();
    }

    /**
     * Reloads the first-level list from "new_industry.json" on every open. A change of name clears
     * the second-level text and both bean fields set from it. For example, picking A, choosing a
     * second level, and then picking B leaves account_bank_area empty, so submitAccount reports
     * the form incomplete until a second level is chosen again.
     */
    private void showIndustryPicker() {
        if (industryPicker != null && industryPicker.isShowing()) {
            return;
        }

        industryOptions = RegionDataProvider.loadTwoCities(this, "new_industry.json");

        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                TwoCityBean codeAndName = industryOptions.get(options1);
                if (tvZHSF.getText().toString().replace(" ", "").equals(codeAndName.getName())) {
                    tvZHSF.setTextColor(getResources().getColor(2131034185));
                } else {
                    tvZHS.setText("请选择");
                    tvZHS.setTextColor(getResources().getColor(2131034200));
                    settlementInfo.setZhs("");
                    settlementInfo.setAccount_bank_area("");
                }
                tvZHSF.setText(codeAndName.getName());
                tvZHSF.setTextColor(getResources().getColor(2131034185));
                settlementInfo.setZhsf(codeAndName.getName());
            }
        };
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, listener);
        builder.setSelectOptions(0);
        builder.isCenterLabel(false);
        industryPicker = builder.build();

        industryPicker.setPicker(industryOptions);//一级选项数据
        industryPicker.show();
    }

    /**
     * A second tap while this picker is showing is ignored.
     */
    private void showAccountTypePicker() {
        if (accountTypePicker != null && accountTypePicker.isShowing()) {
            return;
        }

        // The code goes to the bean and to settlementType, which chooses the bank list.
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                CodeNameBean codeAndName = accountTypeOptions.get(options1);
                if (tvSettleAccountType.getText().toString().replace(" ", "").equals(codeAndName.getName())) {
                    tvSettleAccountType.setTextColor(getResources().getColor(2131034185));
                } else {
                    tvSettleAccountType.setTextColor(getResources().getColor(2131034185));
                }
                tvSettleAccountType.setText(codeAndName.getName());
                settlementInfo.setSettlement_type(codeAndName.getCode());
                settlementType = codeAndName.getCode();
            }
        };
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, listener);
        builder.setSelectOptions(0);
        builder.isCenterLabel(false);
        accountTypePicker = builder.build();

        accountTypePicker.setPicker(accountTypeOptions);//一级选项数据
        accountTypePicker.show();
    }

    /**
     * Settlement type "1" loads "enterprise_bank.json" and "2" loads "personal_bank.json". Any
     * other value keeps the previous bankOptions. The picker is built either way, but it is shown
     * only when a list exists, so with no type ever chosen the tap does nothing.
     */
    private void showBankPicker() {
        if (bankPicker != null && bankPicker.isShowing()) {
            return;
        }

        if (TextUtils.equals(settlementType, "1")) {
            bankOptions = RegionDataProvider.loadCodeList(this, "enterprise_bank.json");
        } else if (TextUtils.equals(settlementType, "2")) {
            bankOptions = RegionDataProvider.loadCodeList(this, "personal_bank.json");
        }

        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                CodeNameBean codeAndName = bankOptions.get(options1);
                // A different bank invalidates the branch chosen for the old bank code. The branch
                // is therefore blanked in both the view and the bean, and submitAccount will fail
                // until a branch is picked again.
                if (tvAccount.getText().toString().replace(" ", "").equals(codeAndName.getName())) {
                    tvAccount.setTextColor(getResources().getColor(2131034185));
                } else {
                    //开户行变了，重置开户支行，提醒用户重新选择
                    tvZhName.setText("请选择");
                    tvZhName.setTextColor(getResources().getColor(2131034200));
                    settlementInfo.setAccount_bank_name("");
                    tvAccount.setTextColor(getResources().getColor(2131034185));
                }
                tvAccount.setText(codeAndName.getName());
                tvAccount.setTextColor(getResources().getColor(2131034185));
                settlementInfo.setAccount_head_bank(codeAndName.getCode());
                settlementInfo.setAccount_head_bank_n(codeAndName.getName());

            }
        };
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, listener);
        builder.setSelectOptions(0);
        builder.isCenterLabel(false);
        bankPicker = builder.build();

        if (bankOptions == null) {
            return;
        }
        bankPicker.setPicker(bankOptions);//一级选项数据
        bankPicker.show();
    }

    /**
     * Request 0 with result 7 brings back the branch name. The bean keeps the name as returned,
     * and the view shows it with spaces removed. Request 5 with result 8 is accepted only if both
     * z_pic and f_pic are non-empty; they fill picture_idcard_a and picture_idcard_b in that
     * order. Any other combination leaves earlier values in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 7 && !TextUtils.isEmpty(data.getStringExtra("STORE_BANK_NAME"))) {
            settlementInfo.setAccount_bank_name(data.getStringExtra("STORE_BANK_NAME"));
            tvZhName.setText(data.getStringExtra("STORE_BANK_NAME").replace(" ", ""));
            tvZhName.setTextColor(getResources().getColor(2131034185));
        }
        if (requestCode == 5 && resultCode == 8 && !TextUtils.isEmpty(data.getStringExtra("z_pic")) && !TextUtils.isEmpty(data.getStringExtra("f_pic"))) {
            settlementInfo.setPicture_idcard_a(data.getStringExtra("z_pic"));
            settlementInfo.setPicture_idcard_b(data.getStringExtra("f_pic"));
            tvFj.setText("已上传");
            tvFj.setTextColor(getResources().getColor(2131034185));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assignment runs after super.onCreate returns, so it overrides any value set during
        // that call: true only when the page is rebuilt from saved state.
        destroyed = savedInstanceState != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Runs on the main thread and acts only on events tagged "STORE_PHONE". A phone text that is
     * not the placeholder and passes neither the mobile nor the landline check is reset to the
     * placeholder, which makes submitAccount treat the field as empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DialogEvent event) {
        if (TextUtils.equals(event.getTag(), "STORE_PHONE")) {
            if (!TextUtils.equals(tvBankPhoneNo.getText().toString().replace(" ", ""), "请输入开户人电话")) {
                if (!AmountUtils.isMobile(tvBankPhoneNo.getText().toString().replace(" ", "")) && !AmountUtils.isLandline(tvBankPhoneNo.getText().toString().replace(" ", ""))) {
                    tvBankPhoneNo.setText("请输入开户人电话");
                    tvBankPhoneNo.setTextColor(getResources().getColor(2131034200));
                    showModal(3, "请输入正确的电话号码");
                }
            }
        }

    }

    /**
     * Saves the current bean as a one-element list under "infoBeans" on every pause. The four
     * dialog-entered fields are in the bean only if they came with the intent or a submit has run,
     * so the cache holds those values from that point.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ArrayList<MerchantSettlementInfoBean> infoBeans = new ArrayList<>();
        infoBeans.add(settlementInfo);
        ListCacheUtils.saveList(this, infoBeans, "infoBeans");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cache is read back only when destroyed is true. That flag is set when the page is
        // recreated from saved state and cleared once the restore has run.
        if (destroyed) {
            destroyed = false;
            ArrayList infoBeans = ListCacheUtils.loadList(this, "infoBeans");
            // Only the first cached element is used, and only to repaint the views. settlementInfo
            // itself is not replaced, while fillViews still resets settlementType and
            // ENTERPRISE_TYPE from the cached bean.
            if (infoBeans != null && infoBeans.size() != 0 && infoBeans.get(0) != null) {
                fillViews((MerchantSettlementInfoBean) infoBeans.get(0));
            }
        }

    }
}
