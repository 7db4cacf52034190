/*
 * Nests an int entityID under userInfo; check userInfo for null before reading entityID, which
 * reads 0 when absent.
 */
package com.misarex.younixiaoyuan.bean;

public class UserIdBean {

    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {

        private int entityID;

        public int getEntityID() {
            return entityID;
        }
    }
}
