/*
 * Collects one or two compressed photos according to the STORE_TAG mode and hands them back.
 * initView sets labels and registers for EventBus events. The pick sheet opens with code 8 for the
 * first slot and 9 for the second. onMessageEvent stores and previews each ImageCompressEvent by
 * its type. On Save, modes 1, 2 and 4 post a PicEvent carrying the single path and finish. Mode 3
 * requires both ID-card sides and returns them as a result.
 */
package io.cxc.user.ui.merchants;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.event.ImageCompressEvent;
import io.cxc.user.entity.event.PicEvent;
import io.cxc.user.ui.merchants.presenter.BankPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdatePictrueActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_upload_pictrue)
    RelativeLayout rlUploadPictrue;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_update2)
    TextView tvUpdate2;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.rl_upload_pictrue2)
    RelativeLayout rlUploadPictrue2;
    @BindView(R.id.tv_title_store)
    TextView tvTitleStore;


    /**
     * Read from STORE_TAG and 0 when the extra is absent. A value outside 1 to 4 sets no labels,
     * and Save does nothing.
     */
    private int storeTag;
    /**
     * Path of the most recent image from either slot. The single-photo modes save only this value.
     */
    private String picPath;
    /**
     * Only filled in mode 3, one entry per slot, replaced when that slot is picked again. Save
     * reads index 0 as the front and index 1 as the back.
     */
    private ArrayList<String> picPaths;
    private BankPresenter presenter;

    @Override
    protected int getContentResId() {
        return R.layout.updata_store_pictrue;
    }

    @Override
    public void initPresenter() {
        presenter = new BankPresenter(this);
        setBasePresenter(presenter);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        initTitle();
        // 1: door photo, 2: interior photo, 3: ID card front and back, 4: business license
        storeTag = getIntent().getIntExtra("STORE_TAG", 0);
        if (storeTag == 1) {
            setTitle("门头照");
            tvUpdata.setText("上传一张");
            tvTitleStore.setText("需露出实体店的完整店名，且与本次填写的商户或门店名称一致");
            rlUploadPictrue2.setVisibility(View.GONE);
        } else if (storeTag == 2) {
            setTitle("内景照");
            tvUpdata.setText("上传一张");
            tvTitleStore.setText("请注意内景照的清晰度");
            rlUploadPictrue2.setVisibility(View.GONE);
        } else if (storeTag == 3) {
            setTitle("附件");
            tvUpdata.setText("身份证正面");
            tvUpdate2.setText("身份证反面");
            tvTitleStore.setText("需看到身份证上清晰的文字图片");
            rlUploadPictrue2.setVisibility(View.VISIBLE);
        } else if (storeTag == 4) {
            setTitle("营业执照");
            tvUpdata.setText("上传一张");
            // LICENSE_TYPE changes only the hint. A missing or empty extra leaves tvTitleStore
            // with its layout text.
            String licenseType = getIntent().getStringExtra("LICENSE_TYPE");
            if (!TextUtils.isEmpty(licenseType)) {
                if (TextUtils.equals(licenseType,"企业")){
                    tvTitleStore.setText("要求照片信息清晰可见，三证合一上传一张即可！");
                }else {
                    tvTitleStore.setText("需提供营业执照照片（或其他证明材料照片）");
                }
            }

            rlUploadPictrue2.setVisibility(View.GONE);

        }

        picPaths = new ArrayList<>();
        bindClickListeners();

    }

    private void bindClickListeners() {
        rlUploadPictrue.setOnClickListener(this);
        rlUploadPictrue2.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_upload_pictrue:
                // 8 and 9 mark the slot. onMessageEvent reads the same numbers back from the event
                // type to choose the list index and the preview.
                ImagePicker.showPickSheet(UpdatePictrueActivity.this, 8);
                break;
            case R.id.rl_upload_pictrue2:
                ImagePicker.showPickSheet(UpdatePictrueActivity.this, 9);
                break;
            case R.id.tv_save:
                // Single-photo modes need only a non-empty picPath. The path reaches its consumer
                // through a PicEvent rather than through setResult.
                if (storeTag == 1
                        || storeTag == 2
                        || storeTag == 4) {
                    if (TextUtils.isEmpty(picPath)) {
                        Toast.makeText(UpdatePictrueActivity.this, "上传失败，请重新上传图片！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (storeTag == 1) {
                        EventBus.getDefault().post(new PicEvent("DOOR_PIC", picPath));
                    } else if (storeTag == 2) {
                        EventBus.getDefault().post(new PicEvent("INTERIOR_PIC", picPath));
                    } else if (storeTag == 4) {
                        //营业执照
                        EventBus.getDefault().post(new PicEvent("LICENSE_PIC", picPath));
                    }

                    finish();
                } else if (storeTag == 3) {
                    // Checks run in order: no entries, one entry, then an empty path in slot 0 and
                    // then in slot 1. Example: picking only the back pads the list to [null,
                    // path], so the size is 2 and the first-image toast shows.
                    if (picPaths == null || picPaths.size() == 0) {
                        Toast.makeText(UpdatePictrueActivity.this, "两张图片都上传失败，请重新上传图片！", Toast.LENGTH_SHORT).show();

                    } else if (picPaths.size() == 1) {
                        Toast.makeText(UpdatePictrueActivity.this, "亲，必须上传正反两张图片哟！", Toast.LENGTH_SHORT).show();

                    } else if (picPaths.size() == 2 && TextUtils.isEmpty(picPaths.get(0))) {
                        //第一张图片上传服务器失败
                        Toast.makeText(UpdatePictrueActivity.this, "第一张图片上传失败，请重新上传图片！", Toast.LENGTH_SHORT).show();
                    } else if (picPaths.size() == 2 && TextUtils.isEmpty(picPaths.get(1))) {
                        //第二张图片上传服务器失败
                        Toast.makeText(UpdatePictrueActivity.this, "第二张图片上传失败，请重新上传图片！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Result code 8 carries the front as z_pic and the back as f_pic. Only
                        // these extras matter to the caller; the intent's target class does not.
                        Intent intent = new Intent(this, StoreInfoActivity.class);//storeinfoactivity
                        intent.putExtra("z_pic", picPaths.get(0));
                        intent.putExtra("f_pic", picPaths.get(1));
                        setResult(8, intent);
                        finish();
                    }

                }

                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageCompressEvent event) {
        // Every event overwrites picPath, whichever slot it came from.
        picPath = event.getImg();
        if (storeTag == 3) {
            // Type 9 goes to index 1 and any other type to index 0. Padding with null keeps set()
            // within bounds: an empty list with slot 1 becomes [null, path]. Picking a slot again
            // replaces its entry.
            int slot = event.getType() == 9 ? 1 : 0;
            while (picPaths.size() <= slot) {
                picPaths.add(null);
            }
            picPaths.set(slot, picPath);
        }
        // Only types 8 and 9 update a preview, each showing its image and hiding that slot's
        // placeholder label.
        if (event.getType() == 8) {
            //图片地址
            Log.e("txh", "图片：" + event.getImg());
            ImagePicker.loadImage(UpdatePictrueActivity.this, event.getImg(), ivPic);
            ivPic.setVisibility(View.VISIBLE);
            tvUpdata.setVisibility(View.GONE);
        }
        if (event.getType() == 9) {
            ImagePicker.loadImage(UpdatePictrueActivity.this, event.getImg(), ivPic2);
            ivPic2.setVisibility(View.VISIBLE);
            tvUpdate2.setVisibility(View.GONE);
        }

    }

}
