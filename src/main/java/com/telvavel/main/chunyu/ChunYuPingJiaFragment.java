/*
 * Lets the user give a doctor a score of one to five stars plus free text for one question, and
 * submit both. onCreate reads the values that newInstance packed into the arguments, together with
 * the stored user id. onCreateView shows the doctor's name, hospital and photo and wires five star
 * views; each one clears all five through guiling, highlights itself and sets score. Submitting
 * runs two requests in order: getSign fetches a signature and time, then sendChunYuQuestionS posts
 * the score and text with them. The submitting flag is set on the tap and cleared on any failure,
 * so a second submission cannot start while one is running.
 */
package com.telvavel.main.chunyu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.ProChunYuHomeActivity;
import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.ChunyuAskController;
import com.telvavel.http.Listener;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.utils.SharepreferencesUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChunYuPingJiaFragment extends Fragment{
	
	/**
	 * Argument keys shared only by newInstance and onCreate.
	 */
	private static String ARGS_QUESTION_ID="wenti.haoma.xssuhao";
	private static String ARGS_DOCTOR_NAME="yisheng.minagzis.keshi.zhiwei";
	private static String ARGS_PIC_URL="yisheng.aminxgzi.kesfshi.zhiwei.zhaopian";
	private static String ARGS_HOSPITAL="yishdseng.mingczi.k.fdayiyuan";
	private String question_id;
	private String doctor_name;
	private String pic_url;
	private String hospital;
	private String user_id;
	private ImageView level1;
	private ImageView level2;
	private ImageView level3;
	private ImageView level4;
	private ImageView level5;
	/**
	 * Starts at 1, so submitting without tapping a star sends 1; only star taps change it, always
	 * to a value from 1 to 5.
	 */
	private int score=1;
	/**
	 * Set from the submit tap until a request fails; after a successful post it stays true, so
	 * later taps on this instance are ignored.
	 */
	private boolean submitting;
	private EditText editText;
	private SettingManager setmanager;
	/**
	 * Instances must come from newInstance, because onCreate calls getArguments() without a null
	 * check.
	 */
	public ChunYuPingJiaFragment() {
	}
	public static ChunYuPingJiaFragment newInstance(String question_id,String doctor_name,String picture
			,String hospital){
		ChunYuPingJiaFragment fragment = new ChunYuPingJiaFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_QUESTION_ID, question_id);
        args.putString(ARGS_DOCTOR_NAME, doctor_name);
        args.putString(ARGS_PIC_URL, picture);
        args.putString(ARGS_HOSPITAL, hospital);
        fragment.setArguments(args);
        return fragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setmanager = new SettingManager(getActivity());
	   // The user id is read once here and used both for the sign request and in the posted body.
	   user_id = setmanager.getUserTbMemberInfoId();
	   question_id=getArguments().getString(ARGS_QUESTION_ID);
	   doctor_name=getArguments().getString(ARGS_DOCTOR_NAME);
	   pic_url=getArguments().getString(ARGS_PIC_URL);
	   hospital=getArguments().getString(ARGS_HOSPITAL);
	}
	  @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.pingjia_fragment, container,false);
		((TextView)v.findViewById(R.id.textview_message)).setText(doctor_name);
		((TextView)v.findViewById(R.id.textView_operation)).setText(hospital);
		
		level1=(ImageView) v.findViewById(R.id.image_mandibular);
		level2=(ImageView) v.findViewById(R.id.virtual_white_line_image_4);
		level3=(ImageView) v.findViewById(R.id.image_arrow_to_right);
		level4=(ImageView) v.findViewById(R.id.imageView6);
		level5=(ImageView) v.findViewById(R.id.imageView7);
		  if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			  ((TextView) v.findViewById(R.id.textView7))
			  .setBackground(getActivity().getResources().getDrawable(R.drawable.insurance_status11));
		  }
		// Every star listener resets all five before highlighting itself, so after any tap only
		// the tapped star shows its selected drawable.
		level1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				guiling();
				level1.setBackground(
				getActivity().getResources().getDrawable(R.drawable.pj_level1_y));
				score = 1;
			}
		});
		level2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				guiling();
				level2.setBackground(
				getActivity().getResources().getDrawable(R.drawable.pj_level2_y));
				score = 2;
			}
		});
		level3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				guiling();
				level3.setBackground(
				getActivity().getResources().getDrawable(R.drawable.pj_level3_y));
				score = 3;
			}
		});
		level4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				guiling();
				level4.setBackground(
				getActivity().getResources().getDrawable(R.drawable.pj_level4_y));
				score = 4;
			}
		});
		level5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				guiling();
				level5.setBackground(
				getActivity().getResources().getDrawable(R.drawable.pj_level5_y));
				score = 5;
			}
		});
		// Picasso loads the doctor's photo from pic_url asynchronously, so the view fills in after
		// the screen is shown.
		Picasso.with(getActivity())
        .load(pic_url)
        .into((ImageView)v.findViewById(R.id.choose_chinese));
		
		editText=(EditText) v.findViewById(R.id.edittext);
		v.findViewById(R.id.textView7).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap starts a sign request only when no submission is in progress.
				if(submitting){
					return;
				}
				submitting = true;
				getSign();
			}
		});
		return v;
	}
	/**
	 * Puts all five stars back to their unselected drawables; each star listener calls this before
	 * highlighting its own star.
	 */
	protected void guiling() {
		level1.setBackground(
			getActivity().getResources().getDrawable(R.drawable.pj_level1));
		level2.setBackground(
			getActivity().getResources().getDrawable(R.drawable.pj_level2));
		level3.setBackground(
			getActivity().getResources().getDrawable(R.drawable.pj_level3));
		level4.setBackground(
			getActivity().getResources().getDrawable(R.drawable.pj_level4));
		level5.setBackground(
			getActivity().getResources().getDrawable(R.drawable.pj_level5));
	}
	
	protected void getSign() {
		AiYaShuoController.ChunYuSign(getActivity(),user_id, new Listener<Integer, List<String>>() {
			
			@Override
			public void onCallBack(Integer status, List<String> reply) {
				// Status 1 means the sign arrived, with the sign at index 0 and the time at index
				// 1. Any other status clears submitting so the user can tap again.
				if(status == 1){
					String atime = reply.get(1);
					String sign =  reply.get(0);
					sendChunYuQuestionS(atime,sign);
				}else{
					submitting = false;
				}
			}
		});
	}
	protected void sendChunYuQuestionS(String atime, String sign) {
		// The content is built as a JSON array and serialised to a string, which is then stored as
		// a string inside the outer map, so it is encoded twice. For text "good", the value sent
		// under content is the string [{"type":"text","text":"good"}], escaped, with key order
		// following HashMap iteration.
		ArrayList<Map<String, Object>> content_list = new ArrayList<>();		
	    Map<String, Object> textamap=new HashMap<String, Object>();
		textamap.put("type", "text");
		
		textamap.put("text", editText.getText().toString());
        content_list.add(textamap);
        
        Gson gson = new Gson();
        String question_content = gson.toJson(content_list);
		Map<String, Object> amap = new HashMap<String, Object>();
	
	     
		amap.put("user_id", user_id);
		// question_id must be a decimal integer string. Integer.valueOf throws
		// NumberFormatException for null or non-numeric text, and the id is sent as a JSON number.
		amap.put("problem_id", Integer.valueOf(question_id));
		amap.put("partner", "PARTNER_ID");
		amap.put("atime",atime);
		amap.put("sign",sign);
		amap.put("star", score);
		amap.put("content", question_content);
        // Map转json
        String json_send = gson.toJson(amap);
		
		ChunyuAskController testlogin=new ChunyuAskController();
		testlogin.ask(getActivity(), "9", json_send, new Listener<Integer, String>() {
			
			@Override
			public void onCallBack(Integer status, String reply) {
				// The reply can arrive after the fragment is detached, when getActivity() is null;
				// returning here skips both the flag reset and the navigation.
				if(getActivity() == null){
					return;
				}
				if(status!=1){
					submitting = false;
				}
				if(status==1){
					Intent intent;
					// A stored getLowEnd() of 2 selects ProChunYuHomeActivity; any other value
					// selects ChunYuHomeActivity, and both receive "2".
					if(SharepreferencesUtils.getInten(getActivity()).getLowEnd() == 2){
						intent = ProChunYuHomeActivity.newIntent(getActivity(), "2");
					}else{
						 intent = ChunYuHomeActivity.newIntent(getActivity(), "2");
					}
					startActivity(intent);	
				}
			}
		});
	}
}
