/*
 * Shows a bookable store's details in a list header, with paged comments below it. start() stores
 * the store id statically. initView() builds the list and header, then requests the store details
 * and the first comment page. Observers write the replies back through fillStoreInfo() and the
 * adapter. Sending a comment resets paging to page 1 before posting, and the header's phone button
 * dials the number taken from the details.
 */
package io.cxc.user.ui.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;
import io.cxc.user.entity.responsebean.ReserveDetailsBean;
import io.cxc.user.shop.adapter.BookingStoreCommentAdapter;
import io.cxc.user.tool.MyGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BookingStoreDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rec)
    RecyclerView rec;

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_send)
    ImageView ivSend;

    /**
     * Shared across instances and set only by start(); every request on this screen sends this id.
     */
    static String storeId;

    public static void start(Activity activity, String id) {
        storeId = id;
        activity.startActivity(new Intent(activity, BookingStoreDetailsActivity.class));
    }

    /**
     * 第一页码为1
     */

    int pageNo = 1;
    /**
     * Not read or written anywhere in the code shown here.
     */
    boolean hasMore;
    BookingStoreCommentAdapter adapter;

    /**
     * Found in the inflated header rather than bound by ButterKnife, so it stays null until
     * bindViews() runs.
     */
    ImageView phoneButton;
    private String phone;

    private void initRecycler() {
        rec.setLayoutManager(new LinearLayoutManager(this));

        adapter = new BookingStoreCommentAdapter(R.layout.item_booking_store_comment);

        // Scrolling to the end calls loadComments(), which uses the current pageNo.
        adapter.setOnLoadMoreListener(this::loadComments, rec);

        View header = LayoutInflater.from(this).inflate(R.layout.store_details_header, null);
        bindViews(header);

        adapter.addHeaderView(header);
        // Keeps the store header visible even when the comment list is empty.
        adapter.setHeaderAndEmpty(true);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty,null);
        TextView text  = emptyView.findViewById(R.id.tv_empty);
        text.setText("暂无评论");
        adapter.setEmptyView(emptyView);


        rec.setAdapter(adapter);

        // The first comment page is requested as soon as the list is set up.
        loadComments();
    }

    private void sendComment() {
        // A blank input is rejected before the page number is touched.
        if (TextUtils.isEmpty(etInput.getText())) {
            showModal(3, "请输入评论内容！");
            return;
        }
        // Paging returns to the first page before the comment is posted (not for an empty one,
        // which would make the next page load the first page again).
        pageNo = 1;

        // Posts the input text for this store; CommentObserver handles the reply.
        startAsync(
                getService(UserApi.class, this).addBookShopComment(
                        storeId,
                        etInput.getText().toString()
                ),
                new CommentObserver(this, this)
        );
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_booking_store_detail;
    }

    @Override
    public void initView() {
        initTitle();
        setRightBack(R.drawable.panda_icon_yuyue);
        // The title bar's right button, labelled "预约", opens booking through
        // AppointmentClickListener.
        setRight("预约", new AppointmentClickListener(this) );
        // Must come before the phone listener below, because initRecycler() assigns phoneButton
        // through bindViews().
        initRecycler();
        ivSend.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        loadStoreDetail();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send:
                sendComment();
                break;

            case R.id.phone_button:
                // phone is null until fillStoreInfo() has run with the store details.
                AppUtils.callPhone(this, phone);
                break;
        }
    }

    QMUIRadiusImageView logoImage;
    TextView nameText;
    TextView extraText;
    TextView labelText;
    TextView addressText;
    TextView hintText;
    TextView businessHoursText;
    TextView timeText;
    QMUILinearLayout environmentLayout;
    TextView contentText;
    TextView environmentText;

    Banner banner;

    /**
     * The business-hours field is looked up by the id tv_time inside the header layout.
     */
    private void bindViews(View header) {
        logoImage = header.findViewById(R.id.logo_image);
        nameText = header.findViewById(R.id.name_text);
        extraText = header.findViewById(R.id.extra_text);
        labelText = header.findViewById(R.id.label_text);
        addressText = header.findViewById(R.id.address_text);
        phoneButton = header.findViewById(R.id.phone_button);
        hintText = header.findViewById(R.id.hint_text);
        businessHoursText = header.findViewById(R.id.tv_time);
        timeText = header.findViewById(R.id.time_text);
        banner = header.findViewById(R.id.banner);
        environmentLayout = header.findViewById(R.id.environment_layout);
        contentText = header.findViewById(R.id.content_text);
        environmentText = header.findViewById(R.id.environment_text);
    }

    /**
     * Fills the header from the store details and stores the phone number for the call button.
     */
    void fillStoreInfo(ReserveDetailsBean.DataBean data) {
        phone = data.getMer_phone();

        nameText.setText(data.getMer_name());
        Glide.with(this).load(data.getMer_logo()).into(logoImage);

        addressText.setText(data.getMer_address());

        contentText.setText(data.getContent());

        // Up to three writes choose one text: only the date, only the time, or both joined with no
        // separator (date "A" and time "B" give "AB").
        if (!TextUtils.isEmpty(data.getMer_business_date())) {
            businessHoursText.setText(data.getMer_business_date());
        }
        if (!TextUtils.isEmpty(data.getMer_business_time())) {
            businessHoursText.setText(data.getMer_business_time());
        }
        if (!TextUtils.isEmpty(data.getMer_business_date()) && !TextUtils.isEmpty(data.getMer_business_time())) {
            businessHoursText.setText(data.getMer_business_date() + data.getMer_business_time());
        }

        // Without an image list, the banner is never configured or started; with 3 images the
        // label reads "环境图预览（3张）".
        if (data.getEnvironment_img() != null) {
            environmentText.setText("环境图预览（" + data.getEnvironment_img().size() + "张）");
            initBanner(data.getEnvironment_img());
        } else {
            environmentText.setText("环境图预览");
        }
    }


    private void initBanner(List<String> imgUrls) {
        // 设置图片加载器
        banner.setImageLoader(new MyGlideImageLoader());
        // 设置图片集合
        banner.setImages(imgUrls);
        banner.setBannerStyle(1);
        banner.setBannerAnimation(Transformer.Default);

        banner.setIndicatorGravity(6);
        // Each image stays for 2500 ms before the banner moves to the next.
        banner.setDelayTime(2500);

        // A tap builds a preview list with each URL used as both original and thumbnail, then
        // opens it at the tapped position.
        banner.setOnBannerListener(position -> {
            if (imgUrls != null && imgUrls.size() > 0) {
                List<ImageInfo> imageInfo = new ArrayList<>();
                for (String s : imgUrls) {
                    ImageInfo info = new ImageInfo();
                    info.setOriginUrl(s);
                    info.setThumbnailUrl(s);
                    imageInfo.add(info);
                }

                ImagePreview preview = ImagePreview.getInstance();
                preview.setContext(this);
                preview.setIndex(position);
                preview.setImageInfoList(imageInfo);
                preview.start();
            }
        });
        // Called only after the loader, images and listener are set, so the banner starts with its
        // full configuration.
        banner.start();
    }

    private void loadStoreDetail() {

        startAsync(
                getService(UserApi.class, this).getReserveDetails(storeId),
                new ReserveDetailsObserver(this, this)
        );
    }

    /**
     * Requests the page named by pageNo; CommentListObserver handles the result.
     */
    final void loadComments() {
        startAsync(
                getService(UserApi.class, this).getBookShopComments(storeId, pageNo),
                new CommentListObserver(this, this)
        );
    }

}
