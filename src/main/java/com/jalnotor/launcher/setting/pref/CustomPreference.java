/*
 * Preference that puts a view supplied by the caller into the standard widget_frame of its row.
 * setIconLoader and setIconView supply the parts, and each bind runs the loader first, then moves
 * the view into the frame.
 */
package com.jalnotor.launcher.setting.pref;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A preference that shows a view beside its title; when bound, it asks its loader for a fresh one.
 */
public class CustomPreference extends Preference {
    private IconLoader iconLoader;
    private View iconView;

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconLoader(IconLoader loader) {
        this.iconLoader = loader;
    }

    public void setIconView(View view) {
        this.iconView = view;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        if (this.iconLoader != null) {
            // The loader runs before the frame is filled, so any view it sets or changes is the
            // one that gets shown.
            this.iconLoader.loadIcon();
        }
        ViewGroup frame = view.findViewById(android.R.id.widget_frame);
        if (frame != null && this.iconView != null) {
            // A view can have only one parent, so it is detached from the row it was last bound
            // into; otherwise addView would throw.
            if (this.iconView.getParent() != null) {
                ((ViewGroup) this.iconView.getParent()).removeView(this.iconView);
            }
            // Clears whatever the layout or an earlier bind left in the frame.
            frame.removeAllViews();
            frame.addView(this.iconView);
            frame.setVisibility(View.VISIBLE);
        }
    }
}
