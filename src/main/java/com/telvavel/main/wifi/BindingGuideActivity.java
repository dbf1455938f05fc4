/*
 * Walks the user through three guide pages in a ViewPager before brush binding starts. onCreate
 * reads an optional "psw" extra into psw, logs two display heights, and calls initViews to build
 * the pages. Each page is inflated from the same layout and then given its own animation, title
 * and button handlers. Back and next move the pager with arrowScroll, with two exceptions: back on
 * the first page leaves through onBackPressed to SetBindWifiActivity, and next on the last page
 * opens a confirmation dialog. Confirming starts BrushBindActivity with psw passed on, and this
 * activity finishes itself on either way out.
 */
package com.telvavel.main.wifi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.adapter.GuidePagerviewAdapter;
import com.telvavel.main.settingactivities.FeedBackActivity;
import com.telvavel.main.view.GifView;
import com.telvavel.utils.SharepreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Step-by-step guide on how to bind the brush.
 */
public class BindingGuideActivity extends BaseActivity {
	
	/**
	 * The pager whose positions 0 to 2 hold page1, page2 and page3, in the order they are added to
	 * guideViews.
	 */
	ViewPager viewPager;
	List<View> guideViews;
	View page1,page2,page3;
	GuidePagerviewAdapter guideViewpagerAdapter;
	/**
	 * Starts empty so that toBrushBindActivty still has a value to forward when the launching
	 * intent has no "psw" extra.
	 */
	private String psw = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_binding_guide);
		// Checking hasExtra first means getExtras is not null on the next line.
		if (getIntent().hasExtra("psw")) {
			Bundle b = getIntent().getExtras();
			psw = b.getString("psw");
		}
		

		// Both heights are only logged and do not affect layout.
		Log.v("windowdisplay", "Window Height : " + getWindowsHeight());
		Log.v("windowdisplay", "Window show height : " + getShowWindowsHeight());
		
		initViews();
	}
	
	/**
	 * Height from the default display's getHeight, logged next to the real full-screen height from
	 * getWindowsHeight for comparison.
	 */
	private int getShowWindowsHeight() {
	      WindowManager wm = (WindowManager) this
	              .getSystemService(Context.WINDOW_SERVICE);

	      int height = wm.getDefaultDisplay().getHeight();
	      return height;
	  }
	
	/**
	 * Display.getRealSize exists only from API 17, so on older devices this returns 0.
	 */
	private int getWindowsHeight() {
		WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		Point pt = new Point();
		int height = 0;
		if (Build.VERSION.SDK_INT >= 17) {
			wm.getDefaultDisplay().getRealSize(pt);
			height = pt.y;
		}
		return height;
	}

	/**
	 * Builds the three pages and wires every button on them, then attaches the adapter. The pages
	 * must be in guideViews before the adapter is created, because the adapter receives that list.
	 */
	private void initViews() {
		((ImageView)findViewById(R.id.cha)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The close icon leaves the guide the same way as the system back key.
				onBackPressed();
			}
		});
		
		viewPager = (ViewPager) findViewById(R.id.binding_guide_viewpager);
		
		guideViews = new ArrayList<View>();
		
		// Inflating the same layout three times gives three separate view trees, so ids such as
		// gif1 and textView_title are looked up within each page on its own.
		page1 = getLayoutInflater().inflate(R.layout.view_binding_guide_page, null); 
		page2 = getLayoutInflater().inflate(R.layout.view_binding_guide_page, null); 
		// A stored language value of "2" gives all three pages the guidance_en animation. Any
		// other value gives each page its own step animation. Page 1 then hides its exception
		// area, and pages 2 and 3 get their own exception text.
		page3 = getLayoutInflater().inflate(R.layout.view_binding_guide_page, null);	
		
		
		// three pictures.
		((GifView)page1.findViewById(R.id.gif1)).setMovieResource(SharepreferencesUtils.getInten(this).getLanguage().equals("2")?R.drawable.guidance_en:R.drawable.guide_step_one);
		((GifView)page2.findViewById(R.id.gif1)).setMovieResource(SharepreferencesUtils.getInten(this).getLanguage().equals("2")?R.drawable.guidance_en:R.drawable.guide_step_two);
		((GifView)page3.findViewById(R.id.gif1)).setMovieResource(
				SharepreferencesUtils.getInten(this).getLanguage().equals("2")?
					R.drawable.guidance_en:R.drawable.guide_step_three);
		
		// three titles.
		((TextView)page1.findViewById(R.id.textView_title)).setText("请将牙刷置于通电的充电底座上");
		((TextView)page2.findViewById(R.id.textView_title)).setText("请确认牙刷指示灯已轮闪");
		((TextView)page3.findViewById(R.id.textView_title)).setText("请确定牙刷三个指示灯齐闪");

		//exception
		((TextView) page1.findViewById(R.id.textView_exception)).setText("");
		((LinearLayout) page1.findViewById(R.id.bind_exception_container)).setVisibility(View.INVISIBLE);
		((LinearLayout) page3.findViewById(R.id.bind_exception_container)).setVisibility(View.INVISIBLE);
		
		((TextView) page2.findViewById(R.id.textView_exception)).setText("未看到指示灯轮闪？");
		((TextView) page3.findViewById(R.id.textView_exception)).setText("未看到指示灯齐闪");

		// When the stored sex matches the male settings string, the brush images, exception texts
		// and both buttons on every page are recoloured blue. Otherwise the layout's default look
		// is kept.
		if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
			((ImageView) page1.findViewById(R.id.shuashua)).setBackgroundDrawable(getResources().getDrawable(R.drawable.yashua_set1));
			((ImageView) page2.findViewById(R.id.shuashua)).setBackgroundDrawable(getResources().getDrawable(R.drawable.yashua_set1));
			((ImageView) page3.findViewById(R.id.shuashua)).setBackgroundDrawable(getResources().getDrawable(R.drawable.yashua_set1));
			
			
			((ImageView) page2.findViewById(R.id.virtual_white_line_image_1)).setImageDrawable(getResources().getDrawable(R.drawable.binding_exception_icon_blue));
			((TextView) page2.findViewById(R.id.textView_exception)).setTextColor(getResources().getColor(R.color.male_blue));
			((TextView) page3.findViewById(R.id.textView_exception)).setTextColor(getResources().getColor(R.color.male_blue));
			((TextView) page1.findViewById(R.id.textView_next_page)).setBackground(getResources().getDrawable(R.drawable.normal_babyblue_button_selector));
			((TextView) page1.findViewById(R.id.textView_next_page)).setTextColor(getResources().getColor(R.color.white));
			((TextView) page1.findViewById(R.id.textView_fore_page)).setBackground(getResources().getDrawable(R.drawable.normal_white_babyblue_selector));
			((TextView) page1.findViewById(R.id.textView_fore_page)).setTextColor(getResources().getColor(R.color.male_blue));
			((TextView) page2.findViewById(R.id.textView_next_page)).setBackground(getResources().getDrawable(R.drawable.normal_babyblue_button_selector));
			((TextView) page2.findViewById(R.id.textView_next_page)).setTextColor(getResources().getColor(R.color.white));
			((TextView) page3.findViewById(R.id.textView_next_page)).setBackground(getResources().getDrawable(R.drawable.normal_babyblue_button_selector));
			((TextView) page3.findViewById(R.id.textView_next_page)).setTextColor(getResources().getColor(R.color.white));
			((TextView) page2.findViewById(R.id.textView_fore_page)).setBackground(getResources().getDrawable(R.drawable.normal_white_babyblue_selector));
			((TextView) page2.findViewById(R.id.textView_fore_page)).setTextColor(getResources().getColor(R.color.male_blue));
			((TextView) page3.findViewById(R.id.textView_fore_page)).setBackground(getResources().getDrawable(R.drawable.normal_white_babyblue_selector));
			((TextView) page3.findViewById(R.id.textView_fore_page)).setTextColor(getResources().getColor(R.color.male_blue));
			//virtual_white_line_image_2
			((ImageView) page2.findViewById(R.id.virtual_white_line_image_2)).setBackgroundColor(getResources().getColor(R.color.male_blue));
			
		}

		//click events
		((TextView)page2.findViewById(R.id.textView_exception)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only page 2's exception text has a click listener. It opens the help dialog with
				// a contact link.
				showExpectedDialog(1);
			}
		});
		
		
		//add page to list. 
		guideViews.add(page1);
		guideViews.add(page2);
		// The order of these adds sets the pager positions that the arrowScroll buttons move
		// between.
		guideViews.add(page3);
		
		
		//set button.
		((TextView)page1.findViewById(R.id.textView_next_page)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Scrolls one page right, for example from position 0 to 1.
				viewPager.arrowScroll(ViewPager.FOCUS_RIGHT);
			}
		});
		((TextView)page1.findViewById(R.id.textView_fore_page)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back on the first page has no earlier page, so it leaves the guide instead of
				// scrolling.
				onBackPressed();
			}
		});
		
		((TextView)page2.findViewById(R.id.textView_fore_page)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(ViewPager.FOCUS_LEFT);
			}
		});
		((TextView)page2.findViewById(R.id.textView_next_page)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(ViewPager.FOCUS_RIGHT);
			}
		});
		
		((TextView)page3.findViewById(R.id.textView_fore_page)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(ViewPager.FOCUS_LEFT);
			}
		});
		((TextView)page3.findViewById(R.id.textView_next_page)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The last page's next button does not scroll. It asks for confirmation before
				// moving on to binding.
				showBindConfigeDialog();
			}
		});
		
				
		// The adapter is built over guideViews, so the pager shows the three pages as they were
		// added.
		guideViewpagerAdapter = new  GuidePagerviewAdapter(guideViews);
		viewPager.setAdapter(guideViewpagerAdapter);

		// The listener only logs scroll state, offsets and the selected page. Navigation does not
		// depend on it.
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
				Log.v("pagescroll1", "onPageScrollStateChanged arg0 :"+arg0);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				Log.v("pagescroll2", "arg0 :"+arg0 + " , arg1 :"+arg1 + ", arg2 ="+arg2);
			}
			@Override
			public void onPageSelected(int arg0) {
				Log.v("pagescroll3", "onPageSelected arg0 :"+arg0);
			}
		}); 
	}
	
	/**
	 * Shows a two-button dialog. The left button only dismisses it, and the right button starts
	 * binding through toBrushBindActivty. For the male setting, both buttons get the alternative
	 * background.
	 */
	protected void showBindConfigeDialog() {

		final Dialog noticeDialog = new Dialog(BindingGuideActivity.this,
				R.style.dialog);

		View view = getLayoutInflater().inflate(
				R.layout.normal_alertdialog_layout, null);
		((TextView) view.findViewById(R.id.textview_title))
				.setText("请您确定三个指示灯齐闪");
		((Button) view.findViewById(R.id.button_left)).setText("取消");
		((Button) view.findViewById(R.id.button_right)).setText("确认");
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			((Button) view.findViewById(R.id.button_left))
					.setBackground(getResources().getDrawable(
							R.drawable.insurance_status11));
			((Button) view.findViewById(R.id.button_right))
					.setBackground(getResources().getDrawable(
							R.drawable.insurance_status11));
		}
		((Button) view.findViewById(R.id.button_left))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						noticeDialog.dismiss();
					}
				});
		((Button) view.findViewById(R.id.button_right))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// finish() only schedules destruction, so the dismiss call after it still
						// runs while this activity's window exists.
						toBrushBindActivty();
						noticeDialog.dismiss();
					}
				});
		noticeDialog.setContentView(view);
		noticeDialog.show();
	}
	
	/**
	 * Overridden so that the back key, the close icon and page 1's back button all go to
	 * SetBindWifiActivity and finish this activity, rather than only popping it.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(BindingGuideActivity.this,
				SetBindWifiActivity.class);
		startActivity(intent);
		finish();
	}
	/**
	 * Forwards psw as the "psw" extra, using the empty default when none was received, and
	 * finishes so the guide is not left on the back stack.
	 */
	protected void toBrushBindActivty() {
		Intent intent = new Intent(BindingGuideActivity.this,
				BrushBindActivity.class);
		intent.putExtra("psw", psw);
		startActivity(intent);
		finish();
	}

	/**
	 * Shows a help dialog. Its text button only dismisses it, and its image dismisses it and opens
	 * FeedBackActivity without finishing this guide, so back returns here. For the male setting,
	 * the button and image are swapped to the blue variants.
	 */
	private void showExpectedDialog(int type){
		final Dialog noticeDialog = new Dialog(BindingGuideActivity.this,R.style.dialog);
		
		View view = getLayoutInflater().inflate(R.layout.binding_guide_need_help_dialog, null);
		if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
			((TextView) view.findViewById(R.id.textView_tips_in_main_second)).setBackground(getResources().getDrawable(R.drawable.normal_babyblue_button_selector));
			((ImageView) view.findViewById(R.id.virtual_white_line_image_1)).setImageDrawable(getResources().getDrawable(R.drawable.consultant_male));
			((TextView) view.findViewById(R.id.textView_tips_in_main_second)).setTextColor(getResources().getColor(R.color.white));
		}
		((TextView) view.findViewById(R.id.textView_tips_in_main_second)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				noticeDialog.dismiss();
			}
		});
		((ImageView) view.findViewById(R.id.virtual_white_line_image_1)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the feedback screen starts, so it is gone when
				// the user comes back.
				noticeDialog.dismiss();
				Intent intent_bind = new Intent(BindingGuideActivity.this, FeedBackActivity.class);
				startActivity(intent_bind);
			}
		});
		
		
		noticeDialog.setContentView(view);
		noticeDialog.show();
	}
}
