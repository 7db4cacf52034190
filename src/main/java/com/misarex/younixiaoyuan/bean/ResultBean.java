/*
 * The type parameter T lets one wrapper carry any payload type, and all three fields have setters,
 * so a result can also be built in code.
 */
package com.misarex.younixiaoyuan.bean;

/**
 * Every server answer: code "10000" on success, another code and a message on failure, and the
 * payload in data.
 */
public class ResultBean<T> {

    private String code;
    private String msg;
    /**
     * Null whenever the payload is absent, so check code before reading it.
     */
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
