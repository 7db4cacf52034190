/*
 * A list of conversation entries plus three top-level values. Each entry holds a peer id, name and
 * avatar, the last message with its send time, an unread count and an isChat flag, all read-only
 * through getters.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class ChartListBean {

    private int userID;
    private String ws;
    private String head;
    /**
     * Null rather than empty when never filled, so check it before iterating.
     */
    private List<ListBean> list;

    public int getUserID() {
        return userID;
    }

    public String getWs() {
        return ws;
    }

    public String getHead() {
        return head;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String toUserID;
        private String head;
        private String username;
        private String msg;
        private String sendTime;
        /**
         * The only numeric field in an entry; toUserID is text even though the top-level userID is
         * an int, so comparing them means converting one side.
         */
        private int noReadCount;
        private String isChat;

        public String getToUserID() {
            return toUserID;
        }

        public String getHead() {
            return head;
        }

        public String getUsername() {
            return username;
        }

        public String getMsg() {
            return msg;
        }

        public String getSendTime() {
            return sendTime;
        }

        public int getNoReadCount() {
            return noReadCount;
        }

        public String getIsChat() {
            return isChat;
        }
    }
}
