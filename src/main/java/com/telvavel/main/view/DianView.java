/*
 * Draws a brushing chart on a grid of 12 by 6 cells and turns taps and sideways swipes into
 * handler messages. setData stores one Root per day column and redraws. onDraw paints the grid
 * lines first. DrawDian then draws dots for each Root's teeth entries and warning bitmaps for its
 * corner flags, and records those flags in corner. onTouchEvent reads corner back, so tap handling
 * reflects the last draw. Swipes share MainActivity.LASTTIME and LOAD_MORE_DATA, which throttle
 * page changes.
 */
package com.telvavel.main.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.telvavel.R;
import com.telvavel.controller.MonitorController;
import com.telvavel.http.Listener;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.adapter.DummyAdapter;
import com.telvavel.main.sdk.SettingManager;
import com.avorin.main.model.MainModel;

import java.util.ArrayList;

public class DianView extends View {

	private Paint paint = null;
	private float downX;
	private float downY;

	private Context context;
	private SettingManager setmanager;
	/**
	 * Holds the 1-to-5 index of the last tapped column and is shared statically; a tap outside
	 * both bands leaves it unchanged.
	 */
	public static int clickarea = 0;

	private int ViewHeight = 0;
	private int ViewWidth = 0;
	private int Ynum = 6;
	private int Xnum = 12;

	private int dianNum = 5;

	private ArrayList<MainModel.Root> list;

	// 判断四角是否有角标
	private int[] corner = new int[10];

