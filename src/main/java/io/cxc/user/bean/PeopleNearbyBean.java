package io.cxc.user.bean;

/**
 * A page of the users near the user, with their distance and its unit.
 */
public class PeopleNearbyBean extends ResultBean<PeopleNearbyBean.DataBean> {

    public static class DataBean extends PageDatas<PeopleNearbyBean.DataBean.DatasBean> {

        public static class DatasBean extends FollowOrFansBean.DataBean.DatasBean {

            private String distance;
            private String unit;

            public String getDistance() {
                return distance;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
