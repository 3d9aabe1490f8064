// Stand-in for the material dialogs library's builder: title a(int), content b(..), positive
// button c(int), its callback a(n), dismiss listener a(..), build d(); handed on to an AlertDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Chained setters store the settings and d() copies them into a new h; a positive button is added
 * only after c(int), and its click hands the dialog to any set callback.
 */
public class m {
    private final Context context;
    private CharSequence title;
    private CharSequence content;
    private CharSequence positive;
    private n callback;
    private DialogInterface.OnDismissListener dismissListener;

    public m(Context context) {
        this.context = context;
    }

    public m a(int titleRes) {
        title = context.getText(titleRes);
        return this;
    }

    public m b(int contentRes) {
        return b(context.getText(contentRes));
    }

    public m b(CharSequence content) {
        this.content = content;
        return this;
    }

    public m c(int positiveRes) {
        positive = context.getText(positiveRes);
        return this;
    }

    public m a(n callback) {
        this.callback = callback;
        return this;
    }

    public m a(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public h d() {
        final h dialog = new h(context);
        dialog.setTitle(title);
        dialog.setMessage(content);
        if (positive != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, (d, which) -> {
                if (callback != null) {
                    callback.a(dialog);
                }
            });
        }
        dialog.setOnDismissListener(dismissListener);
        return dialog;
    }
}
