/*
 * Read-only account profile with eight string fields, getters only, and no setters or constructor.
 * Values are present only when the object is filled reflectively, as a JSON parser does; fields
 * the answer omits stay null.
 */
package com.misarex.younixiaoyuan.bean;

public class AccountUserBean {

    private String username;
    private String head;
    private String sex;
    private String mobile;
    private String addressName;
    private String school;
    private String idNo;
    private String grade;

    public String getUsername() {
        return username;
    }

    public String getHead() {
        return head;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getSchool() {
        return school;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getGrade() {
        return grade;
    }
}
