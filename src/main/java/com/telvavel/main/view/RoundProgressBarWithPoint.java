/*
 * Draws a circular progress ring sized by the view's width. It paints an optional filled disc, a
 * full background ring, a coloured arc starting at the top whose sweep in degrees equals progress,
 * an optional ring of 36 small dots and an optional glowing head dot at the arc's end. Flags and
 * progress come from XML attributes or from defaults. setProgress redraws through postInvalidate,
 * so it can be called off the UI thread.
 */
package com.telvavel.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.telvavel.R;

/**
 * 如果要在该progressBar上实现滚动事件，只要在父窗口上设置onTouch事件就好，在本类不需实现任何滚动的逻辑。
 * 
 * 
 */

public class RoundProgressBarWithPoint extends View {

	/**
	 * Used directly as the arc sweep in degrees, so 90 draws a quarter circle and 360 draws the
	 * full ring.
	 */
	private int progress = 90;
	private Paint paint;
	/**
	 * Holds a colour resource id until the one-argument constructor resolves it to a colour value.
	 */
	private int progressColor = R.color.color_health_progress_green; //default : green
	private boolean surroundedPoint = true;
	private boolean gradientHeadPoint = false;
	private boolean hasFillColor = false;

	public RoundProgressBarWithPoint(Context context) {
		super(context);
		progressColor = context.getResources().getColor(progressColor);
		init();
	}

	public RoundProgressBarWithPoint(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read by raw index into the styleable array. This constructor defaults
		// progress to 120 rather than the field's 90, and always uses color_progress_two for the
		// arc.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBarWithPoint);
		progress = ta.getInt(3, 120);
		surroundedPoint = ta.getBoolean(0, true);
		gradientHeadPoint = ta.getBoolean(4, false);
		hasFillColor = ta.getBoolean(8, false);
		ta.recycle();
		
		progressColor = context.getResources().getColor(R.color.color_progress_two);
		init();
	}
	
	

	/**
	 * Takes a resolved colour value, not a resource id; it shows up at the next draw.
	 */
	public void setProgressColor(int color){
		this.progressColor = color;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setStyle(Paint.Style.STROKE);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Only the width is used for both axes, so the ring is a circle with the width as its
		// diameter, centred at (width/2, width/2), whatever the height.
		int screenWidth = getWidth();

		int ringWidth = dp2px(6);
		int padding = dp2px(10);

		// Puts the dot ring at the middle of a ringWidth-thick band at the view edge; a 300 px
		// wide view with an 18 px ringWidth gives radius 150 - 9 = 141.
		int radius = screenWidth / 2 - ringWidth / 2;

		int centerX = screenWidth / 2;
		int centerY = screenWidth / 2;

		// 设置画笔的宽度
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(ringWidth);
		if(gradientHeadPoint){
			paint.setStrokeWidth(dp2px(3));
		}

		// The arcs are drawn in a square inset by padding, so their radius is width/2 - padding,
		// which is smaller than the dot ring's radius.
		RectF rectF = new RectF(padding, padding, screenWidth - padding,
				screenWidth - padding);
		if(hasFillColor){
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(getResources().getColor(R.color.color_white_almost_cant_see));
			canvas.drawArc(rectF, 0, 360, false, paint);
		}
		
		// Style is reset to STROKE because the fill branch above leaves the shared paint in FILL.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getResources().getColor(R.color.color_white_progress_bg));
		// 绘制背景圆环
		canvas.drawArc(rectF, 0, 360, false, paint);

		paint.setColor(progressColor);
		//开始角度为-90度，是表盘的正上方。
		canvas.drawArc(rectF, -90, progress, false, paint);
		
		paint.setStrokeWidth(dp2px(2));
		paint.setColor(getResources().getColor(R.color.color_white_progress_bg));
		// 10度对应的弧度
		double oneAngle = 0.17453292519943295;
		int point_r = radius;
		if(surroundedPoint){
			// Dots start at angle 0 (three o'clock) and step 10 degrees clockwise, so 36 steps
			// cover the whole circle.
			for (int i = 0; i < 36; i++) {
				float x = (float) (Math.cos(i * oneAngle) * point_r) + centerX;
				float y = (float) (Math.sin(i * oneAngle) * point_r) + centerY;
				canvas.drawCircle(x, y, dp2px(1), paint);
			}
		}
		
		if(gradientHeadPoint){
			// 绘制进度圆头的点（light）
			double headPointAngle = (Math.PI * (progress - 90) / 180);
			float cx = (float) (Math.cos(headPointAngle) * (screenWidth / 2 - padding)) + centerX;
			float cy = (float) (Math.sin(headPointAngle) * (screenWidth / 2 - padding)) + centerY;
			// 圆点
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(dp2px(1));
			paint.setColor(getResources().getColor(R.color.white));
			// Circles of 5, 7 and 10 dp are drawn in growing size, each on top of the previous one
			// and in a fainter colour.
			canvas.drawCircle(cx, cy, dp2px(5), paint);
			// 渐变圆
			paint.setColor(getResources().getColor(R.color.color_half_white));
			canvas.drawCircle(cx, cy, dp2px(7), paint);
			paint.setColor(getResources().getColor(R.color.color_white_almost_cant_see));
			canvas.drawCircle(cx, cy, dp2px(10), paint);
			paint.setStyle(Paint.Style.STROKE);
		}
		
	}

	/**
	 * The converted value is truncated, not rounded.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
}
