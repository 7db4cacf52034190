/*
 * Lists entries of entityId and name; entityId ends in a lowercase d, unlike the entityID spelling
 * elsewhere.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class ShopCategoryBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String entityId;
        private String name;

        public String getEntityId() {
            return entityId;
        }

        public String getName() {
            return name;
        }
    }
}
