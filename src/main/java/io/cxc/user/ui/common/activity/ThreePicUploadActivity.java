/*
 * Runs a three-photo upload screen in one of two modes, chosen by the "realNamePage" intent extra:
 * identity verification with a name and ID number, or business licence photos. initView registers
 * with EventBus, reads the extras and sets which rows are visible. onClick opens ImagePicker's
 * pick sheet with a slot code, and onMessageEvent receives the compressed image for that code on
 * the main thread, stores its path and shows it. Saving either sends the identity data through
 * UserApi with startAsync, or writes the licence picture fields into the MerchantLicenseInfoBean
 * instance and finishes with result code 4.
 */
package io.cxc.user.ui.common.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.event.ImageCompressEvent;
import io.cxc.user.entity.requestbean.MerchantLicenseInfoBean;
import io.cxc.user.presenter.ServicePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传实名认证或营业执照照片
 */
public class ThreePicUploadActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_upload_business_license_pictrue)
    public RelativeLayout rl_upload_business_license_pictrue;
    @BindView(R.id.rl_upload_tax_registration_pictrue)
    public RelativeLayout rl_upload_tax_registration_pictrue;
    @BindView(R.id.rl_upload_rganization_code_certificate_pictrue)
    public RelativeLayout rl_upload_rganization_code_certificate_pictrue;
    @BindView(R.id.tv_save_business)
    public TextView tv_save_business;

    @BindView(R.id.identify_role1)
    public TextView identifyRole1;
    @BindView(R.id.identify_role2)
    public TextView identifyRole2;
    @BindView(R.id.identify_role3)
    public TextView identifyRole3;
    @BindView(R.id.tv_notice_title)
    public TextView tv_notice_title;
    @BindView(R.id.im)
    public ImageView im;
    @BindView(R.id.im2)
    public ImageView im2;
    @BindView(R.id.im3)
    public ImageView im3;

    @BindView(R.id.et_IDNumber)
    public EditText etIdNumber;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.rl_trueName)
    public RelativeLayout rlName;
    @BindView(R.id.rl_IDNumber)
    public RelativeLayout rlIdNumber;

    /**
     * Holds the "realNamePage" extra. Only the exact value "realNamePage" selects identity mode;
     * null or any other value selects licence mode.
     */
    private String pageType;
    private ServicePresenter presenter;
    /**
     * These fields are checked by submitBusinessLicense and copied into MerchantLicenseInfoBean.
     * The empty-string default makes TextUtils.isEmpty treat a field that was never set as
     * missing.
     */
    String pictureLicense = "";
    String pictureTaxRegistration = "";
    String pictureOrganization = "";

    /**
     * These paths are filled per slot by onMessageEvent. They start as "" so submitRealName
     * reports missing photos until all three slots have been set.
     */
    String picturePath1 = "";
    String picturePath2 = "";
    String picturePath3 = "";
    /**
     * Compared with "三证合一" in initView and in submitBusinessLicense to decide whether one photo is
     * enough.
     */
    private String licenceType;
    /**
     * Compared with "企业" in initView to pick the notice text.
     */
    private String merchantType;

    @Override
    protected int getContentResId() {
        return 2131361826;
    }


    @Override
    public void initPresenter() {
        // Creates the presenter and hands it to the base class through setBasePresenter.
        presenter = new ServicePresenter(this);
        setBasePresenter(presenter);
    }

    @Override
    public void initView() {
        // Registration lets the public @Subscribe method onMessageEvent receive the
        // ImageCompressEvent posted after a picked image is compressed.
        EventBus.getDefault().register(this);
        initTitle();
        // The extras are read only when an intent is present. Otherwise all three stay null, and a
        // null pageType selects licence mode.
        if (getIntent() != null) {
            pageType = getIntent().getStringExtra("realNamePage");
            licenceType = getIntent().getStringExtra("LicenceType");
            merchantType = getIntent().getStringExtra("merchant_type");
        }
        Log.i("TAG", "licenceType--" + licenceType);
        // Identity mode loads three drawables into the image views with Glide, hides the
        // placeholder labels and shows the name and ID rows.
        if ("realNamePage".equals(pageType)) {//实名信息
            setTitle("实名认证");
            Glide.with(this).load(getResources().getDrawable(2131427521)).into(im);
            Glide.with(this).load(getResources().getDrawable(2131427522)).into(im2);
            Glide.with(this).load(getResources().getDrawable(2131427347)).into(im3);
            im.setVisibility(View.VISIBLE);
            im2.setVisibility(View.VISIBLE);
            im3.setVisibility(View.VISIBLE);
            identifyRole1.setVisibility(View.GONE);
            identifyRole2.setVisibility(View.GONE);
            identifyRole3.setVisibility(View.GONE);
            rlIdNumber.setVisibility(View.VISIBLE);
            rlName.setVisibility(View.VISIBLE);
        } else {//营业执照
            setTitle("营业执照");
            rlIdNumber.setVisibility(View.GONE);
            rlName.setVisibility(View.GONE);
            // This sets the notice text and the visibility of the two extra rows, but the
            // merchantType block below sets both again.
            if (licenceType.equals("三证合一")) {
                tv_notice_title.setText("要求照片信息清晰可见，三证合一上传一张即可");
                rl_upload_tax_registration_pictrue.setVisibility(View.GONE);
                rl_upload_rganization_code_certificate_pictrue.setVisibility(View.GONE);
            } else {
                tv_notice_title.setText("要求照片信息清晰可见");
                rl_upload_tax_registration_pictrue.setVisibility(View.VISIBLE);
                rl_upload_rganization_code_certificate_pictrue.setVisibility(View.VISIBLE);
            }
            // Because this runs last, its notice text is the one that stays on screen. Both of its
            // branches hide the tax and organization rows, so in licence mode those rows end up
            // hidden for any merchantType.
            if (merchantType.equals("企业")) {
                tv_notice_title.setText("要求照片信息清晰可见，三证合一上传一张即可");
                rl_upload_tax_registration_pictrue.setVisibility(View.GONE);
                rl_upload_rganization_code_certificate_pictrue.setVisibility(View.GONE);
            } else {
                tv_notice_title.setText("需提供营业执照照片（或其他证明材料照片）");
                rl_upload_tax_registration_pictrue.setVisibility(View.GONE);
                rl_upload_rganization_code_certificate_pictrue.setVisibility(View.GONE);
            }
            identifyRole1.setText("营业执照");
            identifyRole2.setText("税务登记照片");
            identifyRole3.setText("组织机构代码证");
        }
        // All four views share this listener in both modes, and onClick branches on pageType.
        rl_upload_business_license_pictrue.setOnClickListener(this);
        rl_upload_tax_registration_pictrue.setOnClickListener(this);
        rl_upload_rganization_code_certificate_pictrue.setOnClickListener(this);
        tv_save_business.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Slot codes are 5, 6 and 7 in identity mode and 2, 3 and 4 in licence mode. Each code
        // comes back as the ImageCompressEvent type. For example, tapping the tax row in licence
        // mode passes 3, and an event of type 3 fills picturePath2 and im2.
        if ("realNamePage".equals(pageType)) {
            switch (view.getId()) {
                case R.id.rl_upload_business_license_pictrue: ImagePicker.showPickSheet(this, 5); break;
                case R.id.rl_upload_tax_registration_pictrue: ImagePicker.showPickSheet(this, 6); break;
                case R.id.rl_upload_rganization_code_certificate_pictrue: ImagePicker.showPickSheet(this, 7); break;
                case R.id.tv_save_business: submitRealName(); break;
            }
        } else {
            switch (view.getId()) {
                case R.id.rl_upload_business_license_pictrue: ImagePicker.showPickSheet(this, 2); break;
                case R.id.rl_upload_tax_registration_pictrue: ImagePicker.showPickSheet(this, 3); break;
                case R.id.rl_upload_rganization_code_certificate_pictrue: ImagePicker.showPickSheet(this, 4); break;
                case R.id.tv_save_business: submitBusinessLicense(); break;
            }
        }
    }

    private void submitRealName() {
        // The checks run in this order: name, ID number present, ID length, then photos. The first
        // failure shows a type-3 modal and stops.
        if (TextUtils.isEmpty(etName.getText())) {
            showModal(3, "请输入您的姓名");
            return;
        }
        if (TextUtils.isEmpty(etIdNumber.getText())) {
            showModal(3, "请输入您的身份证号");
            return;
        }
        // Only an upper bound is enforced: 19 characters is rejected, while 15 or 18 passes.
        if (etIdNumber.getText().length() > 18) {
            showModal(3, "身份证号超出长度，请输入正确的身份证号！");
            return;
        }
        // All three photo paths must be non-empty before anything is sent.
        if (picturePath1 == null || picturePath2 == null || picturePath3 == null ||
            TextUtils.isEmpty(picturePath1) || TextUtils.isEmpty(picturePath2) || TextUtils.isEmpty(picturePath3)) {
            showModal(3, "请上传照片");
            return;
        }
        // The request carries the three photo paths, the name and the ID number.
        // RealnameUploadObserver receives the result.
        startAsync(getService(UserApi.class, this).submitRealNameAuth(picturePath1, picturePath2, picturePath3, etName.getText().toString(), etIdNumber.getText().toString()), new RealnameUploadObserver(this, this));
    }

    public void submitBusinessLicense() {
        // The licence picture is always required. The tax and organization pictures are required
        // only when licenceType is not "三证合一".
        if (TextUtils.isEmpty(pictureLicense)) {
            showModal(3, "请上传营业执照");
            return;
        }

        if (!licenceType.equals("三证合一")) {
            if (TextUtils.isEmpty(pictureTaxRegistration)) {
                showModal(3, "税务登记照为空");
                return;
            }
            if (TextUtils.isEmpty(pictureOrganization)) {
                showModal(3, "组织机构代码证为空");
                return;
            }
        }

        // Empty values are stored as "", so the bean never receives null from here.
        MerchantLicenseInfoBean.getInstance().setPictureTaxRegistration(TextUtils.isEmpty(pictureTaxRegistration) ? "" : pictureTaxRegistration);
        MerchantLicenseInfoBean.getInstance().setPictureLicense(TextUtils.isEmpty(pictureLicense) ? "" : pictureLicense);
        MerchantLicenseInfoBean.getInstance().setPictureOrganization(TextUtils.isEmpty(pictureOrganization) ? "" : pictureOrganization);
        // Returns result code 4 with the licence picture under the "busenessLicense" extra, then
        // closes the screen.
        setResult(4, new Intent().putExtra("busenessLicense", pictureLicense));
        finish();
    }

    /**
     * 图片压缩完成后显示到对应位置
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageCompressEvent event) {
        //证件类型 type
        if (event.getType() == 5) {
            // Types 5 and 2 both fill slot 1 (picturePath1 and im), types 6 and 3 fill slot 2, and
            // types 7 and 4 fill slot 3. Any other type is ignored. Showing an image hides the
            // label for that slot.
            picturePath1 = event.getImg();
            ImagePicker.loadImage(this, picturePath1, im);
            im.setVisibility(View.VISIBLE);
            identifyRole1.setVisibility(View.GONE);
        } else if (event.getType() == 6) {
            picturePath2 = event.getImg();
            ImagePicker.loadImage(this, picturePath2, im2);
            im2.setVisibility(View.VISIBLE);
            identifyRole2.setVisibility(View.GONE);
        } else if (event.getType() == 7) {
            picturePath3 = event.getImg();
            ImagePicker.loadImage(this, picturePath3, im3);
            im3.setVisibility(View.VISIBLE);
            identifyRole3.setVisibility(View.GONE);
        }else if(event.getType() == 2){
            // Licence-mode codes reuse the same three path fields and image views as identity
            // mode.
            picturePath1 = event.getImg();
            ImagePicker.loadImage(this, picturePath1, im);
            im.setVisibility(View.VISIBLE);
            identifyRole1.setVisibility(View.GONE);
        } else if(event.getType() == 3){
            picturePath2 = event.getImg();
            ImagePicker.loadImage(this, picturePath2, im2);
            im2.setVisibility(View.VISIBLE);
            identifyRole2.setVisibility(View.GONE);
        } else if(event.getType() == 4){
            picturePath3 = event.getImg();
            ImagePicker.loadImage(this, picturePath3, im3);
            im3.setVisibility(View.VISIBLE);
            identifyRole3.setVisibility(View.GONE);
        }

    }
}
