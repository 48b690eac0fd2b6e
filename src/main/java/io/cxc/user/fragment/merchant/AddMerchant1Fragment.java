/*
 * Handles the first page of a six-step merchant sign-up, which collects the contact name, phone
 * and email. The fields are pre-filled when an ADD_MERCHANT_INFO event brings stored merchant
 * data. Next re-reads the three fields and validates them. It then posts the step data and an
 * ADD_MERCHANT_STEP event with the value 1, leaving the page change to whoever handles that event.
 */
package io.cxc.user.fragment.merchant;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyachi.stepview.bean.StepBean;

import io.cxc.user.R;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.AddMerchantBean;
import io.cxc.user.bean.Step1Bean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.util.RegExpUtils;
import io.cxc.user.weight.HorizontalStepView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddMerchant1Fragment extends BaseFragment {

  @BindView(R.id.step_view) HorizontalStepView mStepView;

  @BindView(R.id.btn_next) Button mBtnNext;

  @BindView(R.id.et_contact_name) EditText mEtName;

  @BindView(R.id.et_contact_phone) EditText mEtPhone;

  @BindView(R.id.et_contact_email) EditText mEtEmail;

  /**
   * Filled by the pre-fill event, then overwritten from the fields by checkInfo, so what gets
   * posted is what is on screen at the tap.
   */
  private String mName, mPhone, mEmail;

  @Override
  protected int initLayout() {
    return R.layout.fragment_add_merchant_1;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initStepView();
  }

  /**
   * Only the first of the six steps gets state 0 and the other five -1, which sets this page apart
   * from the later ones in the indicator.
   */
  private void initStepView() {
    List<StepBean> stepBeans = new ArrayList<>();
    StepBean stepBean0 = new StepBean("基础信息", 0);
    StepBean stepBean1 = new StepBean("商户证件", -1);
    StepBean stepBean2 = new StepBean("信息补充", -1);
    StepBean stepBean3 = new StepBean("收款信息", -1);
    StepBean stepBean4 = new StepBean("门户图片", -1);
    StepBean stepBean5 = new StepBean("完成", -1);
    stepBeans.add(stepBean0);
    stepBeans.add(stepBean1);
    stepBeans.add(stepBean2);
    stepBeans.add(stepBean3);
    stepBeans.add(stepBean4);
    stepBeans.add(stepBean5);
    // The completed and attention icons are the same drawable, and completed lines and text share
    // one color.
    mStepView.setStepViewTexts(stepBeans)//总步骤
        .setTextSize(12)//set textSize
        .setStepsViewIndicatorCompletedLineColor(
            ContextCompat.getColor(mContext, R.color.color_register_agent_main))//设置StepsViewIndicator完成线的颜色
        .setStepsViewIndicatorUnCompletedLineColor(
            ContextCompat.getColor(mContext, R.color.color_gray_d8))//设置StepsViewIndicator未完成线的颜色
        .setStepViewComplectedTextColor(
            ContextCompat.getColor(mContext, R.color.color_register_agent_main))//设置StepsView text完成的颜色
        .setStepViewUnComplectedTextColor(
            ContextCompat.getColor(mContext, R.color.color_gray_d8))//设置StepsView text未完成的颜色
        .setStepsViewIndicatorCompleteIcon(
            ContextCompat.getDrawable(mContext, R.mipmap.ic_complete))//设置StepsViewIndicator CompleteIcon
        .setStepsViewIndicatorAttentionIcon(
            ContextCompat.getDrawable(mContext, R.mipmap.ic_complete))//设置StepsViewIndicator AttentionIcon
        .setStepsViewIndicatorDefaultIcon(
            ContextCompat.getDrawable(mContext, R.mipmap.ic_not_complete));//设置StepsViewIndicator DefaultIcon
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent event) {
    switch (event.getFlag()) {
      case ADD_MERCHANT_INFO:
        // Only the first record is used; a null or empty list leaves the fields as they were.
        AddMerchantBean bean = ((AddMerchantBean) event.getObject());
        List<AddMerchantBean.DataBean.DatasBean> datasBeans = bean.getData().getDatas();
        if (datasBeans != null && !datasBeans.isEmpty()) {
          mName = datasBeans.get(0).getContact_person();
          mPhone = datasBeans.get(0).getShop_tel();
          mEmail = datasBeans.get(0).getContact_email();
          mEtName.setText(mName);
          mEtPhone.setText(mPhone);
          mEtEmail.setText(mEmail);
          // The pre-filled phone is locked against editing and focus, so checkInfo reads and posts
          // it unchanged.
          mEtPhone.setEnabled(false);
          mEtPhone.setFocusable(false);
          mEtPhone.setFocusableInTouchMode(false);
        }
        break;
    }
  }

  /**
   * Stops at the first problem with its own toast, checking all three fields for emptiness before
   * any format check.
   */
  private boolean checkInfo() {
    mName = mEtName.getText().toString();
    mPhone = mEtPhone.getText().toString();
    mEmail = mEtEmail.getText().toString();
    if (TextUtils.isEmpty(mName)) {
      Toast.makeText(mContext, "请输入商户联系人姓名", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (TextUtils.isEmpty(mPhone)) {
      Toast.makeText(mContext, "请输入商户联系人电话", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (TextUtils.isEmpty(mEmail)) {
      Toast.makeText(mContext, "请输入商户联系人邮箱", Toast.LENGTH_SHORT).show();
      return false;
    }
    // The length test uses the trimmed text, so a phone field holding only spaces passes the empty
    // check above but fails here.
    if (mPhone.trim().length() != 11) {
      Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (!RegExpUtils.isEmailAddress(mEmail)) {
      Toast.makeText(mContext, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
      return false;
    }
    return true;
  }

  @OnClick(R.id.btn_next) public void onClickNext() {
    if (!checkInfo()) {
      return;
    }
    // The step data is posted first, then the step change; both are one-way EventBus posts, so
    // this page gets no answer on whether the data was accepted.
    EventBus.getDefault()
        .post(new MessageEvent(EventConstants.SEND_STEP_DATA_1, new Step1Bean(mName, mPhone, mEmail)));
    EventBus.getDefault().post(new MessageEvent(EventConstants.ADD_MERCHANT_STEP, 1));
  }
}
