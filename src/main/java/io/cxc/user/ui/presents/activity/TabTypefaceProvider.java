/*
 * Supplies QMUITabSegment with the default bold typeface and marks both normal and selected tabs
 * as bold, so a tab's weight does not change with selection.
 */
package io.cxc.user.ui.presents.activity;

import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.qmuiteam.qmui.widget.QMUITabSegment;

class TabTypefaceProvider implements QMUITabSegment.TypefaceProvider {
    final FriendWelfareActivity activity;

    TabTypefaceProvider(FriendWelfareActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public Typeface getTypeface() {
        // defaultFromStyle returns one of the system's shared default typefaces, so no font is
        // built per call.
        return Typeface.defaultFromStyle(Typeface.BOLD);
    }

    /**
     * @return true 一直加粗，无论是否选中
     */
    @Override
    public boolean isNormalTabBold() {
        return true;
    }

    /**
     * @return true 一直加粗，无论是否选中
     */
    @Override
    public boolean isSelectedTabBold() {
        return true;
    }
}
