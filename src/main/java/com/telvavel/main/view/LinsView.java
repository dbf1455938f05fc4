/*
 * Draws a score chart: a light-blue grid of four horizontal and seven vertical lines, then a
 * translucent filled area whose top edge is a chain of quadratic curves through points built from
 * the scores passed to setData. Each onDraw reads the current size, makes a new Paint and draws
 * the grid. It then calls DrawDianLins, which rebuilds the point list through ChangeDian and fills
 * the path. Heights come from getLogY against max and x positions from getXinterval, so setMax and
 * setUpPYL take effect only on the next redraw.
 */
package com.telvavel.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.telvavel.R;
import com.avorin.main.model.MainModel;

import java.util.ArrayList;
import java.util.List;

public class LinsView extends View{
	private Paint p=null;
	private int ViewHeight=0;
	private int ViewWidth=0;
	private int YLine=6,XLine=7;
	private int Ynum=YLine-1;
	private int Xnum=XLine-1;
	private List<MainModel.Root> list;
	private List<Dian> dians;
	private int num=5;
	private int max = 500;
	
	public static final int LINES = 0;
	public static final int RADIAN = 1;
	
	private int darwModel = RADIAN;
	
	private Context context;

	public LinsView(Context context) {
		super(context);
		this.context = context;
	}
	public LinsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			
			
			ViewHeight=getHeight();
			ViewWidth=getWidth();
			p=new Paint();
			// The grid is drawn opaque with this colour; DrawDianLins then switches the same Paint
			// to fill at alpha 180, so the grid has to be drawn first.
			p.setColor(context.getResources().getColor(R.color.m_LightBlue));
			p.setStrokeWidth(2);
			p.setAntiAlias(true);
			
			//绘制直线

