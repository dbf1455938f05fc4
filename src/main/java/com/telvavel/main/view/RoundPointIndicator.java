package com.telvavel.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telvavel.R;

/**
 * 页面圆点指示器：每页一个圆点，当前页用 fillColor 填充，其他页用 strokeColor 描边，
 * 圆点半径 radius，圆心间距 circleInterval，整排居中。
 */
public class RoundPointIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int fillColor;
	private final int strokeColor;
	private final float radius;
	private final float interval;
	private int count;
	private int currentPage;

	public RoundPointIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundPointIndicator);
		fillColor = a.getColor(R.styleable.RoundPointIndicator_fillColor, Color.WHITE);
		strokeColor = a.getColor(R.styleable.RoundPointIndicator_strokeColor, Color.WHITE);
		radius = a.getDimension(R.styleable.RoundPointIndicator_radius, 4 * density);
		interval = a.getDimension(R.styleable.RoundPointIndicator_circleInterval, 16 * density);
		a.recycle();
		paint.setStrokeWidth(density);
	}

	public void initData(int count, int currentPage) {
		this.count = count;
		this.currentPage = currentPage;
		invalidate();
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float x = (getWidth() - (count - 1) * interval) / 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++, x += interval) {
			boolean current = i == currentPage;
			paint.setStyle(current ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(current ? fillColor : strokeColor);
			canvas.drawCircle(x, y, radius, paint);
		}
	}
}
