/*
 * Shows the signed-in user's profile (avatar, nickname, gender, signature, birthday and real-name
 * status), lets the user edit each value in a dialog, and sends the edited values back through
 * UserApi. initView registers the activity with EventBus, sets the row click listeners, starts
 * loading the profile and builds the title bar with a save action. Each editor writes its result
 * straight into a TextView of the binding, so those views hold the pending edits, and saveInfo
 * later reads them back to build the update request. A RealnameSuccessEvent triggers a fresh load
 * of the profile.
 */
package io.cxc.user.ui.user.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.base.IBaseView;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.event.ImageCompressEvent;
import io.cxc.user.entity.event.RealnameSuccessEvent;
import io.cxc.user.entity.responsebean.NewPersonalDataBean;
import io.cxc.user.presenter.ServicePresenter;
import io.cxc.user.storeinfo.PersonalDataBinding;
import io.cxc.user.ui.common.activity.ThreePicUploadActivity;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
public class PersonalDataActivity extends BaseActivity implements IBaseView, View.OnClickListener {

    PersonalDataBinding binding;
    /**
     * Read only by checkRealname, which does nothing while this is still null.
     */
    NewPersonalDataBean.DataBean data;

    private String avatarPath;
    /**
     * Each option's index equals the code saveInfo sends for it: 女 is 0 and 男 is 1.
     */
    private final String[] genderOptions = new String[]{"女", "男"};
    /**
     * This is set only in saveInfo, and only when tvGender has text. If the text is empty, the
     * last value is kept, and that starts at 2 (not given).
     */
    private int gender = 2;
    /**
     * Created on first use inside the date picker callback; the "00" pattern pads one-digit months
     * and days to two digits.
     */
    private DecimalFormat twoDigitFormat;
    private ServicePresenter presenter;

    /**
     * Each flag is set only when an editor produces a value different from the one shown;
     * avatarChanged is set when an avatar image event arrives.
     */
    boolean avatarChanged = false;
    boolean nicknameChanged = false;
    boolean signatureChanged = false;
    boolean genderChanged = false;
    boolean birthdayChanged = false;

    boolean cityChanged = false;

    @Override
    protected int getContentResId() {
        return 2131361858;
    }

