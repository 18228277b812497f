package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * What the loader hands to its handler: the bitmap, the view to show it in and the url it came from.
 */
class a$a {
    Bitmap a;
    ImageView b;
    String c;

    a$a(a_2 loader) {
    }
}
