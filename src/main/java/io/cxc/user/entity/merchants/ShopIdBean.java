package io.cxc.user.entity.merchants;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of a merchant-entry step: data{shop_id}, the entry the step was stored in, which the
 * first step of a new entry creates.
 */
public class ShopIdBean extends BaseRequestBean {

    private Entry data;

    public String getShopId() {
        return data.shop_id;
    }

    static class Entry {
        String shop_id;
    }
}
