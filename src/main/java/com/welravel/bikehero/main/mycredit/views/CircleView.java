/*
 * Draws a score ring made of a background circle, a gradient arc whose length is the current
 * value's share of totalValue, and a translucent inner disc. Callers set the score with
 * setCurValue and then call startAnim. That either animates mCurTempValue from 0 up to the score,
 * redrawing on each frame, or jumps straight to it.
 */
package com.welravel.bikehero.main.mycredit.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.welravel.bikehero.R;

public class CircleView extends View {
    private Paint mPaint;

    private int totalValue; //总分

    private int mCurValue = 0; //当前分数
    private int mCurTempValue = 0; //中间变量

    private ValueAnimator valueAnimator;

    // 颜色
    private int bgColor;
    private int startColor;
    private int midColor;
    private int endColor;

    // 可设置
    private boolean isAnimate;
    private int animateTime;
    private float strokeWidth;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        getAttrs(context, attrs);
        // getAttrs must run first, because initPaint reads strokeWidth and initAnimator reads
        // animateTime.
        initPaint();
        initAnimator();
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleAttr);
        bgColor = array.getColor(R.styleable.CircleAttr_bgColor, Color.WHITE);
        startColor = array.getColor(R.styleable.CircleAttr_startColor, Color.GRAY);
        midColor = array.getColor(R.styleable.CircleAttr_midColor, Color.GRAY);
        endColor = array.getColor(R.styleable.CircleAttr_endColor, Color.GRAY);
        isAnimate = array.getBoolean(R.styleable.CircleAttr_isAnimate, true);
        animateTime = array.getInteger(R.styleable.CircleAttr_animateTime, 1000);
        strokeWidth = array.getDimension(R.styleable.CircleAttr_strokeWidth, 30);
        totalValue = array.getInteger(R.styleable.CircleAttr_totalValue, 200);
        array.recycle();
    }

    private void initAnimator() {
        // The end value is fixed when the animator is built, which is why setCurValue rebuilds it.
        // The constructor's animator runs from 0 to 0.
        valueAnimator = ValueAnimator.ofInt(0, mCurValue);
        valueAnimator.setDuration(animateTime);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mCurTempValue = (int) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });

    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStrokeCap(Paint.Cap.ROUND);// 设置线条两端的线帽形状
        mPaint.setStrokeWidth(strokeWidth);// 设置线条粗细
        mPaint.setAntiAlias(true);// 抗锯齿
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Reset to STROKE on every draw, because the inner disc at the end leaves the paint in
        // FILL.
        mPaint.setStyle(Paint.Style.STROKE);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int circleX = width / 2;
        int circleY = height / 2;
        // The radius comes from the width only, so the stroke fits horizontally: a width of 200
        // and a stroke of 30 give a radius of 85.
        float radius = circleX - strokeWidth / 2;

        // 画背景
        mPaint.setColor(bgColor);
        canvas.drawCircle(circleX, circleY, radius, mPaint);
        // 颜色及渐变
        float sweepRatio = mCurTempValue / (totalValue * 1.0f);
        // Clamps to a full ring. The negated test also catches NaN, as when mCurTempValue and
        // totalValue are both 0.
        if (!(sweepRatio < 1))
            sweepRatio = 1;

        int[] colors = {startColor, midColor, endColor, 0x00FF0000};
        // 末端为透明红色
        float[] positions = {0, sweepRatio / 2, (float) Math.atan(strokeWidth / (getMeasuredHeight() - strokeWidth)) / 360 + sweepRatio, 1};
        // 先移動原點
        canvas.translate(circleX, circleY);
        // 再旋轉
        canvas.rotate(-275);

        RectF rf = new RectF(-radius, -radius, radius, radius);
        // Below this ratio only a single round dot in the start colour is drawn instead of an arc.
        // With a stroke of 30 and a radius of 85, the cut-off is atan(30/170)/π, about 0.056.
        if (sweepRatio < Math.atan(strokeWidth / (2 * radius)) / Math.PI) {
            // 计算出该点坐标
            float x = (float) Math.sqrt(Math.pow(radius, 2) - strokeWidth * strokeWidth / 4);
            // 纵坐标为线宽的一半
            float y = strokeWidth / 2;
            mPaint.setColor(startColor);
            canvas.drawPoint(x, y, mPaint);
        } else {
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            SweepGradient sweepGradient = new SweepGradient(0, 0, colors, positions);

            mPaint.setShader(sweepGradient);
            // The start is pushed forward by calStartAngel and the sweep is shortened by twice
            // that, trimming both ends. A height of 200 and a stroke of 30 give about 10°, so a
            // ratio of 0.75 sweeps 270 − 20 = 250°.
            canvas.drawArc(rf, (float) calStartAngel(), sweepRatio * 360 - 2 * (float) calStartAngel(),
                    false, mPaint);
            // Cleared so the inner disc is filled with a plain colour rather than the gradient.
            mPaint.setShader(null);
        }

        // 中心白色半透明
        mPaint.setColor(Color.parseColor("#33ffffff"));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(0, 0, radius - strokeWidth / 2, mPaint);
    }

    private double calStartAngel() {
        double atan = Math.atan(strokeWidth / (getMeasuredHeight() - strokeWidth));
        // 使用PI,与其他地方计算吻合
        return atan * 180 / Math.PI;
    }

    public void startAnim() {
        if (isAnimate) {
            valueAnimator.start();
        } else {
            mCurTempValue = mCurValue;
            invalidate();
        }
    }

    /**
     * Takes effect only through startAnim; nothing is redrawn here.
     */
    public void setCurValue(int curValue) {
        mCurValue = curValue;
        initAnimator();
    }

    public void setTotalValue(int total) {
        totalValue = total;
    }

}
