/*
 * RadioButton drawn as a tab: it has no radio graphic, its text color follows the checked state,
 * and a colored bar runs along the bottom edge with a height and color for each state. The
 * three-argument constructor reads six styleable values, setChecked applies the text color, and
 * onDraw paints the bar over the text.
 */
package com.telnelix.obd.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.telnelix.obd.android.R;

public class iRadioButton extends RadioButton
{
	
	public float checkedBarHeight;
	public int checkedBarColor;
	public float uncheckedBarHeight;
	public int uncheckedBarColor;
	public int checkedTextColor;
	public int uncheckedTextColor;
	public Paint paint;
	
	public iRadioButton(Context context)
	{
		this(context, null);
	}

	public iRadioButton(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);

	}

	public iRadioButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CustomRadioButton, defStyle, 0);

        int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            // The cases follow indices 0 to 5 of the CustomRadioButton styleable; getIndexCount
            // only covers attributes that are present, so any absent attribute leaves its field at
            // 0, which gives a transparent color or a zero-height bar.
            switch (attr) {
                case 0:
                    uncheckedTextColor = a.getColor(attr, Color.BLACK);
                    break;
                case 1:
                	checkedTextColor = a.getColor(attr, Color.GREEN);
                	break;
                case 2:
                    checkedBarHeight = a.getDimension(attr, 2);
                    break;
                case 3:
                	uncheckedBarHeight = a.getDimension(attr, 2);
                	break;
                case 4:
                    checkedBarColor = a.getColor(attr, Color.GREEN);
                    break;
                case 5:
                	uncheckedBarColor = a.getColor(attr, Color.TRANSPARENT);
                	break;
                    
            }
        }
        a.recycle();
		
        // A transparent button drawable and zero padding remove the radio circle, so the text and
        // the bar fill the view.
        setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        setPadding(0, 0, 0, 0);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// Applies the state again now that the colors are loaded; any setChecked call made while
		// the super constructor ran saw them as 0.
		setChecked(isChecked());
	}
	
	@Override
	public void setChecked(boolean checked)
	{
		super.setChecked(checked);
		
		if(checked){
			// An unset text color of 0 falls back to black.
			setTextColor(checkedTextColor==0?Color.BLACK:checkedTextColor);
		}else{
			setTextColor(uncheckedTextColor==0?Color.BLACK:uncheckedTextColor);
		}
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if (isChecked()){
			paint.setColor(checkedBarColor);
			// The bar spans from the left padding offset to the full width, measuring
			// checkedBarHeight pixels up from the bottom.
			canvas.drawRect(getLeftPaddingOffset(), getHeight()-checkedBarHeight, getWidth(), getHeight(), paint);
		} else {
			paint.setColor(uncheckedBarColor);
			canvas.drawRect(getLeftPaddingOffset(), getHeight()-uncheckedBarHeight, getWidth(), getHeight(), paint);
		}
	}

}
