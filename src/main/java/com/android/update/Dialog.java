package com.android.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class Dialog extends SimpleDialogFragment {
    private boolean optional;
    private ResultListener listener;
    private Activity activity;

    public Dialog() {
    }

    public Dialog(boolean optional, Activity activity) {
        this.optional = optional;
        this.activity = activity;
        setCancelable(optional);
    }

    @Override
    public BaseDialogFragment.a_2 a(BaseDialogFragment.a_2 builder) {
        Context context = getActivity().getApplicationContext();
        builder.a(context.getString(R.string.newUpdateAvailable));
        builder.b(getArguments().getString(JsonKeys.KEY_FEATURE));
        builder.a(context.getString(R.string.dialogPositiveButton), new DownloadClickListener(this));
        String neutrualText = optional ? context.getString(R.string.dialogNegativeButton) : context.getString(R.string.dialogExit);
        if (optional) {
            builder.b(neutrualText, new DismissClickListener(this));
        }
        return builder;
    }

    final void startDownload() {
        Intent intent = new Intent(getActivity().getApplicationContext(), DownloadService.class);
        intent.putExtra(JsonKeys.KEY_URL, getArguments().getString(JsonKeys.KEY_URL));
        getActivity().startService(intent);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!optional) {
            activity.finish();
        } else {
            if (listener != null) {
                listener.onResult(1);
            }
        }
    }
}
