/*
 * Static helpers that share one piece of state, storeRoot, which only getPath sets. storeDir, both
 * exists checks, copyImage and saveThumbnail resolve their paths against it, so getPath must have
 * run once before any of them. copyImage streams a uri's content into wallpaper/ or image/ under
 * the given name. saveThumbnail writes a scaled PNG under thumbs in the same folder. Both log
 * failures instead of throwing them.
 */
package com.jalnotor.launcher.theme.store.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.jalnotor.launcher.theme.store.DeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The wallpaper and image stores: folders "wallpaper" and "image" in the app's files folder, each
 * with its PNG thumbnails in "thumbs".
 */
public class WallpaperUtils {
    private static final String TAG = "WallpaperUtils";
    /** The app's files folder; getPath, which every copy starts with, sets it. */
    private static File storeRoot;

    /** The file path of a file or content (media) uri, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        storeRoot = context.getFilesDir();
        // A file uri already carries its path. Any other uri is looked up through the DATA column
        // of the content resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // A null cursor, or a cursor with no rows, gives null. The cursor is closed in every case
        // once a value is read.
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static File storeDir(boolean isWallpaper) {
        return new File(storeRoot, isWallpaper ? "wallpaper" : "image");
    }

    public static boolean existsInWallpaperDir(String name) {
        return new File(storeDir(true), name).exists();
    }

    public static boolean existsInImageDir(String name) {
        return new File(storeDir(false), name).exists();
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Copies the uri's content to the store under name ("/pic.jpg"). */
    public static void copyImage(Context context, Uri uri, String name, boolean isWallpaper) {
        // name starts with a separator and is resolved under the folder: wallpaper plus /pic.jpg
        // names wallpaper/pic.jpg.
        File dest = new File(storeDir(isWallpaper), name);
        dest.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KiB chunks until read reports end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.w(TAG, "can't copy " + uri, e);
        }
    }

    /** Saves the bitmap, scaled to a third of the screen width, as a PNG named name ("/pic.png"). */
    public static void saveThumbnail(Bitmap bitmap, String name, boolean isWallpaper) {
        int width = DeviceInfo.screenWidth / 3;
        // Keeps the aspect ratio. On a 1080-wide screen the width is 360, so a 2000x3000 bitmap
        // gets 3000*360/2000 = 540. Math.max keeps a very wide bitmap at least 1 pixel tall.
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        // "thumbs" + "/pic.png" gives thumbs/pic.png, so here name must start with a separator for
        // the path to join correctly.
        File dest = new File(storeDir(isWallpaper), "thumbs" + name);
        dest.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(dest)) {
            Bitmap.createScaledBitmap(bitmap, width, height, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "can't save " + dest, e);
        }
    }
}
