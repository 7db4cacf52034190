/*
 * Holds a list of saved addresses. Each entry has an integer ID, recipient name, phone, region and
 * detailed address, plus an isDefault flag kept as an int.
 */
package com.misarex.younixiaoyuan.bean;

import java.io.Serializable;
import java.util.List;

public class AdressBean2 {

    private List<AddreListBean> addreList;

    public List<AddreListBean> getAddreList() {
        return addreList;
    }

    /**
     * Serializable, so a single entry can be put into an Intent or Bundle on its own; the outer
     * holder is not Serializable.
     */
    public static class AddreListBean implements Serializable {

        private int entityID;
        private String username;
        private String mobile;
        private String administraRegi;
        private String addre;
        private int isDefault;

        public int getEntityID() {
            return entityID;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAdministraRegi() {
            return administraRegi;
        }

        public String getAddre() {
            return addre;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
