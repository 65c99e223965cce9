// Stand-in for android-styled-dialogs' BaseDialogFragment (eu.inmite.android.lib.dialogs, not
// obtainable here), under the obfuscated names com.android.update.Dialog calls: a DialogFragment
// whose subclass fills a Builder (a_2), shown as an AlertDialog.
package eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * build: fills the builder with this dialog's title, message and buttons.
     */
    protected abstract a_2 a(a_2 builder);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        a_2 builder = a(new a_2());
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(builder.title);
        dialog.setMessage(builder.message);
        if (builder.positiveText != null) {
            dialog.setPositiveButton(builder.positiveText, new ButtonClick(builder.positiveListener));
        }
        if (builder.negativeText != null) {
            dialog.setNegativeButton(builder.negativeText, new ButtonClick(builder.negativeListener));
        }
        return dialog.create();
    }

    /**
     * Hands an AlertDialog button's click to the builder's View.OnClickListener, with the button.
     */
    private static class ButtonClick implements DialogInterface.OnClickListener {
        private final View.OnClickListener listener;

        ButtonClick(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }

    /**
     * Builder
     */
    public static class a_2 {
        CharSequence title;
        CharSequence message;
        CharSequence positiveText;
        View.OnClickListener positiveListener;
        CharSequence negativeText;
        View.OnClickListener negativeListener;

        a_2() {
        }

        /** setTitle */
        public a_2 a(String title) {
            this.title = title;
            return this;
        }

        /** setMessage */
        public a_2 b(String message) {
            this.message = message;
            return this;
        }

        /** setPositiveButton */
        public a_2 a(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** setNegativeButton */
        public a_2 b(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }
    }
}
