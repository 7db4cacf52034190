/*
 * One page of messages: pageSum gives the page count and each ListBean one message, whose msgType,
 * orderType and lookStatus are text codes and whose count is the only int. Order fields such as
 * orderNo, overTime, gainIntegral, releaseUser and runUser sit on every entry and stay null where
 * a message never received them.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class MessageBean {

    private int pageSum;
    private List<ListBean> list;

    public int getPageSum() {
        return pageSum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String img;
        /**
         * Primitive, so it reads 0 when never set, unlike the String fields beside it, which read
         * null.
         */
        private int count;
        private String content;
        private String createTime;
        private String msgType;
        private String lookStatus;
        private String orderNo;
        private String overTime;
        private String gainIntegral;
        private String orderType;
        private String releaseUser;
        private String runUser;

        public String getImg() {
            return img;
        }

        public int getCount() {
            return count;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getLookStatus() {
            return lookStatus;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOverTime() {
            return overTime;
        }

        public String getGainIntegral() {
            return gainIntegral;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getReleaseUser() {
            return releaseUser;
        }

        public String getRunUser() {
            return runUser;
        }
    }
}
