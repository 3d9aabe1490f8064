/*
 * Draws a loading gauge: a near-opaque white disc, a faint full ring, a coloured arc sized by
 * angle, and a percentage just below the centre. animateTo sets a drain-then-refill value path,
 * and startAnimation times and runs it. LoadingCircleUpdateListener receives each frame, and
 * setAngle stores the value and redraws. onSizeChanged must run before onDraw to set the disc and
 * arc geometry.
 */
package com.jalnotor.launcher.customwidget.cleaner;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.note8launcher.samsunggalaxy.R;

public class LoadingCircle extends View {
    private float outerRadius;
    private float centerX;
    private float centerY;
    private RectF arcBounds;
    private float angle = 0;
    private float lastAngle = 0;
    float targetAngle = 0;
    ValueAnimator animator;
    private Paint paint;
    private float strokeWidth = 10;
    private float textHalfWidth = 0;
    private float textSize = 20;
    private float ringWidth = 3;

    private float radius = 0;
    private float innerRadius = 0;

    public LoadingCircle(Context context) {
        super(context);
        initPaint();
    }

    public LoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);

        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        strokeWidth = getResources().getDimension(R.dimen.clear_strokeWidth);
        // The stroke is 1.5 times the resource width. ringWidth adds a further inset to arcBounds.
        strokeWidth = strokeWidth / 2f * 3f;

        ringWidth = getResources().getDimension(R.dimen.clear_circle_strokeWidth);

        // The paint keeps the full resource text size, while the field holds half of it. onDraw
        // uses that half as the baseline offset below centre.
        textSize = getResources().getDimension(R.dimen.clear_textSize);
        paint.setTextSize(textSize);
        textSize = textSize / 2;

        animator = ValueAnimator.ofFloat(0, 270f);
        animator.addUpdateListener(new LoadingCircleUpdateListener(this));
        animator.setInterpolator(new LinearInterpolator());
    }

    public final void startAnimation() {
        // A target of zero or less is replaced by 180. Duration is 3000 ms per full turn, so 180
        // degrees gives 1500 ms and 270 gives 2250 ms.
        if (targetAngle <= 0) {
            targetAngle = 180f;
        }
        animator.cancel();
        animator.setDuration(3000 * (long) targetAngle / 360);
        animator.start();
    }

    public final void animateTo(float target) {
        lastAngle = angle;
        targetAngle = target;
        // The path always has three values, so the arc drains to 0 before filling to the target,
        // even when it starts at 0.
        animator.setFloatValues(lastAngle, 0, targetAngle);
    }

    public final void addAnimationListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    /**
     * Returns where the latest animateTo started, or the live angle if that start was 0.
     */
    public final float getAngle() {
        if (lastAngle == 0)
            return angle;

        return lastAngle;
    }

    public final void setAngle(float angle) {
        this.angle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw center circle
        paint.setColor(0xeeffffff);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // draw outer border
        paint.setColor(0x22000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(arcBounds, -90, 360, false, paint);


        // draw arc
        if (angle >= 280) {
            paint.setColor(0xFFFF7366);
        } else if (angle >= 180) {
            paint.setColor(0xFFFBD22C);
        } else {
            paint.setColor(0xFF78CC5C);
        }

        canvas.drawArc(arcBounds, -90, angle, false, paint);

        paint.setStrokeWidth(0);
        // Integer percentage: 180 degrees gives 1800/36 = 50, drawn as "50%".
        String text = (int) angle * 10 / 36 + "%";
        textHalfWidth = paint.measureText(text) / 2.0f;
        canvas.drawText(text, centerX - textHalfWidth, centerY + textSize, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The disc radius is the smaller half-side minus left padding. arcBounds is inset by
        // padding plus half of ringWidth and half of strokeWidth on each side.
        outerRadius = Math.min(w / 2, h / 2) - getPaddingLeft();
        radius = outerRadius;
        innerRadius = radius - ringWidth - strokeWidth;
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        arcBounds = new RectF(getPaddingLeft() + ringWidth / 2f + strokeWidth / 2f, getPaddingTop() + ringWidth / 2f + strokeWidth / 2f,
                w - getPaddingRight() - ringWidth / 2f - strokeWidth / 2f, h - getPaddingBottom() - ringWidth / 2f - strokeWidth / 2f);
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
