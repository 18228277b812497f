package com.umeng.fb.image;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows a loaded bitmap on the main thread, only while the view is still tagged with its url.
 */
class a$2 extends Handler {
    a$2(a_2 loader) {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        a$a imageMessage = (a$a) msg.obj;
        if (imageMessage.c.equals(imageMessage.b.getTag())) {
            imageMessage.b.setImageBitmap(imageMessage.a);
        }
    }
}
