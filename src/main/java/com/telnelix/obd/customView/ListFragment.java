/*
 * Fragment that hosts a FlipListView of eight placeholder rows above a car image area with an
 * arrow, and serves as the ArrowCallback for that list. flyBitmap shows a captured photo in a
 * spare ImageView and sends it up, spinning, fading and shrinking, toward the car area;
 * ListFragmentAnimatorListener is told when that ends. animateHeight resizes the car container,
 * with ListFragmentHeightListener applying each frame and ListFlyOutListener scaling the car and
 * revealing the progress bar. All view fields are only set in onViewCreated, so the callbacks work
 * only after the view exists. captureView is a standalone helper that copies a view's drawing into
 * a new bitmap.
 */
package com.telnelix.obd.customView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.telnelix.obd.android.R;

public class ListFragment extends Fragment implements ArrowCallback {

    FlipListView flipListView;
    ProgressBar progressBar;

    ImageView flyImage; // used for fly out animation
    RelativeLayout carContainer;
    ImageView carImage;
    ImageView arrowImage;

    public static Fragment newInstance() {
        return new ListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        flipListView = (FlipListView) view.findViewById(com.quavitec.android.R.id.listView);
        flipListView.setAdapter(new ListItemAdapter());
        flipListView.setOnItemClickListener(new ListItemClickListener(this));
        flipListView.setListener(new ListFragmentCallback(this,view));

        flyImage = (ImageView) view.findViewById(R.id.viewHoder);
        carContainer = (RelativeLayout) view.findViewById(R.id.carImgCon);
        carImage = (ImageView) view.findViewById(R.id.ivCar);
        // The view must really be an ArowImageView or the cast throws, even though the field only
        // needs ImageView.
        arrowImage = (ArowImageView) view.findViewById(R.id.ivArrow);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

    @SuppressLint("NewApi")
    @Override
    public void flyBitmap(Bitmap photo) {
        // The arrow is hidden first so it does not sit over the flying photo.
        arrowImage.setVisibility(View.INVISIBLE);
        flyImage.setImageBitmap(photo);
        flyImage.setVisibility(View.VISIBLE);

        final RelativeLayout.LayoutParams flyImageParams = (RelativeLayout.LayoutParams) flyImage.getLayoutParams();
        // The rise is the photo's top margin plus the car area's height: a margin of 40 and a
        // container 300 tall move the photo 340 px upward.
        int heightShock = flyImageParams.topMargin;
        int heightCar = carContainer.getHeight();
        int offset = heightShock + heightCar;

        AnimatorSet set = new AnimatorSet();
        // All five properties run together for 1000 ms: up by the offset, half a turn, down to 10
        // percent opacity and 5 percent size.
        set.play(ObjectAnimator.ofFloat(flyImage, "translationY", 0, -offset))
                .with(ObjectAnimator.ofFloat(flyImage, "rotation", 0, 180))
                .with(ObjectAnimator.ofFloat(flyImage, "alpha", 1.f, 0.1f))
                .with(ObjectAnimator.ofFloat(flyImage, "scaleX", 1f, 0.05f))
                .with(ObjectAnimator.ofFloat(flyImage, "scaleY", 1f, 0.05f));
        set.setDuration(1000);

        set.addListener(new ListFragmentAnimatorListener(this));
        set.start();
    }

    @Override
    public void showArrow() {
        arrowImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideArrow() {
        arrowImage.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("NewApi")
    void animateHeight(int target) {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) carContainer.getLayoutParams();
        ValueAnimator va = ValueAnimator.ofInt(carContainer.getHeight(), target);
        va.setDuration(500);
        va.addUpdateListener(new ListFragmentHeightListener(this,param));
        // The target height is also passed to ListFlyOutListener, which derives the car's downward
        // shift from it.
        va.addListener(new ListFlyOutListener(this,target));
        va.start();
    }

    /**
     * Fixed eight rows whose item and id are simply their position; no data is bound to a row.
     */
    public class ListItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 8;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            // Rows are recycled: a new row is inflated and given a holder only when no convertView
            // is offered, and the holder is kept as the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_list_item, parent, false);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            return convertView;
        }

        /**
         * View Holder
         */
        class ItemHolder {
            RelativeLayout border;
            ImageView resultImage;

            /**
             * Looks up the row's border and result image and wires the image's click listener
             * once, when the row is first inflated.
             */
            public ItemHolder(View view) {
                border = (RelativeLayout) view.findViewById(R.id.boder);
                resultImage = (ImageView) view.findViewById(R.id.result);

                resultImage.setOnClickListener(new ItemHolderClickListener(this));
            }
        }
    }

    /**
     * Copies a view's drawing cache into a new bitmap, or returns null when no cache can be built.
     */
    public static Bitmap captureView(View view) {
        // Focus and pressed state are cleared first so no highlight appears in the snapshot.
        view.clearFocus();
        view.setPressed(false);

        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        int color = view.getDrawingCacheBackgroundColor();
        // A zero background colour makes the cache draw without a fill; any old cache built with a
        // non-zero colour is destroyed so it is rebuilt.
        view.setDrawingCacheBackgroundColor(0);

        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }

        // The cache bitmap is copied because the cache is destroyed just below, which would leave
        // the caller holding a recycled bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        view.destroyDrawingCache();
        // The view's caching flag and background colour are put back to what they were before the
        // capture.
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }
}
