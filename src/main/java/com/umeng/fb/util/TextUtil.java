package com.umeng.fb.util;

public class TextUtil {

    /**
     * Accepts a url that is not empty.
     */
    public static boolean isNotEmpty(String url) {
        return url != null && url.length() > 0;
    }
}
