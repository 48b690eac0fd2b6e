package io.cxc.user.bean;

import java.util.List;

/**
 * The ten users who got the most.
 */
public class RankTopTenBean extends ResultBean<List<RankTopTenBean.DataBean>> {

    public static class DataBean extends AvatarBean {

        private String sum_money;

        public String getSum_money() {
            return sum_money;
        }
    }
}
