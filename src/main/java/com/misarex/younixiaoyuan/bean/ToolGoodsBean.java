package com.misarex.younixiaoyuan.bean;

import java.io.Serializable;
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

    public static class ListBean implements Serializable {

        private String img;
        private String integral;
        private String name;

        public String getImg() {
            return img;
        }

        public String getIntegral() {
            return integral;
        }

        public String getName() {
            return name;
        }
    }
}
