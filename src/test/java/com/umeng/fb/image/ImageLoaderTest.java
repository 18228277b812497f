/*
 * Checks ImageLoader end to end with real PNG files: a full image, a square crop, a result dropped
 * because the view was retagged, and an empty path that is ignored. Decoding runs on the loader's
 * own thread, so the test sleeps and idles the main looper until the handler sets the image.
 */
package com.umeng.fb.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Runs the main thread until the view shows an image, for at most five seconds. */
    private static void waitForImage(ImageView view) throws InterruptedException {
        // 500 rounds of 10 ms cap the wait at five seconds; each idle lets a posted message reach
        // the handler.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String imageFile(String name) throws Exception {
        File file = folder.newFile(name);
        FileOutputStream out = new FileOutputStream(file);
        // The image is 4x3 so that cropping is visible: it stays 4 wide uncropped and becomes 3x3
        // when cropped.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    @Test
    public void loadsTheImageFileIntoTheViewStillTaggedWithIt() throws Exception {
        String path = imageFile("image.png");
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.getInstance().load(path, view, 0);
        waitForImage(view);
        assertEquals(4, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

        ImageView cropped = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.getInstance().load(imageFile("cropped.png"), cropped, 1);
        waitForImage(cropped);
        assertEquals(3, ((BitmapDrawable) cropped.getDrawable()).getBitmap().getWidth());
        assertEquals(3, ((BitmapDrawable) cropped.getDrawable()).getBitmap().getHeight());

        ImageView retagged = new ImageView(RuntimeEnvironment.getApplication());
        // path was cached before the first view showed it, so this load is a hit whose message is
        // posted. The tag changes before the looper runs that message, and the handler skips the
        // view.
        ImageLoader.getInstance().load(path, retagged, 0);
        retagged.setTag("another url");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(retagged.getDrawable());

        ImageView untouched = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.getInstance().load("", untouched, 0);
        // An empty path is dropped before setTag, so the view keeps no tag.
        assertNull(untouched.getTag());
    }
}
