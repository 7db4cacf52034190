/*
 * One page of balance entries: pageSum gives the page count and list the entries, each a typeMsg,
 * a createTime and a money amount held as text.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class BalanceDetailBean {

    /**
     * An int that reads 0 if never set, while list would then be null rather than empty.
     */
    private int pageSum;
    private List<ListBean> list;

    public int getPageSum() {
        return pageSum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String typeMsg;
        private String createTime;
        private String money;

        public String getTypeMsg() {
            return typeMsg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMoney() {
            return money;
        }
    }
}
