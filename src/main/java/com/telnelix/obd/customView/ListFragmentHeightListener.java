/*
 * Update listener that writes each animated integer into the given layout params as the height and
 * reapplies them to the fragment's carContainer, so the container resizes on every frame.
 */
package com.telnelix.obd.customView;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

/**
     * 改变carContainer的高度监听器
     */
    class ListFragmentHeightListener implements ValueAnimator.AnimatorUpdateListener {
        private final RelativeLayout.LayoutParams params;
        final ListFragment fragment;

        ListFragmentHeightListener(ListFragment listFragment, RelativeLayout.LayoutParams layoutParams) {
            this.fragment = listFragment;
            this.params = layoutParams;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            // The animator must produce Integer values, as ValueAnimator.ofInt does; float values
            // would make this cast throw.
            int height = (Integer) animator.getAnimatedValue();
            this.params.height = height;
            this.fragment.carContainer.setLayoutParams(this.params);
        }
    }
