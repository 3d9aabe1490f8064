// Stand-in for the material dialogs library's dialog: a plain android.app.AlertDialog, built by m.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

public class h extends AlertDialog {
    h(Context context) {
        super(context);
    }
}
