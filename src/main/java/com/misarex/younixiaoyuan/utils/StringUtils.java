/*
 * Null-tolerant string checks: not blank, not empty, and a whole-text mobile number.
 */
package com.misarex.younixiaoyuan.utils;

public class StringUtils {

    /**
     * True for a string with something besides blanks in it.
     */
    public static boolean isValid(String s) {
        return s != null && s.trim().length() > 0;
    }

    /**
     * Unlike isValid, this counts blanks: "  " passes here but fails isValid.
     */
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * True when the whole text is a mainland mobile number: 11 digits starting with 1.
     */
    public static boolean matchesWholeText(String s) {
        // String.matches needs the whole text to match, so extra characters, or a second digit of
        // 0 to 2, fail.
        return s != null && s.matches("1[3-9]\\d{9}");
    }
}
