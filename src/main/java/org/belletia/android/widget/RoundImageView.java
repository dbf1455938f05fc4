package org.belletia.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telvavel.R;

/**
 * Round image: the picture is clipped to the inscribed circle, with an optional outer and inner
 * ring (roundedimageview attributes) of border_thickness each.
 */
public class RoundImageView extends ImageView {

	private final int borderThickness;
	private final int insideColor;
	private final int outsideColor;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clip = new Path();

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
		borderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
		insideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, 0);
		outsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, 0);
		a.recycle();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderThickness);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		int rings = (insideColor != 0 ? 1 : 0) + (outsideColor != 0 ? 1 : 0);
		clip.reset();
		clip.addCircle(cx, cy, radius - rings * borderThickness, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		if (outsideColor != 0) {
			paint.setColor(outsideColor);
			canvas.drawCircle(cx, cy, radius - borderThickness / 2f, paint);
		}
		if (insideColor != 0) {
			paint.setColor(insideColor);
			canvas.drawCircle(cx, cy, radius - (outsideColor != 0 ? 1.5f : 0.5f) * borderThickness, paint);
		}
	}
}
