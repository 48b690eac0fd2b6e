/*
 * Collects the settlement-account part of a multi-step merchant sign-up form: card type, payee
 * type, card number, holder name and ID, ID expiry, issuing bank, branch region and branch, plus
 * photos of the bank card and supporting documents. Input arrives from EventBus messages posted by
 * earlier steps (licence type, holder details, an existing merchant record), from pickers, from
 * camera capture with recognition, and from Retrofit calls for banks, uploads and code lookups.
 * All of these results are written into the shared string and int fields. The licence type from
 * step 2 must arrive before the card-type and payee pickers exist, and it decides both which photo
 * rows are shown and which uploads checkData demands. On Next, checkData gates a Step4Bean built
 * from the fields, which is posted before the step-change event.
 */
package io.cxc.user.fragment.merchant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import io.cxc.user.activity.SubBankActivity;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.AddMerchantBean;
import io.cxc.user.bean.BankBean;
import io.cxc.user.bean.ChBean;
import io.cxc.user.entity.bean.CityBean;
import io.cxc.user.bean.Step2Bean;
import io.cxc.user.bean.Step3Bean;
import io.cxc.user.bean.Step4Bean;
import io.cxc.user.bean.SubBankBean;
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

public class AddMerchant4Fragment extends BaseFragment
{
	private static final String TAG = "AddMerchant4Fragment";

	/**
	 * Message codes for the address-data pipeline, handled only in mHandler: LOAD_DATA starts
	 * parsing, LOAD_SUCCESS builds the region picker, and LOAD_FAILED shows a toast.
	 */
	private static final int MSG_LOAD_DATA = 0x0001;
	private static final int MSG_LOAD_SUCCESS = 0x0002;
	private static final int MSG_LOAD_FAILED = 0x0003;

	/**
	 * Background thread that parses the address JSON. Once it is non-null, a second MSG_LOAD_DATA
	 * starts nothing, so the city and district lists are not appended to twice.
	 */
	private Thread mThread;

	/**
	 * Request codes for CameraActivity. Both ID-card sides share 102 and are told apart by the
	 * content type echoed in the result Intent. 123 serves all four document photos, which are
	 * told apart by mSelectedType.
	 */
	private static final int REQUEST_CODE_BANKCARD = 111;
	private static final int REQUEST_CODE_CAMERA = 102;
	private static final int REQUEST_CODE_BUSINESS_LICENSE = 123;

	/**
	 * Bound by ButterKnife. setImageViewVisibility toggles every mRl row except the bank card row,
	 * and each mIv inside a row shows that photo's preview.
	 */
	@BindView(R.id.step_view)
	HorizontalStepView mStepView;
	@BindView(R.id.btn_pre)
	Button mBtnPre;
	@BindView(R.id.btn_next)
	Button mBtnNext;
	@BindView(R.id.tv_card_type)
	TextView mTvCardType;
	@BindView(R.id.tv_payee_type)
	TextView mTvPayeeType;
	@BindView(R.id.et_card_number)
	EditText mEtCardNumber;
	@BindView(R.id.et_name)
	EditText mEtName;
	@BindView(R.id.et_id_number)
	EditText mEtIdNumber;
	@BindView(R.id.tv_id_expire_date)
	TextView mTvIdExpireDate;
	@BindView(R.id.tv_bank)
	TextView mTvBank;
	@BindView(R.id.tv_bank_area)
	TextView mTvBankArea;
	@BindView(R.id.tv_open_branch)
	TextView mTvOpenBranch;
	@BindView(R.id.iv_bang_card)
	ImageView mIvBangCard;
	@BindView(R.id.iv_open_account)
	ImageView mIvOpenAccount;
	@BindView(R.id.iv_tax_card)
	ImageView mIvTaxCard;
	@BindView(R.id.iv_org_code)
	ImageView mIvOrgCode;
	@BindView(R.id.iv_uncorporation)
	ImageView mIvUncorporation;
	@BindView(R.id.iv_pri_account_idcard_z)
	ImageView mIvPriAccountIdcardZ;
	@BindView(R.id.iv_pri_account_idcard_f)
	ImageView mIvPriAccountIdcardF;
	@BindView(R.id.rl_bang_card)
	RelativeLayout mRlBangCard;
	@BindView(R.id.rl_open_account)
	RelativeLayout mRlOpenAccount;
	@BindView(R.id.rl_tax_card)
	RelativeLayout mRlTaxCard;
	@BindView(R.id.rl_org_code)
	RelativeLayout mRlOrgCode;
	@BindView(R.id.rl_uncorporation)
	RelativeLayout mRlUncorporation;
	@BindView(R.id.rl_pri_account_idcard_z)
	RelativeLayout mRlPriAccountIdcardZ;
	@BindView(R.id.rl_pri_account_idcard_f)
	RelativeLayout mRlPriAccountIdcardF;

	// 省市区
	private ArrayList<CityBean> mOptions1Items = new ArrayList<>();
	/**
	 * Parallel address lists laid out like the picker columns. mOptions2Items.get(i) holds the
	 * cities of province i, and mOptions3Items.get(i).get(j) holds the districts of city j in
	 * province i, so all three must keep the same shape.
	 */
	private ArrayList<ArrayList<ValueBean>> mOptions2Items = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<ValueBean>>> mOptions3Items = new ArrayList<>();
	private OptionsPickerView mPvOptions;
	// 入账卡类型
	private OptionsPickerView mPvCardType;
	// 收款人类型
	private OptionsPickerView mPvPayeeType;
	// 有效日期
	private TimePickerView mPvTime;
	// 银行
	private OptionsPickerView mPvBank;
	/**
	 * Bank list from the unfiltered getBank call. The bank picker's selected index is looked up
	 * here, so it is replaced together with mPvBank in initBankPicker.
	 */
	private List<BankBean.DataBean.DatasBean> mBankList = new ArrayList<>();

	/**
	 * mBankId and mCityId must both be set before the branch list can be opened. mCityId is the
	 * same city code that is stored in city_cd.
	 */
	private String mBankId;//银行id
	private String mCityId;//地区id
	private String mSubBankId;//支行ID

	private String mAccountName;
	private String mIdNumber;
	private String mIdDate;

	/**
	 * Path of the latest capture. Each upload method overwrites it before launching the camera,
	 * and onActivityResult, compression and uploadImage all read it back, so only one capture is
	 * tracked at a time.
	 */
	private String mFilePath;

	/**
	 * Which document the current capture is for: 0 bank card, 1 account-opening licence, 2 tax
	 * card, 3 organisation code, 4 non-legal-person proof, 5 ID front, 6 ID back. The starting
	 * value of -1 matches no case in uploadImage.
	 */
	private int mSelectedType = -1;// 上传图片类型

