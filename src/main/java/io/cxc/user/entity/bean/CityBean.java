package io.cxc.user.entity.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A node of the region tree in assets CityData.json: {text, value, children[]}, provinces holding
 * cities holding districts; the industry tree of IndustryData.json has the same three levels. The
 * picker shows text.
 */
public class CityBean implements IPickerViewData {

    private String text;
    private String value;
    private List<CityBean> children;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
