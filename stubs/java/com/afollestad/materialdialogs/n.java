// Stand-in for the material dialogs library's button callback: a(h) runs when the positive button
// is clicked.
package com.afollestad.materialdialogs;

public class n {
    public void a(h dialog) {
    }
}
