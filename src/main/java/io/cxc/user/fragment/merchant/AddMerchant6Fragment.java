/*
 * Gathers the merchant data produced by the earlier pages of a multi-step merchant form, sends it
 * to the server as the last step, and then shows a success or failure panel. Each earlier page
 * posts its values on the EventBus. onMessageEvent copies them into this fragment's fields, and
 * the step-5 message triggers addShop. addShop picks the add or update call from the is_new_add
 * argument read in onViewCreated and passes all the gathered fields. The update call also sends
 * mShopId, which the ADD_MERCHANT_INFO message sets. The buttons either post a step change or
 * close the host activity.
 */
package io.cxc.user.fragment.merchant;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyachi.stepview.bean.StepBean;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.cxc.user.R;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.AddMerchantBean;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.bean.Step1Bean;
import io.cxc.user.bean.Step2Bean;
import io.cxc.user.bean.Step3Bean;
import io.cxc.user.bean.Step4Bean;
import io.cxc.user.bean.Step5Bean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.util.QmuiUtil;
import io.cxc.user.util.SingleToast;
import io.cxc.user.weight.HorizontalStepView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMerchant6Fragment extends BaseFragment {

    @BindView(R.id.step_view)
    HorizontalStepView mStepView;
    @BindView(R.id.rl_success)
    RelativeLayout mRlSuccess;
    @BindView(R.id.rl_failed)
    RelativeLayout mRlFailed;
    @BindView(R.id.btn_finish)
    Button mBtnFinish;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    private static final String TAG = AddMerchant6Fragment.class.getSimpleName();

    /**
     * Created in onViewCreated; addShop shows it when a request starts, and both response
     * callbacks dismiss it.
     */
    private QMUITipDialog mDialog;

    /**
     * Sent only by the update call; it stays 0 unless an ADD_MERCHANT_INFO message arrives before
     * submission.
     */
    private int mShopId;
    /**
     * Chooses between addShop and updateShopInfo; onViewCreated overwrites this default from the
     * fragment arguments.
     */
    private boolean mIsNewAdd = true;
    /**
     * Blocks a second submission while one is in flight. It is set before the step-5 message calls
     * addShop and cleared in both response callbacks, so a repeated step-5 message during a
     * request only refreshes the photo fields.
     */
    private boolean mIsAdding = false;

    //商户基础信息
    private String contact_person;//	联系人
    private String shop_tel;//	联系人电话
    private String contact_email;//	联系人电子邮箱

    private String shop_name;//	商户名称
    private String shop_shortname;//	门户编号(商户简称)
    private String shop_realname;//	商户真实姓名
    private String shop_address;//	商家地址
    private String stand_card;//	标准商户代码
    private String set_cd;//	交易编码，商户所在的分组
    private String shop_type;//	商户小类
    private String business;//	商户经营范围
    private String license_no;//	营业执照号码
    private String license_expire_dt;//	营业执照有效期
    private String mer_leader;//	法人
    private String mer_idcard;//	法人身份证
    private String certif_id_expire_dt;//	身份证有效期
    private double shop_lng;//	商家位置的经度
    private double shop_lat;//	商家位置的纬度
    private String sound_card;//	云音箱
    private String pos_card;//	pos设备
    private String shop_city;//城市编号
    //商户营业执照信息
    private String license_type;//	证件类型
    private String shop_business_img;//	工商营业执照
    private String corporation_idcard_z;//	法人正面身份证
    private String corporation_idcard_f;//	法人反面身份证
    private String handheld_img;//	手持身份证照片
    //经营信息
    private String shop_custom_tel;//	客服电话
    private String shop_start_time;//	开始营业时间
    private String shop_end_time;//	结束营业时间
    //收款信息
    private String acnt_type;//	账户类型
    private String iss_bank_nm;//	发卡行
    private String acnt_no;//	收款账号
    private String acnt_artif_flag;//是否无卡
    private String acnt_nm;//账户户名
    /**
     * No step message assigns this field or tx_flag, so both go out with these initial values.
     */
    private String acnt_certif_tp = "0";//	账户证件类型
    private String acnt_certif_id;//	账户证件号码
    private String acnt_certif_expire_dt;//	账户证件到期日
    private String tx_set_cd;//	公司交易编号
    private String tx_flag = "0";//	是否上传交易流水

    private String shop_province;//省
    private String city_cd;//市
    private String county_cd;//区
    private String bank_type;//	开户行号
    private String inter_bank_no;//	开户行联行号

    //经营场所门头照片信息
    private String shop_face_img;//	正门照片
    private String shop_head_img;//	头店照片
    private String shop_environ_img;//	经营场所照片
    private String shop_protocol_img;//	服务协议

    //商户证件照片
    private String bank_card_z;//	银行卡正面照片
    private String open_account_img;//	开户许可照片
    private String org_code_img;//	组织结构代码
    private String tax_card_img;//	税务证书
    private String pri_account_idcard_z;//	单位对对私身份证正面
    private String pri_account_idcard_f;//	单位对对私身份证反面
    private String uncorporation_img;//	非法人说明

    @Override
    protected int initLayout() {
        return R.layout.fragment_add_merchant_6;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog must exist before any step-5 message reaches addShop, which calls show on it.
        mDialog = QmuiUtil.getTipDialogInstance(mContext, "添加中...");

        mIsNewAdd = getArguments().getBoolean("is_new_add");

        initStepView();
    }

    private void initStepView() {
        List<StepBean> list = new ArrayList<>();
        // The first five steps carry state 1 and the final step carries state 0, so only the last
        // step is drawn differently from the others.
        StepBean stepBean0 = new StepBean("基础信息", 1);
        StepBean stepBean1 = new StepBean("商户证件", 1);
        StepBean stepBean2 = new StepBean("信息补充", 1);
        StepBean stepBean3 = new StepBean("收款信息", 1);
        StepBean stepBean4 = new StepBean("门户图片", 1);
        StepBean stepBean5 = new StepBean("完成", 0);

        list.add(stepBean0);
        list.add(stepBean1);
        list.add(stepBean2);
        list.add(stepBean3);
        list.add(stepBean4);
        list.add(stepBean5);

        // The complete and attention icons use the same drawable, so only steps in the default
        // state show the not-complete icon.
        mStepView.setStepViewTexts(list).setTextSize(12)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(mContext, R.color.color_register_agent_main))//StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(mContext, R.color.color_gray_d8))//StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(mContext, R.color.color_register_agent_main))//StepsView text完成线的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(mContext, R.color.color_gray_d8))//StepsView text未完成线的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_complete))//StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_complete))//StepsViewIndicator AttentionIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_not_complete));//设置StepsViewIndicator DefaultIcon
    }

    /**
     * Builds one call from every field gathered so far. A page whose message has not arrived
     * leaves its strings null, and the coordinates stay 0.0, which String.valueOf sends as "0.0".
     */
    private void addShop() {
        mDialog.show();
        Call<BaseRequestBean> call;
        if (mIsNewAdd) {
            Log.d(TAG, "addShop: 新增商户");

            // The opening hours are passed as the literals 8:00 and 22:00, and shop_tel fills two
            // argument positions. A coordinate such as 116.4 is sent as the text "116.4".
            call = mRetrofitService.addShop(mToken,
                    license_type, license_no, license_expire_dt, mer_leader, mer_idcard, certif_id_expire_dt, corporation_idcard_z, corporation_idcard_f, shop_face_img,
                    shop_head_img, shop_environ_img, shop_name, shop_shortname, shop_realname, String.valueOf(shop_lng), String.valueOf(shop_lat), "8:00", "22:00",
                    contact_person, shop_tel, shop_address,
                    shop_tel, contact_email, shop_type, shop_city, acnt_type, iss_bank_nm, acnt_no, acnt_artif_flag, acnt_nm, acnt_certif_tp, acnt_certif_id, acnt_certif_expire_dt,
                    tx_flag, business, shop_province, city_cd, county_cd, bank_type, set_cd, inter_bank_no, handheld_img,
                    shop_business_img, open_account_img, org_code_img, tax_card_img, pri_account_idcard_z, pri_account_idcard_f, uncorporation_img, bank_card_z, shop_protocol_img);

        } else {
            Log.d(TAG, "updateShopInfo: 更新商户");

            // Takes the same argument list as addShop plus mShopId at the end, so a change to one
            // list usually needs the same change in the other.
            call = mRetrofitService.updateShopInfo(mToken,
                    license_type, license_no, license_expire_dt, mer_leader, mer_idcard, certif_id_expire_dt, corporation_idcard_z, corporation_idcard_f, shop_face_img,
                    shop_head_img, shop_environ_img, shop_name, shop_shortname, shop_realname, String.valueOf(shop_lng), String.valueOf(shop_lat), "8:00", "22:00",
                    contact_person, shop_tel, shop_address,
                    shop_tel, contact_email, shop_type, shop_city, acnt_type, iss_bank_nm, acnt_no, acnt_artif_flag, acnt_nm, acnt_certif_tp, acnt_certif_id, acnt_certif_expire_dt,
                    tx_flag, business, shop_province, city_cd, county_cd, bank_type, set_cd, inter_bank_no, handheld_img,
                    shop_business_img, open_account_img, org_code_img, tax_card_img, pri_account_idcard_z, pri_account_idcard_f, uncorporation_img, bank_card_z, shop_protocol_img,
                    mShopId);

        }
        // The call is registered before enqueue, so it is already tracked by the time it starts.
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
                // Both callbacks dismiss the dialog and clear mIsAdding before anything else, so a
                // later step-5 message can submit again.
                mDialog.dismiss();
                mIsAdding = false;
                // Retrofit leaves body() null for non-2xx responses, and this is handled like a
                // server rejection: the failed panel and bottom bar appear, the finish button
                // hides, and a network-error toast is shown.
                if (response.body() == null) {
                    Log.e(TAG, "错误码:" + response.code());

                    // 提示失败信息
                    mRlSuccess.setVisibility(View.GONE);
                    mRlFailed.setVisibility(View.VISIBLE);
                    mBtnFinish.setVisibility(View.GONE);
                    mLlBottom.setVisibility(View.VISIBLE);

                    // 显示网络错误信息
                    SingleToast.showToast(mContext.getApplicationContext(), getString(R.string.str_network_error));
                    return;
                }

                BaseRequestBean bean = response.body();
                // -2: token 失效
                if (bean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    SingleToast.showToast(mContext.getApplicationContext(), bean.getMsg());
                    return;
                }

                // Only code 1 counts as success. Any other code, for example 0, shows the failed
                // panel with the server's message.
                if (bean.getCode() == 1) {

                    // 提示成功信息
                    mRlSuccess.setVisibility(View.VISIBLE);
                    mRlFailed.setVisibility(View.GONE);
                    mBtnFinish.setVisibility(View.VISIBLE);
                    mLlBottom.setVisibility(View.GONE);

                    // 通知更新商户列表
                    EventBus.getDefault().post(new MessageEvent(EventConstants.MERCHANT_REFRESH));

                } else {
                    // 提示失败信息
                    mRlSuccess.setVisibility(View.GONE);
                    mRlFailed.setVisibility(View.VISIBLE);
                    mBtnFinish.setVisibility(View.GONE);
                    mLlBottom.setVisibility(View.VISIBLE);

                    // 显示失败原因信息
                    SingleToast.showToast(mContext.getApplicationContext(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                // Transport failures, such as no connection or a timeout, keep the current panels
                // and only show a toast, unlike the null-body case.
                mDialog.dismiss();
                mIsAdding = false;
                // 显示网络错误信息
                SingleToast.showToast(mContext.getApplicationContext(), getString(R.string.str_network_error));
                t.printStackTrace();
            }
        });
    }

    //处理收到的eventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Each case copies one page's bean into fields. A later message for the same page
        // overwrites the earlier values. Only the step-5 case sends the request, so steps 1 to 4
        // and the shop id must arrive before it.
        switch (event.getFlag()) {
            case SEND_STEP_DATA_1:// 第一步数据
                // The cast expects the sender to attach a Step1Bean with this flag; any other type
                // throws ClassCastException. The same holds for every case below.
                Step1Bean step1Bean = (Step1Bean) event.getObject();
                contact_person = step1Bean.getName();
                shop_tel = step1Bean.getPhone();
                contact_email = step1Bean.getEmail();
                Log.d("Step1Bean=", step1Bean.toString());
                break;
            case SEND_STEP_DATA_2:// 第二步数据
                Step2Bean step2Bean = (Step2Bean) event.getObject();
                license_type = step2Bean.getLicense_type();
                shop_business_img = step2Bean.getShop_business_img();
                corporation_idcard_z = step2Bean.getCorporation_idcard_z();
                corporation_idcard_f = step2Bean.getCorporation_idcard_f();
                handheld_img = step2Bean.getHandheld_img();
                Log.d("Step2Bean=", step2Bean.toString());
                break;
            case SEND_STEP_DATA_3:// 第三步数据
                Step3Bean step3Bean = (Step3Bean) event.getObject();
                shop_name = step3Bean.getShop_name();
                shop_shortname = step3Bean.getShop_shortname();
                shop_realname = step3Bean.getShop_realname();
                shop_address = step3Bean.getShop_address();
                stand_card = step3Bean.getStand_card();
                set_cd = step3Bean.getSet_cd();
                shop_type = step3Bean.getShop_type();
                business = step3Bean.getBusiness();
                license_no = step3Bean.getLicense_no();
                license_expire_dt = step3Bean.getLicense_expire_dt();
                mer_leader = step3Bean.getMer_leader();
                mer_idcard = step3Bean.getMer_idcard();
                certif_id_expire_dt = step3Bean.getCertif_id_expire_dt();
                shop_lng = step3Bean.getShop_lng();
                shop_lat = step3Bean.getShop_lat();
                sound_card = step3Bean.getSound_card();
                pos_card = step3Bean.getPos_card();
                shop_city = step3Bean.getShop_city();
                // Step 3 may also carry the legal-person ID photos. A null keeps the values from
                // step 2 instead of erasing them.
                if (step3Bean.getCorporation_idcard_z() != null) {
                    corporation_idcard_z = step3Bean.getCorporation_idcard_z();
                }
                if (step3Bean.getCorporation_idcard_f() != null) {
                    corporation_idcard_f = step3Bean.getCorporation_idcard_f();
                }
                if (step3Bean.getHandheld_img() != null) {
                    handheld_img = step3Bean.getHandheld_img();
                }
                Log.d("Step3Bean=", step3Bean.toString());
                break;
            case SEND_STEP_DATA_4:// 第四步数据
                Step4Bean step4Bean = (Step4Bean) event.getObject();
                bank_card_z = step4Bean.getBank_card_z();
                open_account_img = step4Bean.getOpen_account_img();
                org_code_img = step4Bean.getOrg_code_img();
                tax_card_img = step4Bean.getTax_card_img();
                uncorporation_img = step4Bean.getUncorporation_img();
                pri_account_idcard_z = step4Bean.getPri_account_idcard_z();
                pri_account_idcard_f = step4Bean.getPri_account_idcard_f();
                acnt_no = step4Bean.getAcnt_no();
                acnt_nm = step4Bean.getAcnt_nm();
                acnt_certif_id = step4Bean.getAcnt_certif_id();
                acnt_certif_expire_dt = step4Bean.getAcnt_certif_expire_dt();
                iss_bank_nm = step4Bean.getIss_bank_nm();
                shop_province = step4Bean.getShop_province();
                city_cd = step4Bean.getCity_cd();
                county_cd = step4Bean.getCounty_cd();
                bank_type = step4Bean.getBank_type();
                inter_bank_no = step4Bean.getInter_bank_no();
                acnt_type = step4Bean.getAcnt_type();
                acnt_artif_flag = step4Bean.getAcnt_artif_flag();
                Log.d("Step4Bean=", step4Bean.toString());
                break;
            case SEND_STEP_DATA_5:// 第五步数据
                Step5Bean step5Bean = (Step5Bean) event.getObject();
                shop_face_img = step5Bean.getShop_face_img();
                shop_head_img = step5Bean.getShop_head_img();
                shop_environ_img = step5Bean.getShop_environ_img();
                shop_protocol_img = step5Bean.getShop_protocol_img();
                // The photo fields are stored before this guard, so a duplicate step-5 message
                // still updates them even when no new request starts.
                if (!mIsAdding) {
                    mIsAdding = true;
                    addShop();
                }
                Log.d("Step5Bean=", step5Bean.toString());
                break;
            case ADD_MERCHANT_INFO:// 商户信息
                AddMerchantBean merchantBean = (AddMerchantBean) event.getObject();
                // Only the update call uses this id.
                mShopId = merchantBean.getMer_id();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_finish, R.id.btn_pre, R.id.btn_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pre:
                // Posts a step-change request with the value 3 for the page that hosts the flow to
                // act on.
                EventBus.getDefault().post(new MessageEvent(EventConstants.ADD_MERCHANT_STEP, 3));
                break;
            case R.id.btn_finish:
            // Finish and out share one action: both close the host activity.
            case R.id.btn_out:
                mContext.finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This class never registers itself, so the check keeps onDestroy correct whether or not
        // registration happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
