/*
 * Holds one dynamic item together with its paging numbers, pageNumber and pageSum, as a
 * serializable value with plain getters and setters and no checks.
 */
package com.misarex.younixiaoyuan.bean;

import java.io.Serializable;

public class ReleaseBean implements Serializable {

    private int pageNumber;
    private DynamicListBean.ListBean dynamicVo;
    /**
     * Stored as given; nothing ties it to pageNumber or checks that pageNumber stays within it.
     */
    private int pageSum;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public DynamicListBean.ListBean getDynamicVo() {
        return dynamicVo;
    }

    public void setDynamicVo(DynamicListBean.ListBean dynamicVo) {
        this.dynamicVo = dynamicVo;
    }

    public int getPageSum() {
        return pageSum;
    }

    public void setPageSum(int pageSum) {
        this.pageSum = pageSum;
    }
}
