/*
 * Page events a host reacts to: photo taken, photo retaken and arrow reset.
 */
package com.telnelix.obd.customView;

import android.view.View;

public interface ViewActionCallback {
    void onPhotoTaken(View v);

    void onPhotoRetake(View v);

    void onArrowReset();
}
