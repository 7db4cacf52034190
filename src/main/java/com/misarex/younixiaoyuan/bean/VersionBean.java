/*
 * Three read-only strings: version, isForce and content; isForce is text, not a boolean, so
 * compare it as a string.
 */
package com.misarex.younixiaoyuan.bean;

public class VersionBean {

    private String version;
    private String isForce;
    private String content;

    public String getVersion() {
        return version;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getContent() {
        return content;
    }
}
