/*
 * Custom view for choosing a crop rectangle in bitmap coordinates. The bitmap is scaled to fit and
 * centred, the window is drawn over it, and move events shift the window by the finger's travel
 * converted back into bitmap pixels. The expected order is setSourceBitmap, setAspectRatio,
 * initCropWindow, updateCropWindow, and getCroppedBitmap when the user is done. All window maths
 * is in bitmap pixels; only drawing and touch handling use the view scale.
 */
package com.jalnotor.launcher.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop window over it. The window keeps the aspect
 * ratio that was set, stays inside the bitmap and follows the user's finger when dragged.
 */
public class CropImageView extends View {
    private final Paint borderPaint = new Paint();
    private Bitmap sourceBitmap;
    /** The crop window, in bitmap pixels. */
    private final RectF cropWindow = new RectF();
    /**
     * The ratio defaults to 1:1; aspectX must not be 0 because updateCropWindow divides by it.
     */
    private int aspectX = 1;
    private int aspectY = 1;
    /**
     * Last touch point in view pixels, used to turn each move into a delta.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        invalidate();
    }

    /** Puts the crop window back to its start, the whole bitmap; updateCropWindow then fits it. */
    public void initCropWindow() {
        if (sourceBitmap != null) {
            // Covering the whole bitmap puts the window's centre at the bitmap's centre for the
            // next updateCropWindow.
            cropWindow.set(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        }
    }

    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
    }

    /** Fits the window to the aspect ratio, as large as the bitmap allows, about its centre. */
    public void updateCropWindow() {
        if (sourceBitmap == null) {
            return;
        }
        float width = sourceBitmap.getWidth();
        // Width is tried first. For a 1000x800 bitmap at 16:9 the height is 562.5, which fits; at
        // 1:1 the height of 1000 exceeds 800, so the window becomes 800x800.
        float height = width * aspectY / aspectX;
        if (height > sourceBitmap.getHeight()) {
            height = sourceBitmap.getHeight();
            width = height * aspectX / aspectY;
        }
        // Centring on the old window keeps the user's position when only the ratio changes.
        float centerX = cropWindow.centerX();
        float centerY = cropWindow.centerY();
        cropWindow.set(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        // A zero move still clamps, so a window that ran past an edge after resizing is pulled
        // back inside.
        moveBy(0, 0);
    }

    /** The part of the bitmap under the crop window, or null when there is no bitmap. */
    public Bitmap getCroppedBitmap() {
        if (sourceBitmap == null) {
            return null;
        }
        Rect rect = new Rect();
        // Edges are rounded to the nearest whole pixel, and that region is cut from the source.
        cropWindow.round(rect);
        return Bitmap.createBitmap(sourceBitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /** Moves the window by dx, dy bitmap pixels, as far as the bitmap's edges allow. */
    private void moveBy(float dx, float dy) {
        // The clamp keeps the window inside the bitmap: with left 10 and right 990 on a 1000-wide
        // bitmap, dx stays within -10 to 10, so a drag of 50 moves 10.
        dx = Math.max(-cropWindow.left, Math.min(dx, sourceBitmap.getWidth() - cropWindow.right));
        dy = Math.max(-cropWindow.top, Math.min(dy, sourceBitmap.getHeight() - cropWindow.bottom));
        cropWindow.offset(dx, dy);
        invalidate();
    }

    /** View pixels per bitmap pixel: the bitmap is fitted into the view. */
    private float scale() {
        // Fit-centre scale: a 500x500 view and a 1000x800 bitmap give min(0.5, 0.625) = 0.5. The
        // bitmap must be set, which every caller checks.
        return Math.min((float) getWidth() / sourceBitmap.getWidth(), (float) getHeight() / sourceBitmap.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dividing by the scale makes the window follow the finger: 20 view pixels at scale 0.5
        // become 40 bitmap pixels.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && sourceBitmap != null) {
            moveBy((event.getX() - lastX) / scale(), (event.getY() - lastY) / scale());
        }
        // Updated on every event, including DOWN, so the first move is measured from the
        // touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true keeps the later events of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap == null) {
            return;
        }
        float scale = scale();
        // After the translate and the scale, the canvas draws in centred bitmap pixels, so
        // cropWindow can be drawn as it is.
        canvas.translate((getWidth() - sourceBitmap.getWidth() * scale) / 2, (getHeight() - sourceBitmap.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        // shade what lies outside the window, then outline it
        canvas.save();
        // The DIFFERENCE clip leaves only the area outside the window for the translucent fill;
        // restore drops the clip before the border is drawn.
        canvas.clipRect(cropWindow, Region.Op.DIFFERENCE);
        canvas.drawColor(0x99000000);
        canvas.restore();
        // Dividing by the scale keeps the border 3 view pixels thick at any zoom.
        borderPaint.setStrokeWidth(3 / scale);
        canvas.drawRect(cropWindow, borderPaint);
    }
}
