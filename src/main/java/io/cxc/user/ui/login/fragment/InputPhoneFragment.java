/*
 * Screen that asks for a phone number to bind. initView wires the back button, the delete icon and
 * the next button, and attaches a ClearButtonWatcher to the phone field. Tapping next validates
 * the number with spaces removed, stores a flag and the number in SpUtils, then posts a
 * LoginFragmentChangeEvent carrying 2.
 */
package io.cxc.user.ui.login.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.cxc.user.R;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.event.LoginFragmentChangeEvent;
import io.cxc.user.login.LoginPresenter;

import org.greenrobot.eventbus.EventBus;

public class InputPhoneFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title_type)
    TextView tvTitleType;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private int bindFrom;

    LoginPresenter presenter;

    public static InputPhoneFragment newInstance() {
        InputPhoneFragment fragment = new InputPhoneFragment();
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new LoginPresenter(getActivity());
    }

    @Override
    public void initView() {
        setupViews();
        setupListeners();
        tvTitleType.setText("绑定您的手机号");
    }

    private void setupViews() {
        llBack.setOnClickListener(new BackClickListener(InputPhoneFragment.this));
        // SpUtils is read with a default of -1, so a missing key yields -1; the int cast assumes
        // any stored value is an Integer.
        bindFrom = (int) SpUtils.get(getActivity(), "TAG_BIND_FROME", -1);
        tvTitleType.setText("绑定您的手机号");
        // The icon's starting visibility is set from the current text because the watcher added in
        // setupListeners reacts only to later changes.
        if (TextUtils.isEmpty(etPhone.getText())) {
            ivDelete.setVisibility(View.GONE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    private void setupListeners() {
        tvNext.setOnClickListener(InputPhoneFragment.this);
        ivDelete.setOnClickListener(InputPhoneFragment.this);
        etPhone.addTextChangedListener(new ClearButtonWatcher(InputPhoneFragment.this));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_input_number;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                etPhone.setText("");
                break;
            case R.id.tv_next:
                // Spaces are stripped before validation, so a number typed in spaced digit groups
                // is checked as one digit string; an empty field is rejected before isPhoneNumber
                // runs.
                if (TextUtils.isEmpty(etPhone.getText()) || !AppUtils.isPhoneNumber(etPhone.getText().toString().replace(" ", ""))) {
                    showModal(4, "请输入正确的手机号");
                    return;
                }
                // Both values are written before the event is posted, so a subscriber reacting to
                // it can already read them from SpUtils.
                SpUtils.put(getActivity(), "TAG_FORGET_FROME", 3);
                SpUtils.put(getActivity(), "GET_PHONE_NUMBER", etPhone.getText().toString().replace(" ", ""));
                EventBus.getDefault().post(new LoginFragmentChangeEvent(2));
                break;
        }
    }
}
