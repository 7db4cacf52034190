/*
 * Holds one order identifier string, readable through its getter only.
 */
package com.misarex.younixiaoyuan.bean;

public class OrderBean {

    private String orderID;

    public String getOrderID() {
        return orderID;
    }
}
