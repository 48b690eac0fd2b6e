package io.cxc.user.bean;

/**
 * A payload that the old API puts under "datas": a list, an object or a number.
 */
public class Datas<T> {

    private T datas;

    public T getDatas() {
        return datas;
    }
}