	public DianView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setmanager = new SettingManager(context);
	}

	/**
	 * A null argument keeps the previous data. The corner flags are zeroed so DrawDian can set
	 * them afresh; invalidate only schedules the redraw, so the reset still comes before onDraw.
	 */
	public void setData(ArrayList<MainModel.Root> roots) {
		if (roots != null) {
			this.list = roots;
			invalidate();
			for (int i = 0; i < corner.length; i++) {
				corner[i] = 0;
			}
		}
	}

	public DianView(Context context) {
		super(context);
		this.context = context;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		ViewHeight = this.getHeight();
		ViewWidth = this.getWidth();
		// A new Paint each frame undoes the fill colour and style that DrawSolid left on it, which
		// is also why DrawLins has to run before DrawDian.
		paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.biankuang));
		paint.setStrokeWidth(4);
		paint.setAntiAlias(true);
		DrawLins(canvas);
		DrawDian(canvas);
	}

	/**
	 * Example for a 1200 by 600 view: newx() and newy() are both 100, so the verticals fall at x =
	 * 0, 200, …, 1200 and the horizontals at y = 125, 356 and 580, since integer division makes
	 * newy()/9 equal 11. The bands from 125 to 356 and from 356 to 580 are the ones onTouchEvent
	 * hit-tests.
	 */
	private void DrawLins(Canvas canvas) {
		canvas.drawLine(0, 0, newx() * 12, 0, paint);
		canvas.drawLine(0, 0, 0, ViewHeight, paint);
		canvas.drawLine(newx() * 12, 0, newx() * 12, ViewHeight, paint); // 6
		canvas.drawLine(newx() * 2, 0, newx() * 2, ViewHeight, paint); // 1
		canvas.drawLine(newx() * 4, 0, newx() * 4, ViewHeight, paint); // 2
		canvas.drawLine(newx() * 6, 0, newx() * 6, ViewHeight, paint); // 3
		canvas.drawLine(newx() * 8, 0, newx() * 8, ViewHeight, paint); // 4
		canvas.drawLine(newx() * 10, 0, newx() * 10, ViewHeight, paint); // 5
		canvas.drawLine(newx() * 12, 0, newx() * 12, ViewHeight, paint); // 6
		canvas.drawLine(newx() * 2, newy() * 1 + newx() / 4, newx() * 12, newy() * 1 + newx() / 4, paint);
		canvas.drawLine(0, newy() * 4 - newy() / 9 * 4, newx() * 12, newy() * 4 - newy() / 9 * 4, paint);
		canvas.drawLine(0, newy() * 5 + newy() / 6 * 5, newx() * 12, newy() * 5 + newy() / 6 * 5, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x;
		float y;
		switch (event.getAction()) {
		// 点下
		case MotionEvent.ACTION_DOWN:
			Log.v("life", "ACTION_DOWN +");
			Log.v("life", "ACTION_DOWN +" + event.getY());
			downX = event.getX();
			downY = event.getY();
			return true;
		// 提起
		case MotionEvent.ACTION_UP:
			Log.v("life", "  ACTION_UP +");
			Log.v("life", "  ACTION_UP +" + event.getY());
			if ((event.getX() - downX) < 1 && (event.getY() - downY < 1)) {
				Log.v("action", "CLICK");
			}
			x = event.getX();
			y = event.getY();

			// In the day band, column i spans newx()*2i to newx()*2(i+1). With newx() = 100, a tap
			// at x = 450 hits i = 2, the second Root, whose day flag is corner[2].
			for (int i = 1; i < 6; i++) {
				if (newx() * 2 * i < x && x < newx() * 2 * (i + 1) && (y < (newy() * 4 - newy() / 9 * 4) && y > (newy() * 1 + newx() / 4))) {
					// Message 23 goes out only when that Root's warning was drawn, but message 4
					// and clickarea follow every hit.
					if (corner[(i-1) * 2] == 1) {
						MainActivity.mHandler.sendEmptyMessage(23);
					}
					DummyAdapter.mHandler.sendEmptyMessage(4);
					clickarea = i;
				}
			}

			// The night band uses the same columns; corner[i*2-1] is the odd slot DrawDian fills
			// from Root i's night flag, e.g. corner[3] for i = 2.
			for (int i = 1; i < 6; i++) {
				if (newx() * 2 * i < x && x < newx() * 2 * (i + 1) && (y < (newy() * 5 + newy() / 6 * 5) && y > (newy() * 4 - newy() / 9 * 4))) {
					if (corner[i * 2 - 1] == 1) {
						MainActivity.mHandler.sendEmptyMessage(23);
					}
					DummyAdapter.mHandler.sendEmptyMessage(4);
					clickarea = i;
				}
			}

			this.invalidate();
			break;
		case MotionEvent.ACTION_MOVE: {
			Log.v("life", " ACTION_MOVE +" + event.getY());
			if (event.getX() - downX > 10) {
				Log.v("action", "MOVE SLIDE LEFT");
			} else if (event.getX() - downX < -10) {
				Log.v("action", "MOVE SLIDE RIGHT");
			}
			return false;
		}
		// Swipes are handled only for actions other than down, up and move, with offsets measured
		// from the point saved on ACTION_DOWN.
		default: {
			Log.v("life", "  FREE +" + event.getY());
			if (event.getX() - downX > 20) {
				Log.v("action", "FREE SLIDE LEFT");
			} else if (event.getX() - downX < 16) {
				Log.v("action", "FREE SLIDE RIGHT");
			}
			x = event.getX();
			y = event.getY();
			// A rightward offset over 20 px is reported as tag 4, but only more than 1000 ms after
			// LASTTIME. With LASTTIME at 5000 and now at 5800, dtime is -800, so only LASTTIME
			// moves to 5800.
			if (x - downX > 20 && y - downY < 20) {
				long currentTimeMillis = System.currentTimeMillis();
				long dtime = (MainActivity.LASTTIME - currentTimeMillis);
				if (-dtime > 1000) {
					Log.v("slideduration", "move one  :  " + (currentTimeMillis - MainActivity.LASTTIME));
					// 页往右面滑动
					MainActivity.LASTTIME = currentTimeMillis;
					this.invalidate();
					// report key_tag = "4";
					if (MainActivity.mHandler != null) {
						MonitorController.HomeReportMonitor(context, setmanager.getUserTbMemberInfoId(), "4", "", new Listener<Integer, String>() {
							@Override
							public void onCallBack(Integer errCode, String dataJson) {
							}
						});

						Log.v("normalslide", "LOAD_MORE_DATA out slide 1");
						if (!MainActivity.LOAD_MORE_DATA) {
							Log.v("normalslide", "1  not true");
						} else {
							Log.v("normalslide", "1  did true");
						}
						// The flag lets message 0 go out once; after clearing it, later swipes
						// send nothing until it is true again.
						if (MainActivity.LOAD_MORE_DATA) {
							Log.v("normalslide", "LOAD_MORE_DATA in slide 1");
							MainActivity.mHandler.sendEmptyMessage(0);
							MainActivity.LOAD_MORE_DATA = false;
							DummyAdapter.mHandler.sendEmptyMessage(DummyAdapter.CLEAR_CURRENT_TEETHMODEL_DATA);
							try {
								DummyAdapter.clearCurrentTeethModelData();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				} else {
					MainActivity.LASTTIME = currentTimeMillis;
				}
				return true;
			} else if (x - downX < 16 && y - downY < 20) {
				long currentTimeMillis = System.currentTimeMillis();
				long dtime = (MainActivity.LASTTIME - currentTimeMillis);
				if (-dtime > 1000) {
					Log.v("slideduration", "move two  :  " + (currentTimeMillis - MainActivity.LASTTIME));
					// 页往左面滑动
					MainActivity.LASTTIME = currentTimeMillis;
					this.invalidate();
					// report key_tag = "5";
					if (MainActivity.mHandler != null) {
						MonitorController.HomeReportMonitor(context, setmanager.getUserTbMemberInfoId(), "5", "", new Listener<Integer, String>() {
							@Override
							public void onCallBack(Integer errCode, String dataJson) {
							}
						});
						Log.v("normalslide", "LOAD_MORE_DATA out slide 2");
						if (!MainActivity.LOAD_MORE_DATA) {
							Log.v("normalslide", "2  not true");
						} else {
							Log.v("normalslide", "2  did true");
						}
						if (MainActivity.LOAD_MORE_DATA) {
							Log.v("normalslide", "LOAD_MORE_DATA in slide 2");
							MainActivity.mHandler.sendEmptyMessage(1);
							MainActivity.LOAD_MORE_DATA = false;
							DummyAdapter.mHandler.sendEmptyMessage(DummyAdapter.CLEAR_CURRENT_TEETHMODEL_DATA);
							try {
								DummyAdapter.clearCurrentTeethModelData();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						MainActivity.LASTTIME = currentTimeMillis;
					}
				}
				return true;
			}
			break;
		}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Root i (1-based) owns the column centred at newx()*(2i+1). Any exception is printed and ends
	 * the loop, with earlier Roots left drawn; examples are fewer than four teeth entries, or a
	 * sixth Root beyond the ten corner slots.
	 */
	private void DrawDian(Canvas canvas) {

		ArrayList<MainModel.Teeth> t;
		if (list != null) {
			dianNum = list.size();
			try {
				for (int i = 1; i <= dianNum; i++) {

					MainModel.Root root = list.get(i - 1);
					// Teeth entries 0 and 1 drive the day row and entries 2 and 3 the night row.
					// If entry 1 or 3 is set, two dots are drawn newx()/4 either side of the
					// centre; otherwise a set entry 0 or 2 draws one centred dot.
					t = root.getTeeth();
					String dayCorner = root.getDayCorner();
					String nightCorner = root.getNightCorner();
					// A corner of exactly "1" sets its flag slot and draws the warning bitmap,
					// blue for the male setting and red otherwise.
					if (dayCorner.length() > 0 && dayCorner.equals("1")) {
						corner[(i-1) * 2] = 1;
						if (setmanager.getSex().equals(context.getResources().getString(R.string.settings_male))) {
							canvas.drawBitmap(BitmapFactory
									.decodeResource(getResources(), R.drawable.exclamation_mark_bule),
									newx() * (i * 2 + 1) + newx() / 3, newy() * 2 + newy() / 2 + newy() / 15 - newy() / 10
											* 4, paint);
						} else {
							canvas.drawBitmap(BitmapFactory
									.decodeResource(getResources(), R.drawable.exclamation_mark_red),
									newx() * (i * 2 + 1) + newx() / 3, newy() * 2 + newy() / 2 + newy() / 15 - newy() / 10
											* 4, paint);
						}
					}
					if (nightCorner.length() > 0 && nightCorner.equals("1")) {
						corner[(i-1) * 2 + 1] = 1;
						if (setmanager.getSex().equals(context.getResources().getString(R.string.settings_male))) {
							canvas.drawBitmap(BitmapFactory
									.decodeResource(getResources(), R.drawable.exclamation_mark_bule),
									newx() * (i * 2 + 1) + newx() / 3, newy() * 4 + newy() / 2 + newy() / 15, paint);
						} else {
							canvas.drawBitmap(
									BitmapFactory.decodeResource(getResources(), R.drawable.exclamation_mark_red),
									newx() * (i * 2 + 1) + newx() / 3, newy() * 4 + newy() / 2 + newy() / 15, paint);

						}
					}

					/**
					 * 根据下标值去取
					 */
					if (t.get(1).getBrushing() == 1) {
						DrawSolid(canvas, newx() * (i * 2 + 1) - newx() / 4, (float) (newy() / 2 * 5));
						DrawSolid(canvas, newx() * (i * 2 + 1) + newx() / 4, (float) (newy() / 2 * 5));
					} else if (t.get(0).getBrushing() == 1) {
						DrawSolid(canvas, newx() * (i * 2 + 1), (float) (newy() / 2 * 5));
					}

					if (t.get(3).getBrushing() == 1) {
						DrawSolid(canvas, newx() * (i * 2 + 1) - newx() / 4, (float) (newy() / 2 * 9) + newy() / 6);
						DrawSolid(canvas, newx() * (i * 2 + 1) + newx() / 4, (float) (newy() / 2 * 9) + newy() / 6);
					} else if (t.get(2).getBrushing() == 1) {
						DrawSolid(canvas, newx() * (i * 2 + 1), (float) (newy() / 2 * 9) + newy() / 6);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Adding 0.5 before the cast rounds positive values: 5 dp at density 1.5 gives 7.5 + 0.5, so 8
	 * px.
	 */
	public static int dip2px(Context context, float f) {
		// 乘以屏幕分辨的密度 ，四舍五入
		return (int) (f * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static int px2dip(Context context, float pxValue) {
		return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/**
	 * This leaves the shared paint in fill style with a thin stroke; the radius is 5 dp in pixels.
	 */
	private void DrawSolid(Canvas canvas, float cx, float cy) {
		if (setmanager.getSex().equals(context.getResources().getString(R.string.settings_male))) {
			paint.setColor(context.getResources().getColor(R.color.dark_blue));
		} else {
			paint.setColor(context.getResources().getColor(R.color.famale_pink));
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0.2F);
		canvas.drawCircle(cx, cy, dip2px(context, 5), paint);
	}

	/**
	 * Because of integer division, a 599 px height gives 99 per row, leaving 5 px below the grid.
	 */
	private int newy() {
		return ViewHeight / Ynum;
	}

	private int newx() {
		return ViewWidth / Xnum;
	}

}
