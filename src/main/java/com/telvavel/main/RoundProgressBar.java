package com.telvavel.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telvavel.R;

/**
 * 圆环进度条：底环 roundColor，进度弧 roundProgressColor，从 startAngle 开始，
 * style 为 STROKE(0) 画弧线、FILL(1) 画扇形，可在中间显示百分比。
 */
public class RoundProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final int roundColor;
	private int roundProgressColor;
	private final int textColor;
	private final float textSize;
	private final float roundWidth;
	private final boolean textIsDisplayable;
	private final int style;
	private final int startAngle;
	private int max;
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.LTGRAY);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		textColor = a.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
		textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, 0);
		startAngle = a.getInt(R.styleable.RoundProgressBar_startAngle, -90);
		a.recycle();
	}

	public void setCircleProgressColor(int color) {
		roundProgressColor = color;
		postInvalidate();
	}

	public void setMax(int max) {
		this.max = max;
		postInvalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float center = getWidth() / 2f;
		float radius = center - roundWidth / 2;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundColor);
		canvas.drawCircle(center, center, radius, paint);

		float sweep = max > 0 ? 360f * progress / max : 0;
		oval.set(center - radius, center - radius, center + radius, center + radius);
		paint.setColor(roundProgressColor);
		paint.setStyle(style == 0 ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
		canvas.drawArc(oval, startAngle, sweep, style != 0, paint);

		if (textIsDisplayable && style == 0) {
			int percent = max > 0 ? (int) (100L * progress / max) : 0;
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			String text = percent + "%";
			canvas.drawText(text, center - paint.measureText(text) / 2, center + textSize / 2, paint);
		}
	}
}
