/*
 * Shows a shop's info entries as either text or an image. Type "1" shows the content text and
 * hides the image, while type "2" hides the text, sizes the image to the screen width and its own
 * aspect ratio, then loads it. fitViewToScreenRatio does the sizing and is static, so any view can
 * be sized with it.
 */
package io.cxc.user.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.date.DimenUtils;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.bean.BookShopBean;

/**
 * 店铺信息对应appAdapter
 */
public class ShowInfoAdapter extends BaseQuickAdapter<BookShopBean.DataBean.ShowInfosBean,BaseViewHolder>{
    public ShowInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookShopBean.DataBean.ShowInfosBean item) {
        QMUIRadiusImageView image  = holder.getView(R.id.commerntlist_imgportrait);
        TextView         text   = holder.getView(R.id.text);
        // Types other than "1" and "2" change neither view.
        if (TextUtils.equals(item.getType(),"1")){
            //文本消息
            text.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            text.setText(item.getContent());
        }else if (TextUtils.equals(item.getType(),"2")){
            //图片消息
            fitViewToScreenRatio(mContext,image, Integer.parseInt(item.getWidth()), Integer.parseInt(item.getHeight()));
            text.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            ImagePicker.loadImage(mContext,item.getImage(),image);
        }
    }
    /**
     * 根据比例，初始化Imgview，宽固定
     */
    public static void fitViewToScreenRatio(Context ctx, View imageView, int imgWidth,
                                            int imgHigh) {
        int margins = DimenUtils.dipToPx(ctx, 30.0F);
        int screenWidth = QMUIDisplayHelper.getScreenWidth(ctx);
        screenWidth -= margins;
        // Height keeps the image's ratio at the target width, using integer division; if dipToPx
        // gives 90 and the screen is 1080 wide, the width is 990 and a 400x300 image gets
        // 990*300/400 = 742.
        int needHeith = screenWidth * imgHigh / imgWidth;

        ViewGroup.LayoutParams arg0 = imageView.getLayoutParams();
        // Layout params are reassigned only when a size differs, which avoids a needless layout
        // pass when a row is bound again at the same size.
        if (arg0.height != needHeith || arg0.width != screenWidth) {
            arg0.width = screenWidth;
            arg0.height = (int) (needHeith);
            imageView.setLayoutParams(arg0);
        }
    }
}