			DrawLins( canvas);
			DrawDianLins( canvas);
			
		}
		
		/**
		 * A null list is ignored and the old data kept; a non-null list is stored by reference,
		 * and invalidate schedules an onDraw that reads it again.
		 */
		public void setData(List<MainModel.Root> list) {
			ViewHeight=getHeight();
			ViewWidth=getWidth();
			if (list!=null) {
				this.list = list;
				num = list.size();
				invalidate();
			}
		}

		/**
		 * For n scores this builds 2n+3 points: the bottom-left corner, then for each score a type
		 * 1 midpoint from the previous score (a zero score before the first) and a type 0 vertex
		 * at column i+1, then a midpoint back down to zero and the corner at the fixed column 6; a
		 * null or empty list yields only the left corner.
		 */
		private void ChangeDian(){
			dians=new ArrayList<LinsView.Dian>();
			dians.add(getstartDian(0, 0));//左边表头
			if (list!=null&&list.size()>0) {
				for (int i= 0; i <list.size(); i++) {
					if (i==0) {
						dians.add(getDian1(getStartRoot(0), list.get(0), getXinterval(0),getXinterval(1)));
						dians.add(getDian0(list.get(0),1));//终点
					}else {
						dians.add(getDian1(list.get(i-1), list.get(i), getXinterval(i),getXinterval(i+1)));
						dians.add(getDian0(list.get(i),i+1));//终点
					}
					Log.i("ee", list.get(i).getScore()+"");
				}
		
			}
			if (list!=null&&list.size()>0) {
				dians.add(getDian1(list.get(list.size()-1), getStartRoot(0), getXinterval(list.size()),getXinterval(list.size()+1)));
				dians.add(getstartDian(6, 0));//右边表头
			}
			
		}
		
		private Dian getstartDian(int num, int heiNum){
			Dian dian=new Dian();
			dian.type=0;
			dian.y=getLogY(heiNum);
			dian.x=getXinterval(num);
			return dian;
		}
		private MainModel.Root getStartRoot(int num){
			MainModel.Root root=new MainModel.Root();
			root.setScore(num);
			return root;
		}
	
		private Dian getDian0(MainModel.Root root0,int num){
			Dian dian=new Dian();
			dian.type=0;
			dian.y=getLogY(root0.getScore());
			dian.x=getXinterval(num);
			return dian;
		}
		
		private Dian getDian1(MainModel.Root root0,MainModel.Root root1,int x0,int x1){
			Dian dian=new Dian();
			dian.type=1;
			dian.y=getZJYY(getLogY(root0.getScore()), getLogY(root1.getScore()));
			dian.x=getXX(x0, x1);
			return dian;
		}
		
		
		private Dian getDian21(Dian d1,Dian d2){
			Dian chage=getDian1(2,d1,d2,d1.x,d2.x);
			return getChangeYL(d1, d2, chage);
		}
		
		private Dian getDian22(Dian d1,Dian d2){
			Dian chage=getDian2(4,d1,d2,d1.x,d2.x);
			return getChangeYR(d1, d2, chage);
		}
		
		private int up_pyl=5;
		
		/**
		 * Example: with d1.y 100, d2.y 200 and up_pyl 5, the midpoint control y of 150 becomes
		 * 145, lifting the curve five pixels; equal heights leave it unchanged, and getChangeYR
		 * shifts the other way.
		 */
		private Dian getChangeYL(Dian base_b,Dian b,Dian chage){
			if (base_b.y<b.y) {
				chage.y-=up_pyl;
			}else if (base_b.y>b.y) {
				chage.y+=up_pyl;
			}
			return chage;
		
		}
		private Dian getChangeYR(Dian base_b,Dian b,Dian chage){
			if (base_b.y<b.y) {
				chage.y+=up_pyl;
			}else if (base_b.y>b.y) {
				chage.y-=up_pyl;
			}
			return chage;

		}
		
		
		private Dian getDian2(int type,Dian zj,Dian dd,int x0,int x1){
			Dian dian=new Dian();
			dian.type=type;
			dian.y=getZJYY(zj.y, dd.y);
			dian.x=getXX(x0, x1);
			return dian;
		}
		
		
		private Dian getDian1(int type,Dian d1,Dian d2,int x0,int x1){
			Dian dian=new Dian();
			dian.type=type;
			dian.y=getZJYY(d1.y, d2.y);
			dian.x=getXX(x0, x1);
			return dian;
		}
		
		private int getZJYY(int starY,int endY){
			return (starY+endY)/2;
		}
		
		private int getXX(int starX,int endX){
			return (endX+starX)/2;
		}
		
		private void DrawDianLins(Canvas canvas){
			ChangeDian();
			if (dians!=null) {
				p.setStyle(Paint.Style.FILL);
				p.setColor(context.getResources().getColor(R.color.m_LightBlue));
				p.setAlpha(180);
				Path path=new Path();
				try {
					for (int i = 0; i < dians.size(); i++) {
					
						if(i==0){
							// The first point sits at (0, getLogY(0)), which is the bottom-left
							// corner when max is positive, so index 0 only moves there; filling
							// closes the path back to this spot.
							path.moveTo(0, ViewHeight);
						}else {
							Dian d1=dians.get(i-1);
							Dian d2=dians.get(i);
							// Midpoints curve in through a control nudged by getChangeYL, vertices
							// through one nudged by getChangeYR; any other type adds no segment.
							if (d2.type==1) {
								Dian d=getDian21(d1, d2);
								path.quadTo(d.x, d.y, d2.x, d2.y);
							}else if (d2.type==0) {
								Dian d=getDian22(d1, d2);
								path.quadTo(d.x, d.y, d2.x, d2.y);
							}
							Log.i("ee", i+"------"+d2.y);
							
						}
					
					}
					canvas.drawPath(path, p);
				} catch (Exception e) {
					e.printStackTrace();
				}
		
			}
		}

		
		private void DrawLins(Canvas canvas){
			for (int i = 1; i <Ynum; i++) {//绘制横线
				canvas.drawLine(0, getYinterval()*i, ViewWidth, getYinterval()*i, p);
			}
			for ( int i = 0; i <=Xnum; i++) {//绘制竖线
				canvas.drawLine(getXinterval(i), 0, getXinterval(i), ViewHeight, p);
			}
		}
		
		private int getYinterval(){
			return ViewHeight/Ynum;
		}
		
		public void setMax(int max) {
			this.max = max;
		}
		
		public void setUpPYL(int up_pyl){
			this.up_pyl=up_pyl;
		}
		
		public void setDrawModel(int model) {
			darwModel=model;
		}
		
		private int getXinterval(int i){
			// The division happens before the multiply, so with a width of 1000 the step is 166
			// and column 6 lands at 996, a few pixels short of the right edge.
			return ViewWidth/Xnum*i;
		}
		
		private int getLogY(int num){
			if (num<max) {
				// Example: height 600, max 500 and score 100 give 600*400/500 = 480; a score of 0
				// gives the bottom edge, and any score at or above max is pinned at y 3 near the
				// top.
				return ViewHeight*(max-num)/max;
			}else {
				return 3;
			}
			
		}
		
		
		
		/**
		 * A point in pixel coordinates; type 0 is a vertex on a column, 1 a midpoint between
		 * columns, and 2 and 4 are curve control points.
		 */
		private class Dian{
			public int y;
			public int x;
			public int type=0;
			
		}
		
}
