/*
 * Shows a swipeable first-run guide: onCreate builds one page and one indicator dot per picture in
 * pics and hands the pages to a ViewPager. Only the last page keeps its start button, which opens
 * the login screen and closes the guide. Each page change calls selectDot, which marks the dot at
 * the selected index.
 */
package com.telvavel.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvavel.R;
import com.telvavel.main.adapter.GuidePagerviewAdapter;
import com.telvavel.main.signinsignup.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页，最后一页进入登录
 */
public class WelcomeActivity extends Activity {

	/**
	 * Page order and count come from this array; adding a drawable adds both a page and a dot.
	 */
	private int[] pics = new int[] { R.drawable.yindao1, R.drawable.yindao2, R.drawable.yindao3, R.drawable.yindao4 };
	private LinearLayout dots;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		dots = (LinearLayout) findViewById(R.id.dots);
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < pics.length; i++) {
			View page = getLayoutInflater().inflate(R.layout.welcome_item, null);
			((ImageView) page.findViewById(R.id.iv_start_welcome_img)).setImageResource(pics[i]);
			View start = page.findViewById(R.id.start_imageview);
			// The start button stays only on the last page; with four pictures that is index 3.
			if (i == pics.length - 1) {
				start.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
						finish();
						// Called right after startActivity and finish, so the slide animation
						// replaces the default transition.
						overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
					}
				});
			} else {
				start.setVisibility(View.GONE);
			}
			views.add(page);
			ImageView dot = new ImageView(this);
			dot.setPadding(8, 0, 8, 0);
			dots.addView(dot);
		}
		ViewPager pager = (ViewPager) findViewById(R.id.vPager);
		pager.setAdapter(new GuidePagerviewAdapter(views));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}
		});
		// No page-change event fires for the first page, so dot 0 is marked by hand once all dots
		// exist.
		selectDot(0);
	}

	private void selectDot(int position) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			((ImageView) dots.getChildAt(i)).setImageResource(i == position ? R.drawable.welcome_dot_press : R.drawable.welcome_dot_normal);
		}
	}
}
