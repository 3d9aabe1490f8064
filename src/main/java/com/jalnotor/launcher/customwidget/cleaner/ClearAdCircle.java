/*
 * Draws a ring gauge: a translucent grey full circle, a coloured arc swept clockwise from twelve
 * o'clock by angle degrees, and a centred percentage label. animateTo sets the animator's value
 * path, and startAnimation sets a duration and runs it. CircleAnimatorListener feeds each frame
 * back through setAngle, which invalidates the view. onSizeChanged must run before onDraw, because
 * it builds arcBounds and the centre point.
 */
package com.jalnotor.launcher.customwidget.cleaner;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jalnotor.launcher.LauncherStyleable;
import com.note8launcher.samsunggalaxy.R;

public class ClearAdCircle extends View {

    private float outerRadius;
    private float centerX;
    private float centerY;
    private RectF arcBounds;
    /**
     * angle is the sweep being drawn, and lastAngle is where the latest animateTo started.
     * targetAngle is where that path ends, and CircleAnimatorListener compares against it.
     */
    float angle = 0;
    float lastAngle = 0;
    float targetAngle = 0;
    ValueAnimator animator;
    private Paint paint;
    private float strokeWidth = 20;
    private float textHalfWidth = 0;
    private float textSize = 70;
    private int textColor = 0xff757575;
    private int labelSize = 20;

    private float innerGap = 0;
    private float radius = 0;
    private float innerRadius = 0;

    private float margin = 0;
    Rect textBounds = new Rect();

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);

        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        strokeWidth = getResources().getDimension(R.dimen.clear_strokeWidth);
        // The resource stroke width is scaled by 1.5, so 8px becomes 12px.
        strokeWidth = strokeWidth / 2f * 3f;
        margin = getResources().getDimension(R.dimen.clear_circle_margin);

        // The paint gets three times the resource size, and the field keeps a quarter of that,
        // which is 0.75 of the resource value. onDraw later replaces the paint size with
        // labelSize.
        textSize = getResources().getDimension(R.dimen.clear_textSize) * 3f;
        paint.setTextSize(textSize);
        textSize = textSize / 4;

        // The 0 to 270 range is a placeholder that animateTo replaces. Both listeners are attached
        // once here; callers add more through addAnimationListener.
        animator = ValueAnimator.ofFloat(0, 270f);
        animator.addUpdateListener(new CircleAnimatorListener(this));
        animator.addListener(new CircleAnimatorStateListener(this));
        animator.setInterpolator(new LinearInterpolator());
    }

    public ClearAdCircle(Context context) {
        super(context);
        initPaint();
    }

    public ClearAdCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, LauncherStyleable.clearAdCircle);
        // Index 0 of the clearAdCircle styleable gives the label text size in pixels, or 25 when
        // it is absent.
        labelSize = typedArray.getDimensionPixelSize(0, 25);
        typedArray.recycle();
    }

    public final void startAnimation() {
        animator.cancel();
        // A non-zero target is itself used as the degree count; only a target of 0 uses the
        // distance back from lastAngle. At 2000 ms per 360 degrees, a target of 270 gives 1500 ms.
        // A result of zero or less falls back to 1000 ms.
        long animDuration = targetAngle != 0 ? (long) targetAngle : (long) Math.abs(lastAngle - targetAngle);
        animDuration = animDuration * 2000 / 360;
        animator.setDuration(animDuration <= 0 ? 1000 : animDuration);

        animator.start();
    }

    public final void animateTo(float target) {
        lastAngle = angle;
        targetAngle = target;
        // Starting from zero sweeps straight to the target, and a zero target sweeps down.
        // Otherwise the arc drains to 0 and then refills, for example 120 → 0 → 270.
        if (lastAngle == 0) {
            animator.setFloatValues(0, targetAngle);
        } else if (targetAngle == 0) {
            animator.setFloatValues(lastAngle, 0);
        } else {
            animator.setFloatValues(lastAngle, 0, targetAngle);
        }
    }

    public final void setTextColor(int color) {
        textColor = color;
    }

    public final void addAnimationListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public final void setAngle(float angle) {
        this.angle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw outer border
        paint.setColor(0x80cccccc);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(arcBounds, -90, 360, false, paint);
        // draw arc
        if (angle >= 280) {
            paint.setColor(0xffffe373);
        } else if (angle >= 180) {
            paint.setColor(0xffffe373);
        } else {
            paint.setColor(0xff80ed56);
        }

        canvas.drawArc(arcBounds, -90, angle, false, paint);

        paint.setColor(textColor);
        paint.setStrokeWidth(0);
        paint.setTextSize(labelSize);
        // Degrees become a percentage with integer math: 270 gives 2700/36 = 75, drawn as "75%".
        String text = (int) angle * 10 / 36 + "%";
        textHalfWidth = paint.measureText(text) / 2.0f;
        paint.getTextBounds(text, 0, text.length() - 1, textBounds);
        // The label is centred horizontally by its measured half width and shifted below centerY
        // by half its bounds height.
        canvas.drawText(text, centerX - textHalfWidth, centerY + textBounds.height() / 2, paint);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The radius is the smaller half-side minus left padding and margin. arcBounds is inset by
        // margin, padding and half the stroke, so the stroke's outer edge stays inside the view.
        outerRadius = Math.min(w / 2, h / 2) - getPaddingLeft() - margin;
        radius = outerRadius;
        innerRadius = radius - innerGap - strokeWidth;
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        arcBounds = new RectF(margin + getPaddingLeft() + innerGap / 2f + strokeWidth / 2f, margin + getPaddingTop() + innerGap / 2f + strokeWidth / 2f,
                w - getPaddingRight() - margin - innerGap / 2f - strokeWidth / 2f, h - getPaddingBottom() - margin - innerGap / 2f - strokeWidth / 2f);
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
