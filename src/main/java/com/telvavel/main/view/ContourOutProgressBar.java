/*
 * Draws a circular progress ring: a faint full outer circle and, inset inside it, a white arc
 * whose sweep in degrees is the current progress. The ring is redrawn whenever setCurrentProgress
 * is called.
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

public class ContourOutProgressBar extends View {

	private Paint contourPaint;
	private Paint progressPaint;
	private int currentProgress = 0;

	public ContourOutProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		contourPaint.setColor(context.getResources().getColor(R.color.color_pro_half_white));
		contourPaint.setStyle(Paint.Style.STROKE);

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(context.getResources().getColor(R.color.white));
		progressPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int height = this.getHeight();
		int width = this.getWidth();

		int biasF = 0;//外弧中心偏离左上点的距离
		// With biasF at 0, the outer arc is inset by half of biasL and the inner arc by all of it;
		// at density 2, biasL is 10 px, giving insets of 5 px and 10 px.
		int biasL = dp2px(5);//内外弧中心间距

		//外弧
		RectF outter = new RectF(biasF+biasL/2, biasF+biasL/2, width-biasL/2, height-biasL/2);
		contourPaint.setStrokeWidth(dp2px(4));
		canvas.drawArc(outter, -100, 360, false, contourPaint);
		//内弧
		RectF inner = new RectF(biasF+biasL, biasF+biasL, width-biasL, height-biasL);
		progressPaint.setStrokeWidth(dp2px(2));
		// The inner arc starts at -140 degrees, measured clockwise from three o'clock, and sweeps
		// currentProgress degrees, so a value of 360 closes the ring.
		canvas.drawArc(inner, -140, currentProgress, false, progressPaint);
	}

	private int dp2px(int dpC) {
		int dp;
		// The px value is truncated to an int: 5 dp at density 1.5 gives 7.5, which is stored as
		// 7.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpC, getResources().getDisplayMetrics());
		dp = px;
		return dp;
	}

	public void setCurrentProgress(int progress) {
		this.currentProgress = progress;
		invalidate();
	}
}
