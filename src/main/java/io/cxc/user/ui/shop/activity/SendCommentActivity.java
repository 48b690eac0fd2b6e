/*
 * Lets the user write a text comment for a shop, pick pictures from the gallery into a
 * three-column grid and publish both. The shop id comes from the static field that start() sets.
 * Picture paths come back as ImageCompressEvent messages on the main thread. The grid's list ends
 * with an empty string as the add tile while fewer than six pictures are held, and publishing
 * strips that tile and sends the paths as a JSON array with the text.
 */
package io.cxc.user.ui.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.google.gson.Gson;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.base.Config;
import io.cxc.user.entity.event.ImageCompressEvent;
import io.cxc.user.shop.adapter.PictureAdapter;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.ui.common.ImageBrowseActivity;
import io.cxc.user.ui.merchants.presenter.BankPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendCommentActivity extends BaseActivity {
    /**
     * Static, so start() can hand the id over without Intent extras; it holds whatever the last
     * start() call stored.
     */
    private static int shopId;
    private PictureAdapter imageAdapter;
    /**
     * Picture paths in display order, followed by the empty add tile while fewer than six are
     * held; it is what replaceData gives the adapter after each add or delete.
     */
    List<String> imagePaths = new ArrayList<>();
    private boolean isBusy = false;
    private boolean isAnonymous = false;
    private int pageIndex = 1;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rec)
    RecyclerView rec;
    private void initTitleBar() {
        initTitle();
        setLeft(getResources().getString(R.string.gsy_base_activity_cancel));
        setLeftIconIsVisible(false);
        setRightBack(R.drawable.tool_icon_back_wihte);
        setRight("发布",  Typeface.defaultFromStyle(Typeface.BOLD), view -> {
            submitComment();
        });
    }

    /**
     * 提交评论
     */
    void submitComment() {
        List<String> imgs = new ArrayList<>();
        // The text is required and pictures are optional, so an empty text stops here with a
        // notice and nothing is sent.
        if (TextUtils.isEmpty(et.getText())) {
            showModal(4, "文字为必填项！");
            return;
        }
        if (imageAdapter.getData().size() > 0 ) {
            imgs = new ArrayList<>(imageAdapter.getData());
            // only the trailing empty entry is the add-picture placeholder
            if ("".equals(imgs.get(imgs.size() - 1))) {
                imgs.remove(imgs.size() - 1);
            }
        }
        // Gson writes a JSON array of strings, e.g. two pictures give ["a.jpg","b.jpg"]; with only
        // the add tile the list ends up empty and [] is sent.
        Gson gson = new Gson();
        String imgsJson = gson.toJson(imgs);
        startAsync(getService(UserApi.class, this).submitReservationComment(shopId, et.getText().toString(), imgsJson), new SendCommentSubscriber(this, this));
    }

    @Override
    public void initPresenter() {
        setBasePresenter(new BankPresenter(this));
    }

    @Override
    public void initView() {
        // Must be registered before any picture is picked, or the compressed-image events would
        // not reach onMessageEvent.
        EventBus.getDefault().register(this);
        initTitleBar();
        initImageList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageCompressEvent event) {
        if (event.getType() == 0) {
            // Trace: [a, ""] plus b becomes [a, "", b], then the tile is dropped giving [a, b],
            // then re-added giving [a, b, ""]; a sixth picture leaves no tile.
            String file = event.getImg();
            imagePaths.add(file);
            if (imagePaths.contains("")) {
                imagePaths.remove("");
            }
            if (imagePaths.size() < 6) {
                imagePaths.add(imagePaths.size(), "");
            }
            imageAdapter.replaceData(imagePaths);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_send_comment;
    }

    private void initImageList() {
        rec.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new PictureAdapter(R.layout.view_image_layout2);
        rec.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The gallery opens only from the add tile; each pick adds one photo (type 0).
            if (imageAdapter.getData().size() < 7 && imageAdapter.getData().get(position).equals("")) {
                ImagePicker.pickGallery(this, 0);
            } else {
                Bundle bundle = new Bundle();
                // The viewer gets a copy without the add tile; since the tile is only ever
                // appended at the end, position still points at the tapped picture.
                ArrayList<String> list = new ArrayList<>(imageAdapter.getData());
                if (list.get(list.size() - 1).equals("")) {
                    list.remove(list.size() - 1);
                }
                bundle.putStringArrayList(Config.IMAGE_LIST, list);
                bundle.putInt(Config.IMAGE_POSITION, position);
                startActivity(ImageBrowseActivity.class, bundle);
            }
        });

        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A tile's child view opens an action sheet: button 0 deletes the tile at position,
            // button 1 opens the gallery; cancel matches neither branch.
            new AlertView("选项", "", "取消", null,
                    new String[]{"删除图片", "上传图片"},
                    this, AlertView.Style.ActionSheet, (o, position1) -> {
                if (position1 == 0) {
                    removeImage(position);
                } else if (position1 == 1) {
                    ImagePicker.pickGallery(this, 0);
                }
            }).show();

        });
        // Seeds the grid with the add tile alone; imagePaths stays empty until the first picture
        // arrives.
        imageAdapter.addData("");
    }

    //启动方法
    public static void start(Activity activity, int shopId) {
        Intent intent = new Intent();
        // The id goes into the static field, not the Intent, so it must be set before the activity
        // starts.
        SendCommentActivity.shopId = shopId;
        intent.setClass(activity, SendCommentActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Example: with six pictures, deleting one leaves five and no tile, so the tile is appended
     * and the grid shows five pictures plus the add tile.
     */
    void removeImage(int position) {
        imageAdapter.getData().remove(position);
        imagePaths.remove(position);
        if (imagePaths.size() < 6) {
            if (!imagePaths.contains("")) {
                imagePaths.add(imagePaths.size(), "");
            }
        }
        imageAdapter.replaceData(imagePaths);
    }
}
