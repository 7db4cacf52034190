/*
 * Carries one smsCode string, exposed through a getter and never set here.
 */
package com.misarex.younixiaoyuan.bean;

public class CheckCode {

    private String smsCode;

    public String getSmsCode() {
        return smsCode;
    }
}
