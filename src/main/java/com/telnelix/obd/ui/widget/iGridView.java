/*
 * GridView that measures itself with a very large AT_MOST height, so it takes the height of all
 * its rows instead of scrolling within a bounded area; the constructors only pass through.
 */
package com.telnelix.obd.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class iGridView extends GridView
{

    public iGridView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public iGridView(Context context)
    {
        super(context);
    }

    public iGridView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    // Measure with an unbounded height so all rows are shown (e.g. inside a ScrollView)
    @Override
    public void onMeasure(int i, int j)
    {
        // The incoming height spec is ignored and the width spec is passed on unchanged.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(0x1fffffff, View.MeasureSpec.AT_MOST));
    }
}
