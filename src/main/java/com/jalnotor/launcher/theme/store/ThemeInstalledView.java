/*
 * Lists the built-in theme, the activities that answer the icon-pack action and the files in the
 * theme folder, rebuilding the list on each start and refresh. A tap stores the theme's package
 * through SettingsPrefs and moves the adapter's current tag to it. The adapter shares this view's
 * list, so loadThemes refills it in place. Callers set the opened theme before onLoadView and pair
 * each onHide with an earlier onShow.
 */
package com.jalnotor.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalnotor.launcher.settings.SettingsPrefs;
import com.jalnotor.launcher.theme.store.config.ThemeConfigService;
import com.jalnotor.launcher.theme.store.model.ThemeItem;
import com.note8launcher.samsunggalaxy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Tab of the themes on the device: the built-in theme, the installed icon packs and the themes
 * downloaded into the theme folder. A tap applies the theme and marks it current.
 */
public class ThemeInstalledView extends TabView implements AdapterView.OnItemClickListener {
    /** The action that installed icon packs answer. */
    static final String ACTION_ICON_PACK = "org.adw.launcher.THEMES";
    /** A downloaded theme's file is its package name without this prefix (22 characters). */
    static final String DOWNLOADED_PREFIX = "com.jalnotor.launcher.";
    private final List<ThemeItem> themes = new ArrayList<>();
    private ThemeAdapter adapter;
    /** A finished download reloads this tab too, between onShow and onHide. */
    private final BroadcastReceiver downloadReceiver = new ThemeUninstallReceiver(this);
    /** onShow runs on every start; the receiver is registered once until onHide. */
    private boolean receiverRegistered;
    private String openedTheme;
    private String currentTheme;

    public ThemeInstalledView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
    }

    /** The theme applied when the store opened; isThemeChanged compares with it. */
    @Override
    public void setCurrentTheme(String packageName) {
        // Both fields take the value, so isThemeChanged stays false until a tap picks another
        // theme. The adapter copies currentTheme only in onLoadView, so this must be called first.
        this.openedTheme = packageName;
        this.currentTheme = packageName;
    }

    public boolean isThemeChanged() {
        // TextUtils.equals treats two nulls as equal. Example: opened on the built-in theme,
        // tapping an icon pack gives true, and tapping the built-in theme again gives false.
        return !TextUtils.equals(this.openedTheme, this.currentTheme);
    }

    @Override
    protected void onLoadView(Bundle state) {
        super.onLoadView(state);
        GridView gridView = findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        this.adapter = new ThemeAdapter(getContext(), this.themes);
        // The value is copied here once. Later changes go through onItemClick, which updates both
        // copies.
        this.adapter.currentTheme = this.currentTheme;
        this.adapter.init();
        gridView.setAdapter(this.adapter);
    }

    /** Reads the list on every start, after ThemeConfigService has set the theme folder. */
    @Override
    protected void onShow() {
        super.onShow();
        if (!this.receiverRegistered) {
            getContext().registerReceiver(this.downloadReceiver, new IntentFilter(ThemeOnlineView.actionUninstalledTheme));
            this.receiverRegistered = true;
        }
        loadThemes();
    }

    @Override
    protected void onHide() {
        super.onHide();
        // The receiver is unregistered without checking the flag, so onHide must follow an onShow,
        // or unregisterReceiver throws IllegalArgumentException.
        getContext().unregisterReceiver(this.downloadReceiver);
        this.receiverRegistered = false;
        // release() shuts the adapter's download pool and clears its cache. Only onLoadView calls
        // init().
        this.adapter.release();
    }

    @Override
    public void onRefresh() {
        loadThemes();
    }

    private void loadThemes() {
        this.themes.clear();
        ThemeItem builtIn = new ThemeItem();
        builtIn.packageName = SettingsPrefs.DEFAULT_THEME;
        builtIn.themeName = getContext().getString(R.string.theme_default_name);
        // The built-in entry is always added first, so position 0 is the built-in theme.
        this.themes.add(builtIn);
        PackageManager pm = getContext().getPackageManager();
        // With flags 0 every matching activity is returned, so a package with two such activities
        // appears twice.
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(ACTION_ICON_PACK), 0)) {
            ThemeItem item = new ThemeItem();
            item.packageName = info.activityInfo.packageName;
            item.themeName = String.valueOf(info.loadLabel(pm));
            this.themes.add(item);
        }
        // listFiles returns null when the folder is missing or unreadable, which leaves only the
        // built-in theme and the icon packs.
        File[] files = new File(ThemeConfigService.themeDir).listFiles();
        if (files != null) {
            for (File file : files) {
                ThemeItem item = new ThemeItem();
                // Example: a file named Blue becomes package com.jalnotor.launcher.Blue, with its
                // path kept in themePath. File order is whatever listFiles returns.
                item.packageName = DOWNLOADED_PREFIX + file.getName();
                item.themeName = file.getName();
                item.themePath = file.getPath();
                this.themes.add(item);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /** Applies the tapped theme: it becomes the stored theme package. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the grid shows, since this view never adds ads to it.
        this.currentTheme = this.themes.get(position).packageName;
        // The package is written to the shared settings file at once, so this tap stores the theme
        // rather than leaving the store doing it.
        SettingsPrefs.setThemePackageName(getContext(), this.currentTheme);
        this.adapter.currentTheme = this.currentTheme;
        this.adapter.notifyDataSetChanged();
    }
}
