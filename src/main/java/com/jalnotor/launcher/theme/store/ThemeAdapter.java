/*
 * Adapts a caller-owned ThemeItem list to grid cells. It picks each cell's tag, binds native ads
 * to their cells and fills previews from an in-memory cache or a two-thread download pool. The
 * list is held by reference, so callers refill it and then call notifyDataSetChanged. init() opens
 * the pool and release() shuts it down and empties the cache; outside that window, cells keep the
 * placeholder.
 */
package com.jalnotor.launcher.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotor.launcher.theme.store.model.AdItem;
import com.jalnotor.launcher.theme.store.model.ThemeItem;
import com.note8launcher.samsunggalaxy.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Grid over the store's theme list: preview, name and tag of each item. It shows the list it was
 * given, so ads that setAdItems puts in it are where the grid's clicks find them. Previews load
 * off the UI thread between init() and release().
 */
public class ThemeAdapter extends BaseAdapter {
    private final Context context;
    private final List<ThemeItem> themes;
    private final HashMap<String, Bitmap> previews = new HashMap<>();
    /**
     * This is null before init() and after release(). getView checks for null before starting
     * downloads.
     */
    private ExecutorService loader;
    /** The applied theme's package; its item is tagged as current. */
    String currentTheme;

    public ThemeAdapter(Context context, List<ThemeItem> themes) {
        this.context = context;
        this.themes = themes;
    }

    public void init() {
        // Two threads, so at most two previews download at once.
        this.loader = Executors.newFixedThreadPool(2);
    }

    public void release() {
        if (this.loader != null) {
            // shutdownNow interrupts running downloads and drops queued ones.
            this.loader.shutdownNow();
            this.loader = null;
        }
        this.previews.clear();
    }

    /** Replaces the ads of an earlier call; the new ones go in after the first two themes. */
    public void setAdItems(List<AdItem> ads) {
        // The iterator's remove drops ads left by an earlier call without a
        // ConcurrentModificationException.
        for (Iterator<ThemeItem> it = this.themes.iterator(); it.hasNext(); ) {
            if (it.next() instanceof AdItem) {
                it.remove();
            }
        }
        // Example: with 5 themes the ads start at index 2, with 1 theme at index 1, and with none
        // at index 0. The list must accept adds, and a null ads list throws.
        this.themes.addAll(Math.min(2, this.themes.size()), ads);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.themes.size();
    }

    @Override
    public Object getItem(int position) {
        return this.themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled, so every view state below is set on each call, including state a
        // previous item changed.
        View view = convertView != null ? convertView
                : LayoutInflater.from(this.context).inflate(R.layout.theme_grid_item, parent, false);
        ThemeItem item = this.themes.get(position);
        ((TextView) view.findViewById(R.id.theme_name)).setText(item.themeName);
        // Tag priority is ad, then current theme, then newHotTag 1 (new), then 2 (hot); any other
        // value shows no tag. An ad whose package equals currentTheme still shows the ad tag.
        int tag = 0;
        if (item instanceof AdItem) {
            tag = R.string.theme_tag_ad;
        } else if (TextUtils.equals(item.packageName, this.currentTheme)) {
            tag = R.string.theme_tag_current;
        } else if (item.newHotTag == 1) {
            tag = R.string.theme_tag_new;
        } else if (item.newHotTag == 2) {
            tag = R.string.theme_tag_hot;
        }
        TextView tagView = view.findViewById(R.id.theme_tag);
        tagView.setVisibility(tag == 0 ? View.GONE : View.VISIBLE);
        if (tag != 0) {
            tagView.setText(tag);
        }
        // A reused cell leaves the ad it stood for; a Facebook ad's cell reports its clicks to the ad.
        view.setOnClickListener(null);
        // Clickability is cleared explicitly, so taps on non-ad cells reach the grid's item click.
        view.setClickable(false);
        if (item instanceof AdItem && ((AdItem) item).nativeAd != null) {
            ((AdItem) item).nativeAd.registerViewForInteraction(view);
        }
        ImageView preview = view.findViewById(R.id.theme_preview);
        // Ads use their icon URL and themes their preview URL. Either may be null, which leaves
        // the placeholder.
        String url = item instanceof AdItem ? ((AdItem) item).iconUrl : item.previewUrl;
        // The tag records which URL this view now stands for, and PreviewTask compares against it
        // before drawing.
        preview.setTag(url);
        Bitmap bitmap = url == null ? null : this.previews.get(url);
        if (bitmap != null) {
            preview.setImageBitmap(bitmap);
        } else {
            preview.setImageResource(R.drawable.theme_preview_placeholder);
            // An empty URL or a missing pool leaves the placeholder. Each bind of an uncached URL
            // starts its own task, so fast scrolling can fetch one URL more than once.
            if (!TextUtils.isEmpty(url) && this.loader != null) {
                new PreviewTask(preview, url).executeOnExecutor(this.loader);
            }
        }
        return view;
    }

    /** Fetches a preview; it shows only if its view still stands for the same URL. */
    private final class PreviewTask extends AsyncTask<Void, Void, Bitmap> {
        private final ImageView view;
        private final String url;

        PreviewTask(ImageView view, String url) {
            this.view = view;
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try (InputStream in = new URL(this.url).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // On a network failure this returns null, which onPostExecute ignores, so the
                // placeholder stays.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                // The bitmap is cached even when the view has moved on, so the next bind of this
                // URL needs no download.
                previews.put(this.url, bitmap);
                // A recycled view now tagged with another URL is left alone.
                if (this.url.equals(this.view.getTag())) {
                    this.view.setImageBitmap(bitmap);
                }
            }
        }
    }
}
