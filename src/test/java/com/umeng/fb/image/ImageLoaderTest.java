package com.umeng.fb.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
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

    /** Runs the main thread until the view shows an image, for at most two seconds. */
    private static void waitForImage(ImageView view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsTheImageFileIntoTheViewStillTaggedWithIt() throws Exception {
        File file = folder.newFile("image.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        String path = file.getPath();
        Bitmap square = b.a(path, 1);
        assertEquals(3, square.getWidth());
        assertEquals(3, square.getHeight());

        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        a_2.a().a(path, view, 0);
        waitForImage(view);
        assertNotNull(view.getDrawable());

        ImageView retagged = new ImageView(RuntimeEnvironment.getApplication());
        a_2.a().a(path, retagged, 0);
        retagged.setTag("another url");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(retagged.getDrawable());

        ImageView untouched = new ImageView(RuntimeEnvironment.getApplication());
        a_2.a().a("", untouched, 0);
        assertNull(untouched.getTag());
    }
}
