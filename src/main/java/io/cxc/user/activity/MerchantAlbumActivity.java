/*
 * Shows a three-column grid of merchant photos and opens a full-screen preview at the tapped
 * photo. The caller passes a comma-separated string of image paths. initData turns each path into
 * a full URL by adding a fixed host in front, and fills two lists in step: plain URLs for the grid
 * adapter and ImageInfo entries for the preview. Both lists are built in one loop, so a grid
 * position is also the matching preview index.
 */
package io.cxc.user.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.R;
import io.cxc.user.adapter.AlbumRecyclerViewAdapter;
import io.cxc.user.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 商家相册
 */

public class MerchantAlbumActivity extends BaseActivity {

    private RecyclerView mRvAlbum;
    private AlbumRecyclerViewAdapter mAdapter;
    private List<String> datas = new ArrayList<>();
    private List<ImageInfo> mImageInfoList = new ArrayList<>();
    private String[] mPicArray;

    /**
     * Builds the intent that initData reads back; picStr is a comma-separated list of paths
     * relative to the image host.
     */
    public static void startToMerchantAlbumActivity(Context context, String picStr) {
        Intent intent = new Intent(context, MerchantAlbumActivity.class);
        intent.putExtra("picStr", picStr);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_merchant_album;
    }

    @Override
    protected void initData() {
        super.initData();
        // picStr must be non-null for split. "/a.jpg,/b.jpg" gives two URLs, and a string with no
        // comma, including an empty one, gives a single entry.
        String picStr = getIntent().getStringExtra("picStr");
        mPicArray = picStr.split(",");
        for (int i = 0; i < mPicArray.length; i++) {
            String url = "http://api.shop.example" + mPicArray[i];
            datas.add(url);
            // 设置参数
            ImageInfo imageInfo = new ImageInfo();
            // The same URL serves as both thumbnail and original, so the preview loads one image
            // per entry.
            imageInfo.setThumbnailUrl(url);
            imageInfo.setOriginUrl(url);
            mImageInfoList.add(imageInfo);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setLeft("");
        setTitle("商家相册");
        setLeftIcon(R.drawable.ic_back_black_24dp);
        mRvAlbum = findViewById(R.id.rv_album);
        // Three columns, so eight photos fill rows of 3, 3 and 2.
        mRvAlbum.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new AlbumRecyclerViewAdapter(datas);
        mRvAlbum.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // position indexes datas, which was built alongside mImageInfoList, so the preview
            // starts at the tapped photo.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 查看大图
                ImagePreview
                        .getInstance()
                        // 上下文
                        .setContext(MerchantAlbumActivity.this)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        // 图片数据集合
                        .setImageInfoList(mImageInfoList)
                        // 开启下拉关闭
                        .setEnableDragClose(true)
                        // 不显示下载按钮
                        .setShowDownButton(false)
                        // 启动ImagePreview
                        .start();
            }
        });
    }
}
