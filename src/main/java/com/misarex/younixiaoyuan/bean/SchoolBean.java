/*
 * Maps a JSON list of schools, each an int entityID and a schoolName, onto Java objects through
 * Gson; the static factories parse text, and the setters let callers fill or replace values by
 * hand.
 */
package com.misarex.younixiaoyuan.bean;

import com.google.gson.Gson;

import java.util.List;

public class SchoolBean {

    /**
     * Stays null when the JSON has no listSchool key, so callers should check for null before
     * iterating.
     */
    private List<ListSchoolBean> listSchool;

    /**
     * The whole bean comes solely from Gson().fromJson(str, SchoolBean.class); nothing here checks the
     * input or the result.
     */
    public static SchoolBean objectFromData(String str) {

        return new Gson().fromJson(str, SchoolBean.class);
    }

    public List<ListSchoolBean> getListSchool() {
        return listSchool;
    }

    public void setListSchool(List<ListSchoolBean> listSchool) {
        this.listSchool = listSchool;
    }

    public static class ListSchoolBean {


        private int entityID;
        private String schoolName;

        /**
         * Parses one school object alone; an absent entityID reads back as 0.
         */
        public static ListSchoolBean objectFromData(String str) {

            return new Gson().fromJson(str, ListSchoolBean.class);
        }

        public int getEntityID() {
            return entityID;
        }

        public void setEntityID(int entityID) {
            this.entityID = entityID;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }
    }
}
