/*
 * Holds one result string, readable through its getter only.
 */
package com.misarex.younixiaoyuan.bean;

public class PayResultBean {

    private String result;

    public String getResult() {
        return result;
    }
}
