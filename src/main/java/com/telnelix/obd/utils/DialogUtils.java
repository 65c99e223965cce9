/*
 * Shows toasts and several custom dialogs through static helpers. The loading, control and tip
 * dialogs each keep their latest instance in a static field, so show and dismiss helpers pair up
 * through that field rather than through a returned object. AlertDialog2 inflates its layout in
 * its constructor and stores views and listeners in static fields. AlertDialogBuilder's chained
 * setters change these before show2 displays the dialog, so a builder should finish configuring
 * before another dialog is built.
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

  public static void showCenterToast(Context context,String text){
    Toast toast = Toast.makeText(context,text,Toast.LENGTH_LONG);
    toast.setGravity(Gravity.CENTER,0,0);
    toast.show();
  }

  public static void showLongToast(Context context,String text){
    Toast.makeText(context,text,Toast.LENGTH_LONG).show();
  }

  public static void showLoading(Context context){
    // create reuses an existing LoadingDialog. A later call with a different context still shows
    // the dialog built with the first context until dismissAll clears it.
    LoadingDialog.create(context).show();
  }

  /**
   * The context is ignored. The shared instance is dismissed only if it exists and is showing, so
   * this does nothing when no dialog is up.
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

  public static void dismissAll() {
    // Only the references are dropped: a dialog still showing stays on screen, and the
    // CustomTipDialog instance is left untouched. The next showLoading builds a fresh
    // LoadingDialog.
    LoadingDialog.clearInstance();
    ControlDialog.clearInstance();
  }

  static class ControlDialog extends Dialog {

    private String message;

    public static ControlDialog create(Context context, String message) {
      // Unlike LoadingDialog, every create replaces the stored instance, so dismiss2 reaches only
      // the most recently created control dialog.
      instance = new ControlDialog(context, R.style.customDialog, message);
      return instance;
    }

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

    @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Views are looked up here, when Dialog first creates its content before display. That is
      // when the constructor's message becomes visible text.
      setContentView(R.layout.dialog_control);
      closeView = (TextView) findViewById(R.id.tv_close);
      loadingText = (TextView) findViewById(R.id.loading_text);
      loadingText.setText(message);

      closeView.setOnClickListener(new ControlCloseListener(this));
    }

    private static ControlDialog instance;

    public static void clearInstance() {
      if (instance != null) {
        instance = null;
      }
    }


  }

  static class CustomTipDialog extends Dialog {
    private String message;

    public static CustomTipDialog create(Context context, String message) {
      instance = new CustomTipDialog(context, R.style.customDialog, message);
      return instance;
    }

    public static void dismiss3() {
      // Precondition: create must have run, and clearInstance must not have been called since,
      // because instance is used directly. Unlike dismiss2, it also skips the isShowing check.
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

  static class LoadingDialog extends Dialog {
    public static LoadingDialog create(Context context) {
      // Created once; the context and style from the first call are kept for every later call.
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
    /**
     * These fields are static, so they always point at the most recently constructed AlertDialog2.
     * Building a second dialog redirects every builder setter to it, including calls made through
     * an older builder.
     */
    static ImageView titleIcon;
    static ImageView dividerLine;
    static TextView titleText;
    static TextView messageText;
    static TextView progressText;
    static ProgressBar progressBar;
    static Button positiveButton;
    static Button negativeButton;
    static View.OnClickListener positiveListener;
    static View.OnClickListener negativeListener;
    static View titleLayout;
    static View buttonLayout;

    protected AlertDialog2(Context context, int theme) {
      super(context, theme);
      // The layout is set in the constructor rather than in onCreate, so the views exist and the
      // builder can change them before the dialog is first shown.
      setContentView(R.layout.alertdialog_layout);
      titleIcon = (ImageView) findViewById(R.id.common_alertdialog_title_iv);
      dividerLine = (ImageView) findViewById(R.id.divider_line);
      titleText = (TextView) findViewById(R.id.common_alertdialog_title_tv);
      messageText = (TextView) findViewById(R.id.common_alertdialog_message_tv);
      progressText = (TextView) findViewById(R.id.common_alertdialog_progress_tv);
      progressBar = (ProgressBar) findViewById(R.id.common_alertdialog_down_progress);
      positiveButton = (Button) findViewById(R.id.common_alertdialog_positiveBtn);
      positiveButton.setOnClickListener(this);
      negativeButton = (Button) findViewById(R.id.common_alertdialog_negativeBtn);
      negativeButton.setOnClickListener(this);
      titleLayout = findViewById(R.id.title_layout);
      buttonLayout = findViewById(R.id.bottomBtnLayout);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
    }

    @Override public void onClick(View v) {
      switch (v.getId()) {
        // Either button first runs its listener, if one is set, and then dismisses. The positive
        // case falls through to default, which only breaks.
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

    @Override public void dismiss() {
      super.dismiss();
      // Once these statics are null, setTitleWeight and setButtonWeight throw NullPointerException
      // until a new AlertDialog2 is constructed.
      buttonLayout = null;
      titleLayout = null;
    }


  /**
   * AlertDialog的Builder
   */
    public static class AlertDialogBuilder {
      Context context;
      AlertDialog2 dialog;

      public AlertDialogBuilder(Context context, int resStyle) {
        // The listeners are static and cleared before each new dialog, so ones set through an
        // earlier builder do not fire on this dialog's buttons.
        negativeListener = null;
        positiveListener = null;
        this.context = context;
        dialog = new AlertDialog2(context, resStyle);
      }

      public AlertDialogBuilder(Context context){
        this(context,R.style.customDialog);
      }

      public AlertDialogBuilder setPositiveVisible(boolean isVisible) {
        positiveButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
      }

      public AlertDialogBuilder setNegativeVisible(boolean isVisible) {
        negativeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
      }

      public AlertDialogBuilder setProgressMode(boolean isProgressMode) {
        // Title size 15 applies whether or not progress mode is on. In progress mode the title
        // also gets margins of 16, 0, 16, 80 in pixels.
        titleText.setTextSize(15f);
        progressBar.setVisibility(isProgressMode ? View.VISIBLE : View.GONE);
        if (isProgressMode){
          //调整字体位置，原来位于竖屏居中的位置
          LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)titleText.getLayoutParams();
          params.setMargins(16,0,16,80);
          titleText.setLayoutParams(params);
        }
        progressText.setTextSize(12f);
        progressText.setTextColor(Color.parseColor("#4f98da"));
        progressText.setVisibility(isProgressMode ? View.VISIBLE : View.GONE);
        return this;
      }

      public AlertDialogBuilder setTitleIconVisible(boolean isVisible) {
        titleIcon.setVisibility(isVisible?View.VISIBLE:View.GONE);
        return this;
      }

      public AlertDialogBuilder setDividerVisible(boolean isVisible) {
        dividerLine.setVisibility(isVisible?View.VISIBLE:View.GONE);
        return this;
      }

      public AlertDialogBuilder setTitleVisible(boolean isVisible) {
        titleText.setVisibility(isVisible?View.VISIBLE:View.GONE);
        return this;
      }

      public AlertDialogBuilder setProgressTextVisible(boolean isVisible) {
        progressText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
      }

      public AlertDialogBuilder setProgressText(String progressText) {
        AlertDialog2.progressText.setText(progressText);
        // Empty or null text hides the view, so calling this with "" after setProgressMode(true)
        // hides the progress text again.
        AlertDialog2.progressText.setVisibility(TextUtils.isEmpty(progressText) ? View.GONE : View.VISIBLE);
        return this;
      }


      public AlertDialogBuilder setTitle(String title) {
        titleText.setText(title);
        titleText.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
        return this;
      }

      public AlertDialogBuilder setMessage(String message) {
        messageText.setText(message);
        messageText.setVisibility(TextUtils.isEmpty(message)?View.GONE:View.VISIBLE);
        return this;
      }

      public AlertDialogBuilder setMessageVisible(boolean isVisible) {
        messageText.setVisibility(isVisible?View.VISIBLE:View.GONE);
        return this;
      }

      public AlertDialogBuilder setLineSpacing(float extra) {
        // extra is added to each line's height with a multiplier of 1.
        messageText.setLineSpacing(extra, 1f);
        return this;
      }

      public AlertDialogBuilder setCancelable(boolean cancelable) {
        if (dialog != null) dialog.setCancelable(cancelable);
        return this;
      }

      public AlertDialogBuilder setPositiveText(String text) {
        positiveButton.setText(text);
        return this;
      }

      public AlertDialogBuilder setNegativeText(String text) {
        negativeButton.setText(text);
        return this;
      }

      public AlertDialogBuilder setPositiveColor(String color) {
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
        // text it cannot parse.
        positiveButton.setTextColor(Color.parseColor(color));
        return this;
      }

      public AlertDialogBuilder setNegativeColor(String color) {
        negativeButton.setTextColor(Color.parseColor(color));
        return this;
      }

      /**
       * @param drawableId 传入R.drawable.xxx
       */
      public AlertDialogBuilder setTitleIcon(int drawableId) {
        Bitmap bitMap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        titleIcon.setImageBitmap(bitMap);
        return this;
      }

      public void updateProgress(Integer[] params) {
      /* params[0] 为进度，params[1]、params[2] 为已下载/总大小(kb) */
        progressBar.setProgress((params[0]));
        // params needs at least three elements. For {40, 512, 1024} the bar moves to 40 and the
        // text reads "512 kb/1024 kb". Widths 1 and 2 only pad short numbers, so a total of 5
        // prints as " 5 kb".
        progressText.setText(String.format("%1d kb/%2d kb",params[1],params[2]));
      }

      public AlertDialogBuilder setPositiveListener(View.OnClickListener listener) {
        // This writes the static field shared by all AlertDialog2 instances, so it applies to
        // whichever dialog's positive button is clicked next.
        positiveListener = null;
        positiveListener = listener;
        return this;
      }

      public AlertDialogBuilder setNegativeListener(View.OnClickListener listener) {
        negativeListener = null;
        negativeListener = listener;
        return this;
      }

      public AlertDialogBuilder setTitleWeight(float weight) {
        // Gives the title area full width, zero height and the given weight, so its height comes
        // from the weight alone. Call it before any dismiss, since dismiss nulls titleLayout.
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, weight));
        return this;
      }

      public AlertDialogBuilder setButtonWeight(float weight) {
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
            .FILL_PARENT, 0,
            weight));
        return this;
      }

      public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener
          onDismissListener){
        if (dialog != null) dialog.setOnDismissListener(onDismissListener);
        return this;
      }

      public AlertDialogBuilder dismissDelayed(int time){
        // The task is posted through titleText's handler and dismisses this builder's dialog after
        // time milliseconds. Nothing cancels it if the dialog closes earlier.
        titleText.postDelayed(new DialogDismissTask(this),time);
        return this;
      }

      public AlertDialogBuilder show2() {
        if (dialog != null) dialog.show();
        return this;
      }

      /**
       * 建好model的instance
       */
      public AlertDialog2 build(){
        // Returns the dialog created in the constructor without showing it; setters called
        // afterwards still change it.
        return dialog;
      }

    }
  }
}
