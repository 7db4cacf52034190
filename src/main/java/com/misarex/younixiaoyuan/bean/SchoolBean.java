package com.misarex.younixiaoyuan.bean;

import com.a.a.f_2;

import java.util.List;

public class SchoolBean {

    private List<ListSchoolBean> listSchool;

    /**
     * The whole bean comes solely from f_2().a(str, SchoolBean.class); nothing here checks the
     * input or the result.
     */
    public static SchoolBean objectFromData(String str) {

        return new f_2().a(str, SchoolBean.class);
    }

    /**
     * Returns the stored list itself, not a copy, and null until it is set or filled.
     */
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
         * Same as the outer factory, but for a single school entry.
         */
        public static ListSchoolBean objectFromData(String str) {

            return new f_2().a(str, ListSchoolBean.class);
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
