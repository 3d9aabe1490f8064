/*
 * Plain data holder that adds ad fields to ThemeItem. It has no behavior of its own, so the code
 * that uses it decides which fields are filled and read.
 */
package com.jalnotor.launcher.theme.store.model;

import com.facebook.ads.y;

/**
 * An ad that sits in the store's theme list; adType tells where a tap on it goes.
 */
public class AdItem extends ThemeItem {
    public String description;
    public String iconUrl;
    public y nativeAd;
    public int adType;
    public Object batAdData;
    public String offerPackage;
    public String offerId;
    public String clickUrl;
    public String adSource;
    public String placementId;
}
