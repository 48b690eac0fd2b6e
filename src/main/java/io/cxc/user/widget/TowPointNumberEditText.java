/*
 * Restricts an edit text to digits and at most one decimal point, with a length of up to 10, and
 * reports every resulting value to an optional listener. Input passes a digits key listener and
 * the DecimalInputFilter before reaching the field, and onTextChanged then trims text that has a
 * second dot.
 */
package io.cxc.user.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

public class TowPointNumberEditText extends AppCompatEditText implements TextWatcher {
    private InputFilter numberFilter = new DecimalInputFilter(this);
    public TextValueListener listener;

    public TowPointNumberEditText(Context context) {
        super(context);
        setupInput();
    }

    public TowPointNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInput();
    }

    public TowPointNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupInput();
    }

    private void setupInput() {
        // Typing is limited to these 11 characters, and the filters below are then applied in
        // array order.
        setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        setFilters(new InputFilter[]{numberFilter,new InputFilter.LengthFilter(10)});
        addTextChangedListener(this);
    }


    @Override
    public void afterTextChanged(Editable s) {
        if(listener!=null){
            // Gets the whole current text after each change, including text rewritten by
            // onTextChanged.
            listener.onValue(getText().toString());
        }
    }

    public int countChar(String str, char c) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(TextUtils.isEmpty(s)){
            return;
        }
        if(s.length()==1){
            if(s.toString().equals(".")){
                setText("");
                return;
            }
        }
        int countChar = countChar(s.toString(),'.');
        if(countChar>1){
            setText(s.subSequence(0,s.toString().indexOf('.')+1));
        }
        setSelection(getText().toString().length());
    }

    public void setListener(TextValueListener listener) {
        this.listener = listener;
    }

    public interface TextValueListener{
        void onValue(String val);
    }
}
