/*
 * Lets a page show or hide the host's arrow and send it a photo bitmap to animate.
 */
package com.telnelix.obd.customView;

import android.graphics.Bitmap;

public interface ArrowCallback {
    void showArrow();

    void hideArrow();

    void flyBitmap(Bitmap photo);

}
