/*
 * Answer for one post's detail page: the post itself, one page of its comments and the page count.
 * Each comment carries its top-level entry and the replies under it, and each reply names its
 * author and the user it answers. Only the comment types are Serializable, together with every
 * type they contain. A whole comment thread can therefore go into an Intent or Bundle, while the
 * post and the outer holder cannot.
 */
package com.misarex.younixiaoyuan.bean;

import java.io.Serializable;
import java.util.List;

public class AskBean {

    private DynamicVoBean dynamicVo;
    private List<CommentListBean> commentList;
    private PagebeanBean pagebean;

    public DynamicVoBean getDynamicVo() {
        return dynamicVo;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public PagebeanBean getPagebean() {
        return pagebean;
    }

    public static class DynamicVoBean {

        /**
         * Every field of the post is a string as received, entityID included, and stays null when
         * the answer omits it, so imgList needs a null check before iterating.
         */
        private String entityID;
        private String title;
        private String head;
        private String username;
        private String time;
        private String text;
        private String my;
        private List<ImgListBean> imgList;

        public String getEntityID() {
            return entityID;
        }

        public String getTitle() {
            return title;
        }

        public String getHead() {
            return head;
        }

        public String getUsername() {
            return username;
        }

        public String getTime() {
            return time;
        }

        public String getText() {
            return text;
        }

        public String getMy() {
            return my;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public static class ImgListBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    public static class PagebeanBean {

        /**
         * Only the page count is read; it is 0 when the answer omits it.
         */
        private int pageSum;

        public int getPageSum() {
            return pageSum;
        }
    }

    /**
     * Setters let a list entry be replaced part by part. Serializable requires every nested reply
     * type to be Serializable too, and they all are.
     */
    public static class CommentListBean implements Serializable {

        private UniCommentBean uniComment;
        private List<ToUniCommentListBean> toUniCommentList;

        public UniCommentBean getUniComment() {
            return uniComment;
        }

        public void setUniComment(UniCommentBean uniComment) {
            this.uniComment = uniComment;
        }

        public List<ToUniCommentListBean> getToUniCommentList() {
            return toUniCommentList;
        }

        public void setToUniCommentList(List<ToUniCommentListBean> toUniCommentList) {
            this.toUniCommentList = toUniCommentList;
        }

        /**
         * Like count and status are strings with setters, so a like can be shown by editing the
         * object in place, as FirendCircleActivity does with post items.
         */
        public static class UniCommentBean implements Serializable {

            private String entityID;
            private String head;
            private String username;
            private String sex;
            private String time;
            private String school;
            private String text;
            private String likeCount;
            private String likeStatus;
            /**
             * A reply count kept as a string, separate from the reply list held in
             * CommentListBean.
             */
            private String uniCommentCount;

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

            public String getTime() {
                return time;
            }

            public String getSchool() {
                return school;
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

            public String getUniCommentCount() {
                return uniCommentCount;
            }
        }

        /**
         * One reply: its own text and time, userInfo for the author and toUserInfo for the user it
         * answers, of whom only the username is kept.
         */
        public static class ToUniCommentListBean implements Serializable {

            private ToUniCommentBean toUniComment;
            private UserInfoBean userInfo;
            private ToUserInfoBean toUserInfo;

            public ToUniCommentBean getToUniComment() {
                return toUniComment;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public ToUserInfoBean getToUserInfo() {
                return toUserInfo;
            }

            public static class ToUniCommentBean implements Serializable {

                private String entityID;
                private String time;
                private String text;

                public String getEntityID() {
                    return entityID;
                }

                public String getTime() {
                    return time;
                }

                public String getText() {
                    return text;
                }
            }

            public static class UserInfoBean implements Serializable {

                private String head;
                private String username;

                public String getHead() {
                    return head;
                }

                public String getUsername() {
                    return username;
                }
            }

            public static class ToUserInfoBean implements Serializable {

                private String username;

                public String getUsername() {
                    return username;
                }
            }
        }
    }
}
