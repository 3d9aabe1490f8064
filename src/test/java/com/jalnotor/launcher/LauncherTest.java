/*
 * Robolectric test of the cleaner item on the launcher desktop. It fakes memory info, starts
 * Launcher, then checks the item's label, ring angle, sizes and paddings. It also checks that a
 * tap starts ClearAdDialogActivity and that, with icon labels turned off, a newly built Launcher
 * hides the label.
 */
package com.jalnotor.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotor.launcher.customwidget.cleaner.ClearAdDialogActivity;
import com.jalnotor.launcher.customwidget.cleaner.LoadingCircle;
import com.jalnotor.launcher.customwidget.cleaner.MemoryUtil;
import com.note8launcher.samsunggalaxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void desktopShowsCleanerItemWithMemoryRingAndTapOpensPopup() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // availMem is set to a quarter of the scaled total, so three quarters count as used and
        // the expected ring angle is 270, three quarters of 360.
        info.availMem = MemoryUtil.getTotalMemory() * 1024 / 4;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Positional lookup: it relies on the layout putting the cleaner item first, with the
        // label at child 0 and the ring at child 1.
        ViewGroup item = (ViewGroup) ((ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        BubbleTextView label = (BubbleTextView) item.getChildAt(0);
        LoadingCircle ring = (LoadingCircle) item.getChildAt(1);
        assertEquals("Boost", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(270f, ring.getAngle(), 1);
        int icon = app.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        assertEquals(icon, ring.getWidth());
        // The top padding is a quarter of the height the icon leaves free: a 200-pixel item with a
        // 120-pixel icon gives (200-120)/4 = 20.
        assertEquals((item.getHeight() - icon) / 4, label.getPaddingTop());
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.app_icon_padding) / 2, label.getPaddingLeft());

        label.performClick();
        assertEquals(ClearAdDialogActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // commit writes the change before the second Launcher is built and reads it. The label is
        // expected INVISIBLE rather than GONE, so it still takes its place in the layout.
        app.getSharedPreferences("trebuchet_preferences", 0).edit().putBoolean("ui_homescreen_general_show_icon_labels", false).commit();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        item = (ViewGroup) ((ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(View.INVISIBLE, item.getChildAt(0).getVisibility());
    }
}
