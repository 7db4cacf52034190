/*
 * A page of platform messages: count and pageSum as ints, plus the list of entries.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class PlatformMsgBean {

    /**
     * Both are ints, so they read 0 when absent; count is kept apart from list and need not equal
     * its size.
     */
    private int count;
    private int pageSum;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public int getPageSum() {
        return pageSum;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One message; every field is a string, so lookStatus and sendTime are compared or parsed as
     * text.
     */
    public static class ListBean {

        private String entityID;
        private String type;
        private String lookStatus;
        private String foreignKey;
        private String openType;
        private String gotoUrl;
        private String title;
        private String sendTime;
        private String attachTitle;
        private String content;

        public String getEntityID() {
            return entityID;
        }

        public String getType() {
            return type;
        }

        public String getLookStatus() {
            return lookStatus;
        }

        /**
         * The only setter in this bean, so lookStatus is the one value a caller can change in
         * place; the change touches this object only.
         */
        public void setLookStatus(String lookStatus) {
            this.lookStatus = lookStatus;
        }

        public String getForeignKey() {
            return foreignKey;
        }

        public String getOpenType() {
            return openType;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getAttachTitle() {
            return attachTitle;
        }

        public String getContent() {
            return content;
        }
    }
}