	/**
	 * The defaults mean a private account with a legal-person payee until the user or setData
	 * changes them. setData falls back to these same values when parsing fails.
	 */
	private int acnt_type = 2;// 账户类型（1:对公;2:对私）
	private int acnt_artif_flag = 1;// 收款人类型(1:法人/其他组织法人;0:非法人/个体工商户)
	/**
	 * The fields from here down form the Step4Bean payload. The photo fields hold paths returned
	 * by the upload service or restored by setData, not local files.
	 */
	private String acnt_no;// 卡号,结算账户的账号
	private String acnt_nm;// 姓名,对公账户为单位名称，对私账户为开户人姓名
	private String acnt_certif_id;// 证件号，法人的身份证号或营业执照号
	private String acnt_certif_expire_dt;// 证件有效期yyyyMMdd
	private String iss_bank_nm;// 开户银行，银行名称，如中国建设银行
	private String shop_province;// 省
	private String city_cd;// 市区域编号
	private String county_cd;// 区县域编号
	private String bank_type;// 支行类型
	private String inter_bank_no;// 行内联行号，支行代码
	private String bank_card_z;// 银行卡正面照
	private String pri_account_idcard_z;// 非法人身份证正面照
	private String pri_account_idcard_f;// 非法人身份证反面照
	private String open_account_img;// 开户许可证照片
	private String tax_card_img;// 税务登记证照片
	private String org_code_img;// 组织机构代码证照片
	private String uncorporation_img;// 非法人证明资料


	/**
	 * Starts empty, so no branch of setImageViewVisibility and none of the licence-specific checks
	 * in checkData apply until SEND_STEP_DATA_2 arrives.
	 */
	private String licence_type = "";// A:无照个体 B:无照法人 0:有照个体 1:有照法人

	/**
	 * A Handler built without a Looper argument binds to the thread that constructs the fragment,
	 * normally the main thread. That is why initPickerView runs there even though parsing runs on
	 * mThread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_LOAD_DATA:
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
				// Sent by initJsonData once the lists are filled, so the picker is built only
				// after parsing has finished.
				case MSG_LOAD_SUCCESS:
					initPickerView();
					break;
				case MSG_LOAD_FAILED:
					Toast.makeText(mContext, "获取地址选择失败，请重试", Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	@Override
	protected int initLayout() {
		return R.layout.fragment_add_merchant_4;
	}


	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// After super, this starts the address load asynchronously, sets up the step bar and the
		// date picker, and requests the full bank list. The card-type and payee pickers are not
		// built here; they wait for SEND_STEP_DATA_2.
		super.onViewCreated(view, savedInstanceState);

		// 加载地址选择器数据
		mHandler.sendEmptyMessage(MSG_LOAD_DATA);
		// 初始化StepView
		initStepView();
		// 初始化时间选择器
		initTimePicker();
		// 获取银行列表
		getBankList("");
	}

	/**
	 * 解析地址json数据
	 */
	private void initJsonData() {//解析数据

		// Runs on mThread. It reads CityData.json from assets, parses it, then flattens the nested
		// province, city and district tree into the three option lists.
		String JsonData = new GetJsonDataUtil().getJson(mContext, "CityData.json");//获取assets目录下的json文件数据

		ArrayList<CityBean> jsonBean = parseData(JsonData);//用Gson 转成实体

		/**
		 * 添加省份数据
		 *
		 * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
		 * PickerView会通过getPickerViewText方法获取字符串显示出来。
		 */
		mOptions1Items = jsonBean;

		// For each province, this builds one list of cities and one list of district lists, so
		// that index j in both refers to the same city.
		for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
			ArrayList<ValueBean> city2Items = new ArrayList<>();
			ArrayList<ArrayList<ValueBean>> city3Items = new ArrayList<>();

			for (int j = 0; j < jsonBean.get(i).getChildren().size(); j++) {//遍历该省份的所有城市
				String cityText = jsonBean.get(i).getChildren().get(j).getText();
				String cityValue = jsonBean.get(i).getChildren().get(j).getValue();
				city2Items.add(new ValueBean(cityText, cityValue));
				ArrayList<ValueBean> city3Items_x = new ArrayList<>();
				// A city with no districts gets a single blank entry, so the third column still
				// has an item at index 0. Choosing that entry sets county_cd to an empty string,
				// which checkData then rejects as a missing region.
				if (jsonBean.get(i).getChildren().get(j).getChildren() == null
						|| jsonBean.get(i).getChildren().get(j).getChildren().size() == 0) {
					city3Items_x.add(new ValueBean("", ""));
				} else {
					for (int k = 0; k < jsonBean.get(i).getChildren().get(j).getChildren().size(); k++) {
						String districtText = jsonBean.get(i).getChildren().get(j).getChildren().get(k).getText();
						String districtValue = jsonBean.get(i).getChildren().get(j).getChildren().get(k).getValue();
						city3Items_x.add(new ValueBean(districtText, districtValue));
					}
				}
				city3Items.add(city3Items_x);

			}

			// Appended rather than replaced, so the second and third columns grow by one province
			// per outer pass, in step with mOptions1Items.
			mOptions2Items.add(city2Items);
			mOptions3Items.add(city3Items);


		}


