package io.cxc.user.bean;

/**
 * A page of the users someone follows, or of their fans, with the total count.
 */
public class FollowOrFansBean extends ResultBean<FollowOrFansBean.DataBean> {

    public static class DataBean extends PageDatas<FollowOrFansBean.DataBean.DatasBean> {

        private int total_num;

        public int getTotal_num() {
            return total_num;
        }

        public static class DatasBean extends ProfileBean {

            private int role_id;
            private int u_id;

            public int getRole_id() {
                return role_id;
            }

            public int getU_id() {
                return u_id;
            }
        }
    }
}
