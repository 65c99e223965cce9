package com.telnelix.obd.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.obd.android.R;

/**
 * 自定义dialog.
 *
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        /**
         * These listener fields are package-visible because PositiveClickListener and
         * NegativeClickListener read them when a button is clicked.
         */
        OnClickListener negativeListener;
        OnClickListener positiveListener;
        private View contentView;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // The resource must be plain text: getText returns a CharSequence and the cast expects
            // a String.
            this.message = (String) context.getText(message);
            return this;
        }


        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * Set a custom content view for the Dialog.
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            // A view set here becomes the whole dialog layout in create(). It must then contain
            // the title, positiveButton, negativeButton, message and content views.
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveText_
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int positiveText_,
                                         OnClickListener listener) {
            this.positiveText = (String) context
                    .getText(positiveText_);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveText, OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeText_
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int negativeText_,
                                         OnClickListener listener) {
            this.negativeText = (String) context
                    .getText(negativeText_);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public CustomDialog create() {
            // Builds a new dialog on every call. A null button text hides that button. A text with
            // a null listener shows a button that does nothing.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.Dialog);
            View layout;
            if (contentView != null) {
                layout = contentView;
            } else {
                layout = inflater.inflate(R.layout.dialog_custom_layout, null);
            }

            // Width fills the window and height wraps the content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((TextView) layout.findViewById(com.quavitec.android.R.id.title)).setText(title);
            // set the confirm button
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveText);
                // The click handler keeps the builder and reads positiveListener at click time, so
                // a later change to the builder still takes effect. Clicking never dismisses the
                // dialog; the listener must do that.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new PositiveClickListener(this, dialog));
                }
            } else {
                // if no confirm/cancel button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeText);
                // The same rule as the positive button applies: the listener is looked up at click
                // time and is responsible for dismissing.
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new NegativeClickListener(this, dialog));
                }
            } else {
                // if no confirm/cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null && contentView != layout) {
                // if no message set add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.FILL_PARENT));
            }
            // Replaces the window content with the same layout, so it is shown once.
            dialog.setContentView(layout);
            return dialog;
        }

    }
}
