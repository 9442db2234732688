/*
 * Horizontal bar that fills a percentage of the view's width in the paint color; setProgress sets
 * the percentage and redraws, and onSizeChanged supplies the size that onDraw scales by.
 */
package com.alneza.time.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProgressView extends View {
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    /**
     * Percent of the width to fill; it is 0 until setProgress is first called.
     */
    private int progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);   // 防抖动
        paint.setAntiAlias(true);    // 抗锯齿
        paint.setStrokeWidth(10);
        // 设置颜色
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 设置矩形
        canvas.drawRect(0, 0, viewWidth * progress / 100, viewHeight, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.viewWidth = w;
        this.viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Changes only the paint; the new color appears on the next redraw, such as the one
     * setProgress triggers.
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
