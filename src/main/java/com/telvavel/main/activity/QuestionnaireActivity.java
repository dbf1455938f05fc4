/*
 * Runs a six-page questionnaire in a swipe pager. Each of the first five pages stores one tapped
 * choice in a five-slot answer array and moves forward. The fifth page's choices first show a
 * loading overlay for two seconds. Each page change moves the indicator dot and sets the sixth
 * page's result text from the third answer. On the sixth page, submitting joins the answers and
 * sends them with the member id, token and DID from the settings manager; the callback may notify
 * the main activity once per day and then closes the screen.
 */
package com.telvavel.main.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.mViewGroup.mViewPager;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.GuessWhat;
import com.telvavel.main.adapter.GuidePagerviewAdapter;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.view.RoundPointIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class QuestionnaireActivity extends BaseActivity{

	
	private  mViewPager viewPager;
	private RoundPointIndicator roundPointIndicator;
	private GuidePagerviewAdapter questionnaireAdapter;
	private SettingManager setmanager;
	/**
	 * One slot per answering page: index 0 is filled from page one through index 4 from page five,
	 * and the sixth page has none. Slots stay null until tapped, and tapping again on the same
	 * page overwrites the slot.
	 */
	private String[] answersList=new String[5];

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_questionnaire);
	
		// Must be created before init, which reads the stored sex here and later the member id,
		// token and DID on submit.
		setmanager=new SettingManager(this);
		
		init();
	}
	
	@SuppressLint("InflateParams")
	private void init() {
	
		// The overlay starts hidden; only pretendToCustomization shows it, and its timer hides it
		// again.
		findViewById(R.id.loadingView).setVisibility(View.GONE);
		((RelativeLayout) findViewById(R.id.kefu)).setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				QuestionnaireActivity.this.finish();
			}
		});
		((RelativeLayout) findViewById(R.id.back)).setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		((TextView) findViewById(R.id.top_title_text)).setText("专属定制");
		roundPointIndicator = (RoundPointIndicator)findViewById(R.id.round_point_indicator);
		
		initTopBar();
		viewPager = (mViewPager) findViewById(R.id.binding_guide_viewpager);
		ArrayList<View> viewsList = new ArrayList<View>();
		
		final View viewOne = getLayoutInflater().inflate(R.layout.fragment_layout_questionnaire_one, null);
		final View viewTwo =getLayoutInflater().inflate(R.layout.fragment_layout_questionnaire_two, null);
		final View viewThree=getLayoutInflater().inflate(R.layout.fragment_layout_questionnaire_three, null);
		final View viewFour=getLayoutInflater().inflate(R.layout.fragment_layout_questionnaire_four, null);
		final View viewFive=getLayoutInflater().inflate(R.layout.fragment_layout_questionnaire_five, null);
		final View viewSix=getLayoutInflater().inflate(R.layout.fragment_layout_questionnaire_six, null);
		// Only a stored sex equal to the male settings string recolours the header and the page
		// decorations; any other value keeps the layout defaults.
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			((LinearLayout) findViewById(R.id.above_all)).setBackgroundColor(getResources().getColor(R.color.male_blue));
			((ImageView) findViewById(R.id.abovey)).setBackgroundColor(getResources().getColor(R.color.male_blue));
			((ImageView) findViewById(R.id.xiatu)).setBackgroundDrawable(getResources().getDrawable(R.drawable.xiatu1));
			((ImageView)viewOne.findViewById(R.id.teeth_clean_habit_2)).setImageDrawable(getResources().getDrawable(R.drawable.button_decorate_blue));
			((ImageView)viewTwo.findViewById(R.id.teeth_clean_habit_2)).setImageDrawable(getResources().getDrawable(R.drawable.button_decorate_blue));
			((ImageView)viewThree.findViewById(R.id.imageView33)).setImageDrawable(getResources().getDrawable(R.drawable.button_decorate_blue));
			((ImageView)viewFour.findViewById(R.id.imageView33)).setImageDrawable(getResources().getDrawable(R.drawable.button_decorate_blue));
			((ImageView)viewFive.findViewById(R.id.imageView33)).setImageDrawable(getResources().getDrawable(R.drawable.button_decorate_blue));
			((ImageView)viewSix.findViewById(R.id.imageView33)).setImageDrawable(getResources().getDrawable(R.drawable.button_decorate_blue));
		}
	
		((LinearLayout)viewOne.findViewById(R.id.questionnaire_man)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// arrowScroll with FOCUS_RIGHT advances the pager by one page, so each choice on
				// pages one to four both records an answer and moves on.
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[0]="男";
			}
		});
		((LinearLayout)viewOne.findViewById(R.id.questionnaire_woman)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[0]="女";
			}
		});
		((TextView)viewTwo.findViewById(R.id.textView_age_one)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[1]="16-23岁";
			}
		});
		((TextView)viewTwo.findViewById(R.id.textView_age_two)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[1]="24-35岁";
			}
		});
		((TextView)viewTwo.findViewById(R.id.textView_age_three)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[1]="35-45岁";
			}
		});
		((TextView)viewTwo.findViewById(R.id.textView_age_four)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {					
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[1]="45岁以上";
			}
		});
		// The choice stored from this page is the only answer that onPageSelected reads to pick
		// the result text on the last page.
		viewThree.findViewById(R.id.brush_habit_1).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[2]="日常";
			}
		});
		viewThree.findViewById(R.id.brush_habit_2).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[2]="新手";
			}
		});
		viewThree.findViewById(R.id.brush_habit_3).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[2]="敏感";
			}
		});
		viewThree.findViewById(R.id.brush_habit_6).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[2]="口气";
			}
		});
		viewThree.findViewById(R.id.brush_habit_7).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[2]="美白";
			}
		});
		((ImageView)viewFour.findViewById(R.id.strength_1)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[3]="强力";
			}
		});
		((ImageView)viewFour.findViewById(R.id.strength_2)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[3]="净白";
			}
		});
		((ImageView)viewFour.findViewById(R.id.strength_3)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[3]="深度";
			}
		});
		((ImageView)viewFour.findViewById(R.id.strength_4)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[3]="清洁";
			}
		});
		((ImageView)viewFour.findViewById(R.id.strength_5)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[3]="轻柔";
			}
		});
		((ImageView)viewFour.findViewById(R.id.strength_6)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				answersList[3]="呵护";
			}
		});
		((ImageView)viewFive.findViewById(R.id.teeth_clean_habit_1)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike earlier pages, the answer is stored at once but the pager moves only when
				// the two-second timer finishes.
				pretendToCustomization();
				answersList[4]="一年2次";
			}
		});
		((ImageView)viewFive.findViewById(R.id.teeth_clean_habit_2)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {		pretendToCustomization();
			answersList[4]="一年1次";
			}
		});
		((ImageView)viewFive.findViewById(R.id.teeth_clean_habit_3)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pretendToCustomization();
				answersList[4]="很少或几乎不洗牙";
			}
		});
		((TextView)viewSix.findViewById(R.id.textV_giveup)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes without sending anything, so the collected answers are dropped.
				QuestionnaireActivity.this.finish();
			}
		});
		((ImageView)viewSix.findViewById(R.id.image_fingerprint)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Joins the answers with no separator and skips null slots. For example, if only
				// pages one and three were answered, the text is those two labels run together.
				String textcontent="";
				for (int i = 0; i < answersList.length; i++) {
					if(answersList[i]!=null)
						textcontent+=answersList[i];
				}
				// The integer result is never inspected, so the screen logs, may post the mode
				// notice and finishes for any returned value.
				AiYaShuoController.syncQuestionnaire(QuestionnaireActivity.this, setmanager.getUserTbMemberInfoId(), textcontent, setmanager.getToken(),setmanager.getDID(), new GuessWhat<Integer>() {
					@Override
					public void GuessResult(Integer resultIs) {		
						Log.v("invest", "DID  "+setmanager.getDID());	
						showFirstChangeModeDialog();
						// Finishing inside the callback closes the questionnaire only after the
						// sync reports back.
						QuestionnaireActivity.this.finish();
					}
				});
			}
		});
		viewsList.add(viewOne);
		viewsList.add(viewTwo);
		viewsList.add(viewThree);
		viewsList.add(viewFour);
		viewsList.add(viewFive);
		viewsList.add(viewSix);
		questionnaireAdapter = new GuidePagerviewAdapter(viewsList);
		viewPager.setAdapter(questionnaireAdapter);
		// Sizes the indicator to the six pages and starts it on the first page to match the
		// pager's initial item.
		roundPointIndicator.initData(viewsList.size(), 0);
		roundPointIndicator.setCurrentPage(0);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				roundPointIndicator.setCurrentPage(arg0);
				// Runs on every page change. Pages four and five come after the third answer is
				// chosen, so the text is in place before page six shows. An unmatched or missing
				// third answer leaves the text unchanged.
				if(answersList[2]!=null){
					switch (answersList[2]) {
					case "新手":
						((TextView) viewSix.findViewById(R.id.questionaire_result_text)).setText("为初次使用智能牙刷的人士设计，2分钟全口腔清洁，轻柔温和，适合日常使用");
						break;
					case "敏感":
						((TextView) viewSix.findViewById(R.id.questionaire_result_text)).setText("为牙齿敏感人士设计，1分钟轻柔呵护和牙龈按摩，清除牙龈部分的顽固牙菌斑");
						break;
					case "美白":
						((TextView) viewSix.findViewById(R.id.questionaire_result_text)).setText("为追求牙齿亮白人士设计，2分钟温和净白去除牙渍，还原牙齿本色");
						break;
					case "日常":
						((TextView) viewSix.findViewById(R.id.questionaire_result_text)).setText("为初次使用智能牙刷的人士设计，2分钟全口腔清洁，轻柔温和，适合日常使用");
						break;
					case "口气":
						((TextView) viewSix.findViewById(R.id.questionaire_result_text)).setText("为有口气烦恼人士设计，1分钟温和清洁舌苔部分残留的牙菌斑，轻松去除口气烦恼");
						break;
					default:
						break;
					}
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
		
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
	
			}
		
		});
	}
	// Shows the loading animation for two seconds, then moves on to the next page.
	protected void pretendToCustomization() {
		findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
		findViewById(R.id.work_done_gif_container).setVisibility(View.VISIBLE);
		  // Runs for 2000 ms with ticks every 100 ms that do nothing; only onFinish acts. It
		  // advances from page five to page six and hides both overlays.
		  CountDownTimer cdTimer = new CountDownTimer(2000, 100) { 
		    public void onTick(long millisUntilFinished) {	
		    }

		    public void onFinish() {
		    	viewPager.arrowScroll(viewPager.FOCUS_RIGHT);
				findViewById(R.id.loadingView).setVisibility(View.GONE);
				findViewById(R.id.work_done_gif_container).setVisibility(View.GONE);	
		    } 
		  };
		  cdTimer.start();
		}
	/**
	 * Sends the mode-change message at most once per calendar day. It compares today's yyyyMMdd
	 * string with the one stored in settings; when they match, nothing is sent, and otherwise it
	 * sends the message and stores today's string.
	 */
	private void showFirstChangeModeDialog() {
		Date newDate= new Date(System.currentTimeMillis()); 
		SimpleDateFormat dateFormat= new SimpleDateFormat("yyyyMMdd");
		String dateString = dateFormat.format(newDate);
		Log.v("datenotice", dateString);
		if(!setmanager.getMoShiNotice().equals(dateString)){
	 		// The message is posted through MainActivity's static handler, so the main screen
	 		// reacts to it and not this one.
	 		MainActivity.mHandler.sendEmptyMessage(MainActivity.FIRST_CHANGE_BRUSH_MODE);
			setmanager.setMoShiNotice(dateString); 
	 	}	
	}

	private void initTopBar() {
	}
	@Override
	public void onBackPressed() {
		// Back steps one page left only from indexes 1 to 4. From the first page or the result
		// page at index 5, it leaves through normal back handling.
		if(viewPager.getCurrentItem()>0&&viewPager.getCurrentItem()<5)
			viewPager.arrowScroll(viewPager.FOCUS_LEFT);
		else
			super.onBackPressed();
	}

}
