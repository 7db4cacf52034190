/*
 * Either constructor sets one field and leaves the other at its default.
 */
package com.misarex.younixiaoyuan.bean;

/**
 * EventBus event: either the total of unread messages (chat plus platform), or the result of an
 * identity check ("true"/"false") that WebViewActivity hands on to its page.
 */
public class MessageEvent {

    private int message;
    private String isSuccess;

    public MessageEvent(int message) {
        this.message = message;
    }

    public MessageEvent(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getMessage() {
        return message;
    }

    /**
     * Test this for null first: a count event of 0 and a check event both give getMessage() 0, and
     * only this getter tells them apart.
     */
    public String isSuccess() {
        return isSuccess;
    }
}
