/*
 * One page of entries: pagebean gives the page count and each ListBean an entityID, a username,
 * createTime, introductionToThe and a money amount, all as text.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class ListShopStockBean {

    private PagebeanBean pagebean;
    private List<ListBean> list;

    public PagebeanBean getPagebean() {
        return pagebean;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class PagebeanBean {

        private int pageSum;

        public int getPageSum() {
            return pageSum;
        }
    }

    public static class ListBean {

        private String entityID;
        private String username;
        private String createTime;
        private String introductionToThe;
        /**
         * Text, not a number, so sums or comparisons need parsing and a null check.
         */
        private String money;

        public String getEntityID() {
            return entityID;
        }

        public String getUsername() {
            return username;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIntroductionToThe() {
            return introductionToThe;
        }

        public String getMoney() {
            return money;
        }
    }
}
