/*
 * Captures a theme's download URL and target path when the dialog is built. When the positive
 * button is pressed, it passes them to ThemeOnlineView.downloadTheme.
 */
package com.jalnotor.launcher.theme.store;

import android.content.DialogInterface;

/**
 * The download dialog's positive button: downloads the theme into its folder.
 */
final class DownloadThemeClickListener implements DialogInterface.OnClickListener {
    private final ThemeOnlineView view;
    private final String fileUrl;
    private final String filePath;

    DownloadThemeClickListener(ThemeOnlineView view, String fileUrl, String filePath) {
        this.view = view;
        this.fileUrl = fileUrl;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so any button using this listener starts the download.
        this.view.downloadTheme(this.fileUrl, this.filePath);
    }
}
