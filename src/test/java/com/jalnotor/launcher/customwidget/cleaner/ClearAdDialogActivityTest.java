/*
 * Robolectric tests of ClearAdDialogActivity and of its two ring views. Each popup test fills an
 * ad source through ap.fill or CloudAdManager's fill, calls one of the static launch methods on a
 * plain host activity, then builds the popup from the intent that launch recorded. Helpers read
 * the shown ad's title from its card, and clickReport taps the card and returns the newest
 * MobiOfferService log line. The rotation test resets the static adAttempt field by reflection,
 * because its value carries over between launches within one process.
 */
package com.jalnotor.launcher.customwidget.cleaner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.charging.model.CloudAdManager;
import com.cloudtech.ads.core.d;
import com.facebook.ads.ap;
import com.facebook.ads.y;
import com.note8launcher.samsunggalaxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClearAdDialogActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** Starts the popup that a launch call asked for. */
    private ClearAdDialogActivity start() {
        // Takes the next recorded start intent, so each call consumes exactly one earlier launch.
        return Robolectric.buildActivity(ClearAdDialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The shown ad's card, or null when the popup finished at once. */
    private ViewGroup card(ClearAdDialogActivity a) {
        if (a.isFinishing()) return null;
        View v = a.adContainer.getChildAt(0);
        // When the container's first child is a d, the card is that view's first child. Otherwise
        // the child is the card itself.
        return (ViewGroup) (v instanceof d ? ((d) v).getChildAt(0) : v);
    }

    private String title(ClearAdDialogActivity a) {
        // The title is the card's first child. card is called twice: once for the null check and
        // once to read the title.
        return card(a) == null ? null : ((TextView) card(a).getChildAt(0)).getText().toString();
    }

    private String clickReport(ClearAdDialogActivity a) {
        card(a).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MobiOfferService");
        // Reads only the newest entry, so earlier reports under the same tag don't affect the
        // result.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void boostShowsMessageCircleAndAdAndCloses() {
        ap.fill(new y("Fb ad", "Fb text", ""));
        ClearAdDialogActivity.launchWithMessage(host, 90f, "Memory low");
        ClearAdDialogActivity a = start();
        assertEquals("Fb ad", title(a));
        assertEquals("Memory low", a.messageView.getText().toString());
        // Advances the main looper clock by one second so the circle's animation reaches its end
        // value of 90.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(90f, a.circleView.angle, 0);
        // The expected report names the launch mode and the source, and its two trailing spaces
        // are part of the exact match.
        assertEquals("ad click boost fb fb_click  ", clickReport(a));
        a.findViewById(R.id.close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void adOnlyCountsAsShownAndReportsProPopupClick() {
        ap.fill(new y("Pro ad", "", ""));
        ClearAdDialogActivity.launchAdOnly(host);
        ClearAdDialogActivity a = start();
        assertEquals("Pro ad", title(a));
        // One ad-only launch raises pro_popup_shown in the charging_version preferences from 0 to
        // 1.
        assertEquals(1, app.getSharedPreferences("charging_version", 0).getInt("pro_popup_shown", 0));
        assertEquals("ad click pro_popup fb fb_click  ", clickReport(a));
    }

    @Test
    public void chargingDrainsFreeMemoryRingCleansThenSlidesAdIn() throws Exception {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = MemoryUtil.getTotalMemory() * 1024 / 4;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryInfo(info);
        PackageInfo other = new PackageInfo();
        other.packageName = "other.app";
        shadowOf(app.getPackageManager()).installPackage(other);
        CloudAdManager.getInstance(app).fill(new d(app, "Cloud ad", "Cloud text"));
        ClearAdDialogActivity.launchChargingAd(host);
        ClearAdDialogActivity a = start();
        assertEquals("Cloud ad", title(a));
        // With a quarter of memory free, the ring starts at 90 (a quarter of 360) and targets 0.
        assertEquals(90f, a.circleView.lastAngle, 1);
        assertEquals(0f, a.circleView.targetAngle, 0);
        // Idles the main looper and sleeps 20 ms of real time until the message ends with "freed"
        // or 5 seconds pass, so the test can't hang.
        for (long end = System.currentTimeMillis() + 5000; !a.messageView.getText().toString().endsWith("freed")
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("0 B freed", a.messageView.getText().toString());
        // other.app, the only extra installed package, is the package whose background processes
        // were killed.
        assertEquals("other.app", shadowOf(am).getBackgroundPackage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One more second lets the ad container finish sliding in.
        assertEquals(View.VISIBLE, a.adContainer.getVisibility());
        assertEquals("ad click charging_popup yeah_sdk yeah_sdk_click  ", clickReport(a));
    }

    @Test
    public void withNoAdEveryModeFinishesAtOnce() {
        // No source is filled, so every mode finishes during setup.
        ClearAdDialogActivity.launchWithMessage(host, 90f, "");
        assertTrue(start().isFinishing());
        ClearAdDialogActivity.launchAdOnly(host);
        assertTrue(start().isFinishing());
        ClearAdDialogActivity.launchChargingAd(host);
        assertTrue(start().isFinishing());
    }

    private String show(boolean onlyAd, String fb, String cloud) {
        // A null argument leaves that source unfilled for this launch.
        if (fb != null) ap.fill(new y(fb, "", ""));
        if (cloud != null) CloudAdManager.getInstance(app).fill(new d(app, cloud, ""));
        if (onlyAd) ClearAdDialogActivity.launchAdOnly(host);
        else ClearAdDialogActivity.launchWithMessage(host, 90f, "");
        // The title, or null when the popup finished at once.
        return title(start());
    }

    @Test
    public void adSourcesRotateByTheSharedCounterAndTheOrder() throws Exception {
        java.lang.reflect.Field attempt = ClearAdDialogActivity.class.getDeclaredField("adAttempt");
        attempt.setAccessible(true);
        // Resets the counter so the slot sequence starts at 0 whatever earlier tests did.
        attempt.setInt(null, 0);
        // boost: slot 0 fb, slot 1 yeah, slots 2 and 3 nothing
        assertEquals("a", show(false, "a", "b"));
        // Each show uses the next slot. An ad filled but not shown stays filled, which is why b,
        // left over from the first call, shows here, and c shows in the next call with nothing new
        // filled.
        assertEquals("b", show(false, "c", null));
        assertEquals("c", show(false, null, null));
        // popup modes: 2 slots; Facebook-first wins on a yeah slot; the order string leaves fb out
        app.getSharedPreferences("charging_version", 0).edit().putBoolean("facebook_first", true).commit();
        // Preferences are committed before each show, so the popup reads them when it starts.
        assertEquals("d", show(true, "d", "e"));
        app.getSharedPreferences("charging_version", 0).edit().putBoolean("facebook_first", false)
                .putString("popup_ad_order", "yeah").commit();
        // With the order set to yeah, f is filled but e, left from the previous call, is shown.
        assertEquals("e", show(true, "f", null));
        app.getSharedPreferences("charging_version", 0).edit().putString("popup_ad_order", "fb").commit();
        // f, still filled from the previous call, is the one shown here.
        assertEquals("f", show(true, null, null));
    }

    private String label(View v) {
        String[] text = new String[1];
        // Gives the view a 100x100 size so onDraw has bounds to draw into.
        v.layout(0, 0, 100, 100);
        // A Canvas subclass that records the last string passed to drawText instead of drawing it.
        v.draw(new Canvas() {
            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                text[0] = s;
            }
        });
        return text[0];
    }

    private float at(android.animation.ValueAnimator animator, float fraction) {
        // Sets the progress without running the animator, so the value at that fraction can be
        // read directly.
        animator.setCurrentFraction(fraction);
        return (Float) animator.getAnimatedValue();
    }

    @Test
    public void circlesPathDurationAndPercentLabel() {
        ClearAdCircle c = new ClearAdCircle(app);
        c.animateTo(270);
        c.startAnimation();
        // From 0 to 270 the run lasts 1500 ms and is at 135 halfway.
        assertEquals(1500, c.animator.getDuration());
        assertEquals(135f, at(c.animator, 0.5f), 0);
        c.setAngle(200);
        c.animateTo(90);
        c.startAnimation();
        // From 200 to 90 the run lasts 500 ms: the value reaches 0 at half time, then rises to 90
        // at the end.
        assertEquals(500, c.animator.getDuration());
        assertEquals(0f, at(c.animator, 0.5f), 0);
        assertEquals(90f, at(c.animator, 1f), 0);
        c.setAngle(180);
        c.animateTo(0);
        c.startAnimation();
        // From 180 to 0 the run lasts 1000 ms and is at 90 halfway. A run from 0 to 0 also lasts
        // 1000 ms.
        assertEquals(1000, c.animator.getDuration());
        assertEquals(90f, at(c.animator, 0.5f), 0);
        c.setAngle(0);
        c.animateTo(0);
        c.startAnimation();
        assertEquals(1000, c.animator.getDuration());
        c.animator.cancel();
        c.setAngle(270);
        // 270 of 360 is 75%. 359.9 gives 99.97, shown as 99%, so the label truncates rather than
        // rounds.
        assertEquals("75%", label(c));
        c.setAngle(359.9f);
        assertEquals("99%", label(c));

        LoadingCircle l = new LoadingCircle(app);
        l.animateTo(90);
        l.startAnimation();
        // LoadingCircle takes 750 ms from 0 to 90, and after a second its label reads 25%, that is
        // 90 of 360. A target of -5 gets 1500 ms.
        assertEquals(750, l.animator.getDuration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("25%", label(l));
        l.animateTo(-5);
        l.startAnimation();
        assertEquals(1500, l.animator.getDuration());
    }
}
