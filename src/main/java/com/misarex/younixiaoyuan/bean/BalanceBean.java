/*
 * Carries five account figures as Strings, readable only through getters, so a caller doing
 * arithmetic on balance, stayIncome, totalIncome or withdraw must parse them first and handle
 * null.
 */
package com.misarex.younixiaoyuan.bean;

public class BalanceBean {

    private String balance;
    private String stayIncome;
    private String totalIncome;
    private String withdraw;
    private String bankCard;

    public String getBalance() {
        return balance;
    }

    public String getStayIncome() {
        return stayIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public String getBankCard() {
        return bankCard;
    }
}
