/*
 * Holds a post with one page of its comments: dynamicVo is the post, commentList the comments and
 * pageSum the page count. Unlike most beans here, the post and each comment expose setters for
 * likeCount and likeStatus, and the post one for giveLikeList, so like state can change in place
 * without rereading the rest. Counts are Strings, so changing one means parsing, adjusting and
 * formatting it back.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class DynamicDetailBean {

    private int pageSum;
    private DynamicVoBean dynamicVo;
    private List<CommentListBean> commentList;

    public int getPageSum() {
        return pageSum;
    }

    public DynamicVoBean getDynamicVo() {
        return dynamicVo;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * Shares most fields with DynamicListBean.ListBean but adds school and giveLikeList and is not
     * Serializable; the two have no common type.
     */
    public static class DynamicVoBean {

        private String entityID;
        private String my;
        private String head;
        private String username;
        private String sex;
        private String school;
        private String time;
        private String text;
        private String commentCount;
        private String likeCount;
        private String likeStatus;
        private List<ImgListBean> imgList;
        private List<GiveLikeListBean> giveLikeList;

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

        public String getSchool() {
            return school;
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

        /**
         * Stores the text as given; nothing checks it is a number or keeps it in step with
         * likeStatus, so a caller toggling a like must update both.
         */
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

        public List<GiveLikeListBean> getGiveLikeList() {
            return giveLikeList;
        }

        /**
         * Replaces the whole list reference rather than editing entries, so a caller adding or
         * removing one liker passes in a new or modified list.
         */
        public void setGiveLikeList(List<GiveLikeListBean> giveLikeList) {
            this.giveLikeList = giveLikeList;
        }

        public static class ImgListBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class GiveLikeListBean {

            private String head;

            public String getHead() {
                return head;
            }
        }
    }

    /**
     * Also the element type CommentBean wraps, so a single comment from there can join commentList
     * directly; like state is settable, everything else read-only.
     */
    public static class CommentListBean {

        private String entityID;
        private String head;
        private String username;
        private String sex;
        private String school;
        private String time;
        private String text;
        private String likeCount;
        private String likeStatus;

        public String getEntityID() {
            return entityID;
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

        public String getSchool() {
            return school;
        }

        public String getTime() {
            return time;
        }

        public String getText() {
            return text;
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
    }
}
