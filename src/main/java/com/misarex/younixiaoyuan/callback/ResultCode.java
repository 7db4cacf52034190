/*
 * Holds the result codes as constants. Only SUCCESS_CODE is a String, matching the string code
 * that ResultCallback compares against it with equals. The others are ints named after their own
 * value.
 */
package com.misarex.younixiaoyuan.callback;

public class ResultCode {
    //code常量
    public static final String SUCCESS_CODE = "10000";
    public static final int CODE_10001 = 10001;
    public static final int CODE_10002 = 10002;
    public static final int CODE_10003 = 10003;
    public static final int CODE_10004 = 10004;
    public static final int CODE_10005 = 10005;
    public static final int CODE_10006 = 10006;
    public static final int CODE_10007 = 10007;
    public static final int CODE_10008 = 10008;
    public static final int CODE_10009 = 10009;
    public static final int CODE_10010 = 10010;
    public static final int CODE_10011 = 10011;

    /**
     * The numbering is not contiguous: it jumps from 10011 to 10021, from 10028 to 10031, and from
     * 10035 to 10045.
     */
    public static final int CODE_10021 = 10021;
    public static final int CODE_10022 = 10022;
    public static final int CODE_10023 = 10023;
    public static final int CODE_10024 = 10024;
    public static final int CODE_10025 = 10025;
    public static final int CODE_10026 = 10026;
    public static final int CODE_10027 = 10027;
    public static final int CODE_10028 = 10028;
    public static final int CODE_10026_ALT = 10026;

    public static final int CODE_10031 = 10031;
    public static final int CODE_10032 = 10032;
    public static final int CODE_10033 = 10033;
    public static final int CODE_10034 = 10034;
    public static final int CODE_10035 = 10035;
    public static final int CODE_10045 = 10045;
    public static final int CODE_10046 = 10046;

    public static final int CODE_30003 = 30003;
}
