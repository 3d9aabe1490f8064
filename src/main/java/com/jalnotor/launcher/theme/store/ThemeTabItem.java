/*
 * A single tab made of a label and an indicator line; setSelected switches both between a selected
 * and an unselected colour pair, and getId reports the id given at construction.
 */
package com.jalnotor.launcher.theme.store;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.note8launcher.samsunggalaxy.R;

public class ThemeTabItem extends FrameLayout {
    private Context context;
    private TextView label;
    private ImageView indicator;
    private String title;
    /**
     * Only the three-argument constructor sets this; items built from attributes keep 0 and a null
     * title.
     */
    private int tabId;

    public ThemeTabItem(Context context, int id, String title) {
        super(context);
        this.context = context;
        this.tabId = id;
        this.title = title;
        initViews();
    }

    public ThemeTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ThemeTabItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(this.context).inflate(R.layout.theme_tab_item, this, true);
        this.label = findViewById(R.id.textview);
        this.label.setText(this.title);
        this.indicator = findViewById(R.id.imageview);
    }

    private static void tintBackground(ImageView view, int color) {
        // Clears any earlier filter, then multiplies the background by the colour, so the
        // drawable's own shading stays visible under the tint.
        Drawable background = view.getBackground();
        background.clearColorFilter();
        background.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public int getId() {
        // Returns the tab id rather than any id set through setId.
        return this.tabId;
    }

    @Override
    public void setSelected(boolean selected) {
        // The background resource is set again on each call before it is tinted.
        if (selected) {
            this.label.setTextColor(0xff88b500);
            this.indicator.setBackgroundResource(R.drawable.tab_item_line);
            tintBackground(this.indicator, 0xff8dbc00);
            return;
        }
        this.label.setTextColor(0xff9a9a9a);
        this.indicator.setBackgroundResource(R.drawable.tab_item_line);
        tintBackground(this.indicator, 0xffd7d7d7);
    }
}
