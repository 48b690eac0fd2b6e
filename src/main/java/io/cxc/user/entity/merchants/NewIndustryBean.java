package io.cxc.user.entity.merchants;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A first-level industry of assets industry.json: {name, two_levels[]{code, name,
 * there_level[]{code, name}}}. Only the third level's code is the merchant category code sent to
 * the server. Each level is a picker entry showing its name.
 */
public class NewIndustryBean implements IPickerViewData {

    private String name;
    private List<TwoLevelsBean> two_levels;

    public String getName() {
        return name;
    }

    public List<TwoLevelsBean> getTwo_levels() {
        return two_levels;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class TwoLevelsBean extends CodeNameBean {

        private List<ThereLevelBean> there_level;

        public TwoLevelsBean(String code, String name, List<ThereLevelBean> there_level) {
            super(code, name);
            this.there_level = there_level;
        }

        public List<ThereLevelBean> getThere_level() {
            return there_level;
        }

        public static class ThereLevelBean extends CodeNameBean {

            public ThereLevelBean(String code, String name) {
                super(code, name);
            }
        }
    }
}
