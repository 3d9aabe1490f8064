/*
 * Serves a fixed list of TabView pages to a pager. instantiateItem adds the stored view for a
 * position to the container and returns that same view as the page key. That lets isViewFromObject
 * match pages by identity and lets destroyItem remove a page by casting the key back to a View.
 */
package com.jalnotor.launcher.theme.store;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of the store's pager: the tab views, in the order given.
 */
public class ThemePagerAdapter extends PagerAdapter {
    private final ArrayList<TabView> views;

    public ThemePagerAdapter(ArrayList<TabView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