    private void setClickListeners() {
        binding.llRealname.setOnClickListener(this);
        binding.llNickname.setOnClickListener(this);
        binding.llGender.setOnClickListener(this);
        binding.llSignature.setOnClickListener(this);
        binding.llAvatar.setOnClickListener(this);
        binding.llBirthday.setOnClickListener(this);
        binding.tvRealname.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding is created before the base onCreate runs, because setClickListeners and
        // every editor dereference it.
        binding = DataBindingUtil.setContentView(this, 2131361858);
        setBinding(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
        presenter = new ServicePresenter(this);
        setBasePresenter(presenter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131231431://生日
                showBirthdayPicker();
                break;
            case 2131231455://昵称
                showNicknameDialog();
                break;
            case 2131231459://头像
                // The result comes back later as an ImageCompressEvent; the type 1 passed here is
                // the one onMessageEvent accepts.
                setTempImageView(binding.ivAvatar);
                ImagePicker.showPickSheet(this, 1);
                break;
            case 2131231465://性别
                showGenderDialog();
                break;
            case 2131231468://个性签名
                showSignatureDialog();
                break;
            case 2131231746://实名认证
                checkRealname();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageCompressEvent event) {
        // Events of any other type are ignored, so they neither change avatarPath nor set
        // avatarChanged.
        if (event.getType() == 1) {
            avatarPath = event.getImg();
            avatarChanged = true;
        }
    }

    @Override
    public void initView() {
        // Registration is needed for both @Subscribe handlers, which EventBus delivers on the main
        // thread.
        EventBus.getDefault().register(this);
        setClickListeners();
        loadPersonalData();
        setupTitleBar();
    }

    private void setupTitleBar() {
        initTitle();
        setTitle("个人信息");
        setRight("保存", getResources().getColor(2131034200), new PersonalDataClickListener(this));
        mLlBack.setOnClickListener(new PersonalDataExitListener(this));
    }

    final void saveInfo() {
        // A null avatarPath becomes "", so the request never carries null for the avatar.
        if (TextUtils.isEmpty(avatarPath)) {
            avatarPath = "";
        }
        String nickname = "";
        if (!TextUtils.isEmpty(binding.tvNickname.getText())) {
            nickname = binding.tvNickname.getText().toString();
        }
        String signature = "";
        if (!TextUtils.isEmpty(binding.tvSignature.getText())) {
            signature = binding.tvSignature.getText().toString();
        }
        if (!TextUtils.isEmpty(binding.tvGender.getText())) {
            // Spaces are removed before comparing, so "男 " maps to 1 and "女" to 0; any other
            // non-empty text maps to 2.
            if (binding.tvGender.getText().toString().replace(" ", "").equals("男")) {
                gender = 1;
            } else if (binding.tvGender.getText().toString().replace(" ", "").equals("女")) {
                gender = 0;
            } else {
                gender = 2;
            }
        }
        String birthday = "";
        if (!TextUtils.isEmpty(binding.tvBirthday.getText())) {
            birthday = binding.tvBirthday.getText().toString();
        }

        // Empty views are sent as "", and gender is whatever value the field already holds when
        // tvGender is empty.
        startAsync(getService(UserApi.class, this).updateUserData(
                avatarPath, nickname, signature, gender, birthday), new PersonalDataSaveObserver(this, this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RealnameSuccessEvent e) {
        // Reloads the profile so the real-name state shown and stored in data follows the new
        // status.
        loadPersonalData();
    }

    final void loadPersonalData() {
        startAsync(getService(UserApi.class, this).getPersonalData(), new PersonalDataObserver(this, this));
    }

    private void showNicknameDialog() {
        // Captured when the dialog opens; the confirm action compares the input against this
        // value, not against the current view text.
        String nickname = binding.tvNickname.getText().toString();

        QMUIDialog.EditTextDialogBuilder b = new QMUIDialog.EditTextDialogBuilder(this);
        QMUIDialog dialog = b
                .setTitle("昵称")
                .setPlaceholder("请输入昵称")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setDefaultText(binding.tvNickname.getText().toString())
                .addAction("取消", (dialog1, index) -> dialog1.dismiss())
                .addAction("确定", (dialog12, index) -> {
                    // Every space is removed, not only the ends: " a b " becomes "ab".
                    String input = b.getEditText().getText().toString().replace(" ", "");
                    if (TextUtils.isEmpty(input)) {
                        showModal(4, "请输入昵称");
                    } else if (input.length() > 15) {
                        showModal(4, "昵称过长");
                    } else {
                        // An unchanged nickname closes the dialog without setting the flag or
                        // touching the view.
                        if (!TextUtils.equals(nickname, input)) {
                            nicknameChanged = true;
                            binding.tvNickname.setText(input);
                        }
                        dialog12.dismiss();
                    }
                })
                .create();

        EditText view = (EditText) dialog.findViewById(2131231351);
        // The caret goes to the end of the prefilled nickname, and the field is kept to a single
        // line.
        view.setSelection(nickname.length());
        view.setSingleLine(true);
        dialog.show();
    }

    private void showSignatureDialog() {
        String old = binding.tvSignature.getText().toString();

        QMUIDialog.EditTextDialogBuilder b = new QMUIDialog.EditTextDialogBuilder(this);
        QMUIDialog dialog = b
                .setTitle("个性签名")
                .setPlaceholder("请输入个性签名")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setDefaultText(binding.tvSignature.getText().toString())
                .addAction("取消", (dialog1, index) -> dialog1.dismiss())
                .addAction("确定", (dialog12, index) -> {
                    String input = b.getEditText().getText().toString().replace(" ", "");
                    // Unlike the nickname, an empty signature is accepted; only more than 30
                    // characters after space removal is rejected.
                    if (input.length() > 30) {
                        showModal(4, "超过30字输入限制");
                    } else {
                        if (!TextUtils.equals(old, input)) {
                            signatureChanged = true;
                            binding.tvSignature.setText(input);
                        }
                        dialog12.dismiss();
                    }
                })
                .create();

        EditText view = (EditText) dialog.findViewById(2131231351);
        view.setSelection(old.length());
        dialog.show();
    }

    private void showGenderDialog() {
        String old = binding.tvGender.getText().toString();

        QMUIDialog.CheckableDialogBuilder b = new QMUIDialog.CheckableDialogBuilder(this);
        // Picking the option already shown closes the dialog without setting genderChanged.
        b.addItems(genderOptions, (dialog, which) -> {
            if (!TextUtils.equals(old, genderOptions[which])) {
                genderChanged = true;
                binding.tvGender.setText(genderOptions[which]);
            }
            dialog.dismiss();
        });
        // Pre-checks the option whose text equals the shown gender; when none matches, no index is
        // set.
        for (int i = 0; i < genderOptions.length; i++) {
            if (TextUtils.equals(old, genderOptions[i])) {
                b.setCheckedIndex(i);
            }
        }

        b.create().show();
    }

    private void showBirthdayPicker() {
        String old = binding.tvBirthday.getText().toString();
        // Expects "yyyy-MM-dd": "1990-03-07" splits into three parts and opens the picker at year
        // 1990, month index 2, day 7.
        String[] split = old.split("-");

        int year;
        int month;
        int day;

        Calendar c = Calendar.getInstance();
        if (split.length == 3) {
            year = Integer.parseInt(split[0]);
            // The text holds a 1-based month while Calendar and DatePickerDialog use a 0-based
            // one, so 1 is subtracted here and added back in the callback.
            month = Integer.parseInt(split[1]) - 1;
            day = Integer.parseInt(split[2]);
        } else {
            // Any text that does not split into exactly three parts, including an empty view,
            // opens the picker on today's date.
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DATE);
        }

        DatePickerDialog dialog = new DatePickerDialog(this,
                (view, year1, month1, dayOfMonth) -> {
                    if (twoDigitFormat == null) {
                        twoDigitFormat = new DecimalFormat("00");
                    }
                    // Month index 2 and day 7 from the picker become "1990-03-07", which matches
                    // the format parsed when the picker opens.
                    String input = year1 + "-" + twoDigitFormat.format(month1 + 1) + "-" + twoDigitFormat.format(dayOfMonth);
                    if (!TextUtils.equals(old, input)) {
                        birthdayChanged = true;
                        binding.tvBirthday.setText(input);
                    }
                }, year, month, day);

        // Prevents choosing a date later than now.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        dialog.show();
    }

    private void checkRealname() {
        if (data != null) {
            // A status of 0 opens the upload screen in real-name mode, and 1 shows a
            // pending-review message; any other value does nothing.
            if (data.getIs_realname() == 0) {
                Intent intent = new Intent(PersonalDataActivity.this, ThreePicUploadActivity.class);
                intent.putExtra("realNamePage", "realNamePage");
                startActivity(intent);
            } else if (data.getIs_realname() == 1) {
                showModal(4, "您已进行实名认证审核中,请耐心等待");
            }
        }
    }
}
