/*
 * Lists entries that pair an int entityID with an addressName; entityID reads 0 when absent.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class ProvinceBean {

    private List<ListCityBean> listCity;

    public List<ListCityBean> getListCity() {
        return listCity;
    }

    public static class ListCityBean {

        /**
         * An int here, unlike the string entityID of most other beans.
         */
        private int entityID;
        private String addressName;

        public int getEntityID() {
            return entityID;
        }

        public String getAddressName() {
            return addressName;
        }
    }
}
