/*
 * Groups items by category: each ListBean pairs a categoryName with its list of
 * UniWarehouseListBean entries, and either may be null when absent.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class ShopDetailBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String categoryName;
        private List<UniWarehouseListBean> uniWarehouseList;

        public String getCategoryName() {
            return categoryName;
        }

        public List<UniWarehouseListBean> getUniWarehouseList() {
            return uniWarehouseList;
        }
    }
}
