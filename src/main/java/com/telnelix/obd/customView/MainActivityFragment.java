/*
 * Fragment that shows a five-page ViewPager of FragmentPaper pages above a car image area and
 * serves as each page's ArrowCallback. flyBitmap hides the pager and arrow and sends a captured
 * photo from the pager's centre to the car area's centre while spinning, fading and shrinking it.
 * When that ends MainFlyOutListener hides the photo and calls animateHeight, which grows the car
 * container with MainHeightListener while MainScaleListener scales the car and then shows the
 * progress bar. View fields are only set in onViewCreated.
 */
package com.telnelix.obd.customView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.telnelix.obd.android.R;
import com.telnelix.obd.bean.PoiSearchBean;

import java.util.List;

/**
 * The lint suppression covers the property animators used throughout this class.
 */
@SuppressLint("NewApi")
public class MainActivityFragment extends Fragment implements ArrowCallback{

    List fragments;

    ViewPager pager;
    ProgressBar progressBar;

    ImageView flyImage; // used for fly out animation
    RelativeLayout carContainer;
    ImageView carImage;
    ImageView arrowImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = (ViewPager) view.findViewById(R.id.viewPager);
        pager.setAdapter(new MainPagerAdapter(getChildFragmentManager()));

        flyImage = (ImageView) view.findViewById(R.id.viewHoder);
        carContainer = (RelativeLayout) view.findViewById(R.id.carImgCon);
        carImage = (ImageView) view.findViewById(R.id.ivCar);
        arrowImage = (ArowImageView) view.findViewById(R.id.ivArrow);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

    @Override
    public void flyBitmap(Bitmap photo){
        // The pager is made INVISIBLE rather than GONE, so its position and height stay valid for
        // the offset below and for the next step after the flight.
        pager.setVisibility(View.INVISIBLE);
        arrowImage.setVisibility(View.INVISIBLE);

        flyImage.setImageBitmap(photo);
        flyImage.setVisibility(View.VISIBLE);

        // Both ends are vertical centres, with heights halved in integer maths: a pager at y 600
        // and 400 tall gives 800, a container at y 0 and 300 tall gives 150, so the photo moves
        // 650 px up.
        float fromY = pager.getY() + pager.getHeight() / 2;
        float toY = carContainer.getY() + carContainer.getHeight() / 2;
        float offset = toY - fromY;

        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(flyImage, "translationY", 0, offset))
                .with(ObjectAnimator.ofFloat(flyImage, "rotation", 0, 180))
                .with(ObjectAnimator.ofFloat(flyImage, "alpha", 1.f, 0.1f))
                .with(ObjectAnimator.ofFloat(flyImage, "scaleX", 1f, 0.05f))
                .with(ObjectAnimator.ofFloat(flyImage, "scaleY", 1f, 0.05f));
        set.setDuration(1000);

        set.addListener(new MainFlyOutListener(this));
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

    /**
     * Animates the car container from its current height to target over 500 ms, with one shared
     * LayoutParams object updated on each frame.
     */
    void animateHeight(int target) {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) carContainer.getLayoutParams();
        ValueAnimator va = ValueAnimator.ofInt(carContainer.getHeight(), target);
        va.setDuration(500);
        va.addUpdateListener(new MainHeightListener(this,param));
        va.addListener(new MainScaleListener(this,target));
        va.start();
    }

    /**
     * Page source for the pager: five pages, each a new FragmentPaper built when the adapter asks
     * for it.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are numbered from one as strings, so position 0 gets "1", and each starts with
            // an empty PoiSearchBean.
            FragmentPaper paper = new FragmentPaper(String.valueOf(position + 1), new PoiSearchBean());
            // Wiring the host as the callback is what lets a page hide the pager and fly its photo
            // here.
            paper.setUpSlidCallback(MainActivityFragment.this);
            return paper;
        }

        @Override
        public int getCount() {
            return 5;
        }

    }

}
