/*
 * Desktop memory-cleaning item built on CustomAppWidget. Its title comes from a string resource,
 * and initItem adds a LoadingCircle whose angle shows the share of memory in use.
 */
package com.jalnotor.launcher.customwidget.cleaner;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.jalnotor.launcher.customwidget.CustomAppWidget;
import com.note8launcher.samsunggalaxy.R;

/**
 * The desktop cleaner item: a ring over the placeholder icon shows the used memory; a tap opens
 * the cleaner popup.
 */
public class CleanerAppWidget extends CustomAppWidget {

    public CleanerAppWidget(Context context) {
        super(context);
    }

    @Override
    public String getItemTitle() {
        return getContext().getString(R.string.cleaner_title);
    }

    /** Adds the ring after the label, at used / total x 360 degrees. */
    @Override
    protected void initItem() {
        super.initItem();
        LoadingCircle circle = new LoadingCircle(getContext());
        // For example, 3,000,000 kB used of 4,000,000 gives 270 degrees; the float cast stops the
        // division from truncating to 0.
        circle.setAngle((float) MemoryUtil.getUsedMemory(getContext()) / MemoryUtil.getTotalMemory() * 360f);
        addView(circle, new FrameLayout.LayoutParams(0, 0, Gravity.CENTER_HORIZONTAL));
        iconView = circle;
    }
}
