// Stand-in for com.jaygoo.widget.RangeSeekBar (published only on JitPack, not served here): a single-thumb slider
// that draws a track and a thumb; touch moves the thumb. Values outside the range are clamped, steps (if set) snap
// the value. progress has a getter so Kotlin's `progress = x` resolves.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float min = 0f;
    private float max = 100f;
    private int steps;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Colours and sizes are fixed here, where the library takes them from the view's XML
        // attributes.
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x92, 0xBB, 0xD7));
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.rgb(0x92, 0xBB, 0xD7));
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = Math.max(min, max);
        leftSeekBar.setProgress(adjust(leftSeekBar.getProgress()));
        invalidate();
    }

    public void setSteps(int steps) {
        this.steps = steps;
        leftSeekBar.setProgress(adjust(leftSeekBar.getProgress()));
        invalidate();
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public float getProgress() {
        return leftSeekBar.getProgress();
    }

    public void setProgress(float value) {
        change(value, false);
    }

    private void change(float value, boolean fromUser) {
        float progress = adjust(value);
        leftSeekBar.setProgress(progress);
        invalidate();
        if (listener != null) {
            // The one value goes out as both left and right value; the library also has a range
            // mode with a separate right thumb.
            listener.onRangeChanged(this, progress, progress, fromUser);
        }
    }

    private float adjust(float value) {
        float clamped = Math.max(min, Math.min(max, value));
        if (steps <= 0 || max == min) {
            return clamped;
        }
        float step = (max - min) / steps;
        return min + Math.round((clamped - min) / step) * step;
    }

    private float radius() {
        return 8 * density;
    }

    private float trackStart() {
        return getPaddingLeft() + radius();
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - radius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * radius() + 4 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = trackStart();
        float end = trackEnd();
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float fraction = max == min ? 0f : (leftSeekBar.getProgress() - min) / (max - min);
        float x = start + (end - start) * fraction;
        canvas.drawLine(start, y, end, y, trackPaint);
        canvas.drawLine(start, y, x, y, progressPaint);
        canvas.drawCircle(x, y, radius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                change(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                change(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    change(valueAt(event.getX()), true);
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float valueAt(float x) {
        float start = trackStart();
        float end = trackEnd();
        float fraction = end <= start ? 0f : Math.max(0f, Math.min(1f, (x - start) / (end - start)));
        return min + (max - min) * fraction;
    }
}
