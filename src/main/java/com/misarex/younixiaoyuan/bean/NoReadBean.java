/*
 * Wraps data, which holds an int count and a list of TestBean.MessageTBean, reusing the chat
 * message class for each entry.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

/**
 * A chat frame of type "C_NO_READ_MSG": the messages the other user sent while this user was
 * away, and how many there are.
 */
public class NoReadBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stored apart from list, so it need not equal list.size().
         */
        private int count;
        private List<TestBean.MessageTBean> list;

        public int getCount() {
            return count;
        }

        public List<TestBean.MessageTBean> getList() {
            return list;
        }
    }
}
