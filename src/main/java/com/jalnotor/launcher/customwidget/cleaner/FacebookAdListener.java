/*
 * Reports a click on the ad view to analytics and to MobiOfferService, choosing the labels by the
 * activity's mode flags: onlyAd first, then chargingAd, otherwise the boost screen. The flags are
 * read from the same ClearAdDialogActivity on each click, so they are the values current at click
 * time.
 */
package com.jalnotor.launcher.customwidget.cleaner;

import com.charging.model.MobiOfferService;
import com.charging.util.AnalyticsUtil;
import com.charging.views.FacebookAdRecommendView;
import com.lib.ch.ChargingVersionService;

/**
 * Facebook ad click listener. It logs the click under the placement that matches the popup's mode,
 * as AdClickCallback does for the cloud ad.
 */
final class FacebookAdListener implements FacebookAdRecommendView.OnAdActionListener {

    final ClearAdDialogActivity activity;

    FacebookAdListener(ClearAdDialogActivity context) {
        activity = context;
    }

    @Override
    public final void onAdClick() {
        // onlyAd is tested before chargingAd, so when both are set the click counts as a pro popup
        // click.
        if (activity.onlyAd) {
            ChargingVersionService.onProPopupClicked(activity.getApplicationContext());
            MobiOfferService.reportAdClick(activity.getApplicationContext(), "", "pro_popup", "", "fb", "fb_click");
        } else if (activity.chargingAd) {
            AnalyticsUtil.logEvent(activity.getApplicationContext(), "ad_unlock_enter_launcher_click");
            MobiOfferService.reportAdClick(activity.getApplicationContext(), "", "charging_popup", "", "fb", "fb_click");
        } else {
            // Fallback for the plain cleaning popup; the event carries "fb" as its parameter.
            AnalyticsUtil.logEvent(activity.getApplicationContext(), "ad_boost_click_para", "fb");
            MobiOfferService.reportAdClick(activity.getApplicationContext(), "", "boost", "", "fb", "fb_click");
        }
    }
}
