/*
 * Lets the user crop an image, passed as the intent's data URI, for use as wallpaper. onCreate
 * decodes the image, downsampled when DeviceInfo.totalMemory is below 1000000. It hands the bitmap
 * to a CropImageView whose crop window is twice the screen width by the screen height. It then
 * wires the crop-type group and the set, back and refresh buttons to their listeners. Two static
 * helpers stand apart: scaleBitmap fits a bitmap to the screen height, and copyImageToStore copies
 * an image and a PNG thumbnail into the wallpaper or image directory.
 */
package com.jalnotor.launcher.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.d.a.b;
import com.jalnotor.launcher.cropper.CropImageView;
import com.jalnotor.launcher.theme.store.utils.WallpaperUtils;
import com.note8launcher.samsunggalaxy.R;

public class WallpaperCropperActivity extends Activity {
    CropImageView cropView;
    RadioGroup cropTypeGroup;
    WallpaperCropTask cropTask;
    WallpaperManager wallpaperManager;
    Bitmap bitmap = null;
    Uri imageUri;
    private String imagePath;
    private RadioGroup.OnCheckedChangeListener checkedListener = new CropTypeChangeListener(this);
    private View.OnClickListener setClickListener = new SetWallpaperClickListener(this);
    private View.OnClickListener backClickListener = new BackClickListener(this);
    private View.OnClickListener refreshClickListener = new RefreshClickListener(this);

    public static Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Scales so the height equals DeviceInfo.screenHeight while the width keeps the aspect
        // ratio: 2000x3000 with a screen height of 1500 gives a factor of 2 and a 1000x1500
        // result.
        float scaleFactor = (float) bitmap.getHeight() / DeviceInfo.screenHeight;
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scaleFactor), (int) (bitmap.getHeight() / scaleFactor), false);
    }

    /**
     * Returns false for a null uri or path, or when a file of that name already exists in the
     * target directory. For "/a/pic.jpg", destPath is "/pic.jpg" and the thumbnail is "/pic.png".
     * A file name with no dot keeps its whole name: "/a/pic" gives "/pic.png".
     */
    public static boolean copyImageToStore(Context context, Uri uri, boolean isWallpaper) {
        if (uri == null) {
            return false;
        }
        String imagePath = WallpaperUtils.getPath(context, uri);
        if (imagePath == null) {
            return false;
        }
        int start = imagePath.lastIndexOf("/");
        int end = imagePath.lastIndexOf(".");
        // The end index is used only when the last dot comes after the last slash: in "/a.b/pic"
        // the dot is in a directory name, so outputName is the whole "/pic".
        String outputName = imagePath.substring(start, end > start ? end : imagePath.length());
        String destPath = imagePath.substring(start);
        // The existence check runs before any decode or copy, so an existing name leaves nothing
        // written.
        if (isWallpaper) {
            if (WallpaperUtils.existsInWallpaperDir(destPath)) {
                return false;
            }
        } else if (WallpaperUtils.existsInImageDir(destPath)) {
            return false;
        }
        // The thumbnail is decoded from the source path, not from the copy.
        Bitmap saveBitmap = WallpaperUtils.decodeBitmap(imagePath);
        WallpaperUtils.copyImage(context, uri, destPath, isWallpaper);
        WallpaperUtils.saveThumbnail(saveBitmap, outputName + ".png", isWallpaper);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stays 1 unless a low-memory decode finds the image larger than the screen in either
        // dimension.
        int sampleSize = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_wallpaper_cropper_activity);
        this.cropTask = new WallpaperCropTask(this);
        this.wallpaperManager = WallpaperManager.getInstance(this);
        this.cropView = findViewById(R.id.CropImageView);
        ImageView backBtn = findViewById(R.id.back);
        ImageView refreshBtn = findViewById(R.id.fresh);
        try {
            this.imageUri = getIntent().getData();
            this.imagePath = WallpaperUtils.getPath(this, this.imageUri);
            // on low-memory devices decode a downsampled bitmap
            if (DeviceInfo.totalMemory < 1000000L) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The first pass only reads width and height into opts; the second pass, with
                // inJustDecodeBounds turned off, decodes the pixels.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(this.imagePath, opts);
                int source_w = opts.outWidth;
                int source_h = opts.outHeight;
                if (source_w > DeviceInfo.screenWidth || source_h > DeviceInfo.screenHeight) {
                    // Integer ratio of the larger overshoot: 4000x3000 on a 1080x1920 screen gives
                    // max(3, 1) = 3.
                    sampleSize = Math.max(source_w / DeviceInfo.screenWidth, source_h / DeviceInfo.screenHeight);
                }
                opts.inSampleSize = sampleSize;
                opts.inJustDecodeBounds = false;
                this.bitmap = BitmapFactory.decodeFile(this.imagePath, opts);
            } else {
                this.bitmap = BitmapFactory.decodeFile(this.imagePath);
            }
        } catch (Exception e) {
            // finish() does not end this method; setup continues below with whatever bitmap was
            // decoded, which may be null.
            finish();
        }
        if (this.bitmap == null) {
            Toast.makeText(getApplicationContext(), R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
        }
        this.cropView.setSourceBitmap(this.bitmap);
        this.cropView.initCropWindow();
        // The crop frame ratio is two screen widths to one screen height, so a 1080x1920 screen
        // gives 2160:1920.
        this.cropView.setAspectRatio(DeviceInfo.screenWidth * 2, DeviceInfo.screenHeight);
        this.cropView.updateCropWindow();
        this.cropTypeGroup = findViewById(R.id.croppertype);
        this.cropTypeGroup.setOnCheckedChangeListener(this.checkedListener);
        findViewById(R.id.wallpaperset).setOnClickListener(this.setClickListener);
        backBtn.setOnClickListener(this.backClickListener);
        refreshBtn.setOnClickListener(this.refreshClickListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        b.b(this);
    }
}
