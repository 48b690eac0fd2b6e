package io.cxc.user.entity;

/**
 * Envelope {code, msg, data} with a typed data part, read through DataObserver.
 */
public class Response<T> extends BaseRequestBean {

    private T data;

    public T getData() {
        return data;
    }
}
