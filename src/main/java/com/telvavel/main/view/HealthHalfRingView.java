/*
 * Draws an arc gauge whose coloured part grows with progress. Both arcs start at -200 degrees,
 * just below the left side, and run clockwise. The track spans 220 degrees over the top, so
 * progress is a sweep in degrees, not a percentage, and the default of 100 fills under half.
 */
package com.telvavel.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.telvavel.R;

/**
 * Description: 半环进度条
 */
public class HealthHalfRingView extends View {

    private Context context;
    private Paint paint;

    private int progress = 100;

    public HealthHalfRingView(Context context) {
        super(context);
        init(context);
    }

    public HealthHalfRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Because it uses postInvalidate, this setter can be called from any thread.
     */
    public void setProgress(int p) {
        progress = p;
        postInvalidate();
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        this.context = context;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        measureDimension();
    }

    private void measureDimension(){
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //中间空心区域
        RectF rectF;

        int l = getWidth(), padding = dp2px(12);
        int rw = dp2px(9);

        // The oval is a square sized from the width alone and inset 12 dp: a 300 px width at
        // density 2 gives 24 to 276 on both axes.
        rectF = new RectF(padding, padding, l - padding, l - padding);

        paint.setStrokeWidth(rw);
        paint.setColor(context.getResources().getColor(R.color.color_white_progress_bg));
        canvas.drawArc(rectF, -200, 220, false, paint);

        paint.setColor(getResources().getColor(R.color.color_health_progress_green));
        canvas.drawArc(rectF, -200, progress, false, paint);
    }

    /**
     * dp 转 px
     */
    private int dp2px(int ps) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ps, getResources().getDisplayMetrics());
    }
}
