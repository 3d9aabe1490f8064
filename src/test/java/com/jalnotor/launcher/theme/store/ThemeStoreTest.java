/*
 * Runs ThemeTabActivity against a loopback HTTP server that serves theme configs, a preview image
 * and a theme file from the files map; the store finds the server through the theme_server_url
 * preference. Loads run off the main thread and post their results back, so tests poll with
 * waitFor, which idles the main looper between checks. The tests cover online items opening the
 * market or downloading, the installed tab applying icon packs, tab and extra handling, ad
 * placement fallback, and when the process is ended.
 */
package com.jalnotor.launcher.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.widget.*;

import com.facebook.ads.ap;
import com.facebook.ads.y;
import com.jalnotor.launcher.settings.SettingData;
import com.jalnotor.launcher.theme.store.config.ThemeConfigService;
import com.jalnotor.launcher.theme.store.model.*;
import com.note8launcher.samsunggalaxy.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.*;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Maps a request path to its response body. A test may change or clear it before a reload, and
     * a path that is missing answers 404.
     */
    private final HashMap<String, byte[]> files = new HashMap<>();
    private HttpServer server;
    private ActivityController<ThemeTabActivity> controller;
    private ThemeTabActivity store;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when building base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = files.get(ex.getRequestURI().getPath());
            // A length of -1 sends the headers with no body, so a 404 ends at once; close finishes
            // the exchange in both cases.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort() + "/";
        // commit, not apply, so the URL is written before any activity reads it.
        app.getSharedPreferences(SettingData.PREFS_NAME, 0).edit().putString("theme_server_url", base).commit();
        // The configs are single-quoted JSON. Of these five entries only Forest and then Market
        // reach the online grid, which open waits for. com.x.old (min_version 99) and com.x.in
        // (installed below) are left out of the first list, and the done entry is left out of the
        // second because themes/done exists.
        files.put("/theme_config.json", ("{'themes':[{'package_name':'com.x.old','min_version':99},{'package_name':'com.x.in'},"
                + "{'package_name':'com.x.market','theme_name_en':'Market','new_hot_tag':1,'theme_preview':'" + base + "p.png'}]}").getBytes());
        files.put("/download_theme_config.json", ("{'themes':[{'package_name':'com.jalnotor.launcher.done'},"
                + "{'package_name':'com.jalnotor.launcher.forest','theme_name_en':'Forest','apk_url':'" + base + "f/forest'}]}").getBytes());
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        files.put("/p.png", Files.readAllBytes(Paths.get("stubs/theme-server/previews/ocean.png")));
        files.put("/f/forest", "theme".getBytes());
        install("com.x.in");
        // An existing file named done makes the download entry com.jalnotor.launcher.done count as
        // present. It leaves the online list and appears on the installed tab.
        new File(app.getFilesDir(), "themes").mkdirs();
        new File(app.getFilesDir(), "themes/done").createNewFile();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Registering the package with the shadow package manager is what makes the store treat it as
     * installed.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper each round so that results posted
     * by background loads get applied. The assertion fails the test once the deadline passes.
     */
    private void waitFor(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end);
            idle();
        }
    }

    /**
     * Page 0 of the pager is the online tab and page 1 is the installed tab.
     */
    private GridView grid(int page) {
        return ((ViewPager) store.findViewById(R.id.viewpage)).getChildAt(page).findViewById(R.id.grid_view);
    }

    private ThemeItem item(GridView grid, int position) {
        return (ThemeItem) grid.getAdapter().getItem(position);
    }

    /**
     * Returns only once both configs have loaded and been filtered down to their two online items.
     */
    private GridView open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(ThemeTabActivity.class, intent).setup();
        store = controller.get();
        GridView online = grid(0);
        waitFor(() -> online.getCount() == 2);
        return online;
    }

    @Test
    public void onlineTabOpensMarketDownloadsAndHoldsAds() throws Exception {
        GridView online = open(new Intent());
        ImageView preview = online.getChildAt(1).findViewById(R.id.theme_preview);
        // Waits until the market item's preview has been fetched and decoded to the expected
        // height of 160.
        waitFor(() -> ((BitmapDrawable) preview.getDrawable()).getBitmap().getHeight() == 160);
        // new_hot_tag 1 is what gives the NEW tag.
        assertEquals("NEW", ((TextView) online.getChildAt(1).findViewById(R.id.theme_tag)).getText().toString());
        online.performItemClick(online.getChildAt(1), 1, 1);
        assertEquals(Uri.parse("market://details?id=com.x.market"), shadowOf(store).getNextStartedActivity().getData());
        // A second click right away starts nothing; only after the clock moves on 2 s does the
        // next click act.
        online.performItemClick(online.getChildAt(1), 1, 1);
        assertNull(shadowOf(store).getNextStartedActivity());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Forest has an apk_url, so its click asks for confirmation first. Confirming fetches that
        // URL into themes/forest, drops Forest from the online list and adds it to the installed
        // tab.
        online.performItemClick(online.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> online.getCount() == 1);
        assertEquals("theme", new String(Files.readAllBytes(new File(app.getFilesDir(), "themes/forest").toPath())));
        assertEquals(3, grid(1).getCount()); // built-in, done, forest
        // After ap.fill with three y values and the uninstall broadcast, the refreshed online list
        // must hold three entries, with the AdItem built from the y named A1 at position 1. A
        // click on that item is logged under EventLogger.
        ap.fill(new y("A1", "b", null), new y("A2", "b", null), new y("A3", "b", null));
        app.sendBroadcast(new Intent(ThemeOnlineView.actionUninstalledTheme));
        idle();
        assertEquals(3, online.getCount());
        assertEquals("A1", ((AdItem) item(online, 1)).themeName);
        online.getChildAt(1).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EventLogger");
        assertEquals("ad_fb_click_para theme", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void adsGivenBeforeTheStoreOpensShowOnItsFirstShow() {
        files.clear(); // no config arrives: the list stays as the first show made it
        ap.fill(new y("A0", "b", null));
        store = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        GridView online = grid(0);
        // The last item is expected to carry the name of the y given to ap.fill before the
        // activity was built.
        assertEquals("A0", item(online, online.getCount() - 1).themeName);
    }

    @Test
    public void configParsing() throws Exception {
        GridView online = open(new Intent());
        assertEquals("Forest", item(online, 0).themeName);
        assertTrue(item(online, 0).downloadable);
        assertEquals("Market", item(online, 1).themeName);
        // Neither new entry is shown and the count falls to Market alone, so a reload replaces the
        // earlier Forest entry instead of adding to it.
        files.put("/download_theme_config.json", "{'themes':[{'package_name':'com.jalnotor.launcher.fog'},{'package_name':'short.name'}]}".getBytes());
        ThemeConfigService.loadConfig(store);
        waitFor(() -> online.getCount() == 1);
        assertEquals("Market", item(online, 0).themeName);
    }

    @Test
    public void installedTabAppliesAndBackWaitsForToast() throws Exception {
        ResolveInfo pack = new ResolveInfo();
        pack.activityInfo = new ActivityInfo();
        pack.activityInfo.packageName = "com.x.pack";
        pack.nonLocalizedLabel = "Pack";
        // The installed tab lists an activity that answers this action as an icon pack, here Pack,
        // placed between the built-in entry and done.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), pack);
        open(new Intent().putExtra("extra_installed_tab", true));
        GridView installed = grid(1);
        assertEquals(3, installed.getCount());
        // The file named done maps to the package name com.jalnotor.launcher.done.
        assertEquals("com.jalnotor.launcher.done", item(installed, 2).packageName);
        installed.performItemClick(installed.getChildAt(1), 1, 1);
        assertEquals("com.x.pack", SettingData.getIconThemePackage(app));
        idle();
        assertEquals("CURRENT", ((TextView) installed.getChildAt(1).findViewById(R.id.theme_tag)).getText().toString());
        // Going back after a change shows the toast but ends the process only after a delay. At
        // first nothing is killed or finishing; after 3 s of main looper time the process is gone.
        store.onBackPressed();
        assertEquals("Theme applied", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()) || store.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private boolean selected(ThemeTab tabs, int i) {
        // A tab counts as selected when its label has exactly this text colour.
        return ((TextView) tabs.getChildAt(i).findViewById(R.id.textview)).getCurrentTextColor() == -7817984;
    }

    @Test
    public void activityTabsExtrasAndPackageRefresh() throws Exception {
        // The two extras open the pager on page 1 with that tab highlighted, and they show the
        // About icon packs tip.
        GridView online = open(new Intent().putExtra("extra_installed_tab", true).putExtra("extra_show_dialog", true));
        ViewPager pager = store.findViewById(R.id.viewpage);
        ThemeTab tabs = store.findViewById(R.id.indicator_layout);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(selected(tabs, 1));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("About icon packs", shadowOf(tip).getTitle());
        tip.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(tip.isShowing());
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        // Setting the page in code must move the highlight too, not only a tab click.
        assertTrue(selected(tabs, 1) && !selected(tabs, 0));
        install("com.x.market");
        // Installing com.x.market and announcing it, then restarting, leaves Forest as the only
        // item in the online list.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.x.market")));
        idle();
        controller.pause().stop().restart().start();
        assertEquals(1, online.getCount());
        for (int i = 0; i < 2; i++) { // a tab shown again after a hide works as on its first show
            TabView tab = (TabView) pager.getChildAt(i);
            tab.onHide();
            tab.onShow();
            tab.onHide();
            tab.onShow();
        }
        // Showing a tab twice must not add duplicate entries: the online list keeps Forest, and
        // the installed tab keeps the built-in entry and done.
        assertEquals(1, online.getCount());
        assertEquals(2, grid(1).getCount());
    }

    @Test
    public void adPlacementFallsBack() {
        ThemeOnlineView view = new ThemeOnlineView(app);
        // Each row holds the theme id, the general id and the expected id. A set theme id wins
        // (T). A theme id of 0 falls back to the general id (G). An empty theme id with a general
        // id of 0 falls to the literal default.
        for (String[] c : new String[][] {{"T", "G", "T"}, {"0", "G", "G"}, {"", "0", "YOUR_FB_PLACEMENT_ID"}}) {
            app.getSharedPreferences("charging_version", 0).edit().putString("theme_fb_placement_id", c[0])
                    .putString("fb_placement_id", c[1]).commit();
            view.onRefresh();
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FacebookAds");
            assertEquals("load " + c[2], logs.get(logs.size() - 1).msg);
        }
    }

    @Test
    public void themeChangedOnlyWhenAppliedDiffers() throws Exception {
        open(new Intent().putExtra("extra_installed_tab", true));
        GridView installed = grid(1);
        // Applying another pack and then going back to item 0 leaves the applied theme as it was
        // at the start. So back shows no toast and ends the process at once, with no delay to wait
        // for.
        installed.performItemClick(installed.getChildAt(1), 1, 1);
        installed.performItemClick(installed.getChildAt(0), 0, 0);
        store.onBackPressed();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
