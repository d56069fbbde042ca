/*
 * Holds strEmpty, which also treats the literal text "null" as empty.
 */
package com.lorneria.nnjb.utils;

public class HelperUtils {
    /**
     * null、""及"null"都视为空
     */
    public static boolean strEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }
}
