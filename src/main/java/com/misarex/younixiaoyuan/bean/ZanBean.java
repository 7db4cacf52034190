/*
 * Holds a like count and a list of likers read from JSON; each list element is built as
 * DynamicDetailBean.DynamicVoBean.GiveLikeListBean, so that class's fields decide which keys of
 * each entry are read.
 */
package com.misarex.younixiaoyuan.bean;

import com.google.gson.Gson;

import java.util.List;

public class ZanBean {

    private String likeCount;
    private List<DynamicDetailBean.DynamicVoBean.GiveLikeListBean> giveLikeList;

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public List<DynamicDetailBean.DynamicVoBean.GiveLikeListBean> getGiveLikeList() {
        return giveLikeList;
    }

    public void setGiveLikeList(List<DynamicDetailBean.DynamicVoBean.GiveLikeListBean> giveLikeList) {
        this.giveLikeList = giveLikeList;
    }


    /**
     * Reads only the head key of an object; objectFromData parses one such object alone.
     */
    public static class GiveLikeListBean {

      private  String head;

        public static GiveLikeListBean objectFromData(String str) {

        return new Gson().fromJson(str, GiveLikeListBean.class);
    }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }
    }
}
