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
        int pointIndex = value.indexOf('.');
        if (pointIndex >= 0 && dstart > pointIndex) {
            int point = 2;
            // Counts the digits after the point once the edit is applied, e.g. dest "1.23" with one
            // inserted digit gives i = 1, dropping one character from the end of source.
            int i = value.length() - (dend - dstart) + (end - start) - pointIndex - 1 - point;
            if (i > 0) {
                return source.subSequence(start, Math.max(start, end - i));
            }
        }
        return null;
    }
}
