/*
 * Watches an EditText to toggle a clear button and cap the input length. Empty text hides
 * clearButton and any text shows it. limitType 1 caps input at 16 characters and limitType 2 at 6;
 * when the cap is exceeded, afterTextChanged trims the text, writes it back and moves the caret to
 * the end.
 */
package io.cxc.user.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public class InputLimitWatcher implements TextWatcher {

    private final EditText editText;
    private final ImageView clearButton;
    private int maxLength;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    private final int limitType;

    public InputLimitWatcher(EditText editText, ImageView clearButton, int limitType) {
        this.editText = editText;
        this.clearButton = clearButton;
        this.limitType = limitType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
        // Kept so afterTextChanged can compare the latest text's length against maxLength.
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any other limitType leaves maxLength at its previous value, which is 0 at first.
        if(limitType==1){
            maxLength=16;
        }else if(limitType==2){
            maxLength=6;
        }

        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        if (lastText.length() > maxLength) {
            // Example: with a cap of 6 and the caret at 7 after typing, the range 6 to 7 is
            // deleted, which removes the character just typed. With the caret at 0, everything
            // past the cap is cut instead.
            if (selectionStart > 0) {
                s.delete(selectionStart - 1, selectionEnd);
            } else {
                s.delete(maxLength, s.length());
            }
            editText.setText(s);
            editText.setSelection(s.length());
        }
    }

}
