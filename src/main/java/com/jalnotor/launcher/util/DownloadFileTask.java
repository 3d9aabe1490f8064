/*
 * AsyncTask that copies a URL's stream to a file on a background thread. On success it sends
 * ThemeOnlineView.actionUninstalledTheme, limited to this package, from the main thread. It keeps
 * only the application context, so while the task runs it does not hold the caller's activity.
 */
package com.jalnotor.launcher.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.jalnotor.launcher.theme.store.ThemeOnlineView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a file in the background. Given a folder (a path ending with a separator), it keeps
 * the URL's last segment as the file name. A finished download reloads the store's online tab.
 */
public class DownloadFileTask extends AsyncTask<Void, Void, Boolean> {
    private final String url;
    private final String path;
    private final Context context;

    public DownloadFileTask(String url, String path, Context context) {
        this.url = url;
        this.path = path;
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        File file = new File(path);
        // A trailing separator marks a folder: url .../a.zip with path <dir>/ writes <dir>/a.zip.
        if (path.endsWith(File.separator)) {
            file = new File(file, Uri.parse(url).getLastPathSegment());
        }
        // The result of mkdirs is ignored. If the folder can't be made, opening the output throws
        // an IOException, which the catch below handles.
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.w("DownloadFileTask", "download failed: " + url, e);
            // Deletes whatever was written, so a failed download leaves no partial file behind.
            file.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) {
            context.sendBroadcast(new Intent(ThemeOnlineView.actionUninstalledTheme).setPackage(context.getPackageName()));
        }
    }
}
