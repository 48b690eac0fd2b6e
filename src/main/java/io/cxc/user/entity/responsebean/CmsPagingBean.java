/*
 * Extends BaseRequestBean with a list of CmtRedBean entries under data; the list is null until set
 * and may also be empty.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

public class CmsPagingBean extends BaseRequestBean implements Serializable {

    private List<CmtRedBean> data;

    public List<CmtRedBean> getData() {
        return data;
    }

    public void setData(List<CmtRedBean> data) {
        this.data = data;
    }
}
