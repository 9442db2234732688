/*
 * Custom view that draws an analog clock face with ticks, hour numbers and three hands for the
 * current local time, and redraws itself about once per second. The constructor reads optional XML
 * attributes into the color, size and pivot fields, then calls initPaints to turn them into
 * paints. onDraw recomputes the radius and center from the current size and draws the face, border
 * and pivot. It then calls drawDial, which moves the canvas origin to the center and leaves it
 * there, and then drawCurrentTime, whose hands rely on that origin. onMeasure falls back to
 * screen-based sizes when the parent gives no exact size.
 */
package com.alneza.time.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.alneza.time.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.Calendar;

public class ClockView extends View {
    private Paint centerPaint = null;
    private Paint borderPaint = null;
    private Paint tickPaint = null;
    private Paint textPaint = null;
    private Paint pivotPaint = null;
    private Paint hourHandPaint = null;
    private Paint minuteHandPaint = null;
    private Paint secondHandPaint = null;

    private int faceColor = 0xffffffff;
    private int borderColor = 0xff000000;
    private int secondHandColor = 0xffff0000;
    private int textColor = 0xff000000;
    /**
     * Also controls visibility: when false, initPaints makes the tick and number paints
     * transparent, and drawHands uses longer hands, five sixths of the radius instead of two
     * thirds.
     */
    private boolean tickShadow = false;
    /**
     * Recomputed in onDraw from the current size before drawDial and drawHands read it.
     */
    private int radius = 0;
    /**
     * Default text size is 15sp.
     */
    private float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
    /**
     * Radius in pixels of the center dot, read as a plain int attribute rather than a dimension.
     * The hour and minute hands start two pixels inside it, and the second hand starts at its
     * edge.
     */
    private int pivotRadius = 10;

    /**
     * Read only by onMeasure, as fallback sizes when the parent gives no exact size.
     */
    private final int screenWidth;
    private final int screenHeight;
    private final int tickShortLength;
    private final int tickLongLength;
    private final int margin;
    /**
     * Extra gap between the inner end of a major tick and its hour number; it equals margin.
     */
    private final int textOffset;
    //原点坐标
    private int centerX = 0;
    private int centerY = 0;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        screenHeight = QMUIDisplayHelper.getScreenHeight(context);

