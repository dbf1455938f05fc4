/*
 * Shows the current user's memory days in a swipe list. Swiping a row and tapping delete removes
 * that day, and two add controls open MemoryDayAddActivity. onCreate stores the member id from
 * SettingManager in QLConstant.userID, which every later request uses. initview builds the views
 * and a new adapter, and initData then fetches the days and fills that adapter. Both run again in
 * onResume and after each successful delete, so the list reloads whenever the screen returns. data
 * keeps the fetched order that delete indexes by position, while dataProcessed holds the same
 * objects tagged for display.
 */
package com.telvavel.main.friends;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.OralDoctorController;
import com.telvavel.http.Listener;
import com.telvavel.main.adapter.MemoryDayAdapter;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.MemoryDay;
import com.telvavel.utils.SharepreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.belletia.QLConstant;
import org.belletia.android.widget.swipemenulistview.SwipeMenu;
import org.belletia.android.widget.swipemenulistview.SwipeMenuCreator;
import org.belletia.android.widget.swipemenulistview.SwipeMenuItem;
import org.belletia.android.widget.swipemenulistview.SwipeMenuListView;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class MemoryDayListActivity extends Activity implements
	OnClickListener {
private String TAG = "TELVAVEL";
private SettingManager setmanager;
private SwipeMenuListView memoryDayList;
private MemoryDayAdapter memoryDayAdapter;
/**
 * Raw fetched days in server order. delete reads a row's key from here by list position.
 */
private List<MemoryDay> data = new ArrayList<MemoryDay>();
/**
 * The same MemoryDay objects as data, in the same order, after setKuang tagging; this is the list
 * the adapter shows.
 */
private List<MemoryDay> dataProcessed = new ArrayList<MemoryDay>();
private LinearLayout mmview,noFirst;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	    Window window = getWindow();
	    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}
    setContentView(R.layout.memory_day_activity);
    Log.v(TAG,"+++initview onCreate+++");
    setmanager = new SettingManager(this);
	try {
		// Any exception while reading the id is only printed, so QLConstant.userID keeps its
		// previous value.
		QLConstant.userID = setmanager.getUserTbMemberInfoId();
	} catch (Exception e) {
		e.printStackTrace();
	}

    
    getIntent();
    initview();
    Log.v(TAG,"++++initdata onCreate++++");
    initData();
}

@Override
protected void onResume() {
	super.onResume();
	initview();
	initData();
    Log.e(TAG, "start onResume~~~");
}
/**
 * Loads the memory days and shows them in the list
 */
private void initData() {
   	Log.v(TAG,"memory day initData start ");
   	OralDoctorController.getMemoryDay(MemoryDayListActivity.this, QLConstant.userID, new Listener<Integer, List<MemoryDay>>() {
       	@Override
           public void onCallBack(Integer status, List<MemoryDay> reply) {
       		Log.v(TAG,"OralDoctorController.getMemoryDay work");
       		// A status of -1 shows the connection toast and changes nothing on screen.
       		if(status==-1){
       			Toast.makeText(MemoryDayListActivity.this, getResources().getString(R.string.link_failed_or_serve_offline), Toast.LENGTH_SHORT).show();
       			return;
       		}
       		if(status!=0){
       			Log.v("memoryday", "View.GONE  status ！=0   ");
       			data.clear();
               	data.addAll(reply);
               	dataProcessed.clear();
               	// alternate the frame flag between 1 and 0 for every item
               	int count = 1;
				// Example: three days are tagged 1, 0 and 1, so adjacent rows always carry
				// different flags.
				for(MemoryDay i:data){
					if(count == 1){
						i.setKuang(count+"");
						dataProcessed.add(i);
						count = 0;
					}else{
						i.setKuang(count+"");
						dataProcessed.add(i);
						count = 1;
					}
				}
				if(!data.isEmpty()){
            		Log.v(TAG,"data in activity "+data.get(0).getDateTime());
				}
            	
              	// A non-empty list shows mm_view and hides the first-day prompt. An empty one
              	// hides the mm_view container and shows the prompt.
              	if(dataProcessed.size()>0){
              		mmview.setVisibility(View.VISIBLE);
              		noFirst.setVisibility(View.GONE);
              		Log.v("mei", "noFirst--View.GONE");
              	}else{
              		mmview.setVisibility(View.GONE);
              		noFirst.setVisibility(View.VISIBLE);
              		Log.v("mei", "View.GONE");
              	}
            	memoryDayAdapter.setData(dataProcessed);
               	memoryDayAdapter.notifyDataSetChanged();
               	Log.v(TAG,"onCallBack--data.size()"+dataProcessed.size());
       		}else{
       			//no memory days yet
       			Log.v("memoryday", "View.GONE  status =====0   ");
	   			  memoryDayList.setPullRefreshEnable(false);
					  memoryDayList.setPullLoadEnable(false,true);
					  noFirst.setVisibility(View.VISIBLE);
       		}	 	
		}
   });
   	Log.v(TAG,"1");
   }
	
