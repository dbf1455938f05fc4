/*
 * Shows one consultation question: a signing call supplies a signature and a time, which are sent
 * with the user and question ids to fetch the question detail. The reply then fills the
 * first-question text, up to five images, the reply list and the state of the follow-up and rating
 * buttons. onCreateView binds every view and only then starts the fetch, because the reply
 * callback writes into those views. Tapping a reply row plays its audio through MediaManager,
 * which onPause pauses and onDestroy releases.
 */
package com.telvavel.main.view;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.ChunyuAskController;
import com.telvavel.http.Listener;
import com.telvavel.main.adapter.ChunYuQuestionDetailAdapter;
import com.telvavel.main.chunyu.ChunYuPingJiaActivity;
import com.telvavel.main.chunyu.ChunYuZhuiWenActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.util.MediaManager;
import com.telvavel.pojo.QuestionDetail;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.belletia.utils.QLJsonUtil;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ChunYuQuestionDetailFragment extends Fragment{
	/**
	 * These three static strings serve only as Bundle keys, written by newInstance and read back
	 * by onCreate.
	 */
	private static String USER_ID="hollyf**k_terrorist";
	private static String QUESTION_ID="mengjing_saya_sheizhuchenfu_qianqiusong";
	private static String USER_NAME="mengjinsdfsg_saya_sheizhuchenfu_qianqiusong";
	private ListView listview;
	private String user_id;
	private String question_id;
	private String user_name;
	private String doctorName;
	private String doctorImage;
	private String doctorHospital;
	private TextView firstAsk;
	private TextView onBottom;
	private ChunYuQuestionDetailAdapter adapter;
	private TextView zhuiwen;
	private TextView pingjia;
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;
	private ImageView image5;
	private LinearLayout imageLayout;
	private SettingManager setmanager;
	private int[] imageID ={
	        R.id.choose_chinese,
	        R.id.choose_english,
	        R.id.image_mandibular,
	        R.id.virtual_white_line_image_4,
	        R.id.image_arrow_to_right};
	/**
	 * The array is built while image1 to image5 are still null, so every entry starts null;
	 * onCreateView replaces each entry before the fetch that loads images begins.
	 */
	private ImageView pic[]={image1,image2,image3,image4,image5};
	/**
	 * Holds the content list from the last detail reply; row clicks index into it by position, and
	 * it stays empty until that reply arrives.
	 */
	List<QuestionDetail.Content_1> mQList = new ArrayList<QuestionDetail.Content_1>();
	
	public static ChunYuQuestionDetailFragment newInstance(String user_id,String question_id,String user_name){
		ChunYuQuestionDetailFragment fragment=new ChunYuQuestionDetailFragment();
		Bundle arg=new Bundle();
		arg.putString(USER_ID, user_id);
		arg.putString(QUESTION_ID, question_id);
		arg.putString(USER_NAME, user_name);
		fragment.setArguments(arg);
		return fragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setmanager=new SettingManager(getActivity());
		user_id=getArguments().getString(USER_ID);
		question_id=getArguments().getString(QUESTION_ID);
		user_name=getArguments().getString(USER_NAME);
	}
	/**
	 * Status 1 counts as success, and the reply list holds the signature at index 0 and the time
	 * at index 1; any other status leaves the screen unfilled.
	 */
	private void askForSign(){
        AiYaShuoController.ChunYuSign(getActivity(), user_id, new Listener<Integer, List<String>>() {
			@Override
			public void onCallBack(Integer status, List<String> reply) {
				if (status == 1) {
					String atime=reply.get(1);
					String sign=reply.get(0);
					getChunYuQuestionDetail(atime, sign);
				}
			}
        });
    }
	/**
	 * problem_id is sent as a number, so question_id must parse as an integer; otherwise
	 * Integer.valueOf throws here, outside the try in the reply callback.
	 */
	protected void getChunYuQuestionDetail(String atime,String sign) {
		Map<String,Object> amap=new HashMap<String ,Object>();
		amap.put("user_id", user_id);
		amap.put("problem_id", Integer.valueOf(question_id));
		amap.put("partner", "telvavel");
		amap.put("atime", atime);
		amap.put("sign", sign);
		Gson gson =new Gson();
	    String json_send = gson.toJson(amap);
		ChunyuAskController testlogin =new ChunyuAskController();
		// The whole reply handling sits in one try, so a parse failure or a missing field is only
		// logged and leaves any views already updated as they are.
		testlogin.ask(getActivity(), "7", json_send,  new Listener<Integer, String>() {
			@Override
			public void onCallBack(Integer status, String reply) {
				try {
					if (status == 1) {
						String data=reply;
						Gson gson=new Gson();
						Type type = new TypeToken<QuestionDetail>(){}.getType();
						QuestionDetail questionDetail=gson.fromJson(data, type);
						firstAsk.setText(questionDetail.getProblem().getAsk());
						questionDetail.getProblem().getStatus();
						Log.v("getsign", "------------------------------------------------ "+questionDetail.getProblem().getStatus());
						
						// Status "c" hides both buttons and shows the closed notice; "s" or "v"
						// keeps both clickable; any other status greys out and disables rating but
						// keeps follow-up clickable.
						if (questionDetail.getProblem().getStatus().equals("c")) {
							//close
							zhuiwen.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.insurance_status_gray));
							pingjia.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.insurance_status_gray));
							zhuiwen.setClickable(false);
							pingjia.setClickable(false);
							zhuiwen.setVisibility(View.GONE);
							pingjia.setVisibility(View.GONE);
							onBottom.setText("问题已自动关闭");
						}else if(questionDetail.getProblem().getStatus().equals("s")||questionDetail.getProblem().getStatus().equals("v")){
							//zhuiwen & pingjia
							zhuiwen.setClickable(true);
							pingjia.setClickable(true);
							
						}else{
							//无法评论
							pingjia.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.insurance_status_gray));
							zhuiwen.setClickable(true);
							pingjia.setClickable(false);
							
						}
						List<QuestionDetail.Content_1> list=questionDetail.getContent();
						mQList = list;
						// The adapter gets the user name for the user's rows and the doctor's name
						// and image, falling back to "Dr.Who" and a null image when the reply has
						// no doctor.
						adapter.setData(list,user_name,questionDetail.getDoctor()==null?"Dr.Who":questionDetail.getDoctor().getName(),questionDetail.getDoctor()==null?null:questionDetail.getDoctor().getImage());
						
						// With no doctor these fields become "a". Its length of 1 fails the length
						// check in the rating button's handler, so the rating screen does not open
						// for such a question.
						doctorName=questionDetail.getDoctor()==null?"a":questionDetail.getDoctor().getName()+"    "+questionDetail.getDoctor().getClinic();
						doctorImage=questionDetail.getDoctor()==null?"a":questionDetail.getDoctor().getImage();
						doctorHospital=questionDetail.getDoctor()==null?"a":questionDetail.getDoctor().getHospital();
						
						// Only the first content item is scanned. Its content is a JSON array of
						// typed entries: each "image" entry adds a file URL, and a "text" entry
						// replaces the first-question text, with a later text entry winning.
						if (list.size()>0) {
						
							Log.v("getsign", "SAYA  misaya xi:"+list.get(0).getContent().toString());
						List<String> URLList=new ArrayList<String>();
						String myfirstAsk="";
						JSONArray jsonarray= QLJsonUtil.doJSONArray(list.get(0).getContent().toString());
						for (int i = 0; i < jsonarray.size(); i++) {
							JSONObject obj=(JSONObject) jsonarray.get(i);
							String imageUrl=QLJsonUtil.doString(obj.get("type"));
							if (imageUrl.equals("image")) {
								URLList.add(QLJsonUtil.doString(obj.get("file")));
								Log.v("getsign", "URL   : "+QLJsonUtil.doString(obj.get("file")));
							}
							if (imageUrl.equals("text")) {
								myfirstAsk=QLJsonUtil.doString(obj.get("text"));
							}
						}
						
							if (myfirstAsk.length()>0) {
								firstAsk.setText(myfirstAsk);
							}
							// The image row stays hidden unless at least one URL was found;
							// Picasso loads each URL into the slot with the same index, so three
							// URLs fill the first three slots.
							if (URLList.size()>0) {
								imageLayout.setVisibility(View.VISIBLE);
							}
							for (int i = 0; i < URLList.size(); i++) {
								Picasso.with(getActivity()).load(URLList.get(i)).into(pic[i]);
							}
						Log.v("getsign", "JSONArray  size  :"+jsonarray.size());
						}
					}
				} catch (Exception e) {
					Log.v("getsign", "exception     :   "+e.toString());
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.chunyu_detail_fragment, container, false);
		onBottom=(TextView)v.findViewById(R.id.textview_message);
		listview=(ListView)v.findViewById(R.id.question_history_listview);
		adapter=new ChunYuQuestionDetailAdapter(getActivity());
		listview.setAdapter(adapter);
		// The clicked position is used directly as an index into mQList, so the adapter's rows
		// must stay in the same order as that list.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position,long id) {
				Log.v("audiotest", "position   :  "+position);
				
				String content=mQList.get(position).getContent();
				JSONArray jsonarray= QLJsonUtil.doJSONArray(content);
				String audioURL="";
				// Only the last "audio" entry's file URL is kept; image entries are just logged.
				for (int i = 0; i < jsonarray.size(); i++) {
					JSONObject obj=(JSONObject) jsonarray.get(i);
					String imageUrl=QLJsonUtil.doString(obj.get("type"));
					if (imageUrl.equals("image")) {
						Log.v("getsign", "URL   : "+QLJsonUtil.doString(obj.get("file")));
					}
					if (imageUrl.equals("audio")) {
						audioURL=QLJsonUtil.doString(obj.get("file"));
					}
				}
				
				// The row's animation view is shown while playing and hidden in the completion
				// callback; both lookups are wrapped, so a row without that view only logs.
				if (audioURL.length()>0) {
					try {
						view.findViewById(R.id.chunyu_audio_gif).setVisibility(View.VISIBLE);
					} catch (Exception e) {
						Log.v("audiotest", e.toString());
						e.printStackTrace();
					}
					MediaManager.playSound(audioURL, new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							try {
								view.findViewById(R.id.chunyu_audio_gif).setVisibility(View.INVISIBLE);
							} catch (Exception e) {
								Log.v("audiotest", e.toString());
								e.printStackTrace();
							}
						}
					});
				} else {
					Log.v("getsign", "no audio  message  ");
				}
			}
		});
		for (int i = 0; i <5; i++) {
			pic[i] =(ImageView)v.findViewById(imageID[i]);
		}
		imageLayout=(LinearLayout) v.findViewById(R.id.image_layout);
		zhuiwen=(TextView) v.findViewById(R.id.textview_zhuiwen);
		pingjia=(TextView) v.findViewById(R.id.textview_score);
		firstAsk=(TextView) v.findViewById(R.id.textView3);
		// When the stored sex equals "男", the header, the title and both buttons get the alternate
		// colours and backgrounds.
		if (setmanager.getSex().equals("男")) {
			v.findViewById(R.id.youyi_shab_sheji).setBackgroundColor(getActivity().getResources().getColor(R.color.fuck_egg));
			((TextView)v.findViewById(R.id.my_question_title)).setTextColor(getActivity().getResources().getColor(R.color.male_blue));
			zhuiwen.setBackground(getActivity().getResources().getDrawable(R.drawable.insurance_status11));
			pingjia.setBackground(getActivity().getResources().getDrawable(R.drawable.insurance_status11));
		}
		zhuiwen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v("getsign", "zhuiwen");
				Intent intent=ChunYuZhuiWenActivity.newIntent(getActivity(),question_id);
				startActivity(intent);
			}
		});
		pingjia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// doctorName stays null until the question detail has been loaded
				if (doctorName != null && doctorName.length()>=2) {
					Intent intent=ChunYuPingJiaActivity.newIntent(getActivity(),question_id,doctorName,doctorImage,doctorHospital);
					startActivity(intent);
						
				}
			}
		});
		// Started last so that every view field the reply callback touches is already bound.
		askForSign();
		return v;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// onDestroy releases the shared MediaManager player, while onPause only pauses it.
		MediaManager.release();
	}
	@Override
	public void onPause() {
		super.onPause();
		MediaManager.pause();
	}
}
