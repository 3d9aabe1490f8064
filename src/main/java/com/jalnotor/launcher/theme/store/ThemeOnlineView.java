/*
 * Shows a grid of themes the user can still get: entries from the downloadable-theme config come
 * first, then online config entries whose packages are not installed. When ads are allowed, it
 * also starts two ad loads whose results come back through the callback methods. onShow rebuilds
 * the list and adapter and registers the uninstall receiver only while needsRefresh is set, and
 * onHide undoes both. onLoadView must run before onShow, because onShow uses the grid. An item
 * click runs an ad action, offers a theme download, or opens the theme's store page.
 */
package com.jalnotor.launcher.theme.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.batmobi.BatNativeAd;
import com.charging.model.MobiOfferService;
import com.charging.util.EventLogger;
import com.charging.util.OfferLauncher;
import com.facebook.ads.a_2;
import com.facebook.ads.ap;
import com.facebook.ads.as;
import com.facebook.ads.h;
import com.facebook.ads.y;
import com.jalnotor.launcher.settings.SettingsPrefs;
import com.jalnotor.launcher.theme.store.config.ThemeConfigService;
import com.jalnotor.launcher.theme.store.model.AdItem;
import com.jalnotor.launcher.theme.store.model.ThemeItem;
import com.jalnotor.launcher.util.AppUtils;
import com.jalnotor.launcher.util.DownloadFileTask;
import com.lib.ch.ChargingVersionService;
import com.lib.pick.loader.NativeAdLoader;
import com.note8launcher.samsunggalaxy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeOnlineView extends TabView implements AdapterView.OnItemClickListener, as,
        com.facebook.ads.i {
    static final String TAG = ThemeOnlineView.class.getName();
    /**
     * Broadcast action the uninstall receiver listens for; it is registered in onShow and
     * unregistered in onHide.
     */
    public static String actionUninstalledTheme = "action_uninstalled_theme";
    List<ThemeItem> themes;
    BatNativeAd batAd;
    Context context;
    ThemeAdapter adapter;
    private GridView gridView;
    private ap nativeAd;
    private String offerId;
    /**
     * Starts true so the first onShow builds the adapter and registers the receiver; onHide sets it
     * again, so the next onShow does both again after a hide, and only then.
     */
    private boolean needsRefresh = true;
    /**
     * Source of each item's position; loadThemes never resets it, so positions keep counting up
     * across reloads.
     */
    private int themeCounter = 0;
    /**
     * Items from the last successful read of the download config; each load also appends them to
     * themes.
     */
    private List<ThemeItem> downloadableThemes;
    /**
     * Reused for each ad batch; a() clears it before refilling it.
     */
    private ArrayList<AdItem> adItems = new ArrayList<>();
    /**
     * Created once per view, so the same receiver object is registered and unregistered on every
     * show and hide.
     */
    private BroadcastReceiver uninstallReceiver = new ThemeUninstallReceiver(this);

    public ThemeOnlineView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ThemeOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ThemeOnlineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Clears themes in place rather than replacing it, so the list instance already given to the
     * adapter is the one refilled. Downloadable entries load before online ones and so come first.
     * Ads load only when the ad setting for this placement is on and the user is not ad-free.
     */
    private void loadThemes() {
        if (this.themes != null) {
            this.themes.clear();
        } else {
            this.themes = new ArrayList<>();
        }
        loadDownloadableThemes();
        loadOnlineThemes();
        if (SettingsPrefs.isAdEnabled(this.context, "ad_theme_afthour_0100") && !AppUtils.isAdFree(this.context)) {
            NativeAdLoader.load(this.context, "YOUR_BAT_PLACEMENT_ID", new BatAdLoadListener(this));
            // The placement id falls back in three steps, treating empty and "0" the same. A theme
            // id of "0" with a general id of "123" gives "123"; if both are empty or "0", the
            // literal default is used.
            String placementId = ChargingVersionService.getThemeFbPlacementId(this.context);
            if (TextUtils.isEmpty(placementId) || TextUtils.equals(placementId, "0")) {
                placementId = ChargingVersionService.getFbPlacementId(this.context);
            }
            if (TextUtils.isEmpty(placementId) || TextUtils.equals("0", placementId)) {
                placementId = "YOUR_FB_PLACEMENT_ID";
            }
            // Kept in nativeAd so a() can read the loaded ads from it later; this view is passed
            // to it before the load starts.
            this.nativeAd = new ap(this.context, placementId, 2);
            this.nativeAd.a(this);
            this.nativeAd.a();
        }
    }

    /**
     * Inflates the theme list layout into this view itself; the grid inside it is looked up later
     * in onLoadView.
     */
    private void initView() {
        LayoutInflater.from(this.context).inflate(R.layout.theme_list_view, this, true);
        this.offerId = MobiOfferService.getOfferId(getContext());
    }

    /**
     * Adds each online entry whose min_version is at most the app's version code and whose package
     * is not installed. A config read that throws counts as no config and adds nothing. A JSON
     * error stops the loop but keeps the entries added before it. A missing min_version reads as
     * 0, so that entry passes the version check.
     */
    private void loadOnlineThemes() {
        String themesString = null;
        try {
            themesString = ThemeConfigService.getThemeConfig();
        } catch (Exception e) {
        }
        if (themesString != null) {
            try {
                JSONArray themesArray = new JSONObject(themesString).getJSONArray("themes");
                for (int i = 0; i < themesArray.length(); i++) {
                    JSONObject themeJson = themesArray.getJSONObject(i);
                    if (themeJson.optInt("min_version") <= AppUtils.getVersionCode(this.context)) {
                        ThemeItem theme = new ThemeItem();
                        theme.packageName = themeJson.optString("package_name");
                        // Under a Chinese locale the name comes from theme_name_cn, otherwise from
                        // theme_name_en.
                        if (AppUtils.isChineseLocale()) {
                            theme.themeName = themeJson.optString("theme_name_cn");
                        } else {
                            theme.themeName = themeJson.optString("theme_name_en");
                        }
                        theme.themePath = ThemeConfigService.getThemePath(theme.packageName);
                        theme.previewUrl = themeJson.optString("theme_preview");
                        theme.newHotTag = themeJson.optInt("new_hot_tag");
                        if (!AppUtils.isAppInstalled(this.context, theme.packageName)) {
                            theme.position = this.themeCounter++;
                            this.themes.add(theme);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * downloadableThemes is cleared only when the config read succeeds; a null config adds nothing
     * to themes.
     */
    private void loadDownloadableThemes() {
        String themesString = null;
        try {
            themesString = ThemeConfigService.getDownloadThemeConfig();
        } catch (Exception e) {
        }
        if (themesString != null) {
            if (this.downloadableThemes != null) {
                this.downloadableThemes.clear();
            } else {
                this.downloadableThemes = new ArrayList<>();
            }
            try {
                JSONArray themesArray = new JSONObject(themesString).getJSONArray("themes");
                for (int i = 0; i < themesArray.length(); i++) {
                    JSONObject themeJson = themesArray.getJSONObject(i);
                    if (themeJson.optInt("min_version") <= AppUtils.getVersionCode(this.context)) {
                        ThemeItem theme = new ThemeItem();
                        theme.packageName = themeJson.optString("package_name");
                        if (AppUtils.isChineseLocale()) {
                            theme.themeName = themeJson.optString("theme_name_cn");
                        } else {
                            theme.themeName = themeJson.optString("theme_name_en");
                        }
                        theme.themePath = ThemeConfigService.themeDir;
                        theme.previewUrl = themeJson.optString("theme_preview");
                        theme.newHotTag = themeJson.optInt("new_hot_tag");
                        theme.apkUrl = themeJson.optString("apk_url");
                        // This flag makes a click on the item offer a download dialog instead of
                        // opening the store.
                        theme.downloadable = true;
                        // the file name is the package name without its first 22 characters
                        if (!new File(theme.themePath + theme.packageName.substring(22)).exists()) {
                            theme.position = this.themeCounter++;
                            this.downloadableThemes.add(theme);
                        }
                    }
                }
                // The loop above only fills downloadableThemes; this copies them into themes, so a
                // JSON error partway through leaves themes without this batch.
                for (ThemeItem item : this.downloadableThemes) {
                    this.themes.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds up to two AdItems from nativeAd, however many it reports, copying ad.f(), ad.h() and
     * the icon URL into themeName, description and iconUrl, and passes this view to each ad. With
     * zero ads the list ends empty, but the show event is still logged. If no adapter exists yet,
     * the items are held only in adItems.
     */
    public final void a() {
        int adNum = this.nativeAd.b();
        this.adItems.clear();
        for (int i = 0; i < adNum && i < 2; i++) {
            y ad = this.nativeAd.c();
            AdItem adItem = new AdItem();
            adItem.themeName = ad.f();
            adItem.description = ad.h();
            adItem.iconUrl = ad.e().a();
            adItem.nativeAd = ad;
            this.adItems.add(adItem);
            ad.a(this);
        }
        if (this.adapter != null) {
            this.adapter.setAdItems(this.adItems);
        }
        EventLogger.logEvent(this.context, "ad_fb_show_para", "theme");
    }

    /**
     * Must run before onShow, which sets the adapter and column count on gridView;
     * ThemeTabActivity calls it right after constructing the view.
     */
    @Override
    protected final void onLoadView(Bundle state) {
        super.onLoadView(state);
        this.gridView = findViewById(R.id.grid_view);
        this.gridView.setOnItemClickListener(this);
    }

    /**
     * Only logs two click events.
     */
    public final void a(a_2 ad) {
        EventLogger.logEvent(this.context, "picks_click_fb_ad_in_theme");
        EventLogger.logEvent(this.context, "ad_fb_click_para", "theme");
    }

    public final void a(h error) {
    }

    /**
     * Runs on the thread-pool executor, so several downloads can run at once instead of queueing
     * on AsyncTask's default serial executor.
     */
    protected final void downloadTheme(String fileUrl, String filePath) {
        DownloadFileTask downloadAsync = new DownloadFileTask(fileUrl, filePath, this.context);
        downloadAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void a_(h error) {
    }

    @Override
    protected final void onShow() {
        super.onShow();
        if (this.needsRefresh) {
            loadThemes();
            if (this.adapter != null) {
                this.adapter.release();
            }
            this.adapter = new ThemeAdapter(this.context, this.themes);
            this.adapter.init();
            this.gridView.setNumColumns(this.context.getResources().getInteger(R.integer.theme_grid_columns_online));
            this.gridView.setAdapter(this.adapter);
            IntentFilter filter = new IntentFilter();
            filter.addAction(actionUninstalledTheme);
            this.context.registerReceiver(this.uninstallReceiver, filter);
            this.needsRefresh = false;
        }
    }

    public final void b(a_2 ad) {
    }

    @Override
    protected final void onHide() {
        super.onHide();
        this.needsRefresh = true;
        this.context.unregisterReceiver(this.uninstallReceiver);
        this.themes.clear();
        this.adapter.release();
    }

    @Override
    public final void onRefresh() {
        loadThemes();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.themes.size() > position) {
            ThemeItem item = this.themes.get(position);
            if (item instanceof AdItem) {
                // Type 1 ads are clicked through batAd only when both batAd and the item's ad data
                // exist; otherwise the click does nothing.
                if (((AdItem) item).adType == 1) {
                    if (this.batAd != null && ((AdItem) item).batAdData != null) {
                        this.batAd.clickAd(((AdItem) item).batAdData);
                        EventLogger.logEvent(this.context, "ad_bat_sdk_click_para", "theme");
                        MobiOfferService.reportClick(this.context, ((AdItem) item).offerPackage, "theme", ((AdItem) item).offerId, "fb", "bat_sdk_click");
                    }
                } else {
                    // Types 6 and 8 go through OfferLauncher only with an Activity context, each
                    // with its own URL builder. Every other case opens a direct URL and reports
                    // the click, including type 6 or 8 from a non-Activity context. For example,
                    // type 6 from an Activity uses buildClickUrl, while type 3 uses
                    // buildDirectUrl.
                    if (((AdItem) item).adType == 6 && (this.context instanceof Activity)) {
                        OfferLauncher.launch((Activity) this.context, MobiOfferService.buildClickUrl(this.context, ((AdItem) item).clickUrl, "ypids7h"), ((AdItem) item).offerPackage, ((AdItem) item).adSource, MobiOfferService.getOfferId(this.context), ((AdItem) item).offerId, "theme");
                    } else if (((AdItem) item).adType != 8 || !(this.context instanceof Activity)) {
                        String url = MobiOfferService.buildDirectUrl(this.context, ((AdItem) item).clickUrl, "mpids7h");
                        MobiOfferService.openUrl(this.context, url);
                        MobiOfferService.reportClick(this.context, ((AdItem) item).offerPackage, "theme", ((AdItem) item).offerId, ((AdItem) item).adSource, "manual_direct_url");
                    } else {
                        OfferLauncher.launch((Activity) this.context, MobiOfferService.buildOfferUrl(this.context, ((AdItem) item).clickUrl, "pids7h"), ((AdItem) item).offerPackage, ((AdItem) item).adSource, MobiOfferService.getOfferId(this.context), ((AdItem) item).offerId, "theme");
                    }
                    // Logged for every ad click other than type 1, whichever branch ran.
                    EventLogger.logEvent(this.context, "ad_yeah_api_click_para", "theme");
                }
                return;
            }
            if (!AppUtils.isClickBlocked(getContext(), "theme")) {
                // Downloadable themes ask for confirmation first; the download button's
                // DownloadThemeClickListener receives the APK URL and the theme path.
                if (item.downloadable) {
                    String fileUrl = item.apkUrl;
                    String filePath = item.themePath;
                    new AlertDialog.Builder(this.context).setMessage(getResources().getString(R.string.download_theme_dialog_message)).setPositiveButton(getResources().getString(R.string.download),
                            new DownloadThemeClickListener(this, fileUrl, filePath)).setNegativeButton(getResources().getString(R.string.cancel), null).show();
                    return;
                }
                // Items not marked downloadable open the store page for their package.
                AppUtils.openThemeInMarket(this.context, item.packageName);
            }
        }
    }
}
