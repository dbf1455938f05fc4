/*
 * A horizontal row of star ImageViews set up from styled attributes: the constructor reads the
 * count, size, padding, drawables and rating, adds starCount stars once, then paints them.
 * setStarRating gives the first starRatingValue stars the full drawable and the rest the empty
 * one, falling back to bundled star drawables when none were given. Only setStarRatingValue
 * repaints; the other setters just store values, and changing the count after construction adds or
 * removes no stars.
 */
package com.telvavel.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvavel.R;

public class MyRatingBarLayout extends LinearLayout{

	private int starCount;
	private float starImageSize;
	private float starPadding;
	private Drawable starFullDrawable;
	private Drawable starHalfDrawable;
	private Drawable starEmpytDrawable;
	private int starRatingValue;

	public int getStarCount() {
		return starCount;
	}

	public void setStarCount(int starCount) {
		this.starCount = starCount;
	}

	public float getStarImageSize() {
		return starImageSize;
	}

	public void setStarImageSize(float starImageSize) {
		this.starImageSize = starImageSize;
	}

	public float getStarPadding() {
		return starPadding;
	}

	public void setStarPadding(float starPadding) {
		this.starPadding = starPadding;
	}

	public Drawable getStarFullDrawable() {
		return starFullDrawable;
	}

	public void setStarFullDrawable(Drawable starFullDrawable) {
		this.starFullDrawable = starFullDrawable;
	}

	public Drawable getStarHalfDrawable() {
		return starHalfDrawable;
	}

	public void setStarHalfDrawable(Drawable starHalfDrawable) {
		this.starHalfDrawable = starHalfDrawable;
	}

	public Drawable getStarEmpytDrawable() {
		return starEmpytDrawable;
	}

	public void setStarEmpytDrawable(Drawable starEmpytDrawable) {
		this.starEmpytDrawable = starEmpytDrawable;
	}

	public int getStarRatingValue() {
		return starRatingValue;
	}

	/**
	 * A value above the number of stars fills every star; zero or below leaves all of them empty.
	 */
	public void setStarRatingValue(int starRatingValue) {
		this.starRatingValue = starRatingValue;
		setStarRating();
	}

	public MyRatingBarLayout(Context context) {
		this(context, null);
	}

	public MyRatingBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		setOrientation(LinearLayout.HORIZONTAL);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.MyRatingBarLayout);
		// These indexes are positions in the MyRatingBarLayout styleable, so they must follow its
		// attribute order; the defaults are five stars, size 15, padding 9 and rating 0.
		starCount = typedArray.getInt(2, 5);
		starImageSize = typedArray.getDimension(0, 15);
		starPadding = typedArray.getDimension(1, 9);
		starEmpytDrawable = typedArray.getDrawable(3);
		starFullDrawable = typedArray.getDrawable(4);
		starHalfDrawable = typedArray.getDrawable(5);
		starRatingValue = typedArray.getInt(6, 0);

		typedArray.recycle();

		initStars();
		setStarRating();
	}

	public MyRatingBarLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	// MARK: Private Methods

	private void initStars() {
		for (int i = 0; i < starCount; i++) {
			ImageView imageView = getStarImageView();
			addView(imageView);
		}
	}

	private void setStarRating() {
		int childCount = getChildCount();
		
		// The full drawable gets its fallback lazily here; the empty drawable got its fallback in
		// getStarImageView, which already ran for each star.
		if (starFullDrawable == null) {
			starFullDrawable = ContextCompat.getDrawable(getContext(), R.drawable.pro_yellow_star_full);
		}
		
		for (int i = 0; i < childCount; i++) {
			if (i < starRatingValue) {
				((ImageView) getChildAt(i)).setImageDrawable(starFullDrawable);
			} else {
				((ImageView) getChildAt(i)).setImageDrawable(starEmpytDrawable);
			}
		}
	}

	private ImageView getStarImageView() {
		ImageView imageView = new ImageView(getContext());
		
		LayoutParams layoutParams = new LayoutParams(Math.round(starImageSize),
				Math.round(starImageSize));
		// Every star, including the last, gets a right margin of starPadding, which forms the gap
		// between stars.
		layoutParams.setMargins(0, 0, Math.round(starPadding), 0);
		imageView.setLayoutParams(layoutParams);
		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		if (starEmpytDrawable == null) {
			starEmpytDrawable = ContextCompat.getDrawable(getContext(), R.drawable.pro_yellow_star_empty);
        }
		imageView.setImageDrawable(starEmpytDrawable);
		return imageView;
	}
}
