package io.cxc.user.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Caps input at two digits after the decimal point by trimming inserted text.
 */
class DecimalInputFilter implements InputFilter {
    final TowPointNumberEditText editText;

    DecimalInputFilter(TowPointNumberEditText editText) {
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Empty source is a deletion and is always accepted.
        if (TextUtils.isEmpty(source))
            return null;
        //小数点后两位
        String value = dest.toString();
        String[] split = value.split("\\.");
        if (split.length > 1) {
            int point = 2;
            // Counts only digits already in the field, e.g. dest "1.23" gives i = 1, dropping one
            // character from the end of source.
            int i = split[1].length() + 1 - point;
            if (i > 0) {
                return source.subSequence(start, end - i);
            }
        }
        return null;
    }
}
