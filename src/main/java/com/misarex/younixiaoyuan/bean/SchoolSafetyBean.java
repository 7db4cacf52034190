/*
 * A page of school safety entries: a pagebean holding pageSum, and a list whose items double as
 * entries of a multi-type list adapter. Each entry wraps its content in schoolSafetydynamic and
 * carries an itemType set by the caller, which the adapter reads through getItemType to pick a
 * layout.
 */
package com.misarex.younixiaoyuan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SchoolSafetyBean {

    private PagebeanBean pagebean;
    private List<ListSchoolSafetyBean> listSchoolSafety;

    public PagebeanBean getPagebean() {
        return pagebean;
    }

    public List<ListSchoolSafetyBean> getListSchoolSafety() {
        return listSchoolSafety;
    }

    /**
     * pagebean is null when missing, so check it before calling getPageSum.
     */
    public static class PagebeanBean {

        private int pageSum;

        public int getPageSum() {
            return pageSum;
        }
    }

    public static class ListSchoolSafetyBean implements MultiItemEntity {

        /**
         * The layout codes start at 1, so an entry whose itemType was never set reads 0 and
         * matches none of them.
         */
        public static final int ITEM_TYPE_NOPIC = 1;
        public static final int ITEM_TYPE_PICONE = 2;
        public static final int ITEM_TYPE_PICTWO = 3;

        private int itemType;
        private SchoolSafetydynamicBean schoolSafetydynamic;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public SchoolSafetydynamicBean getSchoolSafetydynamic() {
            return schoolSafetydynamic;
        }

        public static class SchoolSafetydynamicBean {

            private String entityID;
            private String title;
            private String dynamicType;
            private String commentCount;
            /**
             * Null when absent, and nothing here ties its size to itemType, so setting itemType to
             * match it is left to the caller.
             */
            private List<String> imgList;

            public String getEntityID() {
                return entityID;
            }

            public String getTitle() {
                return title;
            }

            public String getDynamicType() {
                return dynamicType;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public List<String> getImgList() {
                return imgList;
            }
        }
    }
}
