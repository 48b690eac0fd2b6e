package io.cxc.user.entity.merchants;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of the two-level region file used for bank areas: {name, areas[]{code, name}}.
 * Each level is a picker entry showing its name.
 */
public class TwoCityBean implements IPickerViewData {

    private String name;
    private List<AreasBean> areas;

    public String getName() {
        return name;
    }

    public List<AreasBean> getAreas() {
        return areas;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class AreasBean extends CodeNameBean {

        public AreasBean(String code, String name) {
            super(code, name);
        }
    }
}
