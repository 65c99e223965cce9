package com.telnelix.obd.ui;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.telnelix.obd.AppTest;
import com.telnelix.obd.android.MainActivity;
import com.telnelix.obd.android.R;
import com.telnelix.obd.utils.DialogUtils;

import org.junit.Before;
import org.junit.Test;

/** The first-run guide (A01): four pages, the last one leads to the login screen; it shows only once. */
public class GuideTest extends AppTest {

    @Before
    public void startAsANewProcess() {
        // the tab views and the loading dialog are kept in static fields that outlive the activity of an earlier
        // test; start as a new process does
        Main.viewCache.clear();
        DialogUtils.dismissAll();
    }

    @Test
    public void lastGuidePageLeadsToLogin() {
        MainActivity main = launch();
        await("the guide shows", () -> screen(main) instanceof GuideFragment);
        ViewPager pager = (ViewPager) screen(main).getView().findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());

        pager.setCurrentItem(3);
        await("the last page is laid out", () -> page(pager, 3) != null);
        page(pager, 3).performClick();
        await("the login screen shows", () -> screen(main) instanceof Login);
    }

    @Test
    public void guideShowsOnlyOnTheFirstStart() {
        MainActivity first = launch();
        await("the guide shows", () -> screen(first) instanceof GuideFragment);
        MainActivity second = launch();
        await("the login screen shows", () -> screen(second) instanceof Login);
    }

    /** the pager's view of page index, once the pager has added it */
    private static View page(ViewPager pager, int index) {
        Object key = ((GuideFragment) ((MainActivity) pager.getContext()).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).pageViews.get(index);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) == key) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }
}
