/*
 * Holds one long, date, readable only; it reads 0 when absent.
 */
package com.misarex.younixiaoyuan.bean;

public class TimeBean {

    private long date;

    public long getDate() {
        return date;
    }
}
