/*
 * TextView that inserts a span string into a base text at a chosen index and shows the result,
 * with the span drawn in its own color and size. The prefix and suffix fields hold the base text
 * split at spanStart. Each setter rebuilds the full text from them, reapplies both spans over
 * [spanStart, spanEnd) and calls setText. The base text is always read back as prefix + suffix, so
 * moving the start neither loses nor duplicates the inserted text.
 */
package com.telnelix.obd.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telnelix.obd.android.R;

public class iTextView extends TextView {
	private int color; // 前景色
	private int textSize; // 字体大小
	private int spanStart; // Span 开始的位置，从0开始，包含该字符
	private int spanEnd; // Span 结束的位置，不包含该字符
	private String spanText; // Span 文字
	private String prefix;
	private String suffix;
	private String fullText;

	public iTextView(Context context) {
		this(context, null);
	}

	public iTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public iTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.CustomTextView, defStyle, 0);
		// Attributes are read by position in R.styleable.CustomTextView (0 full text, 1 color, 2
		// start, 3 size, 4 span text), so these indices must match that array.
		color = array.getColor(1, Color.BLACK);
		float density = context.getResources().getDisplayMetrics().density;
		// The size arrives in pixels and is divided by density to get dp for the dip-flagged
		// AbsoluteSizeSpan; the default is 15dp, e.g. at density 2 it reads 30px and rounds back
		// to 15.
		textSize = Math.round(array.getDimension(3, 15 * density) / density);
		spanStart = array.getInteger(2, 0);

		spanText = array.getString(4);
		fullText = array.getString(0);
		array.recycle();
		// Missing or empty strings become "", so the length and substring calls below never see
		// null.
		if (TextUtils.isEmpty(spanText))
			spanText = "";
		if (TextUtils.isEmpty(fullText))
			fullText = "";
		// Clamping keeps spanStart within 0..length; a start of 10 on a 6-character text becomes
		// 6, which appends the span at the end.
		if (spanStart > fullText.length())
			spanStart = fullText.length();
		if (spanStart < 0)
			spanStart = 0;
		// Example: text "ab", span "XY" and start 1 give prefix "a", suffix "b", full text "aXYb"
		// and span range [1,3).
		spanEnd = spanStart + spanText.length();
		prefix = fullText.substring(0, spanStart);
		suffix = fullText.substring(spanStart);
		fullText = prefix + spanText + suffix;
		SpannableString ss = new SpannableString(fullText);
		ss.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new AbsoluteSizeSpan(textSize, true), spanStart, spanEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(ss);
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
		spanEnd = spanStart + spanText.length();
		fullText = prefix + spanText + suffix;
		SpannableString ss = new SpannableString(fullText);
		ss.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new AbsoluteSizeSpan(textSize, true), spanStart, spanEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(ss);
		invalidate();
	}

	public int getSpanTextSize() {
		return textSize;
	}

	public void setSpanTextSize(int textSize) {
		this.textSize = textSize;
		spanEnd = spanStart + spanText.length();
		fullText = prefix + spanText + suffix;
		SpannableString ss = new SpannableString(fullText);
		ss.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new AbsoluteSizeSpan(textSize, true), spanStart, spanEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(ss);
		invalidate();
	}

	public int getSpanStart() {
		return spanStart;
	}

	/**
	 * The new index is clamped against the base text without the span, so base "ab" with start 5
	 * becomes 2, giving "abXY" styled over [2,4).
	 */
	public void setSpanStart(int spanStart) {
		String text = prefix + suffix;
		spanStart = Math.max(0, Math.min(spanStart, text.length()));
		this.spanStart = spanStart;
		prefix = text.substring(0, spanStart);
		suffix = text.substring(spanStart);
		spanEnd = spanText.length() + spanStart;
		fullText = prefix + spanText + suffix;
		SpannableString ss = new SpannableString(fullText);
		ss.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new AbsoluteSizeSpan(textSize, true), spanStart, spanEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(ss);
		invalidate();
	}

	public String getSpanText() {
		return spanText;
	}

	/**
	 * spanText must not be null, since length() is called on it; prefix "a", suffix "b" and "Z"
	 * give "aZb" with spanEnd 2.
	 */
	public void setSpanText(String spanText) {
		this.spanText = spanText;
		spanEnd = spanStart + spanText.length();
		fullText = prefix + spanText + suffix;
		SpannableString ss = new SpannableString(fullText);
		ss.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new AbsoluteSizeSpan(textSize, true), spanStart, spanEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(ss);
		invalidate();
	}
}
