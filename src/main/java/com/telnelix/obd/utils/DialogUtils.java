/*
 * Shows toasts and the app's custom dialogs from any screen through static calls. The loading,
 * control and tip dialogs each keep one static instance, set by create and read by the matching
 * dismiss call, so the dismiss calls act on whichever dialog was created last. AlertDialog2
 * inflates its layout in its constructor, so AlertDialogBuilder can set text, visibility, colours
 * and listeners before the dialog is shown. The caller then either shows it through show2 or gets
 * it back from build.
 */
package com.telnelix.obd.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telnelix.obd.android.R;

public class DialogUtils {

  public static void showToast(Context context,String text){
    Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
  }

  /**
   * Uses the long duration and puts the toast in the middle of the screen with no offset, rather
   * than at the default position.
   */
  public static void showCenterToast(Context context,String text){
    Toast toast = Toast.makeText(context,text,Toast.LENGTH_LONG);
    toast.setGravity(Gravity.CENTER,0,0);
    toast.show();
  }

  public static void showLongToast(Context context,String text){
    Toast.makeText(context,text,Toast.LENGTH_LONG).show();
  }

  public static void showLoading(Context context){
    LoadingDialog.create(context).show();
  }

  /**
   * The context is not used; the loading dialog to dismiss is the one held in LoadingDialog's
   * static instance.
   */
  public static void dismissLoading(Context context){
    LoadingDialog.dismiss4();
  }

  public static void showControlDialog(Context context,String message){
    ControlDialog.create(context,message).show();
  }

  public static void showCustomTip(Context context, String message) {
    CustomTipDialog.create(context, message).show();
  }

  public static void dismissCustomTip(Context context) {
    CustomTipDialog.dismiss3();
  }

  public static void dismissControlDialog(Context context){
    ControlDialog.dismiss2();
  }

  /**
   * Only drops the stored references and does not dismiss anything. CustomTipDialog's reference is
   * left as it is. After this, the next LoadingDialog.create builds a new dialog instead of
   * reusing the old one.
   */
  public static void dismissAll() {
    LoadingDialog.clearInstance();
    ControlDialog.clearInstance();
  }

  /**
   * Shows the given message with a close view, themed with customDialog when built through create.
   */
  static class ControlDialog extends Dialog {

    private String message;

    /**
     * Always builds a new dialog and replaces the stored instance. A dialog created earlier is
     * still on screen but can no longer be reached by dismiss2.
     */
    public static ControlDialog create(Context context, String message) {
      instance = new ControlDialog(context, R.style.customDialog, message);
      return instance;
    }

    /**
     * Does nothing when no dialog has been created or the stored one is not showing.
     */
    public static void dismiss2() {
      if (instance != null && instance.isShowing()) {
        instance.dismiss();
      }
    }

    public ControlDialog(Context context, int style,String message) {
      super(context, style);
      this.message = message;
    }

    public ControlDialog(Context context,String message) {
      super(context);
      this.message = message;
    }

    private TextView closeView;
    private TextView loadingText;

    /**
     * Views are looked up only here, so the message is applied when the dialog is first created
     * for showing, not when it is constructed.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.dialog_control);
      closeView = (TextView) findViewById(R.id.tv_close);
      loadingText = (TextView) findViewById(R.id.loading_text);
      loadingText.setText(message);

      // The listener is given this dialog so it can act on this exact window, not on the static
      // instance.
      closeView.setOnClickListener(new ControlCloseListener(this));
    }

    private static ControlDialog instance;

    public static void clearInstance() {
      if (instance != null) {
        instance = null;
      }
    }


  }

  /**
   * Like ControlDialog, but with an image as its close control and the dialog_custom_tip layout.
   */
  static class CustomTipDialog extends Dialog {
    private String message;

    /**
     * Replaces the stored instance on every call, so dismiss3 acts on the most recently created
     * tip.
     */
    public static CustomTipDialog create(Context context, String message) {
      instance = new CustomTipDialog(context, R.style.customDialog, message);
      return instance;
    }

    /**
     * Unlike the other dismiss helpers, this does not check for null or isShowing; it needs create
     * to have been called first.
     */
    public static void dismiss3() {
      instance.dismiss();
    }

    private TextView messageView;
    private ImageView closeView;

    public CustomTipDialog(Context context, int style, String message) {
      super(context, style);
      this.message = message;
    }

    public CustomTipDialog(Context context, String message) {
      super(context);
      this.message = message;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.dialog_custom_tip);
      closeView = (ImageView) findViewById(R.id.close);
      messageView = (TextView) findViewById(R.id.loading_text);
      messageView.setText(message);
      closeView.setOnClickListener(new CustomTipCloseListener(this));
    }
    private static CustomTipDialog instance;

    public static void clearInstance() {
      if (instance != null) {
        instance = null;
      }
    }
  }

  /**
   * Spinner-style dialog with no text, shared across calls as a single instance.
   */
  static class LoadingDialog extends Dialog {
    /**
     * Builds the dialog only on the first call and returns that same object until clearInstance. A
     * later call with a different context still gets the dialog bound to the first context.
     */
    public static LoadingDialog create(Context context) {
      if (instance == null) {
        instance = new LoadingDialog(context, R.style.customDialog);
      }
      return instance;
    }

