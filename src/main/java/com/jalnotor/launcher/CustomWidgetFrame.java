/*
 * FrameLayout subclass with only the code constructor, so it can't be inflated from XML.
 */
package com.jalnotor.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame of the launcher's own desktop items.
 */
public class CustomWidgetFrame extends FrameLayout {

    public CustomWidgetFrame(Context context) {
        super(context);
    }
}
