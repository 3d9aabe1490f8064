/*
 * Public mutable fields only, with no logic. Callers fill and read them directly, so every rule
 * about their values lives with those callers.
 */
package com.jalnotor.launcher.theme.store.model;

/**
 * One entry of the store's lists: a market theme, a downloadable theme or an installed one.
 */
public class ThemeItem {
    public String packageName;
    public String themeName;
    /** The theme's file; for a downloadable theme, the theme folder it downloads into. */
    public String themePath;
    public String previewUrl;
    /** 1 marks a new theme, 2 a hot one. */
    public int newHotTag;
    public String apkUrl;
    public boolean downloadable;
    public int position;
}
