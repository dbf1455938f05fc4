/*
 * Draws an animated score dial: a gray ring with a colored progress arc, a gradient disc showing
 * the score and a care label, a curved row of seven day numbers with a progress line, and two
 * figures below the dial. Callers set the score, the days, the label and the main color, then call
 * startAnimation. Over one second it scales the shown progress, score and day count up from zero
 * and asks for a redraw on each frame. onDraw works out all its geometry from the view width on
 * every frame and stores the timeline ellipse in fields that the two Y helpers read afterwards.
 */
package com.telvavel.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.telvavel.R;

public class BrushPlanView extends View {

	/**
	 * Sweep of the progress arc in degrees. It starts at 180 until setCurrentScoreProgress
	 * replaces it, but nothing is drawn from it until the animation copies it into
	 * showProgressWithAnimation.
	 */
	private int currentScoreProgress = 180;
	private int showProgressWithAnimation = 0;

	private float screenWidth;
	private Paint mainRoundPaint;
	private float dateArcRectFCenterY;
	private float pointInScreenX;
	/**
	 * Number of half-steps from the first date point to the middle one: 6 half-steps of
	 * spaceBetweenTwoPoint / 2 reach index 3.
	 */
	private int daysCount = 6;
	private float spaceBetweenTwoPoint;
	private float semiMajorAxis;
	private float semiMinorAxis;
	private int animationValue = 0;

	private Paint insideSolidRoundPaint;
	private Paint outsideRingAndPointPaint;
	private Paint whiteTextPaint;
	private Paint dateCountPaint;
	private Paint markLinePaint;
	private Paint progressPaintInArc;

	/**
	 * Number of line segments per half-step in the timeline progress line, so 6 * 5 = 30 segments.
	 */
	private double smallMultiply = 5;
	private int sexColor = R.color.famale_pink;

	public BrushPlanView(Context context) {
		this(context, null);
	}

	public BrushPlanView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mainRoundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mainRoundPaint.setColor(getResources().getColor(R.color.gray01));
		mainRoundPaint.setStrokeWidth(8);
		mainRoundPaint.setStyle(Paint.Style.STROKE);

		insideSolidRoundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		insideSolidRoundPaint.setColor(getResources().getColor(sexColor));
		insideSolidRoundPaint.setStyle(Paint.Style.FILL);

		outsideRingAndPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outsideRingAndPointPaint.setColor(getResources().getColor(sexColor));
		outsideRingAndPointPaint.setStrokeWidth(8);
		outsideRingAndPointPaint.setStyle(Paint.Style.STROKE);

		whiteTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		whiteTextPaint.setColor(getResources().getColor(R.color.white));
		whiteTextPaint.setTextSize(120);
		whiteTextPaint.setTextAlign(Paint.Align.CENTER);

		dateCountPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dateCountPaint.setColor(getResources().getColor(R.color.white));
		dateCountPaint.setTextSize(30);
		dateCountPaint.setTextAlign(Paint.Align.CENTER);

		markLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		markLinePaint.setColor(getResources().getColor(R.color.gray03));
		markLinePaint.setStrokeWidth(4);

