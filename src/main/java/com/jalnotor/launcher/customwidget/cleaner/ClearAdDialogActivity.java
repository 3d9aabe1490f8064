/*
 * Hosts a popup that shows one native ad and, depending on its launch extras, a plain ad panel, a
 * memory gauge for the charging popup, or a loading gauge with a message. The static launch
 * methods set extras that onCreate reads into onlyAd and chargingAd to choose the layout.
 * onAttachedToWindow then tries the ad sources in rotation and finishes at once if none is shown.
 * When an ad appears it wires the click callback and close button, reveals the containers and
 * starts the gauge animation. onDestroy releases the ad and clears the CloudAdManager state.
 */
package com.jalnotor.launcher.customwidget.cleaner;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.charging.ads.BoostAdManager;
import com.charging.model.CloudAdManager;
import com.charging.model.MobiOfferService;
import com.charging.util.AnalyticsUtil;
import com.charging.views.FacebookAdRecommendView;
import com.cloudtech.ads.core.r;
import com.facebook.ads.ap;
import com.facebook.ads.y;
import com.jalnotor.launcher.DisplayUtils;
import com.jalnotor.launcher.ad.PopupAdManager;
import com.jalnotor.launcher.ad.ProPopupAdManager;
import com.lib.ch.ChargingVersionService;
import com.lib.facebookad.FacebookAdManager;
import com.note8launcher.samsunggalaxy.R;

public class ClearAdDialogActivity extends Activity {

    public static final String TAG = ClearAdDialogActivity.class.getName();
    ClearAdCircle circleView;
    /**
     * These mode flags are read from the launch intent in onCreate; both false means the boost
     * popup. AdClickCallback reads them, so they are package-private.
     */
    boolean onlyAd;
    boolean chargingAd;
    private boolean dismissed = false;
    private View closeButton;

    private FrameLayout loadingContainer;
    private y nativeAd;
    private View rootView;
    /**
     * Gauge degrees. At its end onCreate overwrites this with extra_angle (default 180), so in
     * charging mode the free-memory angle only sets the first drawn value.
     */
    private float angle = 270;

    /**
     * Filled only in charging mode, from MemoryUtil.
     */
    long usedMemory;
    long totalMemory;
    ViewGroup adContainer;
    TextView messageView;

    public static void launchAdOnly(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ClearAdDialogActivity.class);
        intent.putExtra("extra_only_ad", true);
        // NEW_TASK lets a non-activity context start this popup.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchWithMessage(Context context, float angle, String message) {
        Intent intent = new Intent(context, ClearAdDialogActivity.class);
        // This launch sets no NEW_TASK flag, and any failure to start is swallowed, so callers get
        // no signal.
        intent.putExtra("extra_message", message).putExtra("center", true).putExtra("extra_angle", angle);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    private boolean showFacebookAd() {
        boolean result = false;
        ap adWrapper = null;
        // Pro popup, charging popup and boost each ask their own manager. If that yields nothing,
        // FacebookAdManager's cached ad is tried.
        if (onlyAd) {
            adWrapper = ProPopupAdManager.getInstance(getApplicationContext()).getProPopupAd();
        } else {
            if (chargingAd) {
                adWrapper = com.jalnotor.launcher.ad.PopupAdManager.getInstance(getApplicationContext()).getPopupAd();
            } else {
                adWrapper = BoostAdManager.getInstance(getApplicationContext()).getBoostAd();
            }
        }
        if (adWrapper == null) {
            adWrapper = FacebookAdManager.getInstance(getApplicationContext()).getCachedAd();
        }
        // The c() result is kept in nativeAd so that onDestroy can call b() on it.
        nativeAd = adWrapper != null ? adWrapper.c() : null;
        if (nativeAd != null) {
            FacebookAdRecommendView facebookAdRecommendView = (FacebookAdRecommendView) LayoutInflater.from(this).inflate(R.layout.charging_facebook_ad_recommend,
                    adContainer, false);
            facebookAdRecommendView.bindFacebookAd(nativeAd, this);
            facebookAdRecommendView.setStyle(1);
            facebookAdRecommendView.setContentPadding(DisplayUtils.dpToPx(5.0f, getResources().getDisplayMetrics()));
            facebookAdRecommendView.applyFacebookLayout();
            facebookAdRecommendView.setOnAdActionListener(new FacebookAdListener(this));
            adContainer.addView(facebookAdRecommendView);
            AnalyticsUtil.logEvent(getApplicationContext(), "boost_popup_for_fb_ad");
            AnalyticsUtil.logEvent(getApplicationContext(), "fbad_booster_action_para", "show");
            // The ad_boost_show_para event is logged only in boost mode. The show report below
            // carries the placement that matches the mode.
            if (!onlyAd && !chargingAd) {
                AnalyticsUtil.logEvent(getApplicationContext(), "ad_boost_show_para", "fb");
            }
            if (onlyAd) {
                MobiOfferService.reportAdShow(getApplicationContext(), "", "pro_popup", "", "fb");
            } else if (chargingAd) {
                MobiOfferService.reportAdShow(getApplicationContext(), "", "charging_popup", "", "fb");
            } else {
                MobiOfferService.reportAdShow(getApplicationContext(), "", "boost", "", "fb");
            }
            result = true;
        }
        return result;
    }

