/*
 * Lets the user book a visit to a store by choosing a party size, a date and a time, with an
 * optional remark, then submitting it as a reserve order. start() saves the store id in a static
 * field before launching the screen. initView() wires the click handlers and requests the store's
 * notice text. onClick() changes the count, opens the pickers or submits. submitAppointment()
 * checks the pickers and sends the order, and AppointmentOrderSubscriber handles the reply.
 */
package io.cxc.user.ui.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.DialogUtil;

public class AppointmentActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Static, so it is shared by every instance and is set only through start();
     * submitAppointment() reads whichever id was stored last.
     */
    private static String storeId;

    /**
     * The id has to be stored before the Intent is sent, because the Intent itself carries no
     * extras.
     */
    public static void start(Activity activity, String id) {
        storeId = id;
        activity.startActivity(new Intent(activity, AppointmentActivity.class));
    }

    @BindView(R.id.tv_store_sms)
    TextView tvStoreSms;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_date_title)
    TextView tvDateTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.et)
    EditText et;

    /**
     * Party size, starting at 1; each change is mirrored into tvPeopleNum, whose text is what gets
     * submitted.
     */
    private int peopleNum = 1;

    @Override
    public void initView() {
        initTitle();
        setTitle("我要预约");
        setTitleBackground(getResources().getColor(R.color.blue_100adf));
        bindClickListeners();
        requestStoreInfo();

        // Shows the starting count of 1 before any button is pressed.
        tvPeopleNum.setText(peopleNum + "");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_appointment;
    }

    private void requestStoreInfo() {
        startAsync(
                getService(UserApi.class, this).getWarmPrompt(),
                new AppointmentSmsObserver(this, this)
        );
    }

    private void bindClickListeners() {
        ivJian.setOnClickListener(this);
        ivAdd.setOnClickListener(this);

        tvDate.setOnClickListener(this);
        tvTime.setOnClickListener(this);

        tvSure.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_jian:
                // The floor of 1 is checked on the displayed text, not on the field. With "2"
                // shown, a tap gives 1; a second tap shows the modal and leaves the count at 1.
                if (TextUtils.equals("1", tvPeopleNum.getText().toString())) {
                    showModal(4, "亲，不能再减少啦！");
                    return;
                }
                peopleNum--;
                tvPeopleNum.setText(peopleNum + "");
                break;

            case R.id.iv_add:
                // No upper bound is enforced on the count.
                peopleNum++;
                tvPeopleNum.setText(peopleNum + "");
                break;

            case R.id.tv_date:
                DialogUtil.showDatePicker(this, tvDate, 1,()->{});
                break;

            case R.id.tv_time:
                DialogUtil.showTimePicker(this, tvTime, new AppointmentEmptyCallback(this) );
                break;

            case R.id.tv_sure:
                submitAppointment();
        }
    }

    private void submitAppointment() {
        // A picker whose text still reads "请选择" counts as unset, so submission stops until both
        // date and time have been picked.
        if (TextUtils.equals(tvDate.getText().toString(), "请选择")) {
            showModal(3, "请选择日期");
            return;
        }

        if (TextUtils.equals(tvTime.getText().toString(), "请选择")) {
            showModal(3, "请选择时间");
            return;
        }

        // An empty remark is sent as "" rather than skipped.
        String remarkContent = TextUtils.isEmpty(et.getText()) ? "" : et.getText().toString();

        // The picked date text and the picked time text are joined with a single space into one
        // value.
        String date = tvDate.getText().toString() + " " + tvTime.getText().toString();

        startAsync(
                getService(UserApi.class, this).submitReserveOrder(
                        storeId,
                        tvPeopleNum.getText().toString(),
                        date,
                        remarkContent
                ),
                new AppointmentOrderSubscriber(this, this)
        );
    }
}
