/*
 * Single-method callback that a preference calls to build its icon view on request.
 */
package com.jalnotor.launcher.setting.pref;

/**
 * Makes a CustomPreference's icon view and hands it over with setIconView.
 */
public interface IconLoader {
    boolean loadIcon();
}