    public static void launchChargingAd(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ClearAdDialogActivity.class);
        intent.putExtra("extra_charging_ad", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private boolean showYeahAd() {
        boolean result = false;
        // Only CloudAdManager is asked. A null result adds nothing and returns false.
        com.cloudtech.ads.core.d yeahAd = CloudAdManager.getInstance(getApplicationContext()).getCloudAd();
        if (yeahAd != null) {
            FacebookAdRecommendView facebookAdRecommendView = (FacebookAdRecommendView) LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.charging_facebook_ad_recommend, adContainer, false);
            facebookAdRecommendView.bindCloudAd(yeahAd, "boost");
            adContainer.addView(yeahAd);
            facebookAdRecommendView.applyCloudLayout();
            facebookAdRecommendView.showCloudAd();
            if (!onlyAd && !chargingAd) {
                AnalyticsUtil.logEvent(getApplicationContext(), "ad_boost_show_para", "yeah");
            }
            if (onlyAd) {
                MobiOfferService.reportAdShow(getApplicationContext(), "", "pro_popup", "", "yeah_sdk");
            } else if (chargingAd) {
                MobiOfferService.reportAdShow(getApplicationContext(), "", "charging_popup", "", "yeah_sdk");
            } else {
                MobiOfferService.reportAdShow(getApplicationContext(), "", "boost", "", "yeah_sdk");
            }
            result = true;
        }
        return result;
    }

    /** Slides the ad container in from above its own height. */
    static void slideInAdContainer(ClearAdDialogActivity activity) {
        // The slide waits 300 ms and then takes 300 ms, moving from one container height above
        // down to zero offset. A height of 0 gives no visible movement.
        if (activity.adContainer != null) {
            Animator animator = ObjectAnimator.ofFloat(activity.adContainer, View.TRANSLATION_Y,
                    -activity.adContainer.getHeight(), 0f);
            animator.addListener(new SlideInListener(activity));
            animator.setDuration(300L).setStartDelay(300L);
            animator.start();
        }
    }

    /**
     * Static, so the rotation position carries over between popup instances within the process.
     */
    private static int adAttempt = 0;

