/*
 * Callback that places overlay images in a ListFragment at a child view's vertical offset from a
 * parent view. A take puts flyImage level with the child, flies a snapshot of the child and hides
 * it. A retake puts arrowImage just above the child and shows it, and a reset hides the arrow.
 */
package com.telnelix.obd.customView;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

class ListFragmentCallback implements ViewActionCallback {
    private final View view;
    final ListFragment fragment;

    ListFragmentCallback(ListFragment listFragment, View view) {
        this.fragment = listFragment;
        this.view = view;
    }

    @Override
    public void onPhotoTaken(View callbackView) {
        int[] location = new int[2];
        callbackView.getLocationOnScreen(location);
        int child_position_y = location[1];
        this.view.getLocationOnScreen(location);
        int parent_position_y = location[1];
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.fragment.flyImage.getLayoutParams();
        // The margin is the child's screen y minus the parent's, e.g. 640 - 200 = 440, so it is
        // measured from the parent's top.
        params.topMargin = child_position_y - parent_position_y;
        this.fragment.flyImage.setLayoutParams(params);

        Bitmap bitmap = ListFragment.captureView(callbackView);
        this.fragment.flyBitmap(bitmap);
        callbackView.setVisibility(View.INVISIBLE);//使view不可见(但仍占有layout的空间)
    }

    @Override
    public void onPhotoRetake(View callbackView) {
        int[] location = new int[2];
        callbackView.getLocationOnScreen(location);
        int child_position_y = location[1];
        this.view.getLocationOnScreen(location);
        int parent_position_y = location[1];
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.fragment.arrowImage.getLayoutParams();
        // Subtracting the arrow's height puts its bottom edge on the child's top, e.g. 440 - 30 =
        // 410.
        params.topMargin = (child_position_y - parent_position_y) - this.fragment.arrowImage.getHeight();
        this.fragment.arrowImage.setLayoutParams(params);
        this.fragment.showArrow();
    }

    @Override
    public void onArrowReset() {
        this.fragment.hideArrow();
    }
}
