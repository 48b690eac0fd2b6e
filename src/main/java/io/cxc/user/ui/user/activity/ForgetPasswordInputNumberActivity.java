/*
 * Collects a phone number and, in bind modes 2 and 3, asks the server through
 * UserApi.verifySmsCode to send an SMS code. The mode comes from the "TAG_BIND_FROME" preference
 * and sets the title. In modes 2 and 3, the field is prefilled from "GET_PHONE_NUMBER" only when
 * that value passes AppUtils.isPhoneNumber. Each edit is passed to AppUtils.checkNumberInput
 * together with the delete icon. Tapping next checks the number with spaces removed, then hands
 * the reply to ForgetPasswordNextObserver along with the mode. In mode 1, next only runs that
 * check.
 */
package io.cxc.user.ui.user.activity;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.SpUtils;

public class ForgetPasswordInputNumberActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title_type)
    TextView tvTitleType;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Read from preferences and defaults to -1 when unset, which matches none of the branches, so
     * only the shared setup runs.
     */
    private int bindFrom;

    @Override
    protected int getContentResId() {
        return R.layout.activity_forget_password_input_number;
    }

    @Override
    public void initView() {

        setupTitleByType();
        bindListeners();
        tvNext.setOnClickListener(ForgetPasswordInputNumberActivity.this);

        // Reads the same preference that setupTitleByType just read, so the value is unchanged;
        // only the 2 and 3 branches below act on it.
        bindFrom = (int) SpUtils.get(this, "TAG_BIND_FROME", -1);
        if (bindFrom == 2) {
            tvTitleType.setText("获取验证码");
            // The cursor move sits outside the validity check, so an invalid stored number leaves
            // the field as it was but still puts the cursor at its end.
            if (!TextUtils.isEmpty((String) SpUtils.get(this, "GET_PHONE_NUMBER", ""))) {
                if (AppUtils.isPhoneNumber((String) SpUtils.get(this, "GET_PHONE_NUMBER", ""))) {
                    etPhone.setText((String) SpUtils.get(this, "GET_PHONE_NUMBER", ""));
                }
                etPhone.setSelection(etPhone.getText().length());
            }
        } else if (bindFrom == 3) {
            tvTitleType.setText("获取验证码");
            if (!TextUtils.isEmpty((String) SpUtils.get(this, "GET_PHONE_NUMBER", ""))) {
                if (AppUtils.isPhoneNumber((String) SpUtils.get(this, "GET_PHONE_NUMBER", ""))) {
                    etPhone.setText((String) SpUtils.get(this, "GET_PHONE_NUMBER", ""));
                }
                etPhone.setSelection(etPhone.getText().length());
            }
        }
        tvNext.setOnClickListener(ForgetPasswordInputNumberActivity.this);

        // Clears the input when the right-hand drawable is tapped
        etPhone.setOnTouchListener((v, event) -> {
            // Index 2 of getCompoundDrawables is the right-hand drawable; with none set the tap
            // falls through to normal handling.
            Drawable drawable = etPhone.getCompoundDrawables()[2];
            if (drawable == null)
                return false;
            // Acting only on the finger lift clears the field once per tap instead of on every
            // move event.
            if (event.getAction() != MotionEvent.ACTION_UP)
                return false;

            // Hit test against the right edge. With width 600, paddingRight 20 and a drawable 48
            // wide, x must be above 532.
            if (event.getX() > etPhone.getWidth()
                    - etPhone.getPaddingRight()
                    - drawable.getIntrinsicWidth()) {
                etPhone.setText("");
            }
            // Returning false even after clearing lets the EditText still take focus and place the
            // cursor.
            return false;
        });
    }

    private void setupTitleByType() {
        initTitle();
        bindFrom = (int) SpUtils.get(this, "TAG_BIND_FROME", -1);
        if (bindFrom == 1) {
            tvTitleType.setText("绑定您的手机号");
        } else if (bindFrom == 2) {
            tvTitleType.setText("获取验证码");
            if (!TextUtils.isEmpty((String) SpUtils.get(this, "GET_PHONE_NUMBER", ""))
                    && AppUtils.isPhoneNumber((String) SpUtils.get(this, "GET_PHONE_NUMBER", ""))) {
                etPhone.setText((String) SpUtils.get(this, "GET_PHONE_NUMBER", ""));
            }
        } else if (bindFrom == 3) {
            tvTitleType.setText("获取验证码");
        }
        // Sets the delete icon's starting visibility from any prefilled text; after that,
        // onTextChanged keeps it in step while typing.
        if (TextUtils.isEmpty(etPhone.getText())) {
            ivDelete.setVisibility(View.GONE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        tvNext.setOnClickListener(this);
        etPhone.addTextChangedListener(this);
        ivDelete.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:

                // Spaces are stripped before validation, so "138 0013 8000" is checked as
                // "13800138000"; the same stripping is applied to the value sent.
                if (TextUtils.isEmpty(etPhone.getText()) || !AppUtils.isPhoneNumber(etPhone.getText().toString().replace(" ", ""))) {
                    showModal(4, "请输入正确的手机号");
                    return;
                }
                // Both modes send the same request and differ only in the type passed on to the
                // observer.
                if (bindFrom == 2) {
                    sendVerificationCode(bindFrom);
                } else if (bindFrom == 3) {
                    sendVerificationCode(bindFrom);
                }

                break;
            case R.id.iv_delete:
                etPhone.setText("");
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on every change, including the programmatic setText calls in initView and the clear
        // actions.
        AppUtils.checkNumberInput(this, charSequence.toString(), ivDelete);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    private void sendVerificationCode(int type) {
        // Second empty check, because this method is only reached after onClick's validation but
        // does not rely on it.
        if (TextUtils.isEmpty(etPhone.getText())) {
            return;
        }
        startAsync(getService(UserApi.class, this).verifySmsCode(etPhone.getText().toString().replace(" ", "")),
                new ForgetPasswordNextObserver(ForgetPasswordInputNumberActivity.this, ForgetPasswordInputNumberActivity.this, type));
    }
}
