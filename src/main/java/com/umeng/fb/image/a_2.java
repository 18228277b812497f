package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.umeng.fb.util.c;

public class a_2 {
    private static final String a = a_2.class.getName();
    private static a_2 b_3;
    private Handler d;
    private LruCache<String, Bitmap> c_3;

    private a_2() {
        b();
    }

    /**
     * Static bridges to the private methods below.
     */
    static Bitmap access$1500(a_2 loader, String url, int cropMode) {
        return loader.a(url, cropMode);
    }

    static void access$1600(a_2 loader, String url, Bitmap bitmap) {
        loader.a(url, bitmap);
    }

    static void access$1700(a_2 loader, String url, ImageView imageView, Bitmap bitmap) {
        loader.a(url, imageView, bitmap);
    }

    private Bitmap a(String url) {
        return (Bitmap) this.c_3.get(url);
    }

    private Bitmap a(String url, int cropMode) {
        return b.a(url, cropMode);
    }

    public static a_2 a() {
        if (b_3 == null) {
            synchronized (a_2.class) {
                if (b_3 == null) {
                    b_3 = new a_2();
                }
            }
        }
        return b_3;
    }

    private void a(String url, Bitmap bitmap) {
        // Only the first non-null bitmap for a url is kept.
        if (a(url) == null && bitmap != null) {
            this.c_3.put(url, bitmap);
        }
    }

    private void a(String url, ImageView imageView, Bitmap bitmap) {
        Message msg = Message.obtain();
        a$a imageMessage = new a$a(this);
        imageMessage.a = bitmap;
        imageMessage.c = url;
        imageMessage.b = imageView;
        msg.obj = imageMessage;
        this.d.sendMessage(msg);
    }

    private void b() {
        // One eighth of the maximum heap becomes the cache limit passed to a$1. A 64 MB heap gives
        // 8 MB.
        int memoryClass = ((int) Runtime.getRuntime().maxMemory()) / 8;
        c_3 = new a$1(this, memoryClass);
        d = new a$2(this);
    }

    private void b(String url, ImageView imageView, int cropMode) {
        new Thread(new a$3(this, url, cropMode, imageView)).start();
    }

    public void a(String url, ImageView imageView, int cropMode) {
        // Requests with a null url or view, or a url rejected by c.c, are dropped.
        if (url != null && c.c(url) && imageView != null) {
            // The view is tagged before either path runs, so it always carries the most recent url
            // requested for it.
            imageView.setTag(url);
            Bitmap bitmap = a(url);
            if (bitmap != null) {
                a(url, imageView, bitmap);
            } else {
                // A cache miss starts a new thread for each request.
                b(url, imageView, cropMode);
            }
        }
    }
}
