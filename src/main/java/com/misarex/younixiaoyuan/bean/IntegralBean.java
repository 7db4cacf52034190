/*
 * Holds head, username, vipType and integral as text, plus two goods lists that share
 * ToolGoodsBean.ListBean as their element type, so one rendering path can take either list.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class IntegralBean {

    private String head;
    private String username;
    private String vipType;
    private String integral;
    private List<ToolGoodsBean.ListBean> goodsList;
    private List<ToolGoodsBean.ListBean> vipGoodsList;

    public String getHead() {
        return head;
    }

    public String getUsername() {
        return username;
    }

    public String getVipType() {
        return vipType;
    }

    public String getIntegral() {
        return integral;
    }

    public List<ToolGoodsBean.ListBean> getGoodsList() {
        return goodsList;
    }

    public List<ToolGoodsBean.ListBean> getVipGoodsList() {
        return vipGoodsList;
    }
}
