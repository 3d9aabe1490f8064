/*
 * Touch-driven 3x3 pattern grid. Each touch event checks all nine dots and appends any the finger
 * is near that are not yet in the pattern; ACTION_DOWN clears it first, and ACTION_UP hands the
 * string to the listener. Drawing reads the same StringBuilder, joining consecutive digits with
 * lines and colouring the dots already used. Dot centres come from the view width alone, which
 * relies on onMeasure keeping the view square.
 */
package com.jalnotor.launcher.locker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The pattern grid: 3 x 3 dots, drawn through in one stroke. When the finger lifts, the listener
 * gets the dots passed, each once, as the digits 0-8 (row by row) in drawing order.
 */
public class PatternView extends View {

    public interface OnPatternListener {
        void onPattern(String pattern);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Digits of the dots passed so far, in order; a dot's digit is its row times 3 plus its
     * column.
     */
    private final StringBuilder pattern = new StringBuilder();
    private OnPatternListener listener;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lines are 6 dp wide, converted to pixels.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** Square: the smaller of the two sides it is given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    private float center(int index) {
        // Centre of a row or column index along one side: for width 300, indexes 0, 1 and 2 give
        // 50, 150 and 250.
        return getWidth() * (2 * index + 1) / 6f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pattern.setLength(0);
        }
        // A dot is passed within a third of a cell from its centre.
        for (int cell = 0; cell < 9; cell++) {
            // For width 300 a cell is 100 wide and the hit radius 33.3; the indexOf check skips
            // dots already in the pattern, so passing over a dot again adds nothing.
            if (Math.hypot(event.getX() - center(cell % 3), event.getY() - center(cell / 3)) < getWidth() / 9f
                    && pattern.indexOf(String.valueOf(cell)) < 0) {
                pattern.append(cell);
            }
        }
        // A touch that meets no dot reports nothing; the drawn pattern stays on screen until the
        // next touch-down clears it.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && pattern.length() > 0 && listener != null) {
            listener.onPattern(pattern.toString());
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        for (int i = 1; i < pattern.length(); i++) {
            // Subtracting '0' turns a char back into an index, which works because every cell is a
            // single digit.
            int from = pattern.charAt(i - 1) - '0';
            int to = pattern.charAt(i) - '0';
            canvas.drawLine(center(from % 3), center(from / 3), center(to % 3), center(to / 3), paint);
        }
        for (int cell = 0; cell < 9; cell++) {
            paint.setColor(pattern.indexOf(String.valueOf(cell)) < 0 ? Color.GRAY : Color.rgb(0x21, 0x96, 0xF3));
            // The dot radius is width/24, 12.5 for width 300, which is smaller than the hit
            // radius.
            canvas.drawCircle(center(cell % 3), center(cell / 3), getWidth() / 24f, paint);
        }
    }
}
