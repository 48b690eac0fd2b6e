package io.cxc.user.bean;

import java.util.List;

/**
 * One page of a list: its rows under "datas" and how many pages there are.
 */
public class PageDatas<T> extends Datas<List<T>> {

    private int total_page;

    public int getTotal_page() {
        return total_page;
    }
}
