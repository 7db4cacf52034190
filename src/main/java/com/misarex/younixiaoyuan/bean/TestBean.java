/*
 * Models one chat frame for a multi-type list: a type and msgNo, the sender and receiver ids, and
 * a MessageTBean body in data. getItemType tells the list adapter which layout to draw, and
 * callers set itemType, the ids and the body through setters rather than a constructor.
 */
package com.misarex.younixiaoyuan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TestBean implements MultiItemEntity {

    /**
     * The layout codes start at 1, so a frame whose itemType was never set reads 0 and matches
     * neither.
     */
    public static final int ITEM_TYPE_SEND = 1;
    public static final int ITEM_TYPE_OTHER_RECEIVE = 2;

    private String type;
    private String msgNo;
    private int itemType;
    /**
     * Both ids are longs, unlike the int ids in PushBean.
     */
    private long userID;
    private long toUserID;
    private MessageTBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setToUserID(long toUserID) {
        this.toUserID = toUserID;
    }

    public MessageTBean getData() {
        return data;
    }

    public void setData(MessageTBean data) {
        this.data = data;
    }

    public static class MessageTBean {

        private String text;
        private String sendTime;
        /**
         * showTime and img have setters, so a caller can change them after construction, while
         * text and sendTime stay as first set.
         */
        private boolean showTime;
        private String img;
        private int sendType;
        private String sendMsg;

        public MessageTBean() {
        }

        /**
         * Sets only text; the other fields stay at their defaults: null, false and 0.
         */
        public MessageTBean(String text) {
            this.text = text;
        }

        /**
         * Stores sendTime as text via String.valueOf, so 42L becomes "42"; sendType and sendMsg
         * keep their defaults, 0 and null.
         */
        public MessageTBean(String text, long sendTime, boolean showTime, String img) {
            this.text = text;
            this.sendTime = String.valueOf(sendTime);
            this.showTime = showTime;
            this.img = img;
        }

        public String getText() {
            return text;
        }

        public String getSendTime() {
            return sendTime;
        }

        public boolean isShowTime() {
            return showTime;
        }

        public void setShowTime(boolean showTime) {
            this.showTime = showTime;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getSendType() {
            return sendType;
        }

        public void setSendType(int sendType) {
            this.sendType = sendType;
        }

        public String getSendMsg() {
            return sendMsg;
        }
    }
}
