package io.cxc.user.entity.merchants;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of the three-level region file: {code, name, citys[]{code, name, areas[]{code,
 * name}}}. Each level is a picker entry showing its name.
 */
public class NewCityBean implements IPickerViewData {

    private String code;
    private String name;
    private List<CitysBean> citys;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<CitysBean> getCitys() {
        return citys;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CitysBean extends CodeNameBean {

        private List<AreasBean> areas;

        public CitysBean(String code, String name, List<AreasBean> areas) {
            super(code, name);
            this.areas = areas;
        }

        public List<AreasBean> getAreas() {
            return areas;
        }

        public static class AreasBean extends CodeNameBean {

            public AreasBean(String code, String name) {
                super(code, name);
            }
        }
    }
}
