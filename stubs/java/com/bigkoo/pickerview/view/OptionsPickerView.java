/**
 * Stand-in for Android-PickerView's OptionsPickerView: one to three linked wheels (plain
 * NumberPickers) over the lists given to setPicker; the second and third wheels follow the choice
 * of the wheel before them. Confirm hands the chosen indices to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final String title;
    private final int dividerColor;
    private final int textColorCenter;
    private final int contentTextSize;
    private final int selectOption1;

    private List<T> options1Items = Collections.emptyList();
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int dividerColor,
                             int textColorCenter, int contentTextSize, int selectOption1) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
        this.selectOption1 = selectOption1;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items == null ? Collections.<T>emptyList() : options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        if (wheel1 != null) {
            fill(wheel1, this.options1Items, selectOption1);
            refillFrom2();
        }
    }

    @Override
    String getTitle() {
        return title;
    }

    @Override
    View createContent() {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = newWheel(wheels);
        wheel2 = newWheel(wheels);
        wheel3 = newWheel(wheels);
        fill(wheel1, options1Items, selectOption1);
        refillFrom2();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refillFrom2();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refill3();
            }
        });
        return wheels;
    }

    private NumberPicker newWheel(LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= 29) {
            if (textColorCenter != 0) {
                wheel.setTextColor(textColorCenter);
            }
            if (contentTextSize > 0) {
                wheel.setTextSize(contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
        }
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private void refillFrom2() {
        int o1 = wheel1.getValue();
        List<T> level2 = options2Items != null && o1 < options2Items.size() ? options2Items.get(o1) : null;
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        fill(wheel2, level2, wheel2.getValue());
        refill3();
    }

    private void refill3() {
        int o1 = wheel1.getValue();
        int o2 = wheel2.getValue();
        List<T> level3 = null;
        if (options3Items != null && o1 < options3Items.size() && options3Items.get(o1) != null
                && o2 < options3Items.get(o1).size()) {
            level3 = options3Items.get(o1).get(o2);
        }
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fill(wheel3, level3, wheel3.getValue());
    }

    /** Shows the items on the wheel, keeping the position when it still exists. */
    private void fill(NumberPicker wheel, List<T> items, int position) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, size)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(position, texts.length - 1)));
        wheel.setEnabled(size > 0);
    }

    @Override
    void onConfirm(View confirmButton) {
        if (listener == null || options1Items.isEmpty()) {
            return;
        }
        int o2 = options2Items == null ? 0 : wheel2.getValue();
        int o3 = options3Items == null ? 0 : wheel3.getValue();
        listener.onOptionsSelect(wheel1.getValue(), o2, o3, confirmButton);
    }
}
