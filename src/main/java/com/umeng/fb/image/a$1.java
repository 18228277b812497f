package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * The loader's memory cache; its size is counted in bytes of the bitmaps.
 */
class a$1 extends LruCache<String, Bitmap> {
    a$1(a_2 loader, int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String url, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
