package com.jalnotor.launcher.customwidget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalnotor.launcher.AppInfo;
import com.jalnotor.launcher.BubbleTextView;
import com.jalnotor.launcher.CustomWidgetFrame;
import com.jalnotor.launcher.DeviceProfile;
import com.jalnotor.launcher.GridSpec;
import com.jalnotor.launcher.Launcher;
import com.jalnotor.launcher.LauncherAppState;
import com.jalnotor.launcher.customwidget.cleaner.ClearAdDialogActivity;
import com.jalnotor.launcher.settings.SettingsProvider;
import com.note8launcher.samsunggalaxy.R;

/**
 * A compound view containing an application-like icon and its label.
 */
public abstract class CustomAppWidget extends CustomWidgetFrame {
    /** Custom item's icon */
    protected View iconView;
    /** Custom item's label */
    protected BubbleTextView label;

    /** Standard launcher instance. */
    public Launcher launcher;

    /**
     * Inflates the application layout into this frame and casts child 0 to BubbleTextView, so the
     * layout must keep the label first. Reads launcher, so launcher must be assigned before this
     * runs.
     */
    protected void initItem() {
        // Set layout.
        LayoutInflater.from(getContext()).inflate(R.layout.application, this);
        label = (BubbleTextView) getChildAt(0);

        // Set title and icon and click intent.
        AppInfo widgetInfo = new AppInfo();
        widgetInfo.title = getItemTitle();
        // Placeholder 1x1 icon. The constructor later reads the label's top drawable bounds to
        // size iconView.
        widgetInfo.setIcon(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444));
        widgetInfo.intent = new Intent(Intent.ACTION_MAIN);
        widgetInfo.intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Tapping the item opens ClearAdDialogActivity inside the launcher's own package.
        widgetInfo.intent.setComponent(new ComponentName(launcher, ClearAdDialogActivity.class.getName()));
        label.applyFromAppInfo(widgetInfo, null);
    }

    /** Returns item title */
    public String getItemTitle() {
        // Returns a null title by default; subclasses override this to supply the label text.
        return null;
    }

    //region Common initializations

    /** Creates new instance. */
    public CustomAppWidget(Context context) {
        // The context must be a Launcher or the cast below throws. initItem runs only after
        // launcher is set, because it builds a ComponentName from it.
        super(context);
        // Set launcher instance.
        launcher = (Launcher) context;
        // Set item.
        initItem();

        // Adjust icon size.
        if (iconView != null) {
            // Index 1 is the top compound drawable. It must be non-null here, or this line throws.
            int iconSize = label.getCompoundDrawables()[1].getBounds().width();
            ViewGroup.LayoutParams lp = iconView.getLayoutParams();
            lp.width = iconSize;
            lp.height = iconSize;
            iconView.setLayoutParams(lp);
        }

        // Set text color.
        int labelColor = launcher.getResources().getColor(R.color.workspace_icon_text_color);
        label.setTextColor(labelColor);

        // Set text visibility.
        if (SettingsProvider.getBoolean(launcher, "ui_homescreen_general_show_icon_labels", R.bool.preferences_interface_homescreen_show_icon_labels_default))
            label.setVisibility(View.VISIBLE);
        else
            label.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes the spec sizes as given whatever the mode, so an UNSPECIFIED spec can measure this
     * frame as 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Decide the size.
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(specWidthSize, specHeightSize);

        // Load grid specs.
        LauncherAppState app = LauncherAppState.getInstance();
        DeviceProfile deviceProfile = app.getDeviceProfile();
        GridSpec dashboardGridSpec = app.getGridProvider().getGridSpec();

        // Compute the visible icon size and fit the label to the measured size.
        int iconTopPadding;
        // Caps the icon at the measured height. Example: height 120, iconSizePx 96 gives 96 and a
        // top padding of (120 - 96) / 4 = 6. A height below 96 gives padding 0.
        final int iconVisibleSize = Math.min(getMeasuredHeight(), deviceProfile.iconSizePx);
        ViewGroup.LayoutParams lp = label.getLayoutParams();
        lp.width = specWidthSize;
        lp.height = specHeightSize;

        // Ensure also the top padding so the icon would not be cut at the top if its height is full.
        iconTopPadding = (int) Math.max(0, (lp.height - iconVisibleSize) / 4f);

        // Ensure correct icon padding
        final int iconHorizontalPadding = (int)(dashboardGridSpec.iconPadding / 2f);

        // Splits iconPadding across both sides, so 10 gives 5 left and 5 right, with no bottom
        // padding.
        label.setPadding(iconHorizontalPadding, iconTopPadding, iconHorizontalPadding, 0);

        // Set measure dimensions.
        final int iconWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        final int iconHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        label.measure(iconWidthMeasureSpec, iconHeightMeasureSpec);

        // Reset the icon's top margin and measure it at its fixed size.
        if (iconView != null) {
            // iconView must carry FrameLayout params. Its width and height were set to the label's
            // icon size in the constructor, and EXACTLY specs fix it at that size.
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) iconView.getLayoutParams();
            flp.topMargin = 0;
            final int iconWidthSpec = MeasureSpec.makeMeasureSpec(flp.width, MeasureSpec.EXACTLY);
            final int iconHeightSpec = MeasureSpec.makeMeasureSpec(flp.height, MeasureSpec.EXACTLY);
            iconView.measure(iconWidthSpec, iconHeightSpec);
        }
    }
    //endregion
}
