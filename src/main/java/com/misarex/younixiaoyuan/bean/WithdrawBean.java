/*
 * Holds one page of withdrawal records as parsed from a server reply: pageSum plus a list of
 * ListBean rows. Every row field, money and status included, stays a String exactly as received.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class WithdrawBean {

    private int pageSum;
    /**
     * Stays null unless something fills it in, since nothing here gives it a default, so callers
     * must check before iterating.
     */
    private List<ListBean> list;

    public int getPageSum() {
        return pageSum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String entityID;
        private String type;
        private String accounts;
        private String createTime;
        private String money;
        private String status;

        public String getEntityID() {
            return entityID;
        }

        public String getType() {
            return type;
        }

        public String getAccounts() {
            return accounts;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMoney() {
            return money;
        }

        public String getStatus() {
            return status;
        }
    }
}
