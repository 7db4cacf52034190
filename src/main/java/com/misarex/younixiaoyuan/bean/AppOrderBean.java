/*
 * Order details: the customer's name and phone, baseMoney kept as a string rather than a number,
 * and a list of labels that each wrap one label string.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class AppOrderBean {

    private String username;
    private String mobile;
    private String baseMoney;
    private List<LabelListBean> labelList;

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBaseMoney() {
        return baseMoney;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public static class LabelListBean {

        private String label;

        public String getLabel() {
            return label;
        }
    }
}
