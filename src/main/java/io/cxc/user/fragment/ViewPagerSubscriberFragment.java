/*
 * Collects a reservation for the merchant shown by the hosting MerchantDetailActivity and submits
 * it with userReserveMeal. The form holds a sex value toggled by two icon views, a date-time
 * string set by a lazily built picker dialog, and a phone number that is either typed or filled
 * from a picked contact. Picking a contact first goes through EasyPermissions for READ_CONTACTS.
 * The system picker's result returns through onActivityResult with request code 1, and two content
 * queries turn it into a number. Submitting checks name, phone and time in that order; a reply
 * with code 1 shows a toast and clears the form.
 */
package io.cxc.user.fragment;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.cxc.user.R;
import io.cxc.user.activity.MerchantDetailActivity;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.util.SingleToast;
import io.cxc.user.weight.SublimePickerDialog;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewPagerSubscriberFragment extends BaseFragment implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks{

    /**
     * Request code for the contacts permission; onPermissionsGranted compares against the literal
     * 2, so the two values must stay equal.
     */
    private static final int CONTACT_CODE = 2;
    private SublimePickerDialog mPickerFrag;
    private TextView mTvTime;
    /**
     * The same array goes to hasPermissions and to requestPermissions, so the check and the
     * request cover the same permission.
     */
    private String[] mPermissions = {Manifest.permission.READ_CONTACTS};
    private int shopId;
    private ImageView mIvNan;
    private ImageView mIvNv;
    private EditText mEtPhone;
    private EditText mEtName;
    /**
     * 1 for the first icon and 0 for the second. It is 1 before either icon is tapped, and
     * clearView deselects both icons but leaves this value unchanged.
     */
    private int sex = 1;
    private EditText mEtDes;
    /**
     * Created on the first picked date and reused after that; the pattern "00" pads to two digits.
     */
    private DecimalFormat mDecimalFormat;

    @Override
    protected int initLayout() {
        return R.layout.fragment_viewpager_subscribe;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All four rows share this fragment as their listener; onClick tells them apart by view
        // id.
        view.findViewById(R.id.fr_sex_nan).setOnClickListener(this);
        view.findViewById(R.id.fr_sex_nv).setOnClickListener(this);
        view.findViewById(R.id.ll_time).setOnClickListener(this);
        view.findViewById(R.id.tv_contact).setOnClickListener(this);

        QMUILinearLayout qmuiLinearLayout = view.findViewById(R.id.qll_comfirm);
        // Corner radius of 3 dp, converted to pixels.
        qmuiLinearLayout.setRadius(QMUIDisplayHelper.dpToPx(3));
        qmuiLinearLayout.setOnClickListener(this);

        mIvNan = view.findViewById(R.id.iv_sex_nan);
        mIvNv = view.findViewById(R.id.iv_sex_nv);
        mTvTime = view.findViewById(R.id.tv_time);
        mEtPhone = view.findViewById(R.id.et_phone);
        mEtName = view.findViewById(R.id.et_name);
        mEtDes = view.findViewById(R.id.et_des);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fr_sex_nan:
                // Selection states are set as a pair, so at most one icon shows as selected after
                // a tap.
                mIvNan.setSelected(true);
                mIvNv.setSelected(false);
                sex = 1;
                break;
            case R.id.fr_sex_nv:
                mIvNan.setSelected(false);
                mIvNv.setSelected(true);
                sex =0;
                break;
            case R.id.ll_time:

                showDatePicker();
                break;

            case R.id.qll_comfirm:

                subScribe();
                break;

            case R.id.tv_contact:
                checkPermission();
                break;
        }
    }

    private void subScribe() {
        // The cast requires MerchantDetailActivity as the host; the shop id is taken from it at
        // submit time.
        MerchantDetailActivity activity = (MerchantDetailActivity) getActivity();
        shopId = activity.mShopId;
        String name = mEtName.getText().toString().trim();
        // Fields are checked in the order name, phone, time, and only the first empty one is
        // reported; the description may be empty.
        if (TextUtils.isEmpty(name)){
            SingleToast.showToast(mContext.getApplicationContext(), "请填写预约人姓名");
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            SingleToast.showToast(mContext.getApplicationContext(), "请填写预约人电话");
            return;
        }
        // mTvTime is a TextView filled only by the picker, as a string like 2024-03-05 09:07:00.
        String time = mTvTime.getText().toString().trim();
        if (TextUtils.isEmpty(time)){
            SingleToast.showToast(mContext.getApplicationContext(), "请选择预约时间");
            return;
        }
        String des = mEtDes.getText().toString().trim();

        // The loading indicator opened here is closed after the success toast and in onFailure.
        showLoading();

        // sex is sent with its current value, and des may be an empty string.
        Call<BaseRequestBean> call = mRetrofitService.userReserveMeal(mToken,shopId, name, sex, phone, time, des);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
                if (response.code()!=200){
                    showNetErrorModal();
                    return;
                }
                BaseRequestBean body = response.body();
                if (body==null){
                    showNetErrorModal();
                    return;
                }
                if (body.getCode()==-2){
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (body.getCode()!=1){
                    showNetErrorModal(body.getMsg());
                    return;
                }
                SingleToast.showToast(mContext.getApplicationContext(), "预约成功");
                // The form is cleared only after a code-1 reply, so a rejected submission keeps
                // the user's input.
                clearView();
                hideLoading();

            }

            @Override
            public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                showNetErrorModal();
                t.printStackTrace();

                hideLoading();
            }
        });
    }

    /**
     * Empties every field and deselects both icons, returning the form to its initial look.
     */
    private void clearView() {

        mEtName.setText("");
        mEtPhone.setText("");
        mTvTime.setText("");
        mEtDes.setText("");
        mIvNan.setSelected(false);
        mIvNv.setSelected(false);
    }

    private void checkPermission() {
        // If the permission is already held, the picker opens at once. Otherwise the answer
        // arrives later through onRequestPermissionsResult and then onPermissionsGranted.
        if (EasyPermissions.hasPermissions(mContext, mPermissions)){
            selcetContactNumber();
        }else {
            EasyPermissions.requestPermissions(this, "此功能需要拨打电话权限", CONTACT_CODE, mPermissions);
        }
    }


    private void selcetContactNumber() {

        // 跳转到系统的联系人列表
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        // onActivityResult tests for request code 1 before it reads the contact.
        startActivityForResult(intent, 1);

    }

    private void showDatePicker() {
        // The dialog, its callback and its options are built once; later taps reuse the same
        // instance.
        if (mPickerFrag == null) {
            mPickerFrag = new SublimePickerDialog();
            mPickerFrag.setCallback(new SublimePickerDialog.Callback() {
                @Override
                public void onCancelled() {

                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                                    int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                                    String recurrenceRule) {

                    // Only the start date of the selection is used, combined with the separately
                    // passed hour and minute.
                    Calendar calendar = selectedDate.getStartDate();
                    if (mDecimalFormat==null){
                        mDecimalFormat = new DecimalFormat("00");
                    }
                    // Calendar months count from 0, so 1 is added. For example, month index 2, day
                    // 5, hour 9 and minute 7 give Y-03-05 09:07:00, where Y is the four-digit
                    // year; seconds are always 00.
                    String date = calendar.get(Calendar.YEAR)+"-"+mDecimalFormat.format((calendar.get(Calendar.MONTH)+1))+"-"+mDecimalFormat.format(calendar.get(Calendar.DAY_OF_MONTH))+" "
                            +mDecimalFormat.format(hourOfDay)+":"+mDecimalFormat.format(minute)+":00";
                    mTvTime.setText(date);
                }
            });

            // Options
            SublimeOptions options = new SublimeOptions();

            // Date picker shown first, with the time picker also enabled.
            options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
            // Both pickers are enabled by OR-ing their flags, so the user picks a date first and
            // then a time.
            options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER|SublimeOptions.ACTIVATE_TIME_PICKER);

            Bundle bundle = new Bundle();
            // The options reach the dialog through its arguments bundle under this key.
            bundle.putParcelable("sublime_options", options);
            mPickerFrag.setArguments(bundle);

            mPickerFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        }

        // A tap while the dialog is already showing does nothing, so the same fragment is not
        // shown twice.
        if (mPickerFrag.isVisible()){
            return;
        }
        mPickerFrag.show(mContext.getSupportFragmentManager(), "SUBLIME_PICKER");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; getContacts returns early when the Intent or its Uri is null.
        if(requestCode==1){
            getContacts(data);
        }
    }

    //返回联系人的id和姓名，以查询此联系人的电话
    private void  getContacts(Intent data) {
        if (data==null){
            return;
        }
        Uri uri = data.getData();
        if (data.getData()==null){
            return;
        }
        // Starts empty, so a contact with no phone number clears the phone field.
        String num ="";
        //通过URI查询得到Cursor对象
        Cursor cursor = mContext.getContentResolver().query(uri, null, null,
                null, null);
        //判断是否有查询结果
        if (cursor.moveToFirst()) {
            //得到联系人名称
            String contactName = cursor
                    .getString(
                            cursor
                                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            //是否有电话号码
            String hasPhone = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            //得到联系人ID
            String contactId = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));
            //判断是否存在电话号码
            Boolean flag = Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true"
                    : "false");
            // HAS_PHONE_NUMBER is compared as text with "1"; any other value skips the phone
            // query.
            if (flag) {
                //通过Phone表查询相关电话信息
                Cursor phones = mContext.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{contactId}, null);
                // Each row overwrites num, so a contact with several numbers ends up with the last
                // number the cursor returns.
                while (phones.moveToNext()) {
                    //得到联系人电话
                    num = phones
                            .getString(phones
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));


                }

                phones.close();

            }

            cursor.close();
            // Only spaces are removed, so "1 23 45" becomes "12345" while dashes or brackets
            // remain.
            num = num.replace(" ", "");
            mEtPhone.setText(num);
        }



    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 2 is the value of CONTACT_CODE, the code used in checkPermission.
        if (requestCode==2){
            selcetContactNumber();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
