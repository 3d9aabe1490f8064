/*
 * Keeps the two theme-list JSON strings in static volatile fields, which a background LoadTask
 * fills and the static getters read from any thread. loadConfig must run first: it sets themeDir,
 * which getThemePath depends on, reads the server base URL from preferences and starts LoadTask on
 * the thread pool. LoadTask fetches theme_config.json, then download_theme_config.json, by
 * appending each name to the server string, so that string must end with its own slash. Only when
 * both fetches succeed does it broadcast ThemeOnlineView.actionUninstalledTheme, limited to this
 * package.
 */
package com.jalnotor.launcher.theme.store.config;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.jalnotor.launcher.settings.SettingData;
import com.jalnotor.launcher.theme.store.ThemeOnlineView;
import com.note8launcher.samsunggalaxy.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * The store's two theme lists. loadConfig fetches them in the background from the theme server
 * (the "theme_server_url" setting, by default the theme_server_url string) and keeps them; when
 * they arrive, an open store reloads its online tab.
 */
public final class ThemeConfigService {
    static final String TAG = "ThemeConfigService";
    /** The theme folder, ending with a separator. */
    public static String themeDir;
    private static volatile String themeConfig;
    private static volatile String downloadThemeConfig;

    private ThemeConfigService() {
    }

    public static void loadConfig(Context context) {
        // Ends with a separator so getThemePath can append a package name directly:
        // <filesDir>/themes/ plus com.x gives <filesDir>/themes/com.x.
        themeDir = new File(context.getFilesDir(), "themes").getPath() + File.separator;
        String server = context.getSharedPreferences(SettingData.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("theme_server_url", context.getString(R.string.theme_server_url));
        // Only the application context goes to the task, so the running task does not hold the
        // caller's context.
        new LoadTask(context.getApplicationContext(), server).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** The market themes' JSON, or null before it has been fetched. */
    public static String getThemeConfig() {
        return themeConfig;
    }

    /** The downloadable themes' JSON, or null before it has been fetched. */
    public static String getDownloadThemeConfig() {
        return downloadThemeConfig;
    }

    public static String getThemePath(String packageName) {
        return themeDir + packageName;
    }

    static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token. An empty stream has no token and yields "".
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        }
    }

    private static final class LoadTask extends AsyncTask<Void, Void, Boolean> {
        private final Context context;
        private final String server;

        LoadTask(Context context, String server) {
            this.context = context;
            this.server = server;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // If the second fetch throws, themeConfig keeps the new list, downloadThemeConfig
                // keeps its old value, and no broadcast is sent.
                themeConfig = fetch(server + "theme_config.json");
                downloadThemeConfig = fetch(server + "download_theme_config.json");
                return true;
            } catch (IOException e) {
                Log.w(TAG, "no theme config from " + server, e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            if (loaded) {
                context.sendBroadcast(new Intent(ThemeOnlineView.actionUninstalledTheme).setPackage(context.getPackageName()));
            }
        }
    }
}
