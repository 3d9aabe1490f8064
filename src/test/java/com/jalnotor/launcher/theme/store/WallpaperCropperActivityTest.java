/*
 * Drives WallpaperCropperActivity over a PNG sized from DeviceInfo's screen width and height. Its
 * known colour layout lets pixel reads show where the crop window lies. NATIVE graphics mode gives
 * the bitmaps real pixels, which compress, decode and getPixel need. The tests cover setting the
 * fixed crop as wallpaper, dragging and resetting the window, a picture that fails to load, and
 * the static copyImageToStore and scaleBitmap helpers.
 */
package com.jalnotor.launcher.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.note8launcher.samsunggalaxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperCropperActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Read once from DeviceInfo when the test instance is made; every size below is a multiple of
     * these.
     */
    private final int w = DeviceInfo.screenWidth;
    private final int h = DeviceInfo.screenHeight;

    /** A picture 4 screens wide, 2 high: its middle half red, its sides blue. */
    private Uri picture(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4 * w, 2 * h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(w, 0, 3 * w, 2 * h, red);
        File file = new File(ctx.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private WallpaperCropperActivity start(Uri uri) {
        Intent intent = new Intent(ctx, WallpaperCropperActivity.class).setData(uri);
        return Robolectric.buildActivity(WallpaperCropperActivity.class, intent).setup().get();
    }

    @Test
    public void setsTheFixedCropAtScreenHeight() throws Exception {
        WallpaperCropperActivity activity = start(picture("pic.png"));
        // Suppose the fixed crop scales the 2h-high picture to height h. The picture then becomes
        // 2w wide with red from w/2 to 3w/2, so a centred window w wide is red at both corners, as
        // asserted below.
        activity.findViewById(R.id.cropper_fixed).performClick();
        activity.findViewById(R.id.wallpaperset).performClick();
        // The shadow WallpaperManager keeps the bitmap that was set for the system flag.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(ctx)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(w, wallpaper.getWidth());
        assertEquals(h, wallpaper.getHeight());
        assertEquals(Color.RED, wallpaper.getPixel(0, 0));
        assertEquals(Color.RED, wallpaper.getPixel(w - 1, h - 1));
        assertEquals(ctx.getString(R.string.cropper_wallpaper_set), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dragMovesTheWindowAndRefreshPutsItBack() throws Exception {
        WallpaperCropperActivity activity = start(picture("pic.png"));
        activity.findViewById(R.id.cropper_fixed).performClick();
        View view = activity.cropView;
        // Both events share down time 0, and the move drags 300 px to the left along y 100.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 100, 0));
        // After the drag, the window's first pixel falls on a blue side; fresh puts the window
        // back where it started, so that pixel is red again.
        assertEquals(Color.BLUE, activity.cropView.getCroppedBitmap().getPixel(0, 0));
        activity.findViewById(R.id.fresh).performClick();
        assertEquals(Color.RED, activity.cropView.getCroppedBitmap().getPixel(0, 0));
    }

    @Test
    public void aPictureThatCannotLoadSaysSo() {
        // No file exists at this path, so loading fails and only the error toast is left to check.
        start(Uri.fromFile(new File(ctx.getCacheDir(), "missing.png")));
        assertEquals(ctx.getString(R.string.error_can_t_load_photo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyImageToStoreRulesAndScaleBitmap() throws Exception {
        Uri uri = picture("copy.jpg");
        // A null uri and a content uri both return false. A file uri is copied byte for byte into
        // wallpaper/ under the files directory, keeping the source name.
        assertFalse(WallpaperCropperActivity.copyImageToStore(ctx, null, true));
        assertFalse(WallpaperCropperActivity.copyImageToStore(ctx, Uri.parse("content://media/external/images/media/1"), true));
        assertTrue(WallpaperCropperActivity.copyImageToStore(ctx, uri, true));
        assertEquals(new File(uri.getPath()).length(), new File(ctx.getFilesDir(), "wallpaper/copy.jpg").length());
        BitmapFactory.Options thumb = new BitmapFactory.Options();
        // decodeFile fills outMimeType and outWidth. The thumbnail is a PNG whatever the source
        // name says, w/3 wide, named with the base name plus .png.
        BitmapFactory.decodeFile(ctx.getFilesDir() + "/wallpaper/thumbs/copy.png", thumb);
        assertEquals("image/png", thumb.outMimeType);
        assertEquals(w / 3, thumb.outWidth);
        // Copying the same name again returns false when the flag is true, and true when it is
        // false.
        assertFalse(WallpaperCropperActivity.copyImageToStore(ctx, uri, true));
        assertTrue(WallpaperCropperActivity.copyImageToStore(ctx, uri, false));
        // A name without a dot still gets a thumbnail named as the source plus .png.
        assertTrue(WallpaperCropperActivity.copyImageToStore(ctx, picture("nodot"), true));
        assertTrue(new File(ctx.getFilesDir(), "wallpaper/thumbs/nodot.png").exists());

        assertNull(WallpaperCropperActivity.scaleBitmap(null));
        // A 2h by 3h bitmap comes back h high and 2h/3 wide: it is scaled by h/3h, which is 1/3,
        // keeping its aspect ratio.
        Bitmap scaled = WallpaperCropperActivity.scaleBitmap(Bitmap.createBitmap(2 * h, 3 * h, Bitmap.Config.ARGB_8888));
        assertEquals(2 * h / 3, scaled.getWidth());
        assertEquals(h, scaled.getHeight());
    }
}
