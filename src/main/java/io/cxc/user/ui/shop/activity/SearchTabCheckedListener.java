package io.cxc.user.ui.shop.activity;

import android.graphics.Typeface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import io.cxc.user.R;

 class SearchTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final NewSearchActivity activity;

    SearchTabCheckedListener(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Sort type is 2 for distance, 1 for sales (as on the merchant tab) and 0 for any id not
        // listed here.
        switch (checkedId) {
            case R.id.sort_dist:
                activity.setSortType(2);
                break;
            case R.id.sort_price:
                break;
            case R.id.sort_sales:
                activity.setSortType(1);
                break;
            default:
                activity.setSortType(0);
                break;
        }
        // Bold the checked tab, normal weight for the others
        int[] checkIds = {R.id.sort_comb, R.id.sort_price,
                R.id.sort_dist, R.id.sort_sales};
        for (int i = 0; i < checkIds.length; i++) {
            RadioButton rb = (RadioButton) group.findViewById(checkIds[i]);
            if (checkedId == checkIds[i]) {
                rb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                rb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}
