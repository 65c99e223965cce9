/*
 * Renders a list of records into one tall share image away from the calling thread.
 * createShareImage starts a ShareRunnable, which calls drawRecords. drawRecords turns each text or
 * media record into full-width Section bitmaps and appends a fixed footer. composeBitmap then
 * stacks the strips with a 20-pixel side margin and 10-pixel gaps on a cream background and passes
 * the result to the callback. saveBitmap writes a bitmap through SaveBitmapTask, and both
 * callbacks run on the worker thread.
 */
package com.quavitec.android.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavitec.android.R;
import com.quavitec.android.record.model.MediaRecord;
import com.quavitec.android.record.model.RecordBase;
import com.quavitec.android.record.model.TextRecord;

import java.util.ArrayList;

/**
 * 创建分享到好友及微信朋友圈的图片
 * 
 */
public class ShareImageBuilder {

	/**
	 * Keeps the application context derived from the argument; here it is used only to decode the
	 * footer drawable R.drawable.qcode.
	 */
	private Context context;

	/**
	 * SaveBitmapTask calls this on its own thread with the bitmap it tried to write.
	 */
	public interface SaveCallback {
		public void onSaveComplete(Bitmap bitmap, boolean isSuccess);
	}

	/**
	 * Called on the drawing thread with the composed image. It is not called at all when any strip
	 * bitmap is null.
	 */
	public interface ShareCallback {
		public void onShareBitmapReady(Bitmap bitmap);
	}

	/**
	 * One horizontal strip of the share image; spaced adds a 10-pixel gap below the strip, both
	 * when heights are summed and when drawing.
	 */
	private class Section {
		private Bitmap bitmap;
		private boolean spaced = true;

		private Section() {

		}

		private Section(Bitmap bitmap) {
			this.bitmap = bitmap;
			this.spaced = true;
		}

		private Section(Bitmap bitmap, boolean spaced) {
			this.bitmap = bitmap;
			this.spaced = spaced;
		}
	}

	public ShareImageBuilder(Context applicationContext) {
		this.context = applicationContext.getApplicationContext();
	}

	/**
	 * Returns at once. Each call starts its own thread, and the list is copied only when that
	 * thread runs.
	 */
	public void createShareImage(ArrayList<RecordBase> records, ShareCallback callback) {
		new Thread(new ShareRunnable(this, records, callback)).start();
	}

	public void saveBitmap(Bitmap bitmap, String filePath, SaveCallback callback) {
		new Thread(new SaveBitmapTask(this, filePath, callback, bitmap)).start();
	}

	/**
	 * Runs on the worker thread. Records that are neither TextRecord nor MediaRecord add no
	 * strips.
	 */
	void drawRecords(ArrayList<RecordBase> records, Paint mainPaint, ShareCallback callback, int viewWidth) {
		ArrayList<Section> sections = new ArrayList<Section>();

		for (RecordBase record : records) {
			if (record instanceof TextRecord) {
				addTextSection((TextRecord) record, sections, viewWidth);
			} else if (record instanceof MediaRecord) {
				addImageSection((MediaRecord) record, sections, callback, viewWidth);
			}
		}
		

		// The footer is always added last, so an empty record list still yields a footer-only
		// image.
		addFooter(viewWidth, sections);
		composeBitmap(sections, callback, viewWidth);
	}

	/**
	 * The first pass sums heights plus 10 for each spaced strip and stops at a null bitmap, in
	 * which case nothing is drawn or recycled. Example: strips of 30, 200 and 20 pixels, with the
	 * last one unspaced, give 30+10+200+10+20 = 270.
	 */
	private void composeBitmap(ArrayList<Section> sections, ShareCallback callback, int viewWidth) {
		int totalHeight = 0;
		boolean isComplete = true;
		for (Section s : sections) {
			if (null == s.bitmap) {
				isComplete = false;
				break;
			}
			totalHeight += s.bitmap.getHeight();
			if (s.spaced) {
				totalHeight += 10;
			}
		}
		Log.d("TAG", "share drawShareBitmap isComplete = " + isComplete);

		int top = 0;
		if (isComplete) {
			// The image is 20 pixels wider than the content on each side, so content width 400
			// gives 440. RGB_565 has no alpha, so the cream fill covers every pixel.
			Bitmap shareBitmap = Bitmap.createBitmap(viewWidth + 40, totalHeight, Bitmap.Config.RGB_565);
			Canvas sharedCanvas = new Canvas(shareBitmap);
			sharedCanvas.drawColor(Color.argb(255, 255, 252, 245));

			Paint mainPaint = new Paint();
			for (Section s : sections) {
				Bitmap item = s.bitmap;
				// A recycled strip is skipped without moving top, so later strips shift up and the
				// leftover height stays background.
				if (!item.isRecycled()) {
					sharedCanvas.drawBitmap(item, 20, top, mainPaint);
					top += item.getHeight();

					if (s.spaced) {
						top += 10;
					}
				}
			}

			// The strips are recycled only after the callback returns. The composed bitmap itself
			// is left to the receiver.
			callback.onShareBitmapReady(shareBitmap);

			if (isComplete) {
				recycleBitmaps(sections);
			}
		}
	}