/**
 * Rebuilds every listener and a fresh adapter on each call, so it must run before initData, whose
 * callback fills memoryDayAdapter.
 */
private void initview() {
	if(setmanager.getSex().equals(getResources().getString(
			R.string.settings_male))){
		
		findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
		findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
		findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		findViewById(R.id.jiao).setBackground(getResources().getDrawable(R.drawable.jia1));
	}
	Log.v(TAG, "memory day initview start");
	findViewById(R.id.back).setOnClickListener(this);
	findViewById(R.id.addfirstday).setOnClickListener(this);
	findViewById(R.id.tianjia).setOnClickListener(this);
	// noFirst is the same view as addfirstday, so the empty-list prompt itself opens the add
	// screen.
	noFirst=(LinearLayout) findViewById(R.id.addfirstday);
	memoryDayList=(SwipeMenuListView)findViewById(R.id.android_memorydayist);
	mmview=(LinearLayout) findViewById(R.id.mm_view);
	memoryDayAdapter=new MemoryDayAdapter(this);
	memoryDayList.setAdapter(memoryDayAdapter);
	memoryDayList.setBackgroundColor(Color.TRANSPARENT);

	 memoryDayList.setPullRefreshEnable(false);
     memoryDayList.setPullLoadEnable(false,true);
	 memoryDayList.setOnItemClickListener(new OnItemClickListener() {

         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         }

     });
	 memoryDayList.setMenuCreator(creator);
 	 ViewGroup.LayoutParams params =  memoryDayList.getLayoutParams();
 	 // The list height is the display height less 30 pixels, with no dp scaling applied.
 	 params.height = this.getWindowManager().getDefaultDisplay().getHeight()- 30;
 	memoryDayList.setLayoutParams(params);
 	 memoryDayList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
         @Override
         public void onMenuItemClick(int position, SwipeMenu menu, int index) {
             // Index 0 is the only menu item creator adds, the delete button.
             switch (index) {
                 case 0:
                 	Log.v(TAG,"delete start");
                     delete(position);
                     break;
             }
         }
     });
	 Log.v(TAG, "memoryday end");
}

/**
 * Each row gets a single delete item 80dp wide, blue for the male setting and pink otherwise. It
 * uses ic_delete_en when the stored language value is "2" and ic_delete otherwise.
 */
SwipeMenuCreator creator = new SwipeMenuCreator() {

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                getApplicationContext());
      if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
        	deleteItem.setBackground(new ColorDrawable(
        			getResources().getColor(R.color.male_blue)));
      }else{
        	deleteItem.setBackground(new ColorDrawable(
        			getResources().getColor(R.color.famale_pink)));
      }
        // set item width
        deleteItem.setWidth(dp2px(80));
				if(SharepreferencesUtils.getInten(MemoryDayListActivity.this).getLanguage().equals("2")){
        deleteItem.setIcon(R.drawable.ic_delete_en);
				}else{
					deleteItem.setIcon(R.drawable.ic_delete);
				}
        menu.addMenuItem(deleteItem);

    }
};
/**
 * dp->px 的工具
 */
private int dp2px(int dp) {
	// Example: at a density of 2.0, 80dp becomes 160px; the cast drops any fraction.
	return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
			getResources().getDisplayMetrics());
}


/**
 * delete item
 */
private void delete(int position) {
    // delete
	Log.v(TAG,"in delete");
	// position indexes data, which matches the displayed dataProcessed because both hold the same
	// items in the same order.
	AiYaShuoController.deleteMemoryDay(this, QLConstant.userID, data.get(position).getKeyIndex(),
			new Listener<Integer,String>() {
       	@Override
           public void onCallBack(Integer status, String reply) {
           		// On success the views and data are rebuilt so the removed row disappears.
           		// Otherwise a centred memoryday_not_yours toast is shown and the list is
           		// untouched.
           		if (status>0){
						Log.v(TAG,getResources().getString(R.string.successful_delete));
						initview();
						initData();
           		}else{
           			Toast aToast =	Toast.makeText(MemoryDayListActivity.this,
											getResources().getString(R.string.memoryday_not_yours), Toast.LENGTH_SHORT);
					aToast.setGravity(Gravity.CENTER, 0, 0);
						aToast.show();
           		}
		}
	});
}

@Override
public void onClick(View v) {
	switch(v.getId()){
	case R.id.back:
		finish();
		break;
	// The header add button and the empty-list prompt both open the add screen.
	case R.id.tianjia:
		Intent intent1 = new Intent(this,MemoryDayAddActivity.class);
		startActivity(intent1);
		break;
	case R.id.addfirstday:
		Intent intent2 = new Intent(this,MemoryDayAddActivity.class);
		startActivity(intent2);
		break;
	}
}
}
