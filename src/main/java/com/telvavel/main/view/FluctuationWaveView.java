/*
 * Fills the area under a sine-like wave that slides sideways without end. startAnim moves dx from
 * 0 to 100 each cycle and posts a redraw. onDraw turns dx into a starting x offset of up to one
 * wavelength, chains curves from there, and closes the path along the bottom edge. Colour and
 * direction are read on every draw, so the setters take effect on the next frame.
 */
package com.telvavel.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.telvavel.R;

/**
 * Description:  水波动画
 */
public class FluctuationWaveView extends View {

    private Context context;

    private Paint mPaint;
    private Path mPath;
    private int dx;
    private int mItemWaveLength = 100;
    private int halfAmplitude = 100;
    private int halfHeight = 100;
    private boolean directionToRight = true;
    private int waveColor = 0;
    private ValueAnimator animator;

    public FluctuationWaveView(Context context) {
        this(context, null);
    }

    public FluctuationWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mPath = new Path();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // waveColor holds a colour resource id that onDraw resolves, so setWaveColor must also be
        // given a resource id.
        waveColor = R.color.color_pro_deep_blue_background;

        mPaint.setColor(context.getResources().getColor(R.color.color_pro_deep_blue_background));

        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void setWaveDirectionToRight(boolean is){
        directionToRight = is;
    }

    public void setWaveColor(int color){
        waveColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(context.getResources().getColor(waveColor));

        mPath.reset();
        // For a 1000 by 200 view, the wavelength is 1100 (110% of the width) and the crest rises
        // 50 (a quarter of the height).
        mItemWaveLength = getWidth() * 11 / 10;
        halfHeight = getHeight() / 2;
        halfAmplitude = getHeight() / 4;

        mPath.moveTo(-mItemWaveLength, halfHeight);
        // The second moveTo replaces the first as the start. Moving right, the start for that view
        // runs from -1100 at dx 0 to 0 at dx 100, one wavelength per cycle, so the loop wraps
        // without a jump.
        if (directionToRight){
            mPath.moveTo((dx-100) *mItemWaveLength/100 , halfAmplitude+dp2px(5));
        }else {
            // Moving left, the start runs from -660 at dx 0 to -1760 at dx 100.
            mPath.moveTo((-dx-50) *mItemWaveLength/100 -mItemWaveLength/10, halfAmplitude);
        }

        // Runs five times and draws five full waves, enough to cover the width at any shift. The
        // step is the wavelength, so nothing is drawn before layout gives a non-zero width.
        if (mItemWaveLength == 0) {
            return;
        }
        for (int i = -mItemWaveLength; i <= mItemWaveLength * 3; i += mItemWaveLength) {
            // Each pair makes one wavelength: a hump up and back, then a dip down and back.
            mPath.rQuadTo(mItemWaveLength / 4, -halfAmplitude, mItemWaveLength / 2, 0);
            mPath.rQuadTo(mItemWaveLength / 4, halfAmplitude, mItemWaveLength / 2, 0);
        }
        // Closing through both bottom corners fills everything below the wave.
        mPath.lineTo(getWidth(), getHeight());
        mPath.lineTo(0 , getHeight());
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Starts the endless animator, in place of one started before; it stops when the view is
     * detached. dx sweeps 0 to 100 every 2 seconds at constant speed.
     */
    public void startAnim() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dx = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the infinite animator from redrawing a view that is no longer
        // attached.
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * dp 转 px
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
