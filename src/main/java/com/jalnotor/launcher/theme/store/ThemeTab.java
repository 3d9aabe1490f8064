/*
 * Horizontal bar of ThemeTabItem children, added in order at a fixed width, where selectTab marks
 * one child selected and clears the rest.
 */
package com.jalnotor.launcher.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.note8launcher.samsunggalaxy.R;

public class ThemeTab extends LinearLayout {
    private Context context;

    public ThemeTab(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public ThemeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Matches by child index, not by the item's id; the two agree only when tabs are added with
     * ids 0, 1, 2 in order, as ThemeTabActivity does.
     */
    public final void selectTab(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (i == id) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    public final void addTab(int id, String title, OnClickListener listener) {
        ThemeTabItem item = new ThemeTabItem(this.context, id, title);
        item.setOnClickListener(listener);
        // Fixed width from the dimen, wrap-content height.
        addView(item, new LayoutParams(getResources().getDimensionPixelOffset(R.dimen.theme_indicator_width), LayoutParams.WRAP_CONTENT));
    }
}
