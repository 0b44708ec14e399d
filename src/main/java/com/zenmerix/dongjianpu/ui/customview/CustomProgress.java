/*
 * Adds a static show() to ProgressDialog. It creates the dialog, sets its message, whether the
 * user may cancel it and the cancel callback, then shows it and returns it so the caller can
 * dismiss it later.
 */
package com.zenmerix.dongjianpu.ui.customview;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The progress dialog shown while a request runs. */
public class CustomProgress extends ProgressDialog {

    public CustomProgress(Context context) {
        super(context);
    }

    public static CustomProgress show(Context context, CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
