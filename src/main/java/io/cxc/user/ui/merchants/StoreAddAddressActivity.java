/*
 * Lets the user pick a three-level value and returns it to the screen that opened it. The value is
 * either a province, city and district address with a free-text detail line, or a three-tier
 * industry. The STORE_TAG extra read in initView picks the mode: 1 for address, 2 for industry,
 * and every click handler branches on it. The second and third pickers filter their lists by the
 * text now shown in the level above, so selections go top-down and the label text is the state
 * shared between steps. On the next button the labels are copied into a bean, codes are looked up
 * by name, and the bean is returned with result code 3 for an address or 4 for an industry.
 */
package io.cxc.user.ui.merchants;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.storeinfo.ActivityStoreAddAddressBinding;
import io.cxc.user.date.DialogUtil;
import io.cxc.user.date.RegionDataProvider;
import io.cxc.user.entity.merchants.AddreesBean;
import io.cxc.user.entity.merchants.NewCityBean;
import io.cxc.user.entity.merchants.NewIndustryBean;
import io.cxc.user.entity.merchants.SaveIndustryBean;

import java.util.ArrayList;

public class StoreAddAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before the base class runs; every handler reads and writes the three
     * level labels through it.
     */
    ActivityStoreAddAddressBinding binding;
    /**
     * 1 means address mode and 2 means industry mode; any other value, including the default 0
     * when the extra is absent, leaves the title unset, makes the picker taps do nothing and makes
     * a complete submit return no result.
     */
    private int storeTag;
    /**
     * Result bean for address mode; it is replaced with an empty bean at the end of initView, so
     * prefilled values survive only as label text.
     */
    AddreesBean address;
    /**
     * Result bean for industry mode, reset the same way as address.
     */
    SaveIndustryBean industry;

    String addressText;
    /**
     * Province tree loaded in initView; the province picker does nothing while it is null, and the
     * city picker retries the load.
     */
    ArrayList<NewCityBean> cities;
    /**
     * Cities of the province in the first label, cached by showCityPicker and reused by
     * showAreaPicker; changing the province does not refresh it unless the city picker is opened
     * again.
     */
    ArrayList<NewCityBean.CitysBean> cityList;

    private OptionsPickerView provincePicker;
    private OptionsPickerView cityPicker;
    private OptionsPickerView areaPicker;
    ArrayList<NewIndustryBean> industries;
    /**
     * Second-tier industries under the first label, cached by showSecondIndustryPicker and also
     * overwritten by findIndustryCode.
     */
    ArrayList<NewIndustryBean.TwoLevelsBean> twoLevelIndustries;
    private OptionsPickerView firstIndustryPicker;
    private OptionsPickerView secondIndustryPicker;
    private OptionsPickerView thirdIndustryPicker;


    @Override
    protected int getContentResId() {
        return R.layout.activity_store_add_address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding is set before super.onCreate, so it is already non-null for anything the
        // base class triggers.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_add_address);
        setBinding(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initTitle();
        // Loaded even when storeTag turns out to be 2.
        cities = RegionDataProvider.loadCities(this, "package.json");
        // 设置标签

        storeTag = getIntent().getIntExtra("STORE_TAG", 0);
        if (storeTag == 1) {
            setTitle("商户地址");
            binding.storeMail.setVisibility(View.VISIBLE);
            binding.tvFirstLabel.setText("省份"); // 省级
            binding.tvSecondLabel.setText("市级");
            binding.tvThirdLabel.setText("区级");
            // A passed-in address is shown in the labels, so the cascade filters and the code
            // lookups on submit start from those names.
            if (getIntent().getSerializableExtra("STOREADDADDRESSACTIVITY") != null) {
                // This local shadows the field of the same name; the field is set to a fresh bean
                // below regardless.
                AddreesBean address = (AddreesBean) getIntent().getSerializableExtra("STOREADDADDRESSACTIVITY");
                binding.tvFirstLevel.setText(address.getSfName());
                binding.tvSecondLevel.setText(address.getsJName());
                binding.tvThirdLevel.setText(address.getQJName());
                binding.tvDetailAddress.setText(address.getAddress());
            }
        } else if (storeTag == 2) {
            setTitle("所属行业");
            binding.tvFirstLabel.setText("一级行业");
            binding.tvSecondLabel.setText("二级行业");
            binding.tvThirdLabel.setText("三级行业");
            binding.storeMail.setVisibility(View.GONE);
            if (getIntent().getSerializableExtra("STOREADDADDRESSACTIVITY_I") != null) {
                SaveIndustryBean industry = (SaveIndustryBean) getIntent().getSerializableExtra("STOREADDADDRESSACTIVITY_I");
                binding.tvFirstLevel.setText(industry.getOne());
                binding.tvSecondLevel.setText(industry.getTwo());
                binding.tvThirdLevel.setText(industry.getThree());
            }
        }

        // The fresh beans are filled only on submit, and a code is set only when its lookup finds
        // a non-empty match.
        address = new AddreesBean();
        industry = new SaveIndustryBean();

        bindClickListeners();
    }

    /**
     * 获取省份城市区
     */
    private void showProvincePicker() {
        if (cities == null) return;
        // A tap while this dialog is showing is ignored, so repeated taps do not stack pickers.
        if (provincePicker != null && provincePicker.isShowing()) {
            return;
        }
        OptionsPickerBuilder builder;
        // The city picker later refuses to open while the first label still reads the placeholder,
        // so this pick must change that label first.
        builder = new OptionsPickerBuilder(this, new StoreProvincePickListener(this));
        builder.setSelectOptions(0);
        builder.isCenterLabel(false);
        provincePicker = builder.build();
        provincePicker.setPicker(cities);
        provincePicker.show();
    }

    private void showCityPicker() {
        // 数据更新
        if (cities == null) {
            cities = RegionDataProvider.loadCities(this, "package.json");
        }
        if (cityPicker != null && cityPicker.isShowing()) {
            return;
        }
        // Spaces are stripped before comparing, so a label reading " 请选择 " still counts as
        // unselected.
        if (TextUtils.equals(binding.tvFirstLevel.getText().toString().replace(" ", ""), "请选择")) { // 规定选择顺序，先选省份，才能查找正确的市级
            showModal(3, "请先选择省份");
            return;
        }
        // 根据选择的省份名称 -> 筛选下一级监听的数据
        cityList = RegionDataProvider.filterCitys(cities, binding.tvFirstLevel.getText().toString().replace(" ", ""));
        OptionsPickerBuilder builder;
        builder = new OptionsPickerBuilder(this, new StoreCityPickListener(this));
        builder.setSelectOptions(0);
        builder.isCenterLabel(false);
        cityPicker = builder.build();
        cityPicker.setPicker(cityList);
        cityPicker.show();
    }

    private void showAreaPicker() {
        // 数据更新
        if (cityList == null) {
            // Covers opening the district picker first, for example after the labels were
            // prefilled from the intent, by filtering with the current first label.
            cityList = RegionDataProvider.filterCitys(cities, binding.tvFirstLevel.getText().toString().replace(" ", ""));
        }
        if (areaPicker != null && areaPicker.isShowing()) {
            return;
        }
        if (TextUtils.equals(binding.tvSecondLevel.getText().toString().replace(" ", ""), "请选择")) {
            showModal(3, "请先选择市级");
            return;
        }
        // 筛选城市下面的区级列表
        ArrayList<NewCityBean.CitysBean.AreasBean> areas = RegionDataProvider.filterAreasOfCity(cityList, binding.tvSecondLevel.getText().toString().replace(" ", ""));
        // Unlike the province and city listeners, this one is also handed the filtered list.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new DistrictPickListener(this, areas));
        builder.setSelectOptions(0);
        builder.isCenterLabel(false);
        areaPicker = builder.build();
        areaPicker.setPicker(areas);
        areaPicker.show();
    }

    private void showFirstIndustryPicker() {
        if (firstIndustryPicker != null && firstIndustryPicker.isShowing()) {
            return;
        }
        // Reloaded on every opening, unlike cities, which is loaded once in initView.
        industries = RegionDataProvider.loadIndustries(this);
        OptionsPickerBuilder builder;
        builder = new OptionsPickerBuilder(this, new IndustryOnePickListener(this));
        builder.setSelectOptions(0);
        builder.isCenterLabel(false);
        firstIndustryPicker = builder.build();
        firstIndustryPicker.setPicker(industries);
        firstIndustryPicker.show();
    }

    private void showSecondIndustryPicker() {
        // 数据更新
        if (industries == null) {
            industries = RegionDataProvider.loadIndustries(this);
        }
        if (secondIndustryPicker != null && secondIndustryPicker.isShowing()) {
            return;
        }
        if (TextUtils.equals(binding.tvFirstLevel.getText().toString().replace(" ", ""), "请选择")) { // 规定选择顺序，先选一级行业，才能查找正确的二级行业
            showModal(3, "请先选择一级行业");
            return;
        }
        // 根据选择的一级行业名称 -> 筛选下一级监听的数据
        twoLevelIndustries = RegionDataProvider.filterTwoLevels(industries, binding.tvFirstLevel.getText().toString().replace(" ", ""));
        OptionsPickerBuilder builder;
        builder = new OptionsPickerBuilder(this, new IndustryTwoPickListener(this));
        builder.setSelectOptions(0);
        builder.isCenterLabel(false);
        secondIndustryPicker = builder.build();
        secondIndustryPicker.setPicker(twoLevelIndustries);
        secondIndustryPicker.show();
    }

    private void showThirdIndustryPicker() {
        // 数据更新
        if (twoLevelIndustries == null) {
            // When the second-tier picker was never opened, both tiers are rebuilt here, again
            // keyed on the first label text.
            industries = RegionDataProvider.loadIndustries(this);
            twoLevelIndustries = RegionDataProvider.filterTwoLevels(industries, binding.tvFirstLevel.getText().toString().replace(" ", ""));
        }
        if (thirdIndustryPicker != null && thirdIndustryPicker.isShowing()) {
            return;
        }
        if (TextUtils.equals(binding.tvSecondLevel.getText().toString().replace(" ", ""), "请选择")) {
            showModal(3, "请先选择二级行业");
            return;
        }
        // 筛选二级行业下面的三级行业列表
        ArrayList<NewIndustryBean.TwoLevelsBean.ThereLevelBean> thereLevels = RegionDataProvider.filterThereLevels(twoLevelIndustries, binding.tvSecondLevel.getText().toString().replace(" ", ""));
        // As with districts, the listener is handed the filtered list.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new IndustryThreePickListener(this, thereLevels));
        builder.setSelectOptions(0);
        builder.isCenterLabel(false);
        thirdIndustryPicker = builder.build();
        thirdIndustryPicker.setPicker(thereLevels);
        thirdIndustryPicker.show();
    }

    /**
     * Linear scan with no early exit, so if two provinces share a name the later one's code wins;
     * returns null when nothing matches. Needs cities to be loaded.
     */
    public String findProvinceCode(String name) {
        String code = null;
        for (int i = 0; i < cities.size(); i++) {
            if (TextUtils.equals(cities.get(i).getName(), name)) {
                code = cities.get(i).getCode();
            }
        }
        return code;
    }

    public String findCityCode(String name) {
        // Filters again from the first label instead of using the cached cityList, so the lookup
        // matches the province now shown.
        ArrayList<NewCityBean.CitysBean> cityList = RegionDataProvider.filterCitys(cities, binding.tvFirstLevel.getText().toString().replace(" ", ""));
        String code = null;
        for (int i = 0; i < cityList.size(); i++) {
            if (TextUtils.equals(cityList.get(i).getName(), name)) {
                code = cityList.get(i).getCode();
            }
        }
        return code;
    }

    public String findAreaCode(String name) {
        // Narrows to the province, then to the city, using the label text, then scans the
        // districts by name; as above, the last match wins.
        ArrayList<NewCityBean.CitysBean.AreasBean> areasList = RegionDataProvider.filterAreasOfCity(
                RegionDataProvider.filterCitys(cities, binding.tvFirstLevel.getText().toString().replace(" ", ""))
                , binding.tvSecondLevel.getText().toString().replace(" ", ""));
        String code = null;
        for (int i = 0; i < areasList.size(); i++) {
            if (TextUtils.equals(areasList.get(i).getName(), name)) {
                code = areasList.get(i).getCode();
            }
        }
        return code;
    }

    public String findIndustryCode(String name) {
        // Side effect: reloads the data and overwrites the industries and twoLevelIndustries
        // fields. Only a third-tier code is ever resolved.
        industries = RegionDataProvider.loadIndustries(this);
        twoLevelIndustries = RegionDataProvider.filterTwoLevels(industries, binding.tvFirstLevel.getText().toString().replace(" ", ""));
        ArrayList<NewIndustryBean.TwoLevelsBean.ThereLevelBean> thereLevels = RegionDataProvider.filterThereLevels(
                twoLevelIndustries, binding.tvSecondLevel.getText().toString().replace(" ", ""));
        String code = null;
        for (int i = 0; i < thereLevels.size(); i++) {
            if (TextUtils.equals(thereLevels.get(i).getName(), name)) {
                code = thereLevels.get(i).getCode();
            }
        }
        return code;
    }

    private void bindClickListeners() {
        // The same three rows serve both modes; storeTag decides which tree each tap opens.
        binding.storeProvince.setOnClickListener(this);
        binding.storeCity.setOnClickListener(this);
        binding.storeArea.setOnClickListener(this);
        // The detail row is GONE in industry mode, so in practice this listener fires only in
        // address mode.
        binding.storeMail.setOnClickListener(this);
        binding.tvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Any level still showing the placeholder blocks submission in both modes.
                if (TextUtils.equals(binding.tvFirstLevel.getText().toString().replace(" ", ""), "请选择")
                        || TextUtils.equals(binding.tvSecondLevel.getText().toString().replace(" ", ""), "请选择")
                        || TextUtils.equals(binding.tvThirdLevel.getText().toString().replace(" ", ""), "请选择")) {
                    showModal(3, "请检查是否漏选择");
                    return;
                }
                if (storeTag == 1) {
                    // 数据封装
                    if (!TextUtils.equals(binding.tvDetailAddress.getText().toString().replace(" ", ""), "请输入详细地址")) {
                        address.setSfName(binding.tvFirstLevel.getText().toString().replace(" ", ""));
                        address.setsJName(binding.tvSecondLevel.getText().toString().replace(" ", ""));
                        address.setQJName(binding.tvThirdLevel.getText().toString().replace(" ", ""));
                        address.setAddress(binding.tvDetailAddress.getText().toString().replace(" ", ""));
                        // Each lookup runs twice, once for the check and once for the value; a
                        // null or empty code leaves the bean's code unset.
                        if (!TextUtils.isEmpty(findProvinceCode(binding.tvFirstLevel.getText().toString().replace(" ", "")))) {
                            address.setSfCode(findProvinceCode(binding.tvFirstLevel.getText().toString().replace(" ", "")));
                        }
                        if (!TextUtils.isEmpty(findCityCode(binding.tvSecondLevel.getText().toString().replace(" ", "")))) {
                            address.setsJCode(findCityCode(binding.tvSecondLevel.getText().toString().replace(" ", "")));
                        }
                        if (!TextUtils.isEmpty(findAreaCode(binding.tvThirdLevel.getText().toString().replace(" ", "")))) {
                            address.setQJCode(findAreaCode(binding.tvThirdLevel.getText().toString().replace(" ", "")));
                        }
                        Intent intent = new Intent(this, StoreInfoActivity.class);
                        intent.putExtra("STORE_ADDRESS", address);
                        // Result code 3 with key STORE_ADDRESS marks an address result; the
                        // industry branch uses 4 and STORE_INDUSTRY_CODE.
                        setResult(3, intent);
                        finish();
                    } else {
                        showModal(3, "地址不能为空");
                    }
                } else if (storeTag == 2) {
                    // This mode has no detail-line check; the first two tiers are returned by name
                    // only.
                    industry.setOne(binding.tvFirstLevel.getText().toString().replace(" ", ""));
                    industry.setTwo(binding.tvSecondLevel.getText().toString().replace(" ", ""));
                    industry.setThree(binding.tvThirdLevel.getText().toString().replace(" ", ""));
                    if (!TextUtils.isEmpty(findIndustryCode(binding.tvThirdLevel.getText().toString().replace(" ", "")))) {
                        industry.setThreeCode(findIndustryCode(binding.tvThirdLevel.getText().toString().replace(" ", "")));
                    }
                    Intent intent = new Intent(this, StoreInfoActivity.class);
                    intent.putExtra("STORE_INDUSTRY_CODE", industry);
                    setResult(4, intent);
                    finish();
                }
                break;
            case R.id.store_province:
                if (storeTag == 1) {
                    showProvincePicker();
                } else if (storeTag == 2) {
                    showFirstIndustryPicker();
                }
                break;
            case R.id.store_city:
                if (storeTag == 1) {
                    showCityPicker();
                } else if (storeTag == 2) {
                    showSecondIndustryPicker();
                }
                break;
            case R.id.store_area:
                if (storeTag == 1) {
                    showAreaPicker();
                } else if (storeTag == 2) {
                    showThirdIndustryPicker();
                }
                break;
            case R.id.store_mail:
                // Opens a text dialog that writes into the detail view; the prompt text matches
                // the placeholder checked on submit.
                DialogUtil.showEditTextDialog(StoreAddAddressActivity.this, binding.tvDetailAddress, "详细地址", "请输入详细地址", false, "STORE_MAIL", 32);
                break;
        }
    }
}
