package io.cxc.user.entity.merchants;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

/**
 * Branches of a head bank in an area (v2/getBankIinfo).
 */
public class BranchInformationBean extends BaseRequestBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /** Full branch name, shown in the list and returned as the choice. */
        private String name;

        public String getName() {
            return name;
        }
    }
}
