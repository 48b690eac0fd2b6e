/*
 * Shows text vertically by putting each character on its own line.
 */
package io.cxc.user.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * @ClassName: TextViewVertical
 * @Description: 竖直展示艺术字TextView
 */
public class TextViewVertical extends AppCompatTextView {

    public TextViewVertical(Context context) {
        super(context);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Empty or null text is dropped, so the previous text stays on screen.
        if ("".equals(text) || text == null || text.length() == 0) {
            return;
        }
        int length = text.length();
        String[] vText = new String[length];
        StringBuffer stringBuffer = new StringBuffer();
        // Every character is followed by a newline, so "ab" shows a, then b on the next line, with
        // a trailing newline. Any styling spans are lost through toString.
        for (int i = 0; i < vText.length; i++) {
            vText[i] = text.toString();
            stringBuffer.append(
                    vText[i].subSequence(i, i + 1)+"\n");
        }
        super.setText(stringBuffer, type);
    }
}
