/*
 * Walks the user through a three-step visual setup guide and then hands off to
 * ProBrushBindActivity. onCreate reads an optional "psw" extra and builds the pages. Each page
 * shows an animated image and an instruction line, and its back and next labels move the
 * ViewPager. Leaving the first page backwards exits the activity. Confirming a dialog on the last
 * page starts the bind screen with the same "psw" value. The second page also has an underlined
 * help link that opens a dialog pointing to FeedBackActivity.
 */
package com.telvavel;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavel.main.BaseActivity;
import com.telvavel.main.adapter.GuidePagerviewAdapter;
import com.telvavel.main.settingactivities.FeedBackActivity;
import com.telvavel.main.view.GifView;

import java.util.ArrayList;
import java.util.List;

public class ProBindingGuideActivity extends BaseActivity implements OnClickListener {
	View page1;
	View page2;
	View page3;
	List<View> guideViews;
	GuidePagerviewAdapter guideViewpagerAdapter;
	ViewPager viewPager;

	LinearLayout mainLayoutContainer;
	
	/**
	 * Starts as an empty string so that toBrushBindActivty always forwards a non-null value when
	 * the launching intent carries no "psw" extra.
	 */
	private String psw = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_binding_guide);
		// The hasExtra check means getExtras() is only read when an extras bundle exists.
		if(getIntent().hasExtra("psw"))
			psw = getIntent().getExtras().getString("psw");
		initViews();
	}

	/**
	 * Must run after setContentView, because it looks up the close icon, the title bar and the
	 * ViewPager in the activity layout.
	 */
	private void initViews() {
		((ImageView) findViewById(R.id.cha)).setOnClickListener(this);
		viewPager = (ViewPager)findViewById(R.id.binding_guide_viewpager);
		guideViews = new ArrayList<View>();
		((TextView)findViewById(R.id.bind_topbar_text)).setText("牙刷设置");
		
		// All three pages inflate the same layout, so each page has its own copies of the same
		// view ids. Every lookup below therefore goes through a specific page rather than through
		// the activity.
		page1 = getLayoutInflater().inflate(R.layout.pro_view_binding_guide_page, null);
		page2 = getLayoutInflater().inflate(R.layout.pro_view_binding_guide_page, null);
		page3 = getLayoutInflater().inflate(R.layout.pro_view_binding_guide_page, null);
		
		((GifView)page1.findViewById(R.id.gif1)).setMovieResource(R.drawable.pro_bind_one);
		((GifView)page2.findViewById(R.id.gif1)).setMovieResource(R.drawable.pro_bind_three);
		((GifView)page3.findViewById(R.id.gif1)).setMovieResource(R.drawable.pro_bind_two);
		
		 ((TextView)page1.findViewById(R.id.textView_title)).setText("请将牙刷置于通电的充电底座上");
		((TextView)page2.findViewById(R.id.textView_title)).setText("请确认牙刷指示灯呈白灯闪烁后，长按按钮");
		((TextView)page3.findViewById(R.id.textView_title)).setText("请确认长按后指示灯呈黄灯闪烁，松开按钮");
		
		((TextView)page1.findViewById(R.id.textView_exception)).setText("");
		((LinearLayout)page1.findViewById(R.id.bind_exception_container)).setVisibility(View.INVISIBLE);
		((LinearLayout)page3.findViewById(R.id.bind_exception_container)).setVisibility(View.INVISIBLE);
		((TextView)page2.findViewById(R.id.textView_exception)).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		((TextView)page2.findViewById(R.id.textView_exception)).setText("未看到指示灯闪烁？");
		((TextView)page3.findViewById(R.id.textView_exception)).setText("未看到指示灯齐闪");
		
		((TextView)page2.findViewById(R.id.textView_exception)).setOnClickListener(this);
		
		// The order of insertion sets each page's position in the pager: page1 at 0, page2 at 1,
		// page3 at 2.
		guideViews.add(page1);
		guideViews.add(page2);
		guideViews.add(page3);
		
		((TextView)page1.findViewById(R.id.textView_next_page)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// arrowScroll with FOCUS_RIGHT advances the pager by one page, here from position
				// 0 to 1.
				viewPager.arrowScroll(View.FOCUS_RIGHT);
			}
		});
		
		((TextView)page1.findViewById(R.id.textView_fore_page)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Page 1 has no earlier page, so its back label leaves the activity the same way
				// the close icon does.
				ProBindingGuideActivity.this.onBackPressed();
			}
		});
		
		((TextView)page2.findViewById(R.id.textView_fore_page)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(View.FOCUS_LEFT);
			}
		});
		
		((TextView)page2.findViewById(R.id.textView_next_page)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(View.FOCUS_RIGHT);
			}
		});

		((TextView)page3.findViewById(R.id.textView_fore_page)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(View.FOCUS_LEFT);
			}
		});
		
		((TextView)page3.findViewById(R.id.textView_next_page)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The last page's next label does not scroll; it asks for confirmation before
				// moving on to binding.
				showBindConfigeDialog();
			}
		});
		
		// The adapter is created only after all three pages are in guideViews, so the pager sees
		// the complete list when it is attached.
		guideViewpagerAdapter = new GuidePagerviewAdapter(guideViews);
		viewPager.setAdapter(guideViewpagerAdapter);
	}

	@Override
	public void onClick(View v) {
		// Only the close icon and page2's exception label are registered with this listener. Both
		// page labels and dialog buttons use their own anonymous listeners instead.
		switch (v.getId()) {
		case R.id.cha:
			ProBindingGuideActivity.this.onBackPressed();
			break;
			
		case R.id.textView_exception:
			showExpectedDialog(1);
			break;
		default:
			break;
		}
	}
	/**
	 * The right button dismisses the dialog and then starts the bind screen; the left button only
	 * dismisses it, leaving the user on the last page.
	 */
	protected void showBindConfigeDialog() {
		final  Dialog noticeDialog =new Dialog(this,R.style.dialog);
		View view=getLayoutInflater().inflate(R.layout.pro_simple_message_twobutton_dialog, null);
		((TextView)view.findViewById(R.id.textview_title)).setText("请您确定指示灯黄灯闪烁");
		((Button)view.findViewById(R.id.button_left)).setText(getResources().getString(R.string.dialog_btn_cancel));
		((Button)view.findViewById(R.id.button_right)).setText(getResources().getString(R.string.dialog_btn_confim));
		((Button)view.findViewById(R.id.button_right)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before navigating so it is not left attached to this
				// activity while the next one opens.
				noticeDialog.dismiss();
				toBrushBindActivty();
			}
		});
		((Button)view.findViewById(R.id.button_left)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				noticeDialog.dismiss();
			}
		});
		noticeDialog.setContentView(view);
		noticeDialog.show();
	}

	/**
	 * Passes the psw captured in onCreate on to ProBrushBindActivity under the same extra key.
	 */
	protected void toBrushBindActivty() {
		Intent intent = new Intent(this, ProBrushBindActivity.class);
		intent.putExtra("psw", psw);
		startActivity(intent);
		// Called right after startActivity so the slide animation applies to this transition and
		// not the default one.
		overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
	}

	
	/**
	 * Builds a help dialog from its own layout. The tips label is restyled as a filled button that
	 * just closes the dialog, and the image opens the feedback screen.
	 */
	private void showExpectedDialog(int type) {
		final Dialog noticeDialog = new Dialog(this,R.style.dialog);
		View view =   getLayoutInflater().inflate(R.layout.binding_guide_need_help_dialog, null);
		((TextView)view.findViewById(R.id.textview_title)).setText("指示灯未闪烁");
		((TextView)view.findViewById(R.id.textView_tips_in_main_second)).setBackground(ContextCompat.getDrawable(this, R.drawable.pro_dialog_button_deep_blue));
		((TextView)view.findViewById(R.id.textView_tips_in_main_second)).setTextColor(getResources().getColor(R.color.white));
		((TextView)view.findViewById(R.id.textView_tips_in_main_second)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				noticeDialog.dismiss();
			}
		});
		((ImageView)view.findViewById(R.id.virtual_white_line_image_1)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pro_customerservice));
		((ImageView)view.findViewById(R.id.virtual_white_line_image_1)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				noticeDialog.dismiss();
				// The dialog is closed first, then FeedBackActivity opens on top of this one, so
				// the guide is still there when the user comes back.
				Intent intent = new Intent(ProBindingGuideActivity.this,  FeedBackActivity.class);
				startActivity(intent);
			}
		});
		noticeDialog.setContentView(view);
		noticeDialog.show();
	}
}
