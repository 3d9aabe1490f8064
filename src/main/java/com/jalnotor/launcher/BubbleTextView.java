/*
 * Turns an AppInfo into a tappable label with a square icon above the text, sized from the shared
 * DeviceProfile.
 */
package com.jalnotor.launcher;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A desktop item's label with its icon on top.
 */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the info's title and its icon (or the given icon, when not null) on top, at the
     * device's icon size. A tap starts the info's intent.
     */
    public void applyFromAppInfo(AppInfo info, Drawable icon) {
        // The given drawable takes precedence over the info's bitmap, so a caller can show another
        // icon without changing the AppInfo.
        Drawable top = icon != null ? icon : new BitmapDrawable(getResources(), info.iconBitmap);
        // LauncherAppState must be set up first, as Launcher.onCreate does; before that
        // getInstance returns null and this line throws.
        int size = LauncherAppState.getInstance().getDeviceProfile().iconSizePx;
        // Compound drawables are drawn at their bounds, so the icon is always iconSizePx square
        // whatever its own size.
        top.setBounds(0, 0, size, size);
        setCompoundDrawables(null, top, null, null);
        setText(info.title);
        // The tag keeps the AppInfo, so code that holds only the view can get back to its item.
        setTag(info);
        setOnClickListener(view -> getContext().startActivity(info.intent));
    }
}
