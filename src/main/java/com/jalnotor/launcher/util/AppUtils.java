package com.jalnotor.launcher.util;

/**
 * Helpers about this app and the other installed apps.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** This app's version name, or "" when the package manager doesn't know it. */
    public static String getVersionName(android.content.Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Opens the market page of the package. */
    public static void openMarket(android.content.Context context, String packageName) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=" + packageName));
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            android.util.Log.w("AppUtils", "no market app");
        }
    }

    /** The packages of a ';'-separated list, empty parts left out. */
    public static java.util.ArrayList<String> parseAppList(String apps) {
        java.util.ArrayList<String> list = new java.util.ArrayList<>();
        if (apps != null) {
            for (String app : apps.split(";")) {
                if (!app.isEmpty()) {
                    list.add(app);
                }
            }
        }
        return list;
    }
}
