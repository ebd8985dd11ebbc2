/*
 * Splits text on a single character and treats null, blank or "null" in any case as not valid.
 */
package com.nordaren.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {
    /**
     * 字符串用分割符分割成List
     */
    public static List<String> split(String source, char divide) {
        // Every empty field is kept: "a,,b," gives [a, "", b, ""] and "" gives one empty entry; a
        // null source throws.
        List<String> lstEntity = new ArrayList<>();
        int i = 0;
        String di = new String();
        while (i < source.length()) {
            char ch = source.charAt(i);
            if (ch == divide) {
                lstEntity.add(di);
                di = new String();

            } else {
                di = di + String.valueOf(ch);
            }
            i++;
        }
        lstEntity.add(di);
        return lstEntity;
    }

    public static boolean isValid(String temp) {
        return temp != null && temp.trim().length() != 0 && !temp.equalsIgnoreCase("null");
    }
}
