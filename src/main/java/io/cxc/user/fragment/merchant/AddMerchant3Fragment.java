/*
 * Runs the third step of a six-step merchant sign-up form. It gathers business, address, industry,
 * business-scope, rate, licence and legal-representative identity data, plus photos of the
 * representative's ID card. Picker data for scope and address is parsed from bundled JSON on a
 * worker thread, which reports back to the main thread through mHandler; the industry list comes
 * from the server. Captured photos go through OCR to prefill fields, then Luban compression, then
 * upload; the returned path is stored in the field chosen by mSelectedType. On Next, the form is
 * read, validated and geocoded, and the geocode callback posts the step data and step index 3 over
 * EventBus, while incoming EventBus messages prefill the form from other steps or saved data.
 */
package io.cxc.user.fragment.merchant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baoyachi.stepview.bean.StepBean;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.cxc.user.R;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.AddMerchantBean;
import io.cxc.user.bean.ChBean;
import io.cxc.user.entity.bean.CityBean;
import io.cxc.user.bean.IndustryBean;
import io.cxc.user.bean.LicenseBean;
import io.cxc.user.bean.RateBean;
import io.cxc.user.bean.Step3Bean;
import io.cxc.user.bean.UploadFileBean;
import io.cxc.user.entity.bean.ValueBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.service.RecognizeService;
import io.cxc.user.util.FileUtil;
import io.cxc.user.util.GetJsonDataUtil;
import io.cxc.user.util.IdNumberUtil;
import io.cxc.user.util.SingleToast;
import io.cxc.user.weight.HorizontalStepView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddMerchant3Fragment extends BaseFragment {
    private static final String TAG = "AddMerchant3Fragment";

    @BindView(R.id.step_view)
    HorizontalStepView mStepView;

    @BindView(R.id.tv_license_expire_date)
    TextView mTvLicenseExpireDate;
    @BindView(R.id.et_merchant_name)
    EditText mEtMerchantName;
    @BindView(R.id.et_merchant_name_abb)
    EditText mEtMerchantNameAbb;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tv_service_rate)
    TextView mTvServiceRate;
    @BindView(R.id.tv_industry)
    TextView mTvIndustry;
    @BindView(R.id.tv_business_scope)
    TextView mTvBusinessScope;
    @BindView(R.id.et_license_number)
    EditText mEtLicenseNumber;
    @BindView(R.id.et_legal_name)
    EditText mEtLegalName;
    @BindView(R.id.et_legal_id)
    EditText mEtLegalId;
    @BindView(R.id.tv_legal_id_expire_date)
    TextView mTvLegalIdExpireDate;
    @BindView(R.id.rl_id_front)
    RelativeLayout mRlIdFront;
    @BindView(R.id.rl_id_back)
    RelativeLayout mRlIdBack;
    @BindView(R.id.iv_id_front)
    ImageView mIvIdFront;
    @BindView(R.id.iv_id_back)
    ImageView mIvIdBack;
    @BindView(R.id.btn_pre)
    Button mBtnPre;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * Created on first validation in checkData and reused on later Next taps; onViewClicked calls
     * geocode on it only after checkData returns true, and onDestroy releases it.
     */
    private GeoCoder mSearch;

    /**
     * Message codes for mHandler: start the asset parse, parse finished (build the pickers), and
     * parse error (show a toast).
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Business-scope tree flattened into three parallel lists indexed [level1][level2][level3],
     * the shape OptionsPickerView expects; the worker thread fills them and the scope picker reads
     * them with the same three indices.
     */
    private ArrayList<CityBean> mOptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<ValueBean>> mOptions2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ValueBean>>> mOptions3Items = new ArrayList<>();
    /**
     * Null until MSG_LOAD_SUCCESS is handled, so onViewClicked checks for null before showing it.
     */
    private OptionsPickerView mPvBusinessScope;
    /**
     * Remembers the parse thread so that a repeated MSG_LOAD_DATA never starts a second one;
     * initJsonData appends to the list fields and must run once.
     */
    private Thread mThread;
    private OptionsPickerView mPvAddress;
    /**
     * Province, city and area lists for the address picker, built in the same parallel
     * [province][city][area] form as the scope lists.
     */
    private ArrayList<CityBean> mProvinceList = new ArrayList<>();
    private ArrayList<ArrayList<ValueBean>> mCityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ValueBean>>> mAreaList = new ArrayList<>();
    /**
     * Request code for the general camera capture started by uploadHandled; its result is sent to
     * business-licence recognition and then uploaded.
     */
    private final static int REQUEST_CODE_BUSINESS_LICENSE = 123;
    private TimePickerView mPvTime;
    /**
     * Chooses which field uploadImage fills with the returned path: 0 front of ID, 1 back of ID, 2
     * handheld photo. While it stays -1, an upload succeeds but nothing is stored.
     */
    private int mSelectedType = -1;
    private OptionsPickerView mPvIndustry;
    private OptionsPickerView mPvRate;
    /**
     * Server-provided industry list backing mPvIndustry; the picker's first index selects an
     * element here.
     */
    private List<IndustryBean.DataBean.DatasBean> mIndustryItems;
    private List<RateBean.DataBean.DatasBean> mRateItems;
    /**
     * Set by the SELECTED_ID_TO_NETWORK event. When true, the ID photo areas are hidden and
     * checkData no longer requires the two ID photos.
     */
    private boolean isIdIntoNet = false;

    //进件参数
    private String shop_name;   //商户名称
    private String shop_shortname;  //商户简称
    private String shop_realname;   //商户全称
    private String shop_address;    //详细地址
    /**
     * Starts with a non-empty default, so the rate check in checkData passes even if the rate
     * picker is never used.
     */
    private String set_cd = "M0136";  //刷卡费率
    private String shop_type;   //行业
    private String business;    //经营范围
    private String license_no;  //营业执照注册号
    /**
     * Stored as yyyyMMdd; this default stands for a long-term licence until the date picker, ID
     * OCR with flag true, or setData replaces it.
     */
    private String license_expire_dt = "20991231";   //到期日期  长期yyyyMMdd
    private String mer_leader;  //法人姓名
    private String mer_idcard;  //法人身份证
    private String certif_id_expire_dt;  //身份证有效期  yyyyMMdd
    private String corporation_idcard_z;    //身份证正面照
    private String corporation_idcard_f;    //身份证反面照
    private String handheld_img;    //手持营业执照照片
    /**
     * Longitude and latitude stay 0 unless setData restores them or a successful geocode in
     * checkData's listener overwrites them.
     */
    private double shop_lng;    //经度
    private double shop_lat;    //纬度
    /**
     * City name taken from the second level of the address picker or from saved data; it gates
     * validation and is the city passed to the geocoder.
     */
    private String mCity;   //城市名

    /**
     * Main-thread handler that keeps UI work off the parse thread. The worker reports with
     * sendEmptyMessage, so the pickers are built here on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Without this guard, each MSG_LOAD_DATA would start another parse and append
                    // duplicate entries to the shared lists.
                    if (mThread == null) {
                        mThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        mThread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // Both option pickers are built only here, after initJsonData has finished
                    // filling every list they index into.
                    initPickerView();
                    initAddressPickerView();
                    break;

                // Sent from parseData or parseCityData when a file fails to parse. initJsonData
                // still goes on and sends MSG_LOAD_SUCCESS, so the pickers are built over whatever
                // parsed, possibly empty lists.
                case MSG_LOAD_FAILED:
                    Toast.makeText(mContext, "获取经营范围数据失败，请重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Tells the shared time picker which date it is editing: 0 for the licence expiry, 1 for the
     * legal-ID expiry. onViewClicked sets it before showing the picker.
     */
    private int mDateType = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStepView();
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        initTimePicker();
        getSeeType();
    }

    /**
     * Runs on mThread. It reads two asset files, parses them, and flattens each three-level tree
     * into the parallel list fields. For example, a province with two cities, where the second has
     * no districts, adds two ValueBeans to mCityList and two inner lists to mAreaList, the second
     * holding one empty placeholder.
     */
    private void initJsonData() {

        String jsonInd = new GetJsonDataUtil().getJson(mContext, "IndustryData.json");//获取assets目录下的json文件数据
        String jsonArea = new GetJsonDataUtil().getJson(mContext, "CityData.json");

        ArrayList<CityBean> jsonBeanInd = parseData(jsonInd);//用Gson 转成实体
        ArrayList<CityBean> jsonBeanArea = parseCityData(jsonArea);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        mOptions1Items = jsonBeanInd;
        // The top-level lists are replaced, but the lower-level lists below are appended with add,
        // which is why this method relies on running only once.
        mProvinceList = jsonBeanArea;

        for (int i = 0; i < jsonBeanArea.size(); i++) {//遍历省份
            ArrayList<ValueBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<ValueBean>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBeanArea.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBeanArea.get(i).getChildren().get(c).getText();
                String cityId = jsonBeanArea.get(i).getChildren().get(c).getValue();
                cityList.add(new ValueBean(cityName,cityId));//添加城市

                //该城市的所有地区列表
                ArrayList<ValueBean> city_AreaList = new ArrayList<>();

                // A city with null or no children gets one ("","") entry. The third column then
                // always has at least one item, so options3 of 0 still resolves in the select
                // listener.
                if (jsonBeanArea.get(i).getChildren().get(c).getChildren() == null
                        || jsonBeanArea.get(i).getChildren().get(c).getChildren().size() == 0) {
                    city_AreaList.add(new ValueBean("",""));
                } else {
                    for (int d = 0; d < jsonBeanArea.get(i).getChildren().get(c).getChildren().size(); d++) {//遍历该城市的所有地区
                        String areaName = jsonBeanArea.get(i).getChildren().get(c).getChildren().get(d).getText();
                        String areaId = jsonBeanArea.get(i).getChildren().get(c).getChildren().get(d).getText();

                        city_AreaList.add(new ValueBean(areaName,areaId));//添加该省所有地区数据
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            mCityList.add(cityList);

            /**
             * 添加地区数据
             */
            mAreaList.add(province_AreaList);
        }


        // Same flattening for the business-scope tree. Here both text and value are taken at each
        // level, because the level-3 value becomes the business code.
        for (int i = 0; i < jsonBeanInd.size(); i++) {//遍历一级行业
            ArrayList<ValueBean> twoNameList = new ArrayList<>();//二级行业列表
            ArrayList<ArrayList<ValueBean>> threeNameList = new ArrayList<>();//三极行业列表

            for (int c = 0; c < jsonBeanInd.get(i).getChildren().size(); c++) {//遍历二级行业
                String twoName = jsonBeanInd.get(i).getChildren().get(c).getText();
                String twoValue = jsonBeanInd.get(i).getChildren().get(c).getValue();
                twoNameList.add(new ValueBean(twoName,twoValue));//添加二级行业

                //三级行业列表
                ArrayList<ValueBean> threeName = new ArrayList<>();

                // Same placeholder rule as for areas. Choosing this empty third-level entry sets
                // business to "", which checkData rejects.
                if (jsonBeanInd.get(i).getChildren().get(c).getChildren() == null
                        || jsonBeanInd.get(i).getChildren().get(c).getChildren().size() == 0) {
                    threeName.add(new ValueBean("",""));
                } else {
                    for (int d = 0; d < jsonBeanInd.get(i).getChildren().get(c).getChildren().size(); d++) {//遍历三级行业
                        String threeNameStr = jsonBeanInd.get(i).getChildren().get(c).getChildren().get(d).getText();
                        String threeValue = jsonBeanInd.get(i).getChildren().get(c).getChildren().get(d).getValue();

                        threeName.add(new ValueBean(threeNameStr,threeValue));//添加三级行业
                    }
                }
                threeNameList.add(threeName);//添加所有三级行业
            }
            mOptions2Items.add(twoNameList);
            mOptions3Items.add(threeNameList);
        }

        // Hands control back to mHandler, which builds the pickers on the main thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Converts a JSON array string into one CityBean per element with Gson. On any exception it
     * posts MSG_LOAD_FAILED and returns the elements parsed so far; a null or non-array input
     * gives an empty list.
     */
    private ArrayList<CityBean> parseData(String result) {
        ArrayList<CityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }
    /**
     * Same parsing and error handling as parseData, used for the address file.
     */
    private ArrayList<CityBean> parseCityData(String result) {
        ArrayList<CityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_add_merchant_3;
    }

    /**
     * StepView设置数据
     */
    private void initStepView() {

        List<StepBean> stepsBeanList = new ArrayList<>();

        StepBean stepBean0 = new StepBean("基础信息", 1);
        StepBean stepBean1 = new StepBean("商户证件", 1);
        StepBean stepBean2 = new StepBean("信息补充", 0);
        StepBean stepBean3 = new StepBean("收款信息", -1);
        StepBean stepBean4 = new StepBean("门户图片", -1);
        StepBean stepBean5 = new StepBean("完成", -1);

        stepsBeanList.add(stepBean0);
        stepsBeanList.add(stepBean1);
        stepsBeanList.add(stepBean2);
        stepsBeanList.add(stepBean3);
        stepsBeanList.add(stepBean4);
        stepsBeanList.add(stepBean5);
        mStepView
                .setStepViewTexts(stepsBeanList)//总步骤
                .setTextSize(12)//set textSize
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(mContext, R.color.color_register_agent_main))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(mContext, R.color.color_gray_d8))
                .setStepViewComplectedTextColor(ContextCompat.getColor(mContext, R.color.color_register_agent_main))
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(mContext, R.color.color_gray_d8))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_complete))// StepsViewIndicatorCompleteIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_complete))// StepsViewIndicatorAttentionIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_not_complete));// StepsViewIndicatorDefaultIcon
    }

    /**
     * Scope picker. On selection the three level texts are joined with spaces for display, but
     * only the third-level value is kept in business. For example, picking indices (0, 1, 2) shows
     * the names at those positions and stores mOptions3Items[0][1][2].getValue().
     */
    private void initPickerView() {
        mPvBusinessScope = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = mOptions1Items.get(options1).getPickerViewText()
                        + " " + mOptions2Items.get(options1).get(options2).getText()
                        + " " + mOptions3Items.get(options1).get(options2).get(options3).getText();

                business = mOptions3Items.get(options1).get(options2).get(options3).getValue();

                mTvBusinessScope.setText(tx);
            }
        })
                .setTitleText("经营范围")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        mPvBusinessScope.setPicker(mOptions1Items, mOptions2Items, mOptions3Items);
    }


    /**
     * Address picker. The displayed text joins province, city and area, but only the city name is
     * kept (in mCity), which checkData and the geocoder use; shop_address still comes from the
     * free-text field.
     */
    private void initAddressPickerView() {
        mPvAddress = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mProvinceList.get(options1).getPickerViewText()
                        + " " + mCityList.get(options1).get(options2).getText()
                        + " " + mAreaList.get(options1).get(options2).get(options3).getText();

                mCity = mCityList.get(options1).get(options2).getText();
                mTvAddress.setText(tx);
            }
        })
                .setTitleText("地址选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        mPvAddress.setPicker(mProvinceList, mCityList, mAreaList);
    }

    /**
     * One day-precision date picker (year, month and day columns only) shared by both expiry
     * fields. Each selection is shown as yyyy-MM-dd and stored with the dashes removed, as
     * yyyyMMdd.
     */
    private void initTimePicker() {
        mPvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (mDateType == 0) {
                    license_expire_dt = getTime(date).replace("-", "");
                    mTvLicenseExpireDate.setText(getTime(date));
                } else {
                    certif_id_expire_dt = getTime(date).replace("-", "");
                    mTvLegalIdExpireDate.setText(getTime(date));
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("mPvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // In dialog mode the picker is moved to the bottom of the window, full width, with a slide
        // animation; getDialog and getWindow are null-checked before use.
        Dialog mDialog = mPvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mPvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Requests the industry list with the stored token, registering the call for cancellation.
     * Code -2 posts TOKEN_FAILURE, code 1 builds the industry picker, and any other code shows the
     * server's message.
     */
    private void getSeeType() {
        Call<IndustryBean> call = mRetrofitService.seeType(mToken);
        addCallToCancelList(call);
        call.enqueue(new Callback<IndustryBean>() {
            @Override
            public void onResponse(Call<IndustryBean> call, Response<IndustryBean> response) {
                // A null body (for example after a non-2xx response) is reported as a network
                // error, and the HTTP status code is logged.
                if (response.body() == null) {
                    SingleToast.showToast(mContext.getApplicationContext(), getString(R.string.str_network_error));
                    Log.e(TAG, "error_state=" + response.code());
                    return;
                }

                IndustryBean commBean = response.body();
                if (commBean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (commBean.getCode() == 1) {

                    initIndustryPicker(commBean.getData().getDatas());

                } else {
                    SingleToast.showToast(mContext.getApplicationContext(), commBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<IndustryBean> call, Throwable t) {
                SingleToast.showToast(mContext.getApplicationContext(), getString(R.string.str_network_error));
                Log.e(TAG, "获取行业错误：" + t.toString());
            }
        });
    }


    /**
     * Industry picker with a single column. It shows each item's picker text but stores the item's
     * trade id in shop_type, which checkData requires and findFy2Ch later turns back into a name.
     */
    private void initIndustryPicker(List<IndustryBean.DataBean.DatasBean> items) {
        mIndustryItems = items;
        mPvIndustry = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String industry = mIndustryItems.get(options1).getPickerViewText();
                shop_type = mIndustryItems.get(options1).getTrade_id();
                mTvIndustry.setText(industry);
            }
        })
                .setTitleText("行业选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels(" ", "", "")
                .build();
        mPvIndustry.setPicker(mIndustryItems);
    }


    /**
     * Single-column rate picker over items. The selected item's code replaces the default in
     * set_cd, and its picker text is shown.
     */
    private void initRatePicker(List<RateBean.DataBean.DatasBean> items) {
        mRateItems = items;
        mPvRate = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String rate = mRateItems.get(options1).getPickerViewText();
                set_cd = mRateItems.get(options1).getCode();
                mTvServiceRate.setText(rate);
            }
        })
                .setTitleText("费率选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .build();
        mPvRate.setPicker(mRateItems);
    }

    /**
     * Formats in the device's default time zone. A new SimpleDateFormat is made per call, so no
     * formatter instance is shared.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 接收营业执照信息
     *
     * @param words 营业执照识别结果，按字段名取值，无内容时为「无」
     */
    private void setReceiverData(Map<String, LicenseBean> words) {

        if (hasWord(words.get("单位名称").getWords())) {
            mEtMerchantName.setText(words.get("单位名称").getWords());
            mEtMerchantNameAbb.setText(words.get("单位名称").getWords());
        }

        if (hasWord(words.get("法人").getWords())) {
            mEtLegalName.setText(words.get("法人").getWords());
        }

        if (hasWord(words.get("社会信用代码").getWords())) {
            // The "(1/1)" marker is removed from the recognised number before display.
            mEtLicenseNumber.setText(words.get("社会信用代码").getWords().replace("(1/1)", ""));
        }

        // Runs after the credit-code branch, so when both are present the certificate number is
        // what remains in the licence field.
        if (hasWord(words.get("证件编号").getWords())) {
            mEtLicenseNumber.setText(words.get("证件编号").getWords().replace("(1/1)", ""));
        }

        if (hasWord(words.get("地址").getWords())) {
            mEtAddress.setText(words.get("地址").getWords());
        }

    }

    /**
     * @param result 身份证扫描结果
     * @param flag   是否同时填入营业执照号和到期时间
     */
    private void setIdCardFrontInfo(IDCardResult result, boolean flag) {
        if (result.getName() != null) {
            mEtLegalName.setText(result.getName().toString());
        }
        if (result.getIdNumber() != null) {
            mEtLegalId.setText(result.getIdNumber().toString());
            mer_idcard = result.getIdNumber().toString();
            if (flag) {
                mEtLicenseNumber.setText(result.getIdNumber().toString());
                license_no = result.getIdNumber().toString();
            }
        }
        if (result.getExpiryDate() != null) {
            // Reformats an eight-digit YYYYMMDD value to YYYY-MM-DD. A shorter value throws inside
            // the try, so newDate stays "", the displayed date is cleared, and the stored expiry
            // becomes "", which checkData then rejects.
            String date = result.getExpiryDate().toString();
            if (!TextUtils.isEmpty(date)) {
                String newDate = "";
                try {
                    newDate = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
                } catch (StringIndexOutOfBoundsException e) {
                }
                mTvLegalIdExpireDate.setText(newDate);
                certif_id_expire_dt = newDate.replace("-", "");
                if (flag) {
                    mTvLicenseExpireDate.setText(newDate);
                    license_expire_dt = newDate.replace("-", "");
                }

            }
        }
    }

    /**
     * True for any value other than exactly "无", including null and the empty string.
     */
    private boolean hasWord(String words) {
        return !TextUtils.equals("无", words);
    }

    /**
     * Shared by the front and back ID captures; onActivityResult tells them apart by the content
     * type the camera activity returns in the result intent.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Output path of the most recent camera launch. Each upload* method overwrites it, and
     * onActivityResult reads it for recognition, preview and compression.
     */
    private String mFilePath;

    /**
     * Gallery-pick results for the two ID sides. The picked URI is resolved to a file path and
     * sent to OCR only; these branches start no compression or upload.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    /**
     * Opens the OCR camera for the front of the ID card, writing to a fresh file path from
     * FileUtil; onActivityResult picks up the result under REQUEST_CODE_CAMERA.
     */
    private void uploadIdFront() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        mFilePath = FileUtil.getSaveFile().getAbsolutePath();
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, mFilePath);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Same as uploadIdFront but for the back of the ID card; the content type in the returned
     * intent routes the result.
     */
    private void uploadIdBack() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        mFilePath = FileUtil.getSaveFile().getAbsolutePath();
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, mFilePath);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Opens the camera in general mode for a licence photo, under its own request code, so
     * onActivityResult sends it to licence recognition rather than ID OCR.
     */
    private void uploadHandled() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        mFilePath = FileUtil.getSaveFile().getAbsolutePath();
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, mFilePath);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE);
    }

    /**
     * Sends the image to ID-card OCR with direction detection and quality 20. On success the form
     * is filled with flag false, so the licence number and licence date are left alone; errors
     * only show a toast.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100, 越大图像质量越好但是请求时间越长。 不设置则默认值为20
        param.setImageQuality(20);
        OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // 调用成功，返回IDCardResult对象
                if (result != null) {
                    setIdCardFrontInfo(result, false);
                }
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError子类SDKError对象
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data.getData() is read without a null check, so this branch depends on the picker always
        // returning data with RESULT_OK.
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            String filePath = getRealPathFromURI(data.getData());
            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            String filePath = getRealPathFromURI(data.getData());
            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
        }


        // For camera results, the side is read back from the result intent. That side is
        // recognised and previewed, and then the same file is compressed and uploaded.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, mFilePath);
                        Glide.with(mContext).load(mFilePath).into(mIvIdFront);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, mFilePath);
                        Glide.with(mContext).load(mFilePath).into(mIvIdBack);
                    }

                    // Runs whenever the returned content type is non-empty, after whichever side
                    // branch matched; the upload result goes to the field chosen by mSelectedType.
                    compression(mFilePath);
                }
            }
        }

        // Licence photos are compressed and uploaded only from the recognition callback, that is,
        // after recognition reports a result.
        if (requestCode == REQUEST_CODE_BUSINESS_LICENSE && resultCode == Activity.RESULT_OK) {
            RecognizeService.recBusinessLicense(mContext, mFilePath,
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            compression(mFilePath);
                        }
                    });
        }
    }

    /**
     * Compresses one image with Luban and uploads the output file. Files under the ignoreBy
     * threshold of 100 are left uncompressed, and the filter skips empty paths and GIFs. Errors
     * show a toast and upload nothing.
     */
    private void compression(String filePath) {
        Log.d(TAG, "compression: " + filePath);
        Luban.with(mContext)
                .load(filePath)                                   //传入要压缩的图片
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {             //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.d("filePath", file.getAbsolutePath());
                        Log.d("fileSize", file.length() + "");
                        uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        SingleToast.showToast(mContext.getApplicationContext(), "图片压缩出错");
                    }
                }).launch();    //启动压缩
    }

    /**
     * Wraps the file in a multipart form part named "imgfile" and posts it with the token. The
     * loading indicator is hidden in both callbacks. On code 1, the first returned path goes into
     * the field picked by mSelectedType; for example, after tapping the back-ID area it lands in
     * corporation_idcard_f.
     */
    private void uploadImage(File file) {
        showLoading();

        //包装类
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody
                .create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("imgfile", file.getName(), fileBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<UploadFileBean> call = mRetrofitService.uploadFile(mToken, parts);
        addCallToCancelList(call);
        call.enqueue(new Callback<UploadFileBean>() {
            @Override
            public void onResponse(@NonNull Call<UploadFileBean> call, @NonNull Response<UploadFileBean> response) {
                hideLoading();
                if (response.body() == null) {
                    SingleToast.showToast(mContext.getApplicationContext(), getString(R.string.str_network_error));
                    Log.e(TAG, "error_state=" + response.code());
                    return;
                }
                UploadFileBean commBean = response.body();
                // Code -2 posts TOKEN_FAILURE and stores nothing; other non-1 codes show the
                // server message and return before logging the paths.
                if (commBean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (commBean.getCode() == 1) {
                    switch (mSelectedType) {
                        case 0:
                            corporation_idcard_z = commBean.getData().getDatas().get(0);
                            break;
                        case 1:
                            corporation_idcard_f = commBean.getData().getDatas().get(0);
                            break;
                        case 2:
                            handheld_img = commBean.getData().getDatas().get(0);
                            break;
                    }
                } else {
                    SingleToast.showToast(mContext.getApplicationContext(), commBean.getMsg());
                    return;
                }

                Log.d(TAG, "onResponse: " + commBean.getData().getDatas());
            }

            @Override
            public void onFailure(@NonNull Call<UploadFileBean> call, @NonNull Throwable t) {
                t.printStackTrace();
                SingleToast.showToast(mContext.getApplicationContext(), getString(R.string.str_network_error));
                Log.e(TAG, "上传图片错误：" + t.toString());
                hideLoading();
            }
        });

    }

    /**
     * Resolves a content URI to a file path. A null cursor falls back to the URI's own path;
     * otherwise the DATA column of the first row is returned.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String result;
        Cursor cursor = mContext.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(index);
            cursor.close();
        }
        return result;
    }

    /**
     * The flag is inverted: true hides both ID photo areas and false shows them, matching
     * isIdIntoNet, under which the photos are not required.
     */
    private void setLegalIdVisibility(boolean isVisible) {
        if (!isVisible) {
            mRlIdFront.setVisibility(View.VISIBLE);
            mRlIdBack.setVisibility(View.VISIBLE);
        } else {
            mRlIdFront.setVisibility(View.GONE);
            mRlIdBack.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the free-text inputs, trimmed, into the submission fields; shop_realname simply copies
     * the merchant name. Picker-driven fields such as mCity, shop_type, business and the dates are
     * left as the pickers and events set them.
     */
    private void getAllData() {
        shop_name = mEtMerchantName.getText().toString().trim();
        shop_shortname = mEtMerchantNameAbb.getText().toString().trim();
        shop_realname = shop_name;
        shop_address = mEtAddress.getText().toString().trim();
        license_no = mEtLicenseNumber.getText().toString().trim();
        mer_leader = mEtLegalName.getText().toString().trim();
        mer_idcard = mEtLegalId.getText().toString().trim();
    }

    /**
     * Checks fields in a fixed order; the first failure shows its toast and returns false. Partway
     * through, it creates the geocoder if needed and installs its listener, so that onViewClicked
     * can start the geocode once everything passes.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(shop_name)) {
            Toast.makeText(mContext, "请填写商户名称", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(shop_shortname)) {
            Toast.makeText(mContext, "请填写商户简称", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mCity)) {
            Toast.makeText(mContext, "请选择地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(shop_address)) {
            Toast.makeText(mContext, "请填写商户详细地址", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
        }

        // The geocode result comes back through this listener. It fills shop_lng and shop_lat only
        // on success; on error they keep their earlier values, 0 at first or the values restored
        // by setData. Either way the step data is posted from here, once the result is in.
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址获取不到
                    sendStepData();
                    return;
                }
                LatLng latLng = result.getLocation();
                shop_lng = latLng.longitude;
                shop_lat = latLng.latitude;
                sendStepData();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {}
        });
        if (TextUtils.isEmpty(set_cd)) {
            Toast.makeText(mContext, "请选择服务费率", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(shop_type)) {
            Toast.makeText(mContext, "请选择行业", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(business)) {
            Toast.makeText(mContext, "请选择经营范围", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(license_no)) {
            Toast.makeText(mContext, "请填写营业执照号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(license_no)) {
            Toast.makeText(mContext, "请填写营业执照号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(license_expire_dt)) {
            Toast.makeText(mContext, "请填写营业执照到期时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mer_leader)) {
            Toast.makeText(mContext, "请填写法人姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mer_idcard)) {
            Toast.makeText(mContext, "请填写法人身份证号", Toast.LENGTH_SHORT).show();
            return false;
        }
        // After the empty check, the ID number must also pass IdNumberUtil's format check.
        if (!IdNumberUtil.isValidIdNo(mer_idcard)) {
            Toast.makeText(mContext, "请填写正确的法人身份证号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(certif_id_expire_dt)) {
            Toast.makeText(mContext, "请填写法人身份证到期时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The two ID photo paths are required only when isIdIntoNet is false.
        if (!isIdIntoNet) {
            if (TextUtils.isEmpty(corporation_idcard_z)) {
                Toast.makeText(mContext, "请上传法人身份证正面照片", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(corporation_idcard_f)) {
                Toast.makeText(mContext, "请上传法人身份证反面照片", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * Snapshot of the current submission fields, in the order of Step3Bean's constructor; the
     * coordinates are whatever the geocode or setData left.
     */
    private Step3Bean getStep3Bean() {
        return new Step3Bean(shop_name, shop_shortname, shop_realname, shop_address,
                set_cd, shop_type, business, license_no, license_expire_dt, mer_leader,
                mer_idcard, certif_id_expire_dt, corporation_idcard_z, corporation_idcard_f,
                handheld_img, shop_lng, shop_lat,mCity);
    }

    /**
     * Posts the step data first and then the request to move on with step value 3, so subscribers
     * get the data event before the step-change event.
     */
    private void sendStepData() {
        EventBus.getDefault().post(new MessageEvent(EventConstants.SEND_STEP_DATA_3, getStep3Bean()));
        EventBus.getDefault().post(new MessageEvent(EventConstants.ADD_MERCHANT_STEP, 3));
    }

    // 2131297043: layout view without its own handling here, clicking it only closes the keyboard
    @OnClick({R.id.tv_service_rate, R.id.tv_address, R.id.tv_industry,
            R.id.tv_business_scope, R.id.tv_license_expire_date, R.id.tv_legal_id_expire_date,
            R.id.rl_id_front, R.id.rl_id_back, R.id.btn_pre, R.id.btn_next, 2131297043})
    public void onViewClicked(View view) {
        closeKeyboard();
        switch (view.getId()) {
            case R.id.rl_id_front:
                // mSelectedType is set before the camera opens so the later upload result is
                // stored for the side that was tapped.
                mSelectedType = 0;
                uploadIdFront();
                break;
            case R.id.rl_id_back:
                mSelectedType = 1;
                uploadIdBack();
                break;
            case R.id.tv_license_expire_date:
                mDateType = 0;
                if (mPvTime != null) {
                    mPvTime.show();
                }
                break;
            case R.id.tv_legal_id_expire_date:
                mDateType = 1;
                if (mPvTime != null) {
                    mPvTime.show();
                }
                break;
            case R.id.tv_address:
                if (mPvAddress != null) {
                    mPvAddress.show();
                }
                break;
            case R.id.tv_industry:
                if (mPvIndustry != null) {
                    mPvIndustry.show();
                }
                break;
            case R.id.tv_service_rate:
                if (mPvRate != null) {
                    mPvRate.show();
                }
                break;
            case R.id.tv_business_scope:
                if (mPvBusinessScope != null) {
                    mPvBusinessScope.show();
                }
                break;
            case R.id.btn_pre:
                // Going back only posts step value 1; nothing typed is read or validated.
                EventBus.getDefault().post(new MessageEvent(EventConstants.ADD_MERCHANT_STEP, 1));
                break;
            case R.id.btn_next:
                getAllData();
                if (checkData()) {
                    // Started only after all checks pass; the geocode callback posts the step data.
                    mSearch.geocode(new GeoCodeOption().city(mCity).address(shop_address));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getFlag()) {
            case MERCHANT_LICENSE_DATA:
                setReceiverData((Map<String, LicenseBean>) event.getObject());
                break;

            case ID_CARD_FRONT_DATA:
            case ID_CARD_BACK_DATA:
                setIdCardFrontInfo((IDCardResult) event.getObject(), true);
                break;
            case SELECTED_ID_TO_NETWORK:
                // The event object must be a Boolean; the cast unboxes it both to store the flag
                // and to set the ID areas' visibility.
                isIdIntoNet = (boolean) event.getObject();
                setLegalIdVisibility((boolean) event.getObject());
                break;
            case ADD_MERCHANT_INFO:
                AddMerchantBean bean = (AddMerchantBean) event.getObject();
                List<AddMerchantBean.DataBean.DatasBean> items = bean.getData().getDatas();
                // Only the first saved record is applied; a null or empty list leaves the form
                // unchanged.
                if (items != null && !items.isEmpty()) {
                    setData(items.get(0));
                }

                break;
            default:
                break;

        }
    }

    /**
     * Restores a saved record into the fields and views. The coordinates fall back to 0 if either
     * is not a number, the rate code and handheld photo are not restored, and the industry and
     * scope names are fetched separately because only their codes are stored.
     */
    private void setData(AddMerchantBean.DataBean.DatasBean bean) {
        mCity = bean.getShop_city();
        shop_name = bean.getShop_name();
        shop_shortname = bean.getShop_shortname();
        shop_realname = bean.getShop_realname();
        shop_address = bean.getShop_address();
        shop_type = bean.getShop_type();
        business = bean.getBusiness();
        license_no = bean.getLicense_no();
        license_expire_dt = bean.getLicense_expire_dt();
        mer_leader = bean.getMer_leader();
        mer_idcard = bean.getMer_idcard();
        certif_id_expire_dt = bean.getCertif_id_expire_dt();
        corporation_idcard_z = bean.getCorporation_idcard_z();
        corporation_idcard_f = bean.getCorporation_idcard_f();
        // The stored photo values are paths that are appended to a fixed host prefix to load the
        // previews.
        Glide.with(mContext).load("http://api.shop-service.example" + corporation_idcard_z).into(mIvIdFront);
        Glide.with(mContext).load("http://api.shop-service.example" + corporation_idcard_f).into(mIvIdBack);
        try {
            shop_lat = Double.valueOf(bean.getShop_lat());
            shop_lng = Double.valueOf(bean.getShop_lng());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            shop_lat = 0;
            shop_lng = 0;
        }

        findFy2Ch();
        mEtMerchantName.setText(shop_name);
        mEtMerchantNameAbb.setText(shop_shortname);
        mTvAddress.setText(mCity);
        mEtAddress.setText(shop_address);
        mEtLicenseNumber.setText(license_no);
        mEtLegalName.setText(mer_leader);
        mEtLegalId.setText(mer_idcard);
        // Both dates are reformatted from yyyyMMdd inside one try, so a too-short licence date
        // throws before the ID date is shown.
        try {
            mTvLicenseExpireDate.setText(license_expire_dt.substring(0, 4) + "-"
                    + license_expire_dt.substring(4, 6) + "-" + license_expire_dt.substring(6, 8));
            mTvLegalIdExpireDate.setText(certif_id_expire_dt.substring(0, 4) + "-"
                    + certif_id_expire_dt.substring(4, 6) + "-" + certif_id_expire_dt.substring(6, 8));
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据行业和经营范围编码查询对应的名称
     */
    private void findFy2Ch() {
        if (TextUtils.isEmpty(shop_type) || TextUtils.isEmpty(business)) {
            return;
        }

        Call<ChBean> call = mRetrofitService.findFyToCh(mToken, shop_type, business);
        addCallToCancelList(call);
        call.enqueue(new Callback<ChBean>() {
            @Override
            public void onResponse(Call<ChBean> call, Response<ChBean> response) {
                if (response.body() == null) {
                    Log.e(TAG, "错误码:" + response.code());
                    SingleToast.showToast(mContext.getApplicationContext(), getString(R.string.str_network_error));
                    return;
                }
                ChBean commBean = response.body();
                // On token failure, this call both posts TOKEN_FAILURE and shows the server
                // message.
                if (commBean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    SingleToast.showToast(mContext.getApplicationContext(), commBean.getMsg());
                    return;
                }
                if (commBean.getCode() == 1) {
                    mTvIndustry.setText(commBean.getData().getDatas().getShop_type());
                    mTvBusinessScope.setText(commBean.getData().getDatas().getBusiness());
                }
            }

            @Override
            public void onFailure(Call<ChBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
