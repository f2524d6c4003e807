/*
 * Builds an AlertDialog through a builder whose setters configure a single dialog instance as they
 * are called. create hands back that same instance, so calling it twice gives one dialog, and
 * setters called after create still change it.
 */
package com.melmeria.shoppingguide.ui.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with a confirm and a cancel button.
 */
public class ConfirmDialog extends AlertDialog {

    /**
     * Protected, so code outside this package and its subclasses goes through the builder.
     */
    protected ConfirmDialog(Context context) {
        super(context);
    }

    public static class ConfirmDialogBuilder {

        private final ConfirmDialog dialog;

        public ConfirmDialogBuilder(Activity activity) {
            dialog = new ConfirmDialog(activity);
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public ConfirmDialog create() {
            return dialog;
        }
    }
}