    @Override
    public void onAttachedToWindow() {
        boolean displayed;
        // In boost mode there are up to four passes over slots adAttempt % 4. Slot 0, or any pass
        // while Facebook is preferred, tries Facebook if the order contains "fb". Slot 1 tries the
        // cloud ad if the order contains "yeah", and other slots show nothing. For example, with
        // adAttempt 1, Facebook not preferred and order "fb,yeah": pass 1 tries the cloud ad,
        // passes 2 and 3 hit empty slots, and pass 4 wraps to slot 0 and tries Facebook.
        boolean isFaceBookFirst = ChargingVersionService.isFacebookFirst(getApplicationContext());
        if (!onlyAd && !chargingAd) {
            String displayOrder = ChargingVersionService.getBoostAdOrder(getApplicationContext());
            displayed = false;
            for (int i = 0; i < 4 && !displayed; i++) {
                if ((adAttempt % 4 == 0 || isFaceBookFirst) && displayOrder.contains("fb")) {
                    // a failed Facebook attempt stops preferring Facebook on later passes
                    isFaceBookFirst = showFacebookAd();
                    if (!isFaceBookFirst) {
                        // After the reset, the increment below lands the next pass on slot 1.
                        adAttempt = 0;
                    }
                    displayed = isFaceBookFirst;
                } else if (adAttempt % 4 == 1 && displayOrder.contains("yeah")) {
                    displayed = showYeahAd();
                } else if (adAttempt % 4 == 2) {
                    // no ad source is shown for this slot
                }
                adAttempt++;
            }
        } else {
            // Pro and charging popups use two slots instead: even slots try Facebook, odd slots
            // try the cloud ad, with at most two passes.
            String displayOrder = ChargingVersionService.getPopupAdOrder(getApplicationContext());
            displayed = false;
            for (int i = 0; i < 2 && !displayed; i++) {
                if ((adAttempt % 2 == 0 || isFaceBookFirst) && displayOrder.contains("fb")) {
                    // a failed Facebook attempt stops preferring Facebook on later passes
                    isFaceBookFirst = showFacebookAd();
                    if (!isFaceBookFirst) {
                        adAttempt = 0;
                    }
                    displayed = isFaceBookFirst;
                } else if (adAttempt % 2 == 1 && displayOrder.contains("yeah")) {
                    displayed = showYeahAd();
                    if (displayed) {
                        // Marks the cloud ad as showing; onDestroy clears this flag.
                        CloudAdManager.getInstance(getApplicationContext()).setAdShowing(true);
                    }
                }
                adAttempt++;
            }
        }
        if (displayed) {
            if (onlyAd) {
                ChargingVersionService.onProPopupShown(getApplicationContext());
            }
            if (chargingAd) {
                ChargingVersionService.onChargingPopupShown(getApplicationContext());
            }

            // The click callback is registered on CloudAdManager for this activity, and onDestroy
            // sets it back to null.
            r yeahAdcallback = new AdClickCallback(this);
            CloudAdManager.getInstance(getApplicationContext()).setAdListener(yeahAdcallback);
            if (closeButton != null) {
                // Raised in its parent's drawing order so the close button sits above the content
                // drawn with it.
                closeButton.bringToFront();
                closeButton.setOnClickListener(new CloseClickListener(this));
            }
            adContainer.setVisibility(View.VISIBLE);
            if (rootView != null) {
                rootView.setVisibility(View.VISIBLE);
            }
            if (loadingContainer != null) {
                // Scales the loading container to full size over 450 ms. Only the boost layout
                // sets loadingContainer.
                loadingContainer.animate().scaleX(1).scaleY(1).setDuration(450).start();
            }
            if (circleView != null) {
                // The charging gauge drains to 0 while the ad stays hidden and ChargingCleanTask
                // runs on the thread pool. The boost gauge instead animates to angle.
                if (chargingAd) {
                    circleView.animateTo(0f);
                    adContainer.setVisibility(View.INVISIBLE);
                    new ChargingCleanTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    circleView.animateTo(angle);
                }
                circleView.startAnimation();
            }
        } else {
            // With nothing displayed, the popup closes before any content is revealed.
            finish();
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String message = null;
        onlyAd = intent.getBooleanExtra("extra_only_ad", false);
        chargingAd = intent.getBooleanExtra("extra_charging_ad", false);
        if (onlyAd) {
            setContentView(R.layout.pro_popup_ad);
        } else if (chargingAd) {
            setContentView(R.layout.charging_popup_ad);
            messageView = findViewById(R.id.clean_circle_message);
            circleView = findViewById(R.id.clear_circle_icon);
            circleView.setTextColor(getResources().getColor(R.color.text_gary_color));
            usedMemory = MemoryUtil.getUsedMemory(this);
            totalMemory = MemoryUtil.getTotalMemory();
            // Free memory as a share of 360 degrees. For example, 3 GB used of 4 GB gives 0.25 ×
            // 360 = 90.
            angle = (float) (totalMemory - usedMemory) / totalMemory * 360f;
            circleView.setAngle(angle);
        } else {
            setContentView(R.layout.clear_loading_ad);
            loadingContainer = findViewById(R.id.clear_loading_ad);
            messageView = findViewById(R.id.clean_circle_message);
            circleView = findViewById(R.id.clear_circle_icon);
            circleView.setTextColor(getResources().getColor(R.color.text_gary_color));
            message = intent.getStringExtra("extra_message");
            messageView.setText(message);
        }

        rootView = findViewById(R.id.root_view);
        adContainer = findViewById(R.id.container);

        boolean centerForm = intent.getBooleanExtra("center", true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Forces full screen width while keeping the window's current height.
        getWindow().setLayout(dm.widthPixels, getWindow().getAttributes().height);

        closeButton = findViewById(R.id.close);

        if (centerForm) {
            // Halves the right margin and copies it to the left. The "center" extra defaults to
            // true, so this applies unless a caller passes false.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
            params.rightMargin = params.rightMargin / 2;
            params.leftMargin = params.rightMargin;
        }

        angle = intent.getFloatExtra("extra_angle", 180);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls b() on the ad kept by showFacebookAd, then resets CloudAdManager's showing flag
        // and listener so they do not outlive this activity.
        if (nativeAd != null) {
            nativeAd.b();
        }
        CloudAdManager.getInstance(getApplicationContext()).setAdShowing(false);
        CloudAdManager.getInstance(getApplicationContext()).setAdListener(null);
    }
}
