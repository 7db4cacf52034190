/*
 * A page of goods with pageSum at the top level, not inside a pagebean as in the other page beans,
 * and a list of ListBean entries.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class ToolGoodsBean {

    private int pageSum;
    private List<ListBean> list;

    public int getPageSum() {
        return pageSum;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** A goods of the points mall; the goods detail screen reads it as the category lists' goods. */
    public static class ListBean extends CategoryGoodsBean.GoodsListBean {
    }
}