    public static void dismiss4() {
      if (instance != null && instance.isShowing()) {
        instance.dismiss();
      }
    }

    public LoadingDialog(Context context, int style) {
      super(context, style);
    }

    public LoadingDialog(Context context) {
      super(context);
    }

    private ImageView closeView;
    @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.dialog_loading);
      closeView = (ImageView) findViewById(R.id.close);
      closeView.setOnClickListener(new LoadingCloseListener(this));
    }

    private static LoadingDialog instance;

    public static void clearInstance() {
      if (instance != null) {
        instance = null;
      }
    }
  }

  /**
   * 生成配置的AlertDialog的Builder
   */
  public static AlertDialog2.AlertDialogBuilder newAlertBuilder(Context context){
    return new AlertDialog2.AlertDialogBuilder(context);
  }

  public static class AlertDialog2 extends Dialog implements View.OnClickListener {
    ImageView titleIcon;
    ImageView dividerLine;
    TextView titleText;
    TextView messageText;
    TextView progressText;
    ProgressBar progressBar;
    Button positiveButton;
    Button negativeButton;
    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;
    View titleLayout;
    View buttonLayout;

    /**
     * The content view is set here rather than in onCreate, so every view field is filled in as
     * soon as the object exists. The builder's setters depend on this.
     */
    protected AlertDialog2(Context context, int theme) {
      super(context, theme);
      setContentView(R.layout.alertdialog_layout);
      titleIcon = (ImageView) findViewById(R.id.common_alertdialog_title_iv);
      dividerLine = (ImageView) findViewById(R.id.divider_line);
      titleText = (TextView) findViewById(R.id.common_alertdialog_title_tv);
      messageText = (TextView) findViewById(R.id.common_alertdialog_message_tv);
      progressText = (TextView) findViewById(R.id.common_alertdialog_progress_tv);
      progressBar = (ProgressBar) findViewById(R.id.common_alertdialog_down_progress);
      positiveButton = (Button) findViewById(R.id.common_alertdialog_positiveBtn);
      // Both buttons send clicks to onClick below, which picks the action by view id.
      positiveButton.setOnClickListener(this);
      negativeButton = (Button) findViewById(R.id.common_alertdialog_negativeBtn);
      negativeButton.setOnClickListener(this);
      titleLayout = findViewById(R.id.title_layout);
      buttonLayout = findViewById(R.id.bottomBtnLayout);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
    }

    /**
     * A caller's listener runs first, then the dialog always closes. A listener therefore cannot
     * keep the dialog open.
     */
    @Override public void onClick(View v) {
      switch (v.getId()) {
        case R.id.common_alertdialog_negativeBtn:
          if (negativeListener != null) {
            negativeListener.onClick(v);
          }
          dismiss();
          break;

        case R.id.common_alertdialog_positiveBtn:
          if (positiveListener != null) {
            positiveListener.onClick(v);
          }
          dismiss();
        default:
          break;
      }
    }

    /**
     * Clears the two layout references after closing. setTitleWeight and setButtonWeight must be
     * called before any dismiss, since they read these fields.
     */
    @Override public void dismiss() {
      super.dismiss();
      buttonLayout = null;
      titleLayout = null;
    }


  /**
   * AlertDialog的Builder
   */
    public static class AlertDialogBuilder {
      /**
       * Kept only to load the title icon bitmap from resources.
       */
      Context context;
      AlertDialog2 dialog;

      public AlertDialogBuilder(Context context, int resStyle) {
        this.context = context;
        dialog = new AlertDialog2(context, resStyle);
      }

      public AlertDialogBuilder(Context context){
        this(context,R.style.customDialog);
      }

      public AlertDialogBuilder setPositiveVisible(boolean isVisible) {
        dialog.positiveButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
      }

      public AlertDialogBuilder setNegativeVisible(boolean isVisible) {
        dialog.negativeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
      }

      /**
       * The title text size is set to 15 in both modes. In progress mode the title gets margins of
       * 16, 0, 16 and 80 pixels, which moves it up above the bar. The bar and the progress text
       * are shown or hidden together.
       */
      public AlertDialogBuilder setProgressMode(boolean isProgressMode) {
        dialog.titleText.setTextSize(15f);
        dialog.progressBar.setVisibility(isProgressMode ? View.VISIBLE : View.GONE);
        if (isProgressMode){
          //调整字体位置，原来位于竖屏居中的位置
          LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)dialog.titleText.getLayoutParams();
          params.setMargins(16,0,16,80);
          dialog.titleText.setLayoutParams(params);
        }
        dialog.progressText.setTextSize(12f);
        dialog.progressText.setTextColor(Color.parseColor("#4f98da"));
        dialog.progressText.setVisibility(isProgressMode ? View.VISIBLE : View.GONE);
        return this;
      }

      public AlertDialogBuilder setTitleIconVisible(boolean isVisible) {
        dialog.titleIcon.setVisibility(isVisible?View.VISIBLE:View.GONE);
        return this;
      }

      public AlertDialogBuilder setDividerVisible(boolean isVisible) {
        dialog.dividerLine.setVisibility(isVisible?View.VISIBLE:View.GONE);
        return this;
      }

      public AlertDialogBuilder setTitleVisible(boolean isVisible) {
        dialog.titleText.setVisibility(isVisible?View.VISIBLE:View.GONE);
        return this;
      }

      public AlertDialogBuilder setProgressTextVisible(boolean isVisible) {
        dialog.progressText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
      }

      /**
       * An empty or null string hides the progress text. This can override the visibility that
       * setProgressMode set.
       */
      public AlertDialogBuilder setProgressText(String progressText) {
        dialog.progressText.setText(progressText);
        dialog.progressText.setVisibility(TextUtils.isEmpty(progressText) ? View.GONE : View.VISIBLE);
        return this;
      }


      /**
       * Hides the title for null or empty text, so an empty string removes the title row's text
       * entirely rather than leaving a blank line.
       */
      public AlertDialogBuilder setTitle(String title) {
        dialog.titleText.setText(title);
        dialog.titleText.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
        return this;
      }

      public AlertDialogBuilder setMessage(String message) {
        dialog.messageText.setText(message);
        dialog.messageText.setVisibility(TextUtils.isEmpty(message)?View.GONE:View.VISIBLE);
        return this;
      }

      public AlertDialogBuilder setMessageVisible(boolean isVisible) {
        dialog.messageText.setVisibility(isVisible?View.VISIBLE:View.GONE);
        return this;
      }

      /**
       * Adds extra pixels between lines and keeps the multiplier at 1.
       */
      public AlertDialogBuilder setLineSpacing(float extra) {
        dialog.messageText.setLineSpacing(extra, 1f);
        return this;
      }

      public AlertDialogBuilder setCancelable(boolean cancelable) {
        if (dialog != null) dialog.setCancelable(cancelable);
        return this;
      }

      public AlertDialogBuilder setPositiveText(String text) {
        dialog.positiveButton.setText(text);
        return this;
      }

      public AlertDialogBuilder setNegativeText(String text) {
        dialog.negativeButton.setText(text);
        return this;
      }

      /**
       * Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as a
       * missing leading # on a hex colour.
       */
      public AlertDialogBuilder setPositiveColor(String color) {
        dialog.positiveButton.setTextColor(Color.parseColor(color));
        return this;
      }

      public AlertDialogBuilder setNegativeColor(String color) {
        dialog.negativeButton.setTextColor(Color.parseColor(color));
        return this;
      }

      /**
       * @param drawableId 传入R.drawable.xxx
       */
      public AlertDialogBuilder setTitleIcon(int drawableId) {
        // Decodes the resource to a bitmap on every call, on the calling thread.
        Bitmap bitMap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        dialog.titleIcon.setImageBitmap(bitMap);
        return this;
      }

      /**
       * Expects at least three elements; an array of fewer throws ArrayIndexOutOfBoundsException.
       * %1d and %2d are minimum widths, not argument positions. For example, {40, 5, 8} sets the
       * bar to 40 and the text to "5 kb/ 8 kb", and {40, 512, 1280} gives "512 kb/1280 kb".
       */
      public void updateProgress(Integer[] params) {
      /* params[0] 为进度，params[1]、params[2] 为已下载/总大小(kb) */
        dialog.progressBar.setProgress((params[0]));
        dialog.progressText.setText(String.format("%1d kb/%2d kb",params[1],params[2]));
      }

      /**
       * The listener runs before the automatic dismiss in onClick. Passing null leaves the button
       * just closing the dialog.
       */
      public AlertDialogBuilder setPositiveListener(View.OnClickListener listener) {
        dialog.positiveListener = null;
        dialog.positiveListener = listener;
        return this;
      }

      public AlertDialogBuilder setNegativeListener(View.OnClickListener listener) {
        dialog.negativeListener = null;
        dialog.negativeListener = listener;
        return this;
      }

      /**
       * Replaces the title layout's params with full width, zero height and the given weight. Its
       * height then comes from the weight share inside a LinearLayout parent.
       */
      public AlertDialogBuilder setTitleWeight(float weight) {
        dialog.titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, weight));
        return this;
      }

      public AlertDialogBuilder setButtonWeight(float weight) {
        dialog.buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
            .FILL_PARENT, 0,
            weight));
        return this;
      }

      public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener
          onDismissListener){
        if (dialog != null) dialog.setOnDismissListener(onDismissListener);
        return this;
      }

      /**
       * Posts a DialogDismissTask, built with this builder, on the title view's queue to run after
       * the given number of milliseconds.
       */
      public AlertDialogBuilder dismissDelayed(int time){
        dialog.titleText.postDelayed(new DialogDismissTask(this),time);
        return this;
      }

      /**
       * Shows the dialog and returns the builder, so setters and updateProgress can still be
       * chained after showing.
       */
      public AlertDialogBuilder show2() {
        if (dialog != null) dialog.show();
        return this;
      }

      /**
       * 建好model的instance
       */
      public AlertDialog2 build(){
        return dialog;
      }

    }
  }
}
