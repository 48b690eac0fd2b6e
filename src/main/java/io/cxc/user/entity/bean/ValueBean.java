package io.cxc.user.entity.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A picker entry: the text shown and the code it stands for.
 */
public class ValueBean implements IPickerViewData {

    private final String text;
    private final String value;

    public ValueBean(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
