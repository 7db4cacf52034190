/*
 * One page of posts: pageSum counts pages and list holds ListBean entries whose likeCount and
 * likeStatus can be set in place, while every other field is read-only. Entries and their images
 * are Serializable, so a single post can travel as one object.
 */
package com.misarex.younixiaoyuan.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicListBean {

    private int pageSum;
    private List<ListBean> list;

    public int getPageSum() {
        return pageSum;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable covers imgList only because ImgListBean is Serializable too; a non-serializable
     * element there would make writing the entry throw NotSerializableException. No
     * serialVersionUID is declared, so changing the fields changes the derived one and older
     * serialized copies no longer read.
     */
    public static class ListBean implements Serializable {

        private String entityID;
        private String my;
        private String head;
        private String username;
        private String sex;
        private String time;
        private String text;
        private String commentCount;
        private String likeCount;
        private String likeStatus;
        private List<ImgListBean> imgList;

        public String getEntityID() {
            return entityID;
        }

        public String getMy() {
            return my;
        }

        public String getHead() {
            return head;
        }

        public String getUsername() {
            return username;
        }

        public String getSex() {
            return sex;
        }

        public String getTime() {
            return time;
        }

        public String getText() {
            return text;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(String likeStatus) {
            this.likeStatus = likeStatus;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public static class ImgListBean implements Serializable {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
