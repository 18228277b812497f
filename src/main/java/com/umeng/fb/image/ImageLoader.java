/*
 * Loads images from file paths into ImageViews through one process-wide instance. It keeps a
 * memory LRU cache keyed by path, starts a new thread for each cache miss to decode and cache the
 * bitmap, and uses a main-looper handler to set the result. Both the hit and the miss path end in
 * show, so the bitmap is always set on the main thread. The view's tag carries the latest
 * requested path, and the handler drops any result whose path no longer matches it.
 */
package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

public class ImageLoader {
    private static final String TAG = ImageLoader.class.getName();
    private static ImageLoader instance;
    private Handler handler;
    private LruCache<String, Bitmap> cache;

    private ImageLoader() {
        init();
    }

    private Bitmap getCached(String url) {
        return this.cache.get(url);
    }

    private Bitmap decode(String url, int cropMode) {
        return BitmapDecoder.decode(url, cropMode);
    }

    /**
     * Double-checked creation: the outer test skips locking once the loader exists, and the inner
     * one stops two threads that both saw null from each making a loader.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    private void addToCache(String url, Bitmap bitmap) {
        // Only the first non-null bitmap for a url is kept.
        if (getCached(url) == null && bitmap != null) {
            this.cache.put(url, bitmap);
        }
    }

    private void show(String url, ImageView imageView, Bitmap bitmap) {
        Message msg = Message.obtain();
        ImageMessage imageMessage = new ImageMessage();
        imageMessage.bitmap = bitmap;
        imageMessage.url = url;
        imageMessage.imageView = imageView;
        msg.obj = imageMessage;
        // The handler runs on the main looper, so even a cache hit requested from the main thread
        // reaches the view only after this message is processed, not within load.
        this.handler.sendMessage(msg);
    }

    private void init() {
        // One eighth of the maximum heap becomes the cache limit passed to BitmapCache. A 64 MB
        // heap gives 8 MB.
        int cacheSize = ((int) Runtime.getRuntime().maxMemory()) / 8;
        cache = new BitmapCache(cacheSize);
        handler = new ImageHandler();
    }

    private void loadInBackground(String url, ImageView imageView, int cropMode) {
        new Thread(new LoadTask(url, cropMode, imageView)).start();
    }

    public void load(String url, ImageView imageView, int cropMode) {
        // Requests with a null or empty url, or a null view, are dropped.
        if (url != null && !TextUtils.isEmpty(url) && imageView != null) {
            // The view is tagged before either path runs, so it always carries the most recent url
            // requested for it.
            imageView.setTag(url);
            Bitmap bitmap = getCached(url);
            if (bitmap != null) {
                show(url, imageView, bitmap);
            } else {
                // A cache miss starts a new thread for each request.
                loadInBackground(url, imageView, cropMode);
            }
        }
    }

    /**
     * The loader's memory cache; its size is counted in bytes of the bitmaps.
     */
    private static class BitmapCache extends LruCache<String, Bitmap> {
        BitmapCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String url, Bitmap bitmap) {
            // Counts a bitmap's bytes, so the cache limit is in bytes: a 4x3 ARGB_8888 bitmap has
            // 16 bytes per row and counts as 48.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    /**
     * Shows a loaded bitmap on the main thread, only while the view is still tagged with its url.
     */
    private static class ImageHandler extends Handler {
        ImageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            ImageMessage imageMessage = (ImageMessage) msg.obj;
            // The tag may now hold a later url or anything else set since; equals on the stored
            // url rejects both and leaves the view as it is.
            if (imageMessage.url.equals(imageMessage.imageView.getTag())) {
                imageMessage.imageView.setImageBitmap(imageMessage.bitmap);
            }
        }
    }

    /**
     * Loads one image off the main thread, caches it and hands it to the view.
     */
    private class LoadTask implements Runnable {
        final String url;
        final int cropMode;
        final ImageView imageView;

        LoadTask(String url, int cropMode, ImageView imageView) {
            this.url = url;
            this.cropMode = cropMode;
            this.imageView = imageView;
        }

        public void run() {
            // A failed decode gives null: addToCache keeps nothing, yet show still posts it, so a
            // view still tagged with the url gets a null image.
            Bitmap bitmap = decode(this.url, this.cropMode);
            // Caching before show means that any load of this url starting after the view has
            // shown the image finds it in the cache.
            addToCache(this.url, bitmap);
            show(this.url, this.imageView, bitmap);
        }
    }

    /**
     * What the loader hands to its handler: the bitmap, the view to show it in and the url it came
     * from.
     */
    private static class ImageMessage {
        Bitmap bitmap;
        ImageView imageView;
        String url;
    }
}