		progressPaintInArc = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaintInArc.setColor(getResources().getColor(sexColor));
		progressPaintInArc.setStyle(Paint.Style.STROKE);
		progressPaintInArc.setStrokeWidth(4);
	}

	private int currentScore = 0;
	private int showScore = 0;
	private int teethMakeupScore = 0;
	private int daysOfPersistence = 0;
	private int daysOfPersistenceToShow = 0;
	private int[] dateArrayList = new int[7];
	private String specialCareName = "美白";

	/**
	 * Maps codes "1" to "4" to a label shown above the word after the score. Any other code leaves
	 * the current label. A null argument throws NullPointerException because equals is called on
	 * it.
	 */
	public void setSpecialCareName(String specialCareName) {
		if (specialCareName.equals("2")) {
			this.specialCareName = "舒缓";
		} else if (specialCareName.equals("3")) {
			this.specialCareName = "清洁";
		} else if (specialCareName.equals("4")) {
			this.specialCareName = "呵护";
		} else if (specialCareName.equals("1")) {
			this.specialCareName = "美白";
		}
	}

	/**
	 * Fills seven labels centered on the given day in steps of 2. For example, 10 gives 4, 6, 8,
	 * 10, 12, 14, 16, and 2 gives -4, -2, 0, 2, 4, 6, 8. onDraw hides the values that are not
	 * positive, except the middle one.
	 */
	public void setDaysOfPersistence(int daysOfPersistence) {
		this.daysOfPersistence = daysOfPersistence;

		dateArrayList[0] = daysOfPersistence - (6);
		dateArrayList[1] = daysOfPersistence - (4);
		dateArrayList[2] = daysOfPersistence - (2);
		dateArrayList[3] = daysOfPersistence;
		dateArrayList[4] = daysOfPersistence + (2);
		dateArrayList[5] = daysOfPersistence + (4);
		dateArrayList[6] = daysOfPersistence + (6);

	}

	public void setTeethMakeupScore(int teethMakeupScore) {
		this.teethMakeupScore = teethMakeupScore;
	}

	/**
	 * Converts a 0 to 100 score into degrees with integer division. For example, 75 gives 270 and
	 * 33 gives 11880 / 100 = 118.
	 */
	public void setCurrentScoreProgress(int currentScore) {
		this.currentScore = currentScore;
		currentScoreProgress = 360 * (currentScore) / 100;
	}

	/**
	 * Changes only the color resource. onDraw reads it again on the next draw, and this method
	 * does not request that draw itself.
	 */
	public void usePinkAsMainColor(boolean usePinkAsMainColor){
		if(usePinkAsMainColor){
			sexColor = R.color.famale_pink;
		}else{
			sexColor = R.color.male_blue;
		}
	}
	
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// All geometry follows the width. For a 1080 px view, circleRadius is 270 and the dial is
		// centered at (540, 405).
		screenWidth = getWidth();

		float circleRadius = screenWidth / 4;

		outsideRingAndPointPaint.setColor(getResources().getColor(sexColor));
		canvas.drawCircle(screenWidth / 2, 3 * circleRadius / 2, circleRadius, mainRoundPaint);

		// The same circle inset by 4 px. The arc starts at the top (-90 degrees) and sweeps
		// clockwise by the animated progress.
		RectF arcRect = new RectF(screenWidth / 2 - circleRadius + 4, 1 * circleRadius / 2 + 4, screenWidth / 2
				+ circleRadius - 4, 5 * circleRadius / 2 - 4);
		canvas.drawArc(arcRect, -90, showProgressWithAnimation, false, outsideRingAndPointPaint);

		double thisArcStartAngleRadians = Math.PI * (showProgressWithAnimation) / 180;
		// Comes to circleRadius - 4 (266 for a 1080 px width). With x = cx + sin and y = cy - cos,
		// the angle is measured clockwise from the top, so the dot sits at the tip of the progress
		// arc.
		float solidPointFromOneCircleToTheOther = ((5 * circleRadius / 2 - 4) - (1 * circleRadius / 2 + 4)) / 2;
		float solidPointX = (float) (screenWidth / 2 + Math.sin(thisArcStartAngleRadians) * solidPointFromOneCircleToTheOther);
		float solidPointY = (float) (3 * circleRadius / 2 - Math.cos(thisArcStartAngleRadians)
				* solidPointFromOneCircleToTheOther);
		canvas.drawCircle(solidPointX, solidPointY, 4, outsideRingAndPointPaint);

		// Radius 0.75 * circleRadius, inside the gradient disc (5/6 * circleRadius). The white dot
		// is drawn later so that it is not covered by the disc.
		float whitePointFromOneCircleToTheOther = 9 * circleRadius / 12;
		float whitePointX = (float) (screenWidth / 2 + Math.sin(thisArcStartAngleRadians)
				* whitePointFromOneCircleToTheOther);
		float whitePointY = (float) (3 * circleRadius / 2 - Math.cos(thisArcStartAngleRadians)
				* whitePointFromOneCircleToTheOther);

		canvas.drawLine(screenWidth / 2, (84 * circleRadius) / (30), screenWidth / 2, (99 * circleRadius) / (30),
				outsideRingAndPointPaint);

		// 20 degrees in radians
		double angleWithBothSidesAndOutsideCircle = 0.3490658503988659;

		// The radius of a circle on which a chord of screenWidth spans 40 degrees, about 1.462 *
		// width (1579 for 1080 px).
		float outsideCircleRadius = (float) (screenWidth / (2 * Math.sin(angleWithBothSidesAndOutsideCircle)));

		float dateLineMarkPaintPositionGap = screenWidth / 40;

		LinearGradient mLinearGradient = new LinearGradient(0, 0, screenWidth / 2 + circleRadius, 5 * circleRadius / 2,
				 getResources().getColor(R.color.white), getResources().getColor(sexColor), Shader.TileMode.MIRROR);
		insideSolidRoundPaint.setShader(mLinearGradient);
		canvas.drawCircle(screenWidth / 2, 3 * circleRadius / 2, 5 * circleRadius / 6, insideSolidRoundPaint);

		// Timeline oval from -w/4 to 5w/4, so it is 1.5 * width wide. For 1080 px its top is near
		// y 958 and its bottom at 1350, giving semi-axes of 810 and about 196 and a center y of
		// about 1154.
		RectF dateArcRectF = new RectF(-screenWidth / 4, (float) (screenWidth - outsideCircleRadius
				+ outsideCircleRadius * Math.cos(angleWithBothSidesAndOutsideCircle) - dateLineMarkPaintPositionGap),
				5 * screenWidth / 4, 5 * screenWidth / 4);
		double arcCenterY = (5 * screenWidth / 4 + (screenWidth - outsideCircleRadius + outsideCircleRadius
				* Math.cos(angleWithBothSidesAndOutsideCircle) - dateLineMarkPaintPositionGap)) / 2;
		dateArcRectFCenterY = (5 * screenWidth / 4 + (float) (screenWidth - outsideCircleRadius + outsideCircleRadius
				* Math.cos(angleWithBothSidesAndOutsideCircle) - dateLineMarkPaintPositionGap)) / 2;

		float majorAxis = (3 * screenWidth / 2);
		float minorAxis = (5 * screenWidth / 4 - (float) (screenWidth - outsideCircleRadius + outsideCircleRadius
				* Math.cos(angleWithBothSidesAndOutsideCircle) - dateLineMarkPaintPositionGap));
		semiMajorAxis = majorAxis / 2;
		semiMinorAxis = minorAxis / 2;

		// Seven date points are spaced 38w/240 apart, starting at w/40. For 1080 px they sit at
		// 27, 198, 369, 540, 711, 882 and 1053, and index 3 is the horizontal center.
		float firstPointInScreen = screenWidth / 40;
		float spaceBetweenTwoPoint = 38 * screenWidth / 240;
		// These fields must be set before calculatePointYInArc and calculateSmallPointYInArc run
		// below, because both helpers read them.
		pointInScreenX = firstPointInScreen;
		this.spaceBetweenTwoPoint = spaceBetweenTwoPoint;
		for (int i = 0; i < 7; i++) {
			float pointInScreenWithIndex = firstPointInScreen + i * spaceBetweenTwoPoint;
			float xToArcCenter = Math.abs(screenWidth / 2 - pointInScreenWithIndex);
			// Height above the center on the upper half of the ellipse, b * sqrt(1 - dx² / a²). At
			// the middle point dx is 0, so the label sits at the top of the oval.
			float yToArcCenter = (float) (semiMinorAxis * Math.sqrt(1 - Math.pow(xToArcCenter, 2)
					/ Math.pow(semiMajorAxis, 2)));
			float pointInScreenWithIndexY = dateArcRectFCenterY - Math.abs(yToArcCenter);

			// Reset on every pass because the middle label raises the size to 20dp and the paint
			// keeps it.
			dateCountPaint.setTextSize(dp2px(13));
			// The middle value always gets its unit suffix and the main color, even when it is
			// zero or negative. Other values are drawn only when positive, in the main color
			// before the middle and in gray after it.
			if (i == 3) {
				dateCountPaint.setColor(getResources().getColor(sexColor));
				dateCountPaint.setTextSize(dp2px(20));
				canvas.drawText(String.valueOf(dateArrayList[i]) + "天", pointInScreenWithIndex, pointInScreenWithIndexY
						+ dp2px(30), dateCountPaint);
			} else if (dateArrayList[i] > 0) {
				if (dateArrayList[i] < dateArrayList[3]) {
					dateCountPaint.setColor(getResources().getColor(sexColor));
				} else {
					dateCountPaint.setColor(getResources().getColor(R.color.gray01));
				}
				canvas.drawText(String.valueOf(dateArrayList[i]), pointInScreenWithIndex, pointInScreenWithIndexY
						+ dp2px(20), dateCountPaint);
			}
		}

		// With daysCount = 6 the x is pointInScreenX + 3 * spacing, which is the middle date
		// point. The gray knob is drawn there, at the top of the ellipse.
		double thisArcEndAngleRadians = calculatePointYInArc(daysCount);
		double thisArcHalfAngleRadiansInScreenCircle = pointInScreenX + spaceBetweenTwoPoint * (daysCount) / 2;

		double thisArcStartAngleRadians_1 = calculatePointYInArc(0);
		double thisArcStartAngleRadiansInScreenCircle = pointInScreenX;
		// Gray guide arc from -130 to -50 degrees, symmetric about the top of the oval.
		canvas.drawArc(dateArcRectF, -130, 80, false, mainRoundPaint);

		// Horizontal gradient from white at x 0 to the main color at the middle date point,
		// applied along the progress line.
		LinearGradient mArcLinearGradient = new LinearGradient(0, screenWidth,
				(float) thisArcHalfAngleRadiansInScreenCircle, screenWidth,
				 getResources().getColor(R.color.white), getResources().getColor(sexColor), Shader.TileMode.MIRROR);
		progressPaintInArc.setShader(mArcLinearGradient);
		progressPaintInArc.setStrokeWidth(10);
		progressPaintInArc.setColor( getResources().getColor(sexColor));
		// Builds the progress line from 30 short chords. Point i is at pointInScreenX + i *
		// spacing / 10. For 1080 px that is 27 + 17.1 * i, so i = 30 lands on x 540. The first
		// chord starts at the first date point.
		for (int i = 1; i <= (daysCount * smallMultiply); i++) {
			float yToArcCenter = 0;
			float xToArcCenter = 0;

			xToArcCenter = (float) (pointInScreenX+ i * spaceBetweenTwoPoint / (2 * smallMultiply));
			yToArcCenter = (float) calculateSmallPointYInArc(i);

			if (i > 1) {

				float yToArcCenter_1 = 0, xToArcCenter_1 = 0;
				xToArcCenter_1 = (float) (pointInScreenX+ (i - 1) * spaceBetweenTwoPoint / (2 * smallMultiply));
				yToArcCenter_1 = (float) calculateSmallPointYInArc(i - 1);
				canvas.drawLine(xToArcCenter_1, yToArcCenter_1, xToArcCenter, yToArcCenter, progressPaintInArc);
			} else {
				canvas.drawLine((float) thisArcStartAngleRadiansInScreenCircle, (float) thisArcStartAngleRadians_1,
						xToArcCenter, yToArcCenter, progressPaintInArc);
			}
		}
		// The shader is cleared and the style changed so that the knob is a solid gray dot. The
		// next frame sets the shader and width again before drawing the line.
		progressPaintInArc.setShader(null);
		progressPaintInArc.setColor(getResources().getColor(R.color.gray05));
		progressPaintInArc.setStrokeWidth(10);
		progressPaintInArc.setStyle(Paint.Style.FILL);
		canvas.drawCircle((float) thisArcHalfAngleRadiansInScreenCircle, (float) thisArcEndAngleRadians, 15,
				progressPaintInArc);

		whiteTextPaint.setColor(getResources().getColor(R.color.white));
		canvas.drawCircle(whitePointX, whitePointY, 4, whiteTextPaint);
		// The paint is shared by all of these labels, so each draw sets its own size and color
		// first.
		whiteTextPaint.setTextSize(dp2px(50));
		canvas.drawText(String.valueOf(showScore), screenWidth / 2, 3 * circleRadius / 2, whiteTextPaint);
		whiteTextPaint.setTextSize(dp2px(18));
		canvas.drawText("分", screenWidth / 2 + circleRadius / 2 + dp2px(5), 3 * circleRadius / 2, whiteTextPaint);
		whiteTextPaint.setTextSize(dp2px(15));
		canvas.drawText(specialCareName+"指数", screenWidth / 2, 3 * circleRadius / 2 + circleRadius / 3, whiteTextPaint);

		whiteTextPaint.setColor(getResources().getColor(sexColor));
		whiteTextPaint.setTextSize(dp2px(40));
		// Lower row baseline is 3 * circleRadius + w/24 (855 for 1080 px). The left figure is at
		// w/4 and the right one at 3w/4 - w/12, with units offset by half a radius.
		canvas.drawText(String.valueOf(teethMakeupScore), screenWidth / 4, 6 * circleRadius / 2 + screenWidth / 24,
				whiteTextPaint);
		whiteTextPaint.setTextSize(dp2px(13));
		canvas.drawText("分", screenWidth / 4 + circleRadius / 2, 6 * circleRadius / 2 + screenWidth / 24,
				whiteTextPaint);
		whiteTextPaint.setTextSize(dp2px(9));
		canvas.drawText("口腔健康指数", screenWidth / 4, 6 * circleRadius / 2 + screenWidth / 24 + circleRadius / 5,
				whiteTextPaint);

		whiteTextPaint.setTextSize(dp2px(40));
		canvas.drawText(String.valueOf(daysOfPersistenceToShow), 3 * screenWidth / 4 - screenWidth / 12, 6 * circleRadius
				/ 2 + screenWidth / 24, whiteTextPaint);
		whiteTextPaint.setTextSize(dp2px(13));
		canvas.drawText("天", 3 * screenWidth / 4 - screenWidth / 12 + circleRadius / 2, 6 * circleRadius / 2 + screenWidth
				/ 24, whiteTextPaint);
		whiteTextPaint.setTextSize(dp2px(9));
		canvas.drawText("累计日期", 3 * screenWidth / 4 - screenWidth / 12, 6 * circleRadius / 2 + screenWidth / 24 + circleRadius
				/ 5, whiteTextPaint);

		// Outer tick ring in 10 degree steps at radius 7/6 * circleRadius. Each step draws a dot
		// plus a dash running from 10 to 20 px inside that radius.
		for (double i = 0; i < Math.PI * 2; i += Math.PI / 18) {
			double x0 = (screenWidth / 2 + (circleRadius * 7 * Math.sin(i) / 6));
			double y0 = (3 * circleRadius / 2 - (circleRadius * 7 * Math.cos(i) / 6));
			canvas.drawCircle((float) x0, (float) y0, 1, outsideRingAndPointPaint);

			double x1, x2, y1, y2;
			x1 = (screenWidth / 2 + ((7 * circleRadius / 6 - 10) * Math.sin(i)));
			x2 = (screenWidth / 2 + ((7 * circleRadius / 6 - 20) * Math.sin(i)));
			y1 = (3 * circleRadius / 2 - ((7 * circleRadius / 6 - 10) * Math.cos(i)));
			y2 = (3 * circleRadius / 2 - ((7 * circleRadius / 6 - 20) * Math.cos(i)));
			canvas.drawLine((float) x1, (float) y1, (float) x2, (float) y2, outsideRingAndPointPaint);
		}
	}

	/**
	 * Returns the y on the upper ellipse for half-step i from the first date point. It depends on
	 * the fields written earlier in onDraw.
	 */
	private double calculatePointYInArc(int i) {
		double realSpaceBetweenTwoScale = spaceBetweenTwoPoint / 2;
		double pointInScreenWithIndex_1 = pointInScreenX + i * realSpaceBetweenTwoScale;
		double xToArcCenter_1 = Math.abs(screenWidth / 2 - pointInScreenWithIndex_1);
		double yToArcCenter_1 = semiMinorAxis * Math.sqrt(1 - Math.pow(xToArcCenter_1, 2)
				/ Math.pow(semiMajorAxis, 2));
		double pointInScreenWithIndexY_1 = dateArcRectFCenterY - Math.abs(yToArcCenter_1);
		return pointInScreenWithIndexY_1;
	}

	/**
	 * Same as calculatePointYInArc, but in steps of one fifth of a half-step, matching the chord
	 * positions in the progress line loop.
	 */
	private double calculateSmallPointYInArc(int i) {
		double realSpaceBetweenTwoScale = spaceBetweenTwoPoint / 2;
		double pointInScreenWithIndex_1 = pointInScreenX + i * realSpaceBetweenTwoScale / smallMultiply;
		double xToArcCenter_1 = Math.abs(screenWidth / 2 - pointInScreenWithIndex_1);
		double yToArcCenter_1 = semiMinorAxis * Math.sqrt(1 - Math.pow(xToArcCenter_1, 2)
				/ Math.pow(semiMajorAxis, 2));
		double pointInScreenWithIndexY_1 = dateArcRectFCenterY - Math.abs(yToArcCenter_1);
		return pointInScreenWithIndexY_1;
	}

	public void startAnimation() {
		// Runs from 0 to 10000 so that integer scaling keeps fine steps. At the midpoint (5000) a
		// score of 75 shows 37 and a progress of 270 shows 135 degrees.
		ValueAnimator animator = ValueAnimator.ofInt(0, 10000);
		animator.setDuration(1000);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				animationValue = (Integer) animation.getAnimatedValue();

				showProgressWithAnimation = currentScoreProgress * animationValue / 10000;
				showScore = currentScore * animationValue / 10000;
				daysOfPersistenceToShow = daysOfPersistence * animationValue / 10000;

				// postInvalidate is used to request the redraw, and it works from any thread.
				postInvalidate();
			}
		});
		animator.start();
	}

}