        // Density is truncated to int, at least 1, so on 1.5x screens the tick lengths and margin
        // scale by 1 and not by 1.5.
        int density = Math.max(1, (int) getResources().getDisplayMetrics().density);
        tickShortLength = 4 * density;
        tickLongLength = 8 * density;
        margin = 10 * density;
        textOffset = margin;

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.ClockView, defStyleAttr, 0);
            faceColor = typedArray.getColor(R.styleable.ClockView_clockFaceColor, faceColor);
            borderColor = typedArray.getColor(R.styleable.ClockView_clockBorderColor, borderColor);
            secondHandColor = typedArray.getColor(R.styleable.ClockView_clockSecondHandColor, secondHandColor);
            textColor = typedArray.getColor(R.styleable.ClockView_clockTextColor, textColor);
            tickShadow = typedArray.getBoolean(R.styleable.ClockView_clockTickShadow, tickShadow);
            textSize = typedArray.getDimension(R.styleable.ClockView_clockTextSize, textSize);
            pivotRadius = typedArray.getInt(R.styleable.ClockView_clockPivotRadius, pivotRadius);
            typedArray.recycle();
        }
        initPaints();
    }

    /**
     * Relies on drawDial having already moved the origin to the center. Rotating by 180 degrees
     * makes each line drawn along positive y point toward 12 o'clock. Each hand then turns
     * clockwise by its own angle between save and restore, so the hands do not affect each other.
     * The 180-degree turn itself is undone by the restore in onDraw. With radius 300 and
     * tickShadow on, realRadius is 200, so the hour, minute and second hands end at 125, 155 and
     * 185 pixels.
     */
    private void drawHands(Canvas canvas, int hourValue, int minuteValue, int secondValue) {
        //指针的长度
        float realRadius = (tickShadow ? radius - radius / 3f : radius - radius / 6f);
        canvas.rotate(180);
        //时针
        canvas.save();
        canvas.rotate(hourValue);
        canvas.drawLine(0f, pivotRadius - 2, 0f, realRadius - 75f, hourHandPaint);
        canvas.restore();
        //分针
        canvas.save();
        canvas.rotate(minuteValue);
        canvas.drawLine(0f, pivotRadius - 2, 0f, realRadius - 45f,
                minuteHandPaint);
        canvas.restore();
        //秒针
        canvas.save();
        canvas.rotate(secondValue);
        canvas.drawLine(0f, pivotRadius, 0f, realRadius - 15f, secondHandPaint);
        canvas.restore();
    }

    /**
     * Moves the origin to the center before calling save, so the translation outlives this method,
     * and drawHands depends on it. The loop walks 60 positions, rotating 6 degrees after each, and
     * every fifth position gets a number. The inner end of a tick lies radius/tickShortLength
     * inside the rim for every fifth position and radius/tickLongLength for the rest. At radius
     * 300 and density 3 those are 25 and 12 pixels, so the numbered ticks are the longer ones.
     */
    private void drawDial(Canvas canvas) {
        canvas.translate(centerX, centerY);
        canvas.save();
        int tickStartMinor = radius / tickLongLength;
        int tickStartMajor = radius / tickShortLength;

        for (int i = 0; i < 60; i++) {
            float endY;
            if (i % 5 == 0) {
                canvas.save();
                Rect rect = new Rect();
                // Index 0 is labeled 12 and the others i/5, so i = 15 gives 3.
                int positionValue = i == 0 ? 12 : i / 5;
                textPaint.getTextBounds("" + positionValue, 0, ("" + positionValue).length(), rect);
                // Places the number just inside its tick, moved in by half the number's measured
                // height plus textOffset.
                canvas.translate(0, -radius + tickStartMajor + (rect.bottom - rect.top) / 2f + textOffset);
                // Cancels the 6i degrees of rotation built up by the loop, so every number is
                // drawn upright.
                canvas.rotate(i * -6);
                canvas.drawText("" + positionValue, 0, (rect.bottom - rect.top) / 2f, textPaint);
                canvas.restore();
                endY = -radius + tickStartMajor;
            } else {
                endY = -radius + tickStartMinor;
            }
            canvas.drawLine(0, endY, 0, -radius, tickPaint);
            canvas.rotate(6);
        }
        canvas.restore();
    }

    /**
     * Converts the current time to degrees using Calendar.HOUR, which runs from 0 to 11. The hour
     * hand also advances by a share of the minute angle. At 3:30:15 the minute angle is 180, which
     * adds 15 degrees to the hour's 90 for 105, and the second hand sits at 90. Each angle is
     * truncated to an int.
     */
    private void drawCurrentTime(Canvas canvas) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // 换算成旋转角度
        int secondAngle = Float.valueOf(second / 60f * 360).intValue();
        int minuteAngle = Float.valueOf(minute / 60f * 360).intValue();
        int hourAngleFromMinutes = Float.valueOf(minuteAngle / 360f * 30).intValue();
        int hourAngle = Float.valueOf(hour / 12f * 360).intValue();
        drawHands(canvas, hourAngle + hourAngleFromMinutes, minuteAngle, secondAngle);
    }

    /**
     * 画笔初始化
     */
    public void initPaints() {
        // 中间的填充部分
        centerPaint = new Paint();
        centerPaint.setColor(faceColor);
        centerPaint.setAntiAlias(true);
        centerPaint.setStrokeWidth(10);
        centerPaint.setStyle(Paint.Style.FILL);
        // 边框
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(5);
        borderPaint.setStyle(Paint.Style.STROKE);
        // 刻度
        tickPaint = new Paint();
        tickPaint.setColor(tickShadow ? borderColor : Color.TRANSPARENT);
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(5);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setShadowLayer(2, 2, 2, 2);
        // 文字
        textPaint = new Paint();
        textPaint.setColor(tickShadow ? textColor : Color.TRANSPARENT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);//这个主要牵扯到显示效果
        textPaint.setDither(true);//防止抖动
        textPaint.setSubpixelText(true);
        // 钟摆
        pivotPaint = new Paint();
        pivotPaint.setColor(borderColor);
        pivotPaint.setAntiAlias(true);
        pivotPaint.setStrokeWidth(15);
        pivotPaint.setDither(true);//防止抖动
        // 时针
        hourHandPaint = new Paint();
        hourHandPaint.setColor(borderColor);
        hourHandPaint.setAntiAlias(true);
        hourHandPaint.setStrokeWidth(7);
        hourHandPaint.setDither(true);//防止抖动
        hourHandPaint.setShadowLayer(2, 2, 0, borderColor);
        // 分针
        minuteHandPaint = new Paint();
        minuteHandPaint.setColor(borderColor);
        minuteHandPaint.setAntiAlias(true);
        minuteHandPaint.setStrokeWidth(5);
        minuteHandPaint.setDither(true);//防止抖动
        // 秒针
        secondHandPaint = new Paint();
        secondHandPaint.setColor(secondHandColor);
        secondHandPaint.setAntiAlias(true);
        secondHandPaint.setStrokeWidth(5);
        secondHandPaint.setDither(true);//防止抖动
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side minus margin; for example, a 900 by 600 view at
        // density 3 has margin 30 and radius 270.
        int min = getWidth() > getHeight() ? getHeight() : getWidth();
        radius = min / 2 - margin;
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // This save and the restore below undo the translation left by drawDial and the rotation
        // left by drawHands.
        canvas.save();
        // 画背景
        canvas.drawCircle(centerX, centerY, radius, centerPaint);
        // 画边框
        canvas.drawCircle(centerX, centerY, radius, borderPaint);
        // 画钟摆
        canvas.drawCircle(centerX, centerY, pivotRadius, pivotPaint);
        // 刻度和文字
        drawDial(canvas);
        // 时分秒指针
        drawCurrentTime(canvas);
        canvas.restore();
        // 让其自动更新
        postInvalidateDelayed(1000);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);// 宽
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);// 高
        int width = MeasureSpec.getSize(widthMeasureSpec);// 宽值
        int height = MeasureSpec.getSize(heightMeasureSpec);// 高值
        int realWidth;
        int realHeight;
        // Without an exact width, such as under wrap_content, the view takes the full screen
        // width; without an exact height it takes a third of the screen height.
        if (widthMode != MeasureSpec.EXACTLY) {
            realWidth = screenWidth;
        } else {
            realWidth = width;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            realHeight = screenHeight / 3;
        } else {
            realHeight = height;
        }
        setMeasuredDimension(realWidth, realHeight);
    }
}