	private void addFooter(int viewWidth, ArrayList<Section> sections) {
		sections.add(new Section(renderTextBitmap("来自", 20, true, true, viewWidth)));
		sections.add(new Section(createTextBitmap("示例应用", 20, true, viewWidth), false));
		// Scaled to the content width with its aspect ratio kept; scaleBitmap recycles the decoded
		// original.
		sections.add(new Section(scaleBitmap(viewWidth,
				BitmapFactory.decodeResource( context.getResources(), R.drawable.qcode))));

		sections.add(new Section(createTextBitmap("微信内按住图片扫码下载", 16, true, viewWidth), false));
		sections.add(new Section(createTextBitmap("也可微信扫描【示例平台】", 16, true, viewWidth), false));
		sections.add(new Section(createTextBitmap("即刻下载，立刻享受", 16, true, viewWidth), false));

		sections.add(new Section(createTextBitmap("@示例平台", 16, true, viewWidth), false));

		sections.add(new Section(createTextBitmap("版权所有 不得随意转载 复制", 12, true, viewWidth), false));
	}

	/**
	 * The title is drawn centred at size 26 and the content left-aligned at size 22. A null or
	 * empty part adds no strip.
	 */
	private void addTextSection(TextRecord record, ArrayList<Section> sections, int viewWidth) {
		if (!TextUtils.isEmpty(record.getTitle())) {
			sections.add(new Section(createTextBitmap(record.getTitle(), 26, true, viewWidth)));
		}

		if (!TextUtils.isEmpty(record.getContent())) {
			sections.add(new Section(createTextBitmap(record.getContent(), 22, false, viewWidth)));
		}

	}

	private Bitmap createTextBitmap(String text, int textSize, boolean centered, int width) {
		return renderTextBitmap(text, textSize, centered, false, width);
	}

	/**
	 * Draws black serif text on a white strip exactly width pixels wide. Lines are estimated from
	 * the measured glyph width: 1000 pixels at width 400 gives 1000/400 + 1 = 3. With a font
	 * height of 30, that gives a height of 90 + 6 + 4 = 100.
	 */
	private Bitmap renderTextBitmap(String text, int textSize, boolean centered, boolean addLine, int width) {

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.LEFT);
	
		Typeface typeface = Typeface.SERIF;
		paint.setTypeface(typeface);

		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		int textWidth = rect.right - rect.left;

		Paint.FontMetrics fm = paint.getFontMetrics();
		// Distance below the baseline in pixels
		float descent = fm.descent;
		// Distance above the baseline in pixels (negative)
		float ascent = fm.ascent;

		int lines = 1;
		float textHeight = (float) Math.ceil(descent - ascent);
		if (textWidth > width) {
			lines = textWidth / width + 1;
		}

