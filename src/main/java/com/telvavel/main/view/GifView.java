package com.telvavel.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import com.telvavel.R;

/**
 * 播放GIF资源：gif 为资源，paused 停在第一帧，gduration 覆盖一轮的时长(毫秒)，
 * infinitymode 为 false 时只播一轮并停在最后一帧。图片按控件大小缩放。
 */
public class GifView extends View {

	private Movie movie;
	private long movieStart;
	private final boolean paused;
	private final int duration;
	private final boolean infinityMode;

	public GifView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.gifViewStyle);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Movie 只能在软件层绘制
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GifView, defStyle, R.style.Widget_GifView);
		int gif = a.getResourceId(R.styleable.GifView_gif, 0);
		paused = a.getBoolean(R.styleable.GifView_paused, false);
		duration = a.getInt(R.styleable.GifView_gduration, 0);
		infinityMode = a.getBoolean(R.styleable.GifView_infinitymode, true);
		a.recycle();
		if (gif != 0) {
			setMovieResource(gif);
		}
	}

	public void setMovieResource(int resId) {
		InputStream is = getResources().openRawResource(resId);
		try {
			movie = Movie.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException ignored) {
			}
		}
		movieStart = 0;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null || movie.width() == 0 || movie.height() == 0) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (movieStart == 0) {
			movieStart = now;
		}
		int length = duration > 0 ? duration : Math.max(movie.duration(), 1);
		long elapsed = paused ? 0 : now - movieStart;
		boolean running = !paused && (infinityMode || elapsed < length);
		movie.setTime(running ? (int) (elapsed % length) : (paused ? 0 : length - 1));
		canvas.save();
		canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
		movie.draw(canvas, 0, 0);
		canvas.restore();
		if (running) {
			postInvalidateOnAnimation();
		}
	}
}
