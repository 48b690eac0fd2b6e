package io.cxc.user.entity.merchants;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A picker entry {code, name}: an account type, a head bank, or a region or industry level. The
 * picker shows name.
 */
public class CodeNameBean implements IPickerViewData {

    private String code;
    private String name;

    public CodeNameBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
