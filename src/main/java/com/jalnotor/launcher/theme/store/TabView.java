/*
 * Base class for store pages. It is a FrameLayout with empty lifecycle hooks that subclasses
 * override and ThemeTabActivity drives.
 */
package com.jalnotor.launcher.theme.store;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A page of the theme store. ThemeTabActivity calls onLoadView once, onShow when it starts,
 * onRefresh when the page's content must reload and onHide when it goes away.
 */
public class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The base ignores state, and subclasses decide whether to use it.
     */
    protected void onLoadView(Bundle state) {
    }

    protected void onShow() {
    }

    protected void onHide() {
    }

    /**
     * Unlike the protected hooks, this is public, so callers outside this package can trigger a
     * reload.
     */
    public void onRefresh() {
    }

    /** Pages that mark the applied theme take its package here. */
    public void setCurrentTheme(String packageName) {
    }
}
