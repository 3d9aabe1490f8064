/*
 * Hosts the theme store's two pages, online themes and installed themes, in a ViewPager kept in
 * step with a ThemeTab bar. onCreate builds both TabViews and calls their onLoadView, then wires
 * the pager, the tab bar, a package add/remove receiver and the theme config load. onStart calls
 * onShow on both tabs. onDestroy calls onHide on both before unregistering the receiver and ending
 * the process. Page swipes reach selectPage through onPageSelected, so the bar follows the pager.
 */
package com.jalnotor.launcher.theme.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.d.a.b;
import com.jalnotor.launcher.settings.SettingsPrefs;
import com.jalnotor.launcher.theme.store.config.ThemeConfigService;
import com.note8launcher.samsunggalaxy.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ThemeTabActivity extends Activity implements ViewPager.OnPageChangeListener {
    /**
     * Set true in onCreate for small screens and never set back to false here; being static, it
     * keeps its value for the life of the process.
     */
    public static boolean isSmallScreen = false;
    private ThemeTab tabBar;
    private ViewPager pager;
    private int currentTab;
    private TabView onlineTab;
    private TabView installedTab;
    private ArrayList<TabView> tabViews = new ArrayList<>();
    boolean needsTabRefresh;
    private BroadcastReceiver packageReceiver;

    /**
     * Finishes the activity, then kills the app's own process.
     */
    public final void exitApp() {
        finish();
        Process.killProcess(Process.myPid());
    }

    /**
     * currentTab is updated before setCurrentItem, so if the pager reports the same page back
     * through onPageSelected, the check returns at once. A null pager is ignored.
     */
    protected final void selectPage(int position) {
        if (this.currentTab != position && this.pager != null) {
            this.currentTab = position;
            this.pager.setCurrentItem(this.currentTab);
            this.tabBar.selectTab(this.currentTab);
        }
    }

    @Override
    public void onBackPressed() {
        if (this.installedTab == null || !(this.installedTab instanceof ThemeInstalledView)) {
            exitApp();
        } else if (((ThemeInstalledView) this.installedTab).isThemeChanged()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.apply_theme_toast), 3000).show();
            new Handler().postDelayed(new ExitRunnable(this), 3000L);
            return;
        } else {
            exitApp();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_tab_activity);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.densityDpi;
        // The pixel diagonal divided by densityDpi gives inches: 480x800 at 240 dpi is about 933
        // px, or 3.89 inches, so that screen counts as small.
        int width = display.getWidth();
        int height = display.getHeight();
        // screens with a diagonal under 4.1 inches count as small
        if ((float) Math.sqrt(height * height + width * width) / density < 4.1f) {
            isSmallScreen = true;
        }
        // The current theme package is given to the installed tab before its onLoadView.
        String themePackage = SettingsPrefs.getThemePackageName(this);
        this.onlineTab = new ThemeOnlineView(this);
        this.onlineTab.onLoadView(savedInstanceState);
        this.installedTab = new ThemeInstalledView(this);
        this.installedTab.setCurrentTheme(themePackage);
        this.installedTab.onLoadView(savedInstanceState);
        this.tabBar = findViewById(R.id.indicator_layout);
        this.pager = findViewById(R.id.viewpage);
        // Tab views and tab bar entries are added in the same order, so pager index and tab index
        // match: 0 is online and 1 is installed.
        this.tabViews.add(this.onlineTab);
        this.tabBar.addTab(0, getString(R.string.theme_online_tab_name), new OnlineTabClickListener(this));
        this.tabViews.add(this.installedTab);
        this.tabBar.addTab(1, getString(R.string.theme_installed_tab_name), new InstalledTabClickListener(this));
        // extra_installed_tab opens the installed page; without it the online page shows.
        if (getIntent().getBooleanExtra("extra_installed_tab", false)) {
            this.currentTab = 1;
        } else {
            this.currentTab = 0;
        }
        this.pager.setAdapter(new ThemePagerAdapter(this.tabViews));
        this.pager.setCurrentItem(this.currentTab);
        this.tabBar.selectTab(this.currentTab);
        this.pager.setOnPageChangeListener(this);
        if (getIntent().getBooleanExtra("extra_show_dialog", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.tip_about_icon_packs));
            builder.setMessage(getResources().getString(R.string.icon_packs_prompt));
            builder.setNegativeButton(getResources().getString(R.string.got_it), new DialogDismissListener(this));
            builder.show();
        }
        this.packageReceiver = new PackageChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package add and remove broadcasts carry a package: URI, so the filter needs this scheme
        // to match them.
        filter.addDataScheme("package");
        registerReceiver(this.packageReceiver, filter);
        ThemeConfigService.loadConfig(this);
        // force the overflow menu to show even on devices with a menu key
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Activity parent = getParent();
        // When this activity is hosted inside LOStoreTabHostActivity, the host is told the theme
        // tab has been created.
        if (parent != null && (parent instanceof LOStoreTabHostActivity)) {
            ((LOStoreTabHostActivity) parent).onThemeTabCreated();
        }
    }

    @Override
    protected void onDestroy() {
        // Hides both tabs, which for the online tab unregisters its receiver and releases its
        // adapter, then unregisters the package receiver before killing the process.
        super.onDestroy();
        if (this.installedTab != null) {
            this.installedTab.onHide();
        }
        if (this.onlineTab != null) {
            this.onlineTab.onHide();
        }
        unregisterReceiver(this.packageReceiver);
        b.c(getApplicationContext());
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
    }

    /**
     * ThemeOnlineView builds its list only on the first onShow after it is made or hidden; when
     * needsTabRefresh is set, both tabs reload once and the flag clears.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (this.installedTab != null) {
            this.installedTab.onShow();
        }
        if (this.onlineTab != null) {
            this.onlineTab.onShow();
        }
        if (this.needsTabRefresh) {
            this.onlineTab.onRefresh();
            this.installedTab.onRefresh();
            this.needsTabRefresh = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
