/*
 * Turns an image file into a Bitmap, optionally centre-cropped to a square, for the image loader's
 * background threads.
 */
package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class BitmapDecoder {

    /**
     * Decodes the image file at the path, cut to a centred square when cropMode is not 0; null when
     * the file can't be decoded.
     */
    static Bitmap decode(String path, int cropMode) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || cropMode == 0) {
            return bitmap;
        }
        // The shorter edge sets the square's side; a 5x3 image gives side 3 and offsets (1, 0).
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }
}
