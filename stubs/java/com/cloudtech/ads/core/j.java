// Stand-in for the cloud ("yeah") ad SDK's ad view (the obfuscated name the app uses): a frame that
// holds the ad's layout and tells its event listener when it is clicked.
package com.cloudtech.ads.core;

import android.content.Context;
import android.widget.FrameLayout;

public class j extends FrameLayout {
    private r listener;

    public j(Context context) {
        super(context);
    }

    /** Sets the listener that hears this ad's clicks. */
    public void a(r listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        if (listener != null) {
            listener.b(this);
        }
        return super.performClick();
    }
}
