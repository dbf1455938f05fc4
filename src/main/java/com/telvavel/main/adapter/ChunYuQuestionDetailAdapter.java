/*
 * Builds one conversation row per message of a question thread, inflating a fresh view on each
 * call, with the layout chosen by the stored low-end setting. Each message's content string is a
 * JSON array that is read twice: Gson maps it to AContent for the first element's text, and
 * QLJsonUtil walks it to collect image URLs and an audio URL. Rows of type "p" show the stored
 * user nickname and head picture; every other row shares the doctor name and image given to
 * setData. setData must be called before any rows appear, and the male setting recolours the name
 * and audio bubble.
 */
package com.telvavel.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.data.BaseData;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.util.MediaManager;
import com.telvavel.main.view.GifView;
import com.telvavel.pojo.QuestionDetail;
import com.telvavel.utils.SharepreferencesUtils;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.belletia.utils.QLJsonUtil;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ChunYuQuestionDetailAdapter extends BaseAdapter {

	/**
	 * Replaced by reference in setData, so the adapter reads the caller's list directly rather
	 * than a copy.
	 */
	private List<QuestionDetail.Content_1> data = new ArrayList<QuestionDetail.Content_1>();
	private static SimpleDateFormat sf = null;
	private Context context;
	private String user_name;
	private String doc_name;
	/**
	 * Avatar URL applied to every non-"p" row; when null, those rows get no avatar loaded.
	 */
	private String doctorImage;// 准备给一个全局变量扔医生的头肯才可以
	private SettingManager setmanager;

	public ChunYuQuestionDetailAdapter(Context context) {
		this.context = context;
		setmanager = new SettingManager(context);
	}

	@Override
	public int getCount() {
		// setData may store null, so the count falls back to zero instead of throwing.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionDetail.Content_1 oneData = data.get(position);
		View view;
		// A value of 2 selects the pro layout, and the same value later forces white text;
		// convertView is ignored, so each row gets a new view and a new holder.
		if (SharepreferencesUtils.getInten(context).getLowEnd() == 2)
		{
			view = LayoutInflater.from(context).inflate(R.layout.pro_item_chunyu_question_history, null);
			
		}else 
		{
			view = LayoutInflater.from(context).inflate(R.layout.item_chunyu_question_history, null);
		}
	
		
		ViewHolder viewHolder = new ViewHolder();
		setViewHolder(view,viewHolder);
		// created_time_ms goes through Long.valueOf, so a non-numeric value throws
		// NumberFormatException before anything else is bound.
		viewHolder.creat_time.setText(getDateToString(Long.valueOf(oneData.getCreated_time_ms())));
		String content = oneData.getContent();
		// Only element 0's text is shown; an empty array makes list.get(0) throw
		// IndexOutOfBoundsException.
		List<AContent> list = BaseData.getGson().fromJson(content, new TypeToken<List<AContent>>() {}.getType());
		if (setmanager.getSex().equals(context.getResources().getString(R.string.settings_male)))
		{
			viewHolder.name.setTextColor(context.getResources().getColor(R.color.male_blue));
		
		}
		viewHolder.talk.setText(list.get(0).getText());
		List<String> URLList = new ArrayList<String>();
		// Image entries are collected in array order, while each audio entry overwrites audioURL,
		// so the last audio entry in the array is the one shown.
		JSONArray jsonarray = QLJsonUtil.doJSONArray(content);
		String audioURL = "";
		for (int i = 0; i < jsonarray.size(); i++) {
			JSONObject obj = (JSONObject) jsonarray.get(i);
			String type = QLJsonUtil.doString(obj.get("type"));
			if (type.equals("image")) {
				String url = QLJsonUtil.doString(obj.get("file"));
				URLList.add(url);
				Log.v("getsign", "URL   : " + url);
			} else if (type.equals("audio")) {
				audioURL = QLJsonUtil.doString(obj.get("file"));
			}
		}

		if(setmanager.getSex().equals(context.getResources().getString(R.string.settings_male)))
		{
			view.findViewById(R.id.virtual_white_line_image_4).setBackground(context.getResources().getDrawable(R.drawable.audio_part11));
			view.findViewById(R.id.textview_message).setBackground(context.getResources().getDrawable(R.drawable.audio_part21));
			view.findViewById(R.id.image_arrow_to_right).setBackground(context.getResources().getDrawable(R.drawable.audio_part31));
			viewHolder.audio_gif.setMovieResource(R.drawable.chunyu_gif_audio);
		}
		
		if (audioURL.length() > 0)
		{
			viewHolder.play_image.setVisibility(View.INVISIBLE);
			viewHolder.has_audio_reply.setVisibility(View.VISIBLE);
			int totalTime = MediaManager.getTime(audioURL);
			// The padding is one space plus one per second, capped at 20 extra: 5 seconds gives 6
			// spaces then 5", while 45 seconds gives 21 spaces then 45".
			String ll = " ";
			if(totalTime < 20)
			{
					for(int i = 0; i< totalTime;i++)
					{
						ll = ll + " ";
					}
			}
			else
			{
				for(int i = 0; i< 20;i++)
				{
					ll = ll + " ";
				}
			}

			viewHolder.audio_time.setText(ll + totalTime + "\"");

		}

		// All three image slots become visible once any image exists, even with one URL; slots
		// without a URL stay empty, and images past the third are ignored.
		if (URLList.size() > 0) {
			viewHolder.view1.setVisibility(View.VISIBLE);
			viewHolder.view2.setVisibility(View.VISIBLE);
			viewHolder.view3.setVisibility(View.VISIBLE);
			if (URLList.size() > 2) {
				Picasso.with(context).load(URLList.get(0))
				.into(viewHolder.view1);
				Picasso.with(context).load(URLList.get(1))
				.into(viewHolder.view2);
				Picasso.with(context).load(URLList.get(2))
				.into(viewHolder.view3);
			} else if (URLList.size() > 1) {
				Picasso.with(context).load(URLList.get(0))
				.into(viewHolder.view1);
				Picasso.with(context).load(URLList.get(1))
				.into(viewHolder.view2);
			} else {
				Picasso.with(context).load(URLList.get(0))
				.into(viewHolder.view1);
			}
		}
		if (oneData.getType().equals("p")) {
			viewHolder.name.setText(SharepreferencesUtils.getInten(context).getNickName());
			viewHolder.suggestion.setVisibility(View.GONE);
			// A failure while building or loading the head picture URL is only logged, so the row
			// is still returned.
			try{
				Picasso.with(context).load(BaseData.getImageUrl(SharepreferencesUtils.getInten(context).getHeadPictureUrl())).into(viewHolder.doc_image);
			} catch(Exception e)
				{
					Log.v("getsign",e.toString());
					e.printStackTrace();
				}
			
		} else {
			if (doctorImage != null)
				Picasso.with(context).load(doctorImage)
						.into(viewHolder.doc_image);
			viewHolder.name.setText(doc_name);
			viewHolder.suggestion.setVisibility(View.VISIBLE);
		}
		// Low-end mode hides the suggestion even on doctor rows, and only the final position
		// reveals the last callback container.
		if(SharepreferencesUtils.getInten(context).getLowEnd() == 2)
		{
			viewHolder.name.setTextColor(Color.WHITE);
			viewHolder.creat_time.setTextColor(Color.WHITE);
			viewHolder.suggestion.setTextColor(Color.WHITE);
			viewHolder.talk.setTextColor(Color.WHITE);
			viewHolder.suggestion.setVisibility(View.GONE);
			if(position == data.size() - 1)
			{
				view.findViewById(R.id.last_call_back_container).setVisibility(View.VISIBLE);
			}
			
			
		}
		return view;
	}

	/**
	 * Each call creates a new formatter and stores it in the static field; the pattern renders
	 * year to second, dash-separated, in the default time zone.
	 */
	public static String getDateToString(long time) {
		Date d = new Date(time);
		sf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		return sf.format(d);
	}

	/**
	 * username is stored but not read by getView; docname and doctorImage apply to all non-"p"
	 * rows.
	 */
	public void setData(List<QuestionDetail.Content_1> data,String username,String docname,String doctorImage) {
		this.data = data;
		this.user_name = username;
		this.doc_name = docname;
		this.doctorImage = doctorImage;
		notifyDataSetChanged();
	}

	/**
	 * The holder is never set as the view's tag, so it lives only for one getView call.
	 */
	class ViewHolder {
		TextView creat_time;
		TextView name;
		TextView talk;
		ImageView view1;
		ImageView view2;
		ImageView view3;
		TextView suggestion;
		ImageView doc_image;
		 GifView audio_gif;
		ImageView play_image;// 普通语音界面中显示的那个静态音频
		 RelativeLayout has_audio_reply;
		 TextView audio_time;
		
		 
	}

	/**
	 * Gson target for each content element; getView reads only the text.
	 */
	public class AContent {
		private String text;
		private String type;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
	
	
	/**
	 * The GIF starts with the audio icon movie and hidden, and getView may replace the movie in
	 * male mode; audio_time is the same textview_message view whose background getView changes for
	 * male.
	 */
	private void setViewHolder(View v, ViewHolder viewHolder) {

		viewHolder.audio_gif = (GifView) v.findViewById(R.id.chunyu_audio_gif);
		viewHolder.audio_gif.setMovieResource(R.drawable.chunyu_audio_icon);
		viewHolder.audio_gif.setVisibility(View.INVISIBLE);
		viewHolder.has_audio_reply = (RelativeLayout) v.findViewById(R.id.has_audio_reply);
		viewHolder.play_image = (ImageView) v.findViewById(R.id.imageView6);
		viewHolder.audio_time = (TextView) v.findViewById(R.id.textview_message);
	
		
		
		viewHolder.name = (TextView) v.findViewById(R.id.chunyu_doctor_name);
		viewHolder.creat_time = (TextView) v.findViewById(R.id.question_creattime);
		viewHolder.talk = (TextView) v.findViewById(R.id.question_detail_chunyu);
		viewHolder.suggestion = (TextView) v.findViewById(R.id.not_my_responsiblity);
		viewHolder.doc_image = (ImageView) v.findViewById(R.id.imageview_doc_or_patient);
		viewHolder.view1 = (ImageView) v.findViewById(R.id.choose_chinese);
		viewHolder.view2 = (ImageView) v.findViewById(R.id.choose_english);
		viewHolder.view3 = (ImageView) v.findViewById(R.id.image_mandibular);
	
	
		
	}
	
	
}
