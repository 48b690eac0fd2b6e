/*
 * Binds each takeaway shop row: name, minimum order, delivery fee, distance, score with monthly
 * sales, a logo loaded via Glide, a star rating bar, and a category label whose text and
 * background depend on the business code.
 */
package io.cxc.user.shop.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.entity.responsebean.TakeOutPageBean;
import io.cxc.user.widget.RatingBar;

public class TakeOutAdapter extends BaseQuickAdapter<TakeOutPageBean.DataBean, BaseViewHolder> {
    public TakeOutAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, TakeOutPageBean.DataBean item) {
        // Every value is concatenated into a String, including distance with an empty suffix, so
        // the CharSequence overload of setText is used whatever type the getters return.
        helper.setText(R.id.tv_shopName, item.getStation_name())
                .setText(R.id.tv_startPrice, "起送￥" + item.getSend_price())
                .setText(R.id.tv_sendPrice, "配送￥" + item.getSend_money())
                .setText(R.id.tv_distance, item.getDistance() + "")
                .setText(R.id.tv_salesVolume, item.getMer_starts() + "分(月售" + item.getMer_salenum() + ")");
        QMUIRadiusImageView img_headerPic = helper.getView(R.id.iv_shopLogo);
        RatingBar ratingBar = helper.getView(R.id.rb_evaluate);
        TextView tvLabel  = helper.getView(R.id.tv_label);
        Glide.with(mContext)
                .load(item.getMer_logo())
                .into(img_headerPic);
        // The score passes through a string so any numeric type of getMer_starts parses; a
        // non-numeric value throws NumberFormatException.
        ratingBar.setSelectedNumber(Float.parseFloat(item.getMer_starts() + ""));
        // Codes 1 to 5 each set a label text and a matching background shape; any other code
        // leaves the label as it was.
        switch (item.getBusiness()) {
            case 1:
                tvLabel.setText("甜品");
                tvLabel.setBackgroundResource(R.drawable.labletop_shape);
                break;
            case 2:
                tvLabel.setText("美食");
                tvLabel.setBackgroundResource(R.drawable.labelfood_shape);
                break;
            case 3:
                tvLabel.setText("饮品");
                tvLabel.setBackgroundResource(R.drawable.labeldrinks_shape);
                break;
            case 4:
                tvLabel.setText("下午茶");
                tvLabel.setBackgroundResource(R.drawable.labelafternoon_shape);
                break;
            case 5:
                tvLabel.setText("其他");
                tvLabel.setBackgroundResource(R.drawable.labelother_shape);
                break;
            default:
                break;
        }

    }

}
