/*
 * Strokes a wave whose wavelength equals the view width around y 300, rebuilding the path on every
 * draw.
 */
package com.telvavel.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class MyFluctuantView extends View{

    private int       mItemWaveLength;  //波长
    private Path     mPath = new Path();
    private Paint    mPaint = new Paint();

    public MyFluctuantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPath.reset();
        mItemWaveLength = getWidth();
        int dx = mItemWaveLength / 2;
        int originY = 300;

        mPath.moveTo(-mItemWaveLength, originY);
        // With width W, the loop runs four times (i = -W, 0, W, 2W), so the wave spans x from -W
        // to 3W.
        for (int i = -mItemWaveLength; i <= mItemWaveLength * 2; i += mItemWaveLength) {
            // rQuadTo is relative: the control point is a quarter wavelength ahead and 100 px up,
            // and the curve ends half a wavelength ahead on the baseline.
            mPath.rQuadTo(dx /2, -100, dx, 0);
            mPath.rQuadTo(dx /2, 100, dx, 0);
        }

        canvas.drawPath(mPath, mPaint);
    }

}
