/*
 * Three read-only strings, hint, no and date; date is kept as text, not parsed.
 */
package com.misarex.younixiaoyuan.bean;

public class PunishBean {

    private String hint;
    private String no;
    private String date;

    public String getHint() {
        return hint;
    }

    public String getNo() {
        return no;
    }

    public String getDate() {
        return date;
    }
}
