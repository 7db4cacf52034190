/*
 * Holds two string lists, todayList and tomorrowList; with no setters or constructor they can only
 * be filled by reflection, and they read null when absent.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class MySelfTimeBean {

    private List<String> todayList;
    private List<String> tomorrowList;

    public List<String> getTodayList() {
        return todayList;
    }

    public List<String> getTomorrowList() {
        return tomorrowList;
    }
}
