/*
 * Wraps a single String value, obj, readable only through its getter.
 */
package com.misarex.younixiaoyuan.bean;

public class CarBAQCK {

    private String obj;

    public String getObj() {
        return obj;
    }
}