		// 行间距3，上下各2
		int height = (int) (textHeight * lines + (lines - 1) * 3 + 4);
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.WHITE);
		
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		String originText = text;
		// With a single line only the first pass draws. The baseline (height - bottom - top) / 2
		// centres the font box vertically, because fmi.top is negative.
		for (int i = 1; i <= lines; i++) {
			if (lines == 1) {
				if (centered) {
					// At mid-height, one rule runs from x = 30 to 30 pixels before the text, and
					// the other from 30 pixels after the text to 30 pixels short of the right
					// edge.
					if (addLine) {
						// 文字两侧各画一条横线
						canvas.drawLine(30, result.getHeight() / 2, (width - textWidth) / 2 - 30, result.getHeight() / 2,
								paint);
						canvas.drawLine((width - textWidth) / 2 + textWidth + 30, result.getHeight() / 2, width - 30,
								result.getHeight() / 2, paint);
					}
					canvas.drawText(text, (width - textWidth) / 2, (height - fmi.bottom - fmi.top) / 2, paint);
				} else {
					canvas.drawText(text, 0, (height - fmi.bottom - fmi.top) / 2, paint);
				}
			} else {

				// The first baseline is centred in a line box of textHeight + 4 pixels, and each
				// later line moves down textHeight + 3.
				int max = (int)textHeight + 4;
				max = (max - fmi.bottom - fmi.top) / 2;
				// 按宽度截取一行文本并绘制
				int count = paint.breakText(originText, true, width, null);
				String sub = originText.substring(0, count);
				canvas.drawText(sub, 0, max + (i - 1) * ((int) textHeight + 3), paint);
				// Drops the drawn characters, so the next pass starts where breakText stopped.
				originText = originText.substring(count);
			}
		}
		return result;
	}

	/**
	 * Adds up to three strips in order: the photo, a static map for the coordinates, and the text.
	 * Photo and map load synchronously on this thread and are skipped when loading returns null.
	 * The map is also skipped when either coordinate fails to parse, because the exception is
	 * swallowed.
	 */
	private void addImageSection(MediaRecord record, ArrayList<Section> sections, ShareCallback callback, int viewWidth) {
		if (!TextUtils.isEmpty(record.getImagePath())) {
			Section section = new Section();

			Log.d("TAG", "loadImage path = " + record.getImagePath());
			// Uses the ImageLoader singleton set up in RecordApp.onCreate. Caching is off for the
			// photo but on for the map URL below.
			Bitmap image = ImageLoader.getInstance().loadImageSync(record.getImagePath(), (ImageSize) null,
					new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
							.build());
			if (null != image) {
				image = scaleBitmap(viewWidth, image);
				section.bitmap = image;
				sections.add(section);
			}
		}

		if (!TextUtils.isEmpty(record.getLatitude()) && !TextUtils.isEmpty(record.getLongitude())) {
			try {
				double lat = Double.valueOf(record.getLatitude());
				double lgn = Double.valueOf(record.getLongitude());

				// 加载地图

				Section section = new Section();
				// The parsed doubles are appended with Java's default formatting, so 39.9 and
				// 116.4 give location=39.9,116.4.
				String formatUrl = "http://restapi.amap.com/v3/staticmap?location=" + lat + "," + lgn
						+ "&zoom=12&size=400*300&markers=mid,,:" + lat + "," + lgn + "&key=YOUR_AMAP_KEY";
				Bitmap result = ImageLoader.getInstance().loadImageSync(formatUrl, (ImageSize) null,
						new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
								.build());
				if (null != result) {
					result = scaleBitmap(viewWidth, result);
					section.bitmap = result;
					sections.add(section);
				}
			} catch (Exception e) {

			}
		}

		if (!TextUtils.isEmpty(record.getText())) {
			sections.add(new Section(createTextBitmap(record.getText(), 18, false, viewWidth)));
		}

	}

	/**
	 * Scales uniformly to exactly width pixels wide: an 800x600 source at width 400 gets factor
	 * 0.5 and becomes 400x300. The source is recycled whenever a new bitmap comes back, so callers
	 * must not reuse it.
	 */
	private Bitmap scaleBitmap(int width, Bitmap originBitmap) {
		Matrix matrix = new Matrix();
		// 计算缩放比例
		float scaleWidth = ((float) width) / originBitmap.getWidth();
		float scaleHeight = scaleWidth;
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(),
				matrix, true);
		if (newBitmap != originBitmap && !originBitmap.isRecycled()) {
			originBitmap.recycle();
		}
		return newBitmap;
	}

	/**
	 * Nulls each reference after recycling, so a later null check sees the strip as empty.
	 */
	private void recycleBitmaps(ArrayList<Section> sections) {
		for (Section s : sections) {
			if (null != s.bitmap && !s.bitmap.isRecycled()) {
				s.bitmap.recycle();
				s.bitmap = null;
			}
		}

	}

}
