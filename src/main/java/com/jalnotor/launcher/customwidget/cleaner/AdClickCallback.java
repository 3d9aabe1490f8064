/*
 * Routes each b callback from the base class r to per-placement reporting. The owning activity's
 * onlyAd and chargingAd flags pick which popup the event is attributed to, with pro popup,
 * charging popup and boost as the three cases.
 */
package com.jalnotor.launcher.customwidget.cleaner;

import com.charging.model.MobiOfferService;
import com.charging.util.AnalyticsUtil;
import com.cloudtech.ads.core.r;
import com.lib.ch.ChargingVersionService;

final class AdClickCallback extends r {

    final ClearAdDialogActivity activity;

    AdClickCallback(ClearAdDialogActivity context) {
        activity = context;
    }

    @Override
    public final void b(com.cloudtech.ads.core.j clickedAd) {
        // The superclass handler runs first. After it exactly one branch fires, and onlyAd is
        // tested before chargingAd, so a pro popup wins if both are set.
        super.b(clickedAd);
        if (activity.onlyAd) {
            ChargingVersionService.onProPopupClicked(activity.getApplicationContext());
            MobiOfferService.reportAdClick(activity.getApplicationContext(), "", "pro_popup", "", "yeah_sdk", "yeah_sdk_click");
        } else if (activity.chargingAd) {
            AnalyticsUtil.logEvent(activity.getApplicationContext(), "ad_unlock_enter_launcher_click");
            MobiOfferService.reportAdClick(activity.getApplicationContext(), "", "charging_popup", "", "yeah_sdk", "yeah_sdk_click");
        } else {
            AnalyticsUtil.logEvent(activity.getApplicationContext(), "ad_boost_click_para", "yeah");
            MobiOfferService.reportAdClick(activity.getApplicationContext(), "", "boost", "", "yeah_sdk", "yeah_sdk_click");
        }
    }
}
