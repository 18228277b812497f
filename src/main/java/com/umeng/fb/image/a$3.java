package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Loads one image off the main thread, caches it and hands it to the view.
 */
class a$3 implements Runnable {
    final a_2 a;
    final String b;
    final int c;
    final ImageView d;

    a$3(a_2 loader, String url, int cropMode, ImageView imageView) {
        this.a = loader;
        this.b = url;
        this.c = cropMode;
        this.d = imageView;
    }

    public void run() {
        Bitmap bitmap = a_2.access$1500(this.a, this.b, this.c);
        a_2.access$1600(this.a, this.b, bitmap);
        a_2.access$1700(this.a, this.b, this.d, bitmap);
    }
}
