package com.umeng.fb.util;

public class c {

    /**
     * Accepts a url that is not empty.
     */
    public static boolean c(String url) {
        return url != null && url.length() > 0;
    }
}
