/*
 * Handles the top-level industry choice in the store screen. It shows the chosen name and stores
 * it as the first industry level. When that name differs from the one shown, the second- and
 * third-level fields are reset to their grey placeholder, because their options depend on this
 * level.
 */
package io.cxc.user.ui.merchants;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import io.cxc.user.R;
import io.cxc.user.entity.merchants.NewIndustryBean;

class IndustryOnePickListener implements OnOptionsSelectListener {
    final StoreAddAddressActivity activity;

    IndustryOnePickListener(StoreAddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // Spaces are stripped only from the shown text before comparing; choosing the same
        // industry again keeps the lower levels.
        if (!TextUtils.equals(activity.binding.tvFirstLevel.getText().toString().replace(" ", ""), ((NewIndustryBean) activity.industries.get(options1)).getName())) {
            activity.binding.tvThirdLevel.setText("请选择");
            activity.binding.tvSecondLevel.setText("请选择");
            activity.binding.tvSecondLevel.setTextColor(activity.getResources().getColor(R.color.lightGray));
            activity.binding.tvThirdLevel.setTextColor(activity.getResources().getColor(R.color.lightGray));

        }
        activity.binding.tvFirstLevel.setText(((NewIndustryBean) activity.industries.get(options1)).getName());
        activity.binding.tvFirstLevel.setTextColor(activity.getResources().getColor(R.color.font_Dark));
        // Only the name is stored for this level; this listener sets no code.
        activity.industry.setOne(((NewIndustryBean) activity.industries.get(options1)).getName());

    }
}
