/**
 * Stand-in for ConvenientBanner's CBViewHolderCreator: gives the page layout and builds a holder
 * for each inflated page.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