		// Sent whatever parseData returned, so the picker is built from whatever entries were
		// parsed, possibly none.
		mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

	}

	/**
	 * Parses a JSON array one element at a time with Gson. On any exception it posts
	 * MSG_LOAD_FAILED and returns the entries parsed so far, so the caller always gets a non-null
	 * list.
	 */
	private ArrayList<CityBean> parseData(String result) {//Gson 解析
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
	 * 初始化三级地址选择器
	 */
	private void initPickerView() {
		// Builds the three-column region picker. The selection callback receives one index per
		// column and reads the matching entries from the parallel lists.
		mPvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				String tx = mOptions1Items.get(options1).getPickerViewText()
						+ " " + mOptions2Items.get(options1).get(option2).getText()
						+ " " + mOptions3Items.get(options1).get(option2).get(options3).getText();
				// The city code is kept twice: mCityId is used for the branch-list request, and
				// city_cd below is used for the payload.
				mCityId = mOptions2Items.get(options1).get(option2).getValue();
				Log.d(TAG, "mCityId= " + mCityId);
				mTvBankArea.setText(tx);

				// The province, city and district codes go into the payload and are later used by
				// findFy2Ch. The label shows the three names joined by spaces.
				shop_province = mOptions1Items.get(options1).getValue();
				city_cd = mOptions2Items.get(options1).get(option2).getValue();
				county_cd = mOptions3Items.get(options1).get(option2).get(options3).getValue();
			}
		})
				.setTitleText("地址选择")
				.setDividerColor(Color.BLACK)
				.setTextColorCenter(Color.BLACK)
				.setContentTextSize(20)
				.setLabels("", "", "")
				.build();

		mPvOptions.setPicker(mOptions1Items, mOptions2Items, mOptions3Items);//三级选择器
	}

	/**
	 * 初始化时间选择器
	 */
	private void initTimePicker() {//Dialog 模式下，在底部弹出
		// Date-only picker shown as a bottom dialog. The chosen day is displayed as yyyy-MM-dd and
		// stored without the hyphens.
		mPvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				mTvIdExpireDate.setText(getTime(date));
				// Removing the two hyphens turns the 10-character display form YYYY-MM-DD into the
				// 8-character YYYYMMDD form that the payload uses.
				acnt_certif_expire_dt = getTime(date).replace("-", "");
			}
		}).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
			@Override
			public void onTimeSelectChanged(Date date) {
				Log.i("mPvTime", "onTimeSelectChanged");
			}
		})
				.setType(new boolean[]{true, true, true, false, false, false})//分别选择年月日 时分秒
				.isDialog(true)
				.build();

		// The dialog may be null. When it exists, its content is stretched to full width at the
		// bottom and given the slide animation.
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
	 * Uses a new SimpleDateFormat on each call, with the default locale and time zone. Its result
	 * is also the source of acnt_certif_expire_dt.
	 */
	private String getTime(Date date) {//可根据需要自行截取数据显示
		Log.d("getTime()", "choice date millis: " + date.getTime());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/**
	 * 初始化StepView
	 */
	private void initStepView() {
		// Six steps: the first three carry state 1, this fourth step carries 0, and the last two
		// carry -1. The indicator draws them with the complete, attention and default icons
		// configured below.
		List<StepBean> mSteps = new ArrayList<>();
		StepBean mStep1 = new StepBean("基础信息", 1);
		StepBean mStep2 = new StepBean("商户证件", 1);
		StepBean mStep3 = new StepBean("信息补充", 1);
		StepBean mStep4 = new StepBean("收款信息", 0);
		StepBean mStep5 = new StepBean("门户图片", -1);
		StepBean mStep6 = new StepBean("完成", -1);
		mSteps.add(mStep1);
		mSteps.add(mStep2);
		mSteps.add(mStep3);
		mSteps.add(mStep4);
		mSteps.add(mStep5);
		mSteps.add(mStep6);

		mStepView.setStepViewTexts(mSteps)//总步骤
				.setTextSize(12)//字体大小
				.setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(mContext, R.color.color_register_agent_main))//StepsViewIndicator完成线的颜色
				.setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(mContext, R.color.color_gray_d8))//设置StepsViewIndicator未完成线的颜色
				.setStepViewComplectedTextColor(ContextCompat.getColor(mContext, R.color.color_register_agent_main))//设置StepsView text完成线的颜色
				.setStepViewUnComplectedTextColor(ContextCompat.getColor(mContext, R.color.color_gray_d8))//设置StepsView text未完成线的颜色
				.setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_complete))
				.setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_complete))
				.setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_not_complete));
	}

	/**
	 * 初始化账户类型选择器
	 *
	 * @param type
	 */
	private void initCardTypePicker(String type) {
		// The options depend on the licence type from step 2: type A offers only the private
		// option, and any other type offers private and corporate. type must not be null, because
		// equals is called on it.
		final List<String> mOptions = new ArrayList<>();
		if (type.equals("A")) {
			mOptions.add("对私");
		} else {
			mOptions.add("对私");
			mOptions.add("对公");
		}

		mPvCardType = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				String tx = mOptions.get(options1);
				mTvCardType.setText(tx);
				// Only the exact corporate label gives acnt_type 1; anything else gives 2. The
				// photo rows are refreshed immediately to match.
				if (TextUtils.equals(tx, "对公")) {
					acnt_type = 1;
				} else {
					acnt_type = 2;
				}
				setImageViewVisibility(acnt_type, acnt_artif_flag);
			}
		})
				.setTitleText("入账卡类型")
				.setDividerColor(Color.BLACK)
				.setTextColorCenter(Color.BLACK)
				.setContentTextSize(20)
				.setSelectOptions(0, 1)
				.isRestoreItem(true)
				.isCenterLabel(false)
				.setLabels("", "", "")
				.build();

		mPvCardType.setPicker(mOptions);//一级选择器
	}

	/**
	 * 初始化收款人类型
	 *
	 * @param type
	 */
	private void initPayeeTypePicker(String type) {
		// Type A offers only the legal-person option; every other type also offers the
		// non-legal-person option.
		final List<String> mOptions = new ArrayList<>();
		if (type.equals("A")) {
			mOptions.add("法人");
		} else {
			mOptions.add("法人");
			mOptions.add("非法人");
		}

		mPvPayeeType = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				String tx = mOptions.get(options1);
				mTvPayeeType.setText(tx);
				// The legal-person label maps to acnt_artif_flag 1 and the other label to 0. The
				// decision compares label text rather than the picker index, so these literals
				// must match the option strings.
				if (TextUtils.equals(tx, "法人")) {
					acnt_artif_flag = 1;
				} else {
					acnt_artif_flag = 0;
				}

				setImageViewVisibility(acnt_type, acnt_artif_flag);
			}
		})
				.setTitleText("收款人类型")
				.setDividerColor(Color.BLACK)
				.setTextColorCenter(Color.BLACK)
				.setContentTextSize(20)
				.setSelectOptions(0, 1)
				.isRestoreItem(true)
				.isCenterLabel(false)
				.setLabels("", "", "")
				.build();

		mPvPayeeType.setPicker(mOptions);//一级选择器
	}

	/**
	 * 设置各图片标题的可见性
	 *
	 * @param accountType 账户类型（1:对公;2:对私）
	 * @param artifFlag   收款人类型(1:法人/其他组织法人;0:非法人/个体工商户)
	 */
	private void setImageViewVisibility(int accountType, int artifFlag) {
		// 0:有照个体 1:有照法人 A:无照个体 B:无照法人
		if (acnt_type == -1 || artifFlag == -1) {
			return;
		}
		// The rows shown depend on licence_type and on the (account type, payee type) pair. Each
		// branch sets all six rows, so no earlier state carries over. A licence_type other than 0,
		// 1, A or B changes nothing, and the bank card row is never touched here. For licence 0,
		// the legal pairs show the three certificates, private non-legal also shows the proof and
		// both ID sides, and corporate non-legal hides everything.
		if (licence_type.equals("0")) {
			if (acnt_type == 1 && artifFlag == 1) {//对公法人
				//开户许可证照片、组织机构代码证照片、税务登记证照片
				mRlOpenAccount.setVisibility(View.VISIBLE);
				mRlOrgCode.setVisibility(View.VISIBLE);
				mRlTaxCard.setVisibility(View.VISIBLE);
				mRlUncorporation.setVisibility(View.GONE);
				mRlPriAccountIdcardZ.setVisibility(View.GONE);
				mRlPriAccountIdcardF.setVisibility(View.GONE);
			} else if (acnt_type == 2 && artifFlag == 0) {//对私个体户
				//开户许可证照片、组织机构代码证照片、税务登记证照片、非法人证明资料、非法人身份证正反面照
				mRlOpenAccount.setVisibility(View.VISIBLE);
				mRlOrgCode.setVisibility(View.VISIBLE);
				mRlTaxCard.setVisibility(View.VISIBLE);
				mRlUncorporation.setVisibility(View.VISIBLE);
				mRlPriAccountIdcardZ.setVisibility(View.VISIBLE);
				mRlPriAccountIdcardF.setVisibility(View.VISIBLE);
			} else if (acnt_type == 2 && artifFlag == 1) {//对私
				//开户许可证照片、组织机构代码证照片、税务登记证照片
				mRlOpenAccount.setVisibility(View.VISIBLE);
				mRlOrgCode.setVisibility(View.VISIBLE);
				mRlTaxCard.setVisibility(View.VISIBLE);
				mRlUncorporation.setVisibility(View.GONE);
				mRlPriAccountIdcardZ.setVisibility(View.GONE);
				mRlPriAccountIdcardF.setVisibility(View.GONE);
			} else {
				mRlOpenAccount.setVisibility(View.GONE);
				mRlOrgCode.setVisibility(View.GONE);
				mRlTaxCard.setVisibility(View.GONE);
				mRlUncorporation.setVisibility(View.GONE);
				mRlPriAccountIdcardZ.setVisibility(View.GONE);
				mRlPriAccountIdcardF.setVisibility(View.GONE);
			}
		}

		// For licence 1, legal payees see only the account-opening row. A private non-legal payee
		// also sees the proof and both ID sides.
		if (licence_type.equals("1")) {
			if (acnt_type == 1 && artifFlag == 1) {
				//开户许可证照片
				mRlOpenAccount.setVisibility(View.VISIBLE);
				mRlOrgCode.setVisibility(View.GONE);
				mRlTaxCard.setVisibility(View.GONE);
				mRlUncorporation.setVisibility(View.GONE);
				mRlPriAccountIdcardZ.setVisibility(View.GONE);
				mRlPriAccountIdcardF.setVisibility(View.GONE);
			} else if (acnt_type == 2 && artifFlag == 0) {
				//开户许可证照片、非法人证明资料、非法人身份证正反面照
				mRlOpenAccount.setVisibility(View.VISIBLE);
				mRlOrgCode.setVisibility(View.GONE);
				mRlTaxCard.setVisibility(View.GONE);
				mRlUncorporation.setVisibility(View.VISIBLE);
				mRlPriAccountIdcardZ.setVisibility(View.VISIBLE);
				mRlPriAccountIdcardF.setVisibility(View.VISIBLE);
			} else if (acnt_type == 2 && artifFlag == 1) {
				//开户许可证照片
				mRlOpenAccount.setVisibility(View.VISIBLE);
				mRlOrgCode.setVisibility(View.GONE);
				mRlTaxCard.setVisibility(View.GONE);
				mRlUncorporation.setVisibility(View.GONE);
				mRlPriAccountIdcardZ.setVisibility(View.GONE);
				mRlPriAccountIdcardF.setVisibility(View.GONE);
			} else {
				mRlOpenAccount.setVisibility(View.GONE);
				mRlOrgCode.setVisibility(View.GONE);
				mRlTaxCard.setVisibility(View.GONE);
				mRlUncorporation.setVisibility(View.GONE);
				mRlPriAccountIdcardZ.setVisibility(View.GONE);
				mRlPriAccountIdcardF.setVisibility(View.GONE);
			}
		}
		// Licence A hides every document row whatever the account and payee types are, leaving
		// only the bank card row.
		if (licence_type.equals("A")) {
			mRlOpenAccount.setVisibility(View.GONE);
			mRlOrgCode.setVisibility(View.GONE);
			mRlTaxCard.setVisibility(View.GONE);
			mRlUncorporation.setVisibility(View.GONE);
			mRlPriAccountIdcardZ.setVisibility(View.GONE);
			mRlPriAccountIdcardF.setVisibility(View.GONE);
		}

		// Licence B: corporate legal gets only the account-opening row, and private non-legal gets
		// the proof and both ID sides. Every other pair, including private legal, hides all rows.
		if (licence_type.equals("B")) {
			if (acnt_type == 1 && artifFlag == 1) {
				//开户许可证照片
				mRlOpenAccount.setVisibility(View.VISIBLE);
				mRlOrgCode.setVisibility(View.GONE);
				mRlTaxCard.setVisibility(View.GONE);
				mRlUncorporation.setVisibility(View.GONE);
				mRlPriAccountIdcardZ.setVisibility(View.GONE);
				mRlPriAccountIdcardF.setVisibility(View.GONE);
			} else if (acnt_type == 2 && artifFlag == 0) {
				//非法人证明资料、非法人身份证正反面照
				mRlOpenAccount.setVisibility(View.GONE);
				mRlOrgCode.setVisibility(View.GONE);
				mRlTaxCard.setVisibility(View.GONE);
				mRlUncorporation.setVisibility(View.VISIBLE);
				mRlPriAccountIdcardZ.setVisibility(View.VISIBLE);
				mRlPriAccountIdcardF.setVisibility(View.VISIBLE);
			} else {
				mRlOpenAccount.setVisibility(View.GONE);
				mRlOrgCode.setVisibility(View.GONE);
				mRlTaxCard.setVisibility(View.GONE);
				mRlUncorporation.setVisibility(View.GONE);
				mRlPriAccountIdcardZ.setVisibility(View.GONE);
				mRlPriAccountIdcardF.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 获取开户信息
	 *
	 * @param name 银行名称
	 */
	private void getBankList(final String name) {
		// Works in two modes. An empty name fetches the whole list and builds the bank picker. A
		// non-empty name, coming from card recognition, fetches matching banks and takes the first
		// match as the selected bank.
		Call<BankBean> call;
		if (TextUtils.isEmpty(name)) {
			call = mRetrofitService.getBank(mToken);
		} else {
			call = mRetrofitService.getBank(mToken, name);
		}
		addCallToCancelList(call);

		call.enqueue(new Callback<BankBean>() {
			@Override
			public void onResponse(@NonNull Call<BankBean> call, @NonNull Response<BankBean> response) {
				// A null body covers both HTTP error responses and empty responses. The status
				// code is logged.
				if (response.body() == null) {
					SingleToast.showToast(mContext.getApplicationContext(), getString(R.string.str_network_error));
					Log.e(TAG, "error_state=" + response.code());
					return;
				}
				BankBean bankBean = response.body();
				// Code -2 is broadcast as TOKEN_FAILURE for whichever component handles re-login.
				// Code 1 means success, and any other code shows the server's message.
				if (bankBean.getCode() == -2) {
					// 重新登录
					EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
					return;
				}
				if (bankBean.getCode() == 1) {
					if (TextUtils.isEmpty(name)) {
						if (bankBean.getData().getDatas() != null) {
							initBankPicker(bankBean.getData().getDatas());
						}
					} else {
						// When nothing matches, the recognised name stays in mTvBank while mBankId
						// and iss_bank_nm keep their previous values. checkData and the branch
						// button therefore still see the earlier selection, or none.
						if (bankBean.getData().getDatas() == null || bankBean.getData().getDatas().size() <= 0) {
							return;
						}
						mBankId = bankBean.getData().getDatas().get(0).getBank_id();
						// bank_type receives the bank id, the same value as mBankId;
						// initBankPicker does the same.
						bank_type = bankBean.getData().getDatas().get(0).getBank_id();
						iss_bank_nm = bankBean.getData().getDatas().get(0).getBank_name();
						mTvBank.setText(iss_bank_nm);
					}
				} else {
					SingleToast.showToast(mContext.getApplicationContext(), bankBean.getMsg());
				}

			}

			@Override
			public void onFailure(@NonNull Call<BankBean> call, @NonNull Throwable t) {
				SingleToast.showToast(mContext.getApplicationContext(), getString(R.string.str_network_error));
				Log.e(TAG, "获取银行列表错误：" + t.toString());
			}
		});
	}

	/**
	 * 选择开户银行
	 *
	 * @param bankList 开户银行列表
	 */
	private void initBankPicker(List<BankBean.DataBean.DatasBean> bankList) {
		mBankList = bankList;
		mPvBank = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				String tx = mBankList.get(options1).getPickerViewText();
				// A selection stores the id twice (mBankId for the branch list, bank_type for the
				// payload) and stores the display name as iss_bank_nm.
				mBankId = mBankList.get(options1).getBank_id();
				bank_type = mBankList.get(options1).getBank_id();
				iss_bank_nm = mBankList.get(options1).getPickerViewText();
				Log.d(TAG, "mBankId=" + mBankId);
				mTvBank.setText(tx);
			}
		})
				.setTitleText("开户银行")
				.setDividerColor(Color.BLACK)
				.setTextColorCenter(Color.BLACK)
				.setContentTextSize(20)
				.setSelectOptions(0, 1)
				.isRestoreItem(true)
				.isCenterLabel(false)
				.setLabels("", "", "")
				.build();

		mPvBank.setPicker(mBankList);//一级选择器
	}

	/**
	 * 上传银行卡
	 */
	private void uploadBandCard() {
		// Each capture gets a fresh output file from FileUtil. The camera writes to that file, and
		// onActivityResult reads the same path back through mFilePath.
		Intent intent = new Intent(mContext, CameraActivity.class);
		mFilePath = FileUtil.getSaveFile().getAbsolutePath();

		intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, mFilePath);
		intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
		startActivityForResult(intent, REQUEST_CODE_BANKCARD);
	}

	/**
	 * 上传身份证正面
	 */
	private void uploadIdFront() {
		Intent intent = new Intent(mContext, CameraActivity.class);
		mFilePath = FileUtil.getSaveFile().getAbsolutePath();

		intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, mFilePath);
		intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
		// Front and back share one request code. The content type set here comes back in the
		// result Intent and decides which preview is filled.
		startActivityForResult(intent, REQUEST_CODE_CAMERA);
	}

	/**
	 * 上传身份证反面
	 */
	private void uploadIdBack() {
		Intent intent = new Intent(mContext, CameraActivity.class);
		mFilePath = FileUtil.getSaveFile().getAbsolutePath();

		intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, mFilePath);
		intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
		startActivityForResult(intent, REQUEST_CODE_CAMERA);
	}

	/**
	 * 上传营业执照
	 */
	private void uploadHandled() {
		Intent intent = new Intent(mContext, CameraActivity.class);
		mFilePath = FileUtil.getSaveFile().getAbsolutePath();

		intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, mFilePath);
		intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
		// The general content type is used for all four document photos. mSelectedType, set by the
		// click handler, decides which field the upload fills.
		startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Three independent checks, each on request code and RESULT_OK; a cancelled capture
		// matches none of them.
		super.onActivityResult(requestCode, resultCode, data);

		// 银行卡识别
		if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
			RecognizeService.recBankCard(mContext, mFilePath,
					new RecognizeService.ServiceListener() {
						@Override
						public void onResult(String result) {
							// 格式：卡号/银行名称/卡类型
							String[] results = result.split("/");
							// Recognition returns a slash-separated string. The first part becomes
							// the card number with spaces removed, and the third part is shown as
							// the bank and looked up by name. With fewer than three parts, the
							// index exception clears both fields. The photo is compressed and
							// uploaded in either case.
							if (results.length != 0) {
								try {
									mEtCardNumber.setText(results[0].replace(" ", ""));
									mTvBank.setText(results[2]);
									getBankList(results[2]);
								} catch (Exception ex) {
									mEtCardNumber.setText("");
									mTvBank.setText("");
								}
								// 压缩图片并上传
								compression(mFilePath);
							}
						}
					});
		}

		// 身份证
		if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
			// The result Intent is required here, because the captured side is read from its
			// content type. An empty content type skips both the preview and the upload.
			if (data != null) {
				String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
				Toast.makeText(mContext, mFilePath, Toast.LENGTH_SHORT).show();
				if (!TextUtils.isEmpty(contentType)) {
					if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
						// 身份证正面
						Glide.with(mContext).load(mFilePath).into(mIvPriAccountIdcardZ);
					} else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
						// 身份证反面
						Glide.with(mContext).load(mFilePath).into(mIvPriAccountIdcardF);
					}
					// 压缩图片并上传
					compression(mFilePath);
				}
			}
		}

		if (requestCode == REQUEST_CODE_BUSINESS_LICENSE && resultCode == Activity.RESULT_OK) {
			// The licence recognition result is not used; the callback only starts compression and
			// upload of the captured file.
			RecognizeService.recBusinessLicense(mContext, mFilePath,
					new RecognizeService.ServiceListener() {
						@Override
						public void onResult(String result) {
							// 压缩图片并上传
							compression(mFilePath);
						}
					});
		}
	}


	/**
	 * 压缩文件(使用 Luban)
	 */
	private void compression(String filePath) {
		// Compresses one image with Luban and passes the result to uploadImage. Files under the
		// ignoreBy size of 100 are left as they are, and the filter excludes empty paths and GIF
		// files from compression.
		Log.d(TAG, "compression: " + filePath);
		Luban.with(mContext)
				.load(filePath)                     // 传人要压缩的图片
				.ignoreBy(100)                      // 忽略不压缩图片的大小
				.filter(new CompressionPredicate() {
					@Override
					public boolean apply(String path) {
						return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
					}
				})
				.setCompressListener(new OnCompressListener() { //设置回调
					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(File file) {
						// The upload receives the compressed file, but the previews in uploadImage
						// load the original mFilePath.
						Log.d("filePath", file.getAbsolutePath());
						Log.d("fileSize", file.length() + "");
						// 上传文件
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
	 * 上传文件
	 */
	private void uploadImage(File file) {
		// Sends one file as the multipart part named imgfile. The loading indicator is hidden
		// first on both success and failure.
		showLoading();

		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);

		RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		builder.addFormDataPart("imgfile", file.getName(), requestBody);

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
				UploadFileBean fileBean = response.body();
				if (fileBean.getCode() == -2) {
					// 重新登录
					EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
					return;
				}
				// On code 1, the first returned path goes into the field chosen by mSelectedType,
				// and the local file is loaded into the matching preview. mSelectedType is read
				// when the response arrives, not when the upload starts.
				if (fileBean.getCode() == 1) {
					switch (mSelectedType) {
						case 0:// 银行卡正面照
							bank_card_z = fileBean.getData().getDatas().get(0);
							Glide.with(mContext).load(mFilePath).into(mIvBangCard);
							break;
						case 1:// 开户许可证照片
							open_account_img = fileBean.getData().getDatas().get(0);
							Glide.with(mContext).load(mFilePath).into(mIvOpenAccount);
							break;
						case 2: // 税务登记证照片
							tax_card_img = fileBean.getData().getDatas().get(0);
							Glide.with(mContext).load(mFilePath).into(mIvTaxCard);
							break;
						case 3:// 组织机构代码证照片
							org_code_img = fileBean.getData().getDatas().get(0);
							Glide.with(mContext).load(mFilePath).into(mIvOrgCode);
							break;
						case 4: // 非法人证明资料
							uncorporation_img = fileBean.getData().getDatas().get(0);
							Glide.with(mContext).load(mFilePath).into(mIvUncorporation);
							break;
						case 5:// 非法人身份证正面照
							pri_account_idcard_z = fileBean.getData().getDatas().get(0);
							Glide.with(mContext).load(mFilePath).into(mIvPriAccountIdcardZ);
							break;
						case 6: // 非法人身份证反面照
							pri_account_idcard_f = fileBean.getData().getDatas().get(0);
							Glide.with(mContext).load(mFilePath).into(mIvPriAccountIdcardF);
							break;
					}
				} else {
					SingleToast.showToast(mContext.getApplicationContext(), fileBean.getMsg());
					return;
				}
				Log.d(TAG, "onResponse: " + fileBean.getData().getDatas());
			}

			@Override
			public void onFailure(@NonNull Call<UploadFileBean> call, @NonNull Throwable t) {
				t.printStackTrace();
				hideLoading();
				SingleToast.showToast(mContext.getApplicationContext(), getString(R.string.str_network_error));
				Log.e(TAG, "上传图片错误：" + t.toString());
			}
		});

	}

	/**
	 * 跳转支行列表
	 */
	private void startSubBankActivity() {
		// The branch screen receives bank_id and city_id. Its choice comes back as a SUB_BANK_DATA
		// event rather than as an activity result.
		Intent intent = new Intent(mContext, SubBankActivity.class);
		intent.putExtra("bank_id", mBankId);
		intent.putExtra("city_id", mCityId);
		startActivity(intent);
	}

	/**
	 * Delivered on the main thread, so views can be updated directly. Each flag carries a
	 * different object type, and the object is cast according to the flag.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent event) {//订阅消息

		switch (event.getFlag()) {
			case SUB_BANK_DATA:
				// 支行信息
				SubBankBean.DataBean.DatasBean subBankBean = (SubBankBean.DataBean.DatasBean) event.getObject();
				if (subBankBean != null) {
					mTvOpenBranch.setText(subBankBean.getSub_bank_name());
					inter_bank_no = subBankBean.getBank_no();
				}
				break;
			case SEND_STEP_DATA_2:
				// 第二步页面信息
				Step2Bean bean = (Step2Bean) event.getObject();
				// licence_type is stored before the pickers and row visibility are set up, so both
				// use the new type. The two pickers are rebuilt each time this event arrives.
				licence_type = bean.getLicense_type();
				// 初始化账户类型选择器
				initCardTypePicker(bean.getLicense_type());
				// 初始化收款人类型
				initPayeeTypePicker(bean.getLicense_type());

				setImageViewVisibility(acnt_type, acnt_artif_flag);
				break;

			case SEND_STEP_DATA_3:
				// 第三步页面资料
				Step3Bean stepBean = (Step3Bean) event.getObject();
				mAccountName = stepBean.getMer_leader();
				mIdNumber = stepBean.getMer_idcard();
				mIdDate = stepBean.getCertif_id_expire_dt();
				mEtName.setText(mAccountName);
				mEtIdNumber.setText(mIdNumber);
				acnt_certif_expire_dt = mIdDate;
				// The expiry date arrives as yyyyMMdd and is kept unchanged for the payload. Only
				// the display is split at positions 4 and 6 into yyyy-MM-dd, which needs at least
				// eight characters.
				mTvIdExpireDate.setText(mIdDate.substring(0, 4) + "-" + mIdDate.substring(4, 6) + "-" + mIdDate.substring(6, 8));
				break;
			case ADD_MERCHANT_INFO:
				// 商户信息
				AddMerchantBean addMerchantBean = (AddMerchantBean) event.getObject();
				// Only the first record is used. A null or empty list leaves the form unchanged.
				List<AddMerchantBean.DataBean.DatasBean> datas = addMerchantBean.getData().getDatas();
				if (datas != null && !datas.isEmpty()) {
					setData(datas.get(0));
				}
				break;
		}
	}

	/**
	 * 填充银行卡基本资料
	 *
	 * @param data 数据
	 */
	private void setData(@NonNull AddMerchantBean.DataBean.DatasBean data) {
		// Restores a saved record into the fields and views. Non-numeric or null type codes fall
		// back to a private account with a legal payee. For example, "1" and "0" give a corporate
		// account with a non-legal payee.
		try {
			acnt_type = Integer.parseInt(data.getAcnt_type());
			acnt_artif_flag = Integer.parseInt(data.getAcnt_artif_flag());
		} catch (NumberFormatException ex) {
			acnt_type = 2;
			acnt_artif_flag = 1;
		}

		acnt_no = data.getAcnt_no();                            //卡号
		acnt_nm = data.getAcnt_nm();                            //姓名
		acnt_certif_id = data.getAcnt_certif_id();              //证件号
		acnt_certif_expire_dt = data.getAcnt_certif_expire_dt();//证件有效日期
		iss_bank_nm = data.getIss_bank_nm();                    //开户银行
		shop_province = data.getShop_province();                //省
		city_cd = data.getCity_cd();                            //市区域编号
		county_cd = data.getCounty_cd();                        //区县域编号
		bank_type = data.getBank_type();                        //支行类型
		inter_bank_no = data.getInter_bank_no();                //行内联行号
		bank_card_z = data.getBank_card_z();                    //银行卡正面照
		pri_account_idcard_z = data.getPri_account_idcard_z();  //非法人身份证正面
		pri_account_idcard_f = data.getPri_account_idcard_f();  //非法人身份证反面
		open_account_img = data.getOpen_account_img();          //开户许可证照片
		tax_card_img = data.getTax_card_img();                  //税务登记证照片
		org_code_img = data.getOrg_code_img();                  //组织机构代码证照片
		uncorporation_img = data.getUncorporation_img();        //非法人证明资料

		// The photo fields hold server paths, so each preview is loaded from the fixed base
		// address followed by that path.
		Glide.with(mContext).load("https://api.example" + bank_card_z).into(mIvBangCard);
		Glide.with(mContext).load("https://api.example" + pri_account_idcard_z).into(mIvPriAccountIdcardZ);
		Glide.with(mContext).load("https://api.example" + pri_account_idcard_f).into(mIvPriAccountIdcardF);
		Glide.with(mContext).load("https://api.example" + open_account_img).into(mIvOpenAccount);
		Glide.with(mContext).load("https://api.example" + tax_card_img).into(mIvTaxCard);
		Glide.with(mContext).load("https://api.example" + org_code_img).into(mIvOrgCode);
		Glide.with(mContext).load("https://api.example" + uncorporation_img).into(mIvUncorporation);

		// 入账卡类型
		if (acnt_type == 2) {
			mTvCardType.setText("对私");
		} else {
			mTvCardType.setText("对公");
		}

		// 收款人类型
		if (acnt_artif_flag == 1) {
			mTvPayeeType.setText("法人");
		} else {
			mTvPayeeType.setText("非法人");
		}

		mEtCardNumber.setText(acnt_no);
		mEtName.setText(acnt_nm);
		mEtIdNumber.setText(acnt_certif_id);
		try {
			// The stored yyyyMMdd value is split into yyyy-MM-dd for display. A value shorter than
			// eight characters shows an empty label instead.
			mTvIdExpireDate.setText(String.format("%s-%s-%s", acnt_certif_expire_dt.substring(0, 4), acnt_certif_expire_dt.substring(4, 6), acnt_certif_expire_dt.substring(6, 8)));
		} catch (StringIndexOutOfBoundsException ex) {
			mTvIdExpireDate.setText("");
		}

		// 根据以上数据获取开户银行信息
		findFy2Ch();
	}

	/**
	 * 根据录入的账户信息获取开户银行信息
	 */
	private void findFy2Ch() {
		// Needs all five codes. The server turns them into bank and branch names, which update
		// only the two labels, not the payload fields. A failure is only logged.
		if (TextUtils.isEmpty(shop_province) ||
				TextUtils.isEmpty(city_cd) ||
				TextUtils.isEmpty(county_cd) ||
				TextUtils.isEmpty(bank_type) ||
				TextUtils.isEmpty(inter_bank_no)) {
			return;
		}
		Call<ChBean> call = mRetrofitService.findFyToCh(mToken, shop_province, city_cd, county_cd, bank_type, inter_bank_no);
		addCallToCancelList(call);
		call.enqueue(new Callback<ChBean>() {
			@Override
			public void onResponse(@NonNull Call<ChBean> call, @NonNull Response<ChBean> response) {
				if (response.body() == null) {
					Log.e(TAG, "错误码:" + response.code());
					SingleToast.showToast(mContext.getApplicationContext(), getString(R.string.str_network_error));
					return;
				}
				ChBean chBean = response.body();
				if (chBean.getCode() == -2) {
					// 重新登录
					EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
					SingleToast.showToast(mContext.getApplicationContext(), chBean.getMsg());
					return;
				}

				if (chBean.getCode() == 1) {
					mTvBank.setText(chBean.getData().getDatas().getBank_type());
					mTvOpenBranch.setText(chBean.getData().getDatas().getInter_bank_no());
				}
			}

			@Override
			public void onFailure(@NonNull Call<ChBean> call, @NonNull Throwable t) {
				t.printStackTrace();
			}
		});
	}

	/**
	 * 获取录入的所有数据
	 */
	private void getAllData() {
		// 卡号
		acnt_no = mEtCardNumber.getText().toString().trim();
		// 开户人姓名
		acnt_nm = mEtName.getText().toString();
		// 开户人身份证号
		acnt_certif_id = mEtIdNumber.getText().toString();

	}

	/**
	 * 验证录入数据
	 *
	 * @return true:可以进入下一步
	 */
	private boolean checkData() {
		// 入账卡类型
		if (acnt_type == -1) {
			Toast.makeText(mContext, "请选择入账卡类型", Toast.LENGTH_SHORT).show();
			return false;
		}

		// 收款人类型
		if (acnt_artif_flag == -1) {
			Toast.makeText(mContext, "请选择收款人类型", Toast.LENGTH_SHORT).show();
			return false;
		}

		// 卡号/账户号
		if (TextUtils.isEmpty(acnt_no)) {
			Toast.makeText(mContext, "请填写银行卡号", Toast.LENGTH_SHORT).show();
			return false;
		}

		// 开户人姓名
		if (TextUtils.isEmpty(acnt_nm)) {
			Toast.makeText(mContext, "请填写开户人姓名", Toast.LENGTH_SHORT).show();
			return false;
		}

		// 开户人身份证号码
		if (TextUtils.isEmpty(acnt_certif_id)) {
			Toast.makeText(mContext, "请填写开户人身份证号", Toast.LENGTH_SHORT).show();
			return false;
		}

		// Checks run in a fixed order, and the first failure shows its message and returns false,
		// so the user sees one problem at a time. Besides being non-empty, the ID number must pass
		// IdNumberUtil.isValidIdNo.
		if (!IdNumberUtil.isValidIdNo(acnt_certif_id)) {
			Toast.makeText(mContext, "请填写正确的法人身份证号", Toast.LENGTH_SHORT).show();
			return false;
		}

		// 开户人身份证有效日期
		if (TextUtils.isEmpty(acnt_certif_expire_dt)) {
			Toast.makeText(mContext, "请填写开户人身份证到期时间", Toast.LENGTH_SHORT).show();
			return false;
		}

		// 开户银行
		if (TextUtils.isEmpty(iss_bank_nm)) {
			Toast.makeText(mContext, "请选择开户银行", Toast.LENGTH_SHORT).show();
			return false;
		}

		// 选择开户支行所在区域
		if (TextUtils.isEmpty(shop_province) || TextUtils.isEmpty(city_cd) || TextUtils.isEmpty(county_cd)) {
			Toast.makeText(mContext, "请选择开户支行所在区域", Toast.LENGTH_SHORT).show();
			return false;
		}

		// 开户支行
		if (TextUtils.isEmpty(inter_bank_no)) {
			Toast.makeText(mContext, "请选择开户支行", Toast.LENGTH_SHORT).show();
			return false;
		}

		// 0:有照个体 1:有照法人 A:无照个体 B:无照法人
		// 对私账户需要银行卡正面照
		if (acnt_type != 1 && TextUtils.isEmpty(bank_card_z)) {
			// Any account type other than corporate needs the bank card photo, whatever the
			// licence type.
			Toast.makeText(mContext, "请上传银行卡正面照片", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Licence 0 requires the three certificates for both legal pairs. For a private non-legal
		// payee it also requires the proof and both ID sides.
		if (licence_type.equals("0")) {
			if (acnt_type == 1 && acnt_artif_flag == 1) {
				//开户许可证照片、组织机构代码证照片、税务登记证照片
				if (TextUtils.isEmpty(open_account_img)) {
					Toast.makeText(mContext, "请上传开户许可证照片", Toast.LENGTH_SHORT).show();
					return false;
				}

				if (TextUtils.isEmpty(org_code_img)) {
					Toast.makeText(mContext, "请上传组织机构代码证照片", Toast.LENGTH_SHORT).show();
					return false;
				}

				if (TextUtils.isEmpty(tax_card_img)) {
					Toast.makeText(mContext, "请上传税务登记证照片", Toast.LENGTH_SHORT).show();
					return false;
				}
			} else if (acnt_type == 2 && acnt_artif_flag == 0) {
				//开户许可证照片、非法人证明资料、非法人身份证正反面照、组织机构代码证照片、税务登记证照片
				if (TextUtils.isEmpty(open_account_img)) {
					Toast.makeText(mContext, "请上传开户许可证照片", Toast.LENGTH_SHORT).show();
					return false;
				}

				if (TextUtils.isEmpty(uncorporation_img)) {
					Toast.makeText(mContext, "请上传非法人证明照片", Toast.LENGTH_SHORT).show();
					return false;
				}

				if (TextUtils.isEmpty(pri_account_idcard_z)) {
					Toast.makeText(mContext, "请上传非法人身份证正面照", Toast.LENGTH_SHORT).show();
					return false;
				}

				if (TextUtils.isEmpty(pri_account_idcard_f)) {
					Toast.makeText(mContext, "请上传非法人身份证反面照", Toast.LENGTH_SHORT).show();
					return false;
				}

				if (TextUtils.isEmpty(org_code_img)) {
					Toast.makeText(mContext, "请上传组织机构代码证照片", Toast.LENGTH_SHORT).show();
					return false;
				}

				if (TextUtils.isEmpty(tax_card_img)) {
					Toast.makeText(mContext, "请上传税务登记证照片", Toast.LENGTH_SHORT).show();
					return false;
				}
			} else if (acnt_type == 2 && acnt_artif_flag == 1) {
				//开户许可证照片，组织机构代码证照片，税务登记证照片
				if (TextUtils.isEmpty(open_account_img)) {
					Toast.makeText(mContext, "请上传开户许可证照片", Toast.LENGTH_SHORT).show();
					return false;
				}

				if (TextUtils.isEmpty(org_code_img)) {
					Toast.makeText(mContext, "请上传组织机构代码证照片", Toast.LENGTH_SHORT).show();
					return false;
				}

				if (TextUtils.isEmpty(tax_card_img)) {
					Toast.makeText(mContext, "请上传税务登记证照片", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		}

		// 1:有照法人
		if (licence_type.equals("1")) {
			// Licence 1 requires the account-opening photo for legal payees. A private non-legal
			// payee needs the proof and both ID sides instead, but not the account-opening photo.
			if (acnt_type == 1 && acnt_artif_flag == 1) {
				if (TextUtils.isEmpty(open_account_img)) {
					Toast.makeText(mContext, "请上传开户许可证照片", Toast.LENGTH_SHORT).show();
					return false;
				}
			} else if (acnt_type == 2 && acnt_artif_flag == 0) {
				if (TextUtils.isEmpty(uncorporation_img)) {
					Toast.makeText(mContext, "请上传非法人证明照片", Toast.LENGTH_SHORT).show();
					return false;
				}

				if (TextUtils.isEmpty(pri_account_idcard_z)) {
					Toast.makeText(mContext, "请上传非法人身份证正面照", Toast.LENGTH_SHORT).show();
					return false;
				}

				if (TextUtils.isEmpty(pri_account_idcard_f)) {
					Toast.makeText(mContext, "请上传非法人身份证反面照", Toast.LENGTH_SHORT).show();
					return false;
				}
			} else if (acnt_type == 2 && acnt_artif_flag == 1) {
				if (TextUtils.isEmpty(open_account_img)) {
					Toast.makeText(mContext, "请上传开户许可证照片", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		}

		// B:无照法人
		if (licence_type.equals("B")) {
			// Licence B applies the same requirements as licence 1. Licence A, and any other
			// value, adds no document checks.
			if (acnt_type == 1 && acnt_artif_flag == 1) {
				if (TextUtils.isEmpty(open_account_img)) {
					Toast.makeText(mContext, "请上传开户许可证照片", Toast.LENGTH_SHORT).show();
					return false;
				}
			} else if (acnt_type == 2 && acnt_artif_flag == 0) {

				if (TextUtils.isEmpty(uncorporation_img)) {
					Toast.makeText(mContext, "请上传非法人证明照片", Toast.LENGTH_SHORT).show();
					return false;
				}

				if (TextUtils.isEmpty(pri_account_idcard_z)) {
					Toast.makeText(mContext, "请上传非法人身份证正面照", Toast.LENGTH_SHORT).show();
					return false;
				}

				if (TextUtils.isEmpty(pri_account_idcard_f)) {
					Toast.makeText(mContext, "请上传非法人身份证反面照", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		}

		// 对公账户，只能选择法人类型
		if (acnt_type == 1 && acnt_artif_flag == 0) {
			// Checked last, after every document check, so a corporate account with a non-legal
			// payee is refused only once everything else has passed.
			Toast.makeText(mContext, "对公账户，只能选择法人类型", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 获取数据
	 *
	 * @return 返回数据
	 */
	private Step4Bean getStep4Bean() {
		// Argument order must match the Step4Bean constructor. The two type codes are passed as
		// strings, for example "2" and "1" by default.
		return new Step4Bean(
				bank_card_z,
				open_account_img,
				org_code_img,
				tax_card_img,
				uncorporation_img,
				pri_account_idcard_z,
				pri_account_idcard_f,
				acnt_no,
				acnt_nm,
				acnt_certif_id,
				acnt_certif_expire_dt,
				iss_bank_nm,
				shop_province,
				city_cd,
				county_cd,
				bank_type,
				inter_bank_no,
				String.valueOf(acnt_type),
				String.valueOf(acnt_artif_flag));
	}


	@OnClick({
			R.id.btn_pre,
			R.id.tv_card_type,
			R.id.tv_payee_type,
			R.id.tv_id_expire_date,
			R.id.tv_bank,
			R.id.tv_bank_area,
			R.id.tv_open_branch,
			R.id.btn_next,
			R.id.rl_bang_card,
			R.id.rl_open_account,
			R.id.rl_tax_card,
			R.id.rl_org_code,
			R.id.rl_uncorporation,
			R.id.rl_pri_account_idcard_z,
			R.id.rl_pri_account_idcard_f
	})
	public void onViewClicked(View view) {
		// Each click first hides the soft keyboard. Next copies the three text fields into the
		// payload, trimming only the card number. It then validates and posts the Step4Bean before
		// the event that switches to the next step.
		closeKeyboard();
		switch (view.getId()) {
			// 上一页
			case R.id.btn_pre:
				// 回到第二步
				EventBus.getDefault().post(new MessageEvent(EventConstants.ADD_MERCHANT_STEP, 2));
				break;
			// 下一页
			case R.id.btn_next:
				// 获取录入的所有数据
				getAllData();
				if (checkData()) {
					// 跳转到下一页
					EventBus.getDefault().post(new MessageEvent(EventConstants.SEND_STEP_DATA_4, getStep4Bean()));
					EventBus.getDefault().post(new MessageEvent(EventConstants.ADD_MERCHANT_STEP, 4));
				}

				break;
			case R.id.tv_card_type:
				// Pickers stay null until their data arrives: card and payee type after the step 2
				// data, bank after the list loads, and region after parsing. That is why each show
				// call is guarded.
				if (mPvCardType != null) {
					mPvCardType.show();
				}
				break;
			case R.id.tv_payee_type:
				if (mPvPayeeType != null) {
					mPvPayeeType.show();
				}
				break;
			case R.id.tv_id_expire_date:
				if (mPvTime != null) {
					mPvTime.show();
				}
				break;
			case R.id.tv_bank:
				if (mPvBank != null) {
					mPvBank.show();
				}
				break;
				// 银行开户地区
			case R.id.tv_bank_area:
				if (mPvOptions != null) {
					mPvOptions.show();
				}
				break;
			case R.id.tv_open_branch:
				// The branch list needs both a bank and a city. The return here exits the whole
				// click handler.
				if (TextUtils.isEmpty(mBankId)) {
					Toast.makeText(mContext, "请先选择开户银行", Toast.LENGTH_SHORT).show();
					return;
				}

				if (TextUtils.isEmpty(mCityId)) {
					Toast.makeText(mContext, "请先选择开户支行区域", Toast.LENGTH_SHORT).show();
					return;
				}
				startSubBankActivity();
				break;
			case R.id.rl_bang_card:
				// mSelectedType is set before the camera is launched, because uploadImage reads it
				// when the upload completes.
				mSelectedType = 0;
				uploadBandCard();
				break;
			case R.id.rl_open_account:
				mSelectedType = 1;
				uploadHandled();
				break;
			case R.id.rl_tax_card:
				mSelectedType = 2;
				uploadHandled();
				break;
			case R.id.rl_org_code:
				mSelectedType = 3;

				uploadHandled();
				break;
			case R.id.rl_uncorporation:
				mSelectedType = 4;
				uploadHandled();
				break;
			case R.id.rl_pri_account_idcard_z:
				mSelectedType = 5;
				uploadIdFront();
				break;
			case R.id.rl_pri_account_idcard_f:
				mSelectedType = 6;
				uploadIdBack();
				break;
		}
	}

	/**
	 * Unregisters from EventBus only when registered, so no further step or branch events reach
	 * this fragment after it is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) { // 注销
			EventBus.getDefault().unregister(this);
		}
	}

}
