/*
 * Loads and shows one consultation question with its reply history. onCreate reads the user id,
 * question id and user name from the arguments. onCreateView binds the views, sets up the list
 * adapter and calls askForSign, which requests an atime and sign pair and passes them to
 * getChunYuQuestionDetail. That request's callback fills the question text and images, enables the
 * follow-up and rating buttons by problem status, and gives the messages to the adapter and to
 * mQList for clicks that play audio. Playback is paused in onPause and released in onDestroy.
 */
package com.telvavel;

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

import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.ChunyuAskController;
import com.telvavel.http.Listener;
import com.telvavel.main.adapter.ChunYuQuestionDetailAdapter;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.util.MediaManager;
import com.telvavel.pojo.QuestionDetail;
import com.telvavel.utils.SharepreferencesUtils;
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

public class ProChunYuQuestionDetailFragment extends Fragment{

    /**
     * Argument keys shared between newInstance and onCreate; each only needs to differ from the
     * others within the Bundle.
     */
    private static String USER_ID = "hollyf**k_terrorist";
    private static String QUESTION_ID = "mengjing_saya_sheizhuchenfu_qianqiusong";
    private static String USER_NAME = "mengjinsdfsg_saya_sheizhuchenfu_qianqiusong";

    private ChunYuQuestionDetailAdapter adapter;
    private SettingManager setmanager;
    private String user_id;
    private String question_id;
    private String user_name;
    private TextView zhuiwen;
    private TextView pingjia;
    private TextView firstAsk;
    private LinearLayout imageLayout;
    private ListView listview;

    private TextView onBottom;

    private String doctorName;
    private String doctorImage;
    private String doctorHospital;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private ImageView image5;

    /**
     * Parallel to pic by index. pic is built while image1 to image5 are still null, so all five
     * slots start null until onCreateView fills slot i from imageID[i].
     */
    private int[] imageID = {R.id.choose_chinese,R.id.choose_english,R.id.image_mandibular,R.id.virtual_white_line_image_4,R.id.image_arrow_to_right};
    private ImageView[] pic = {image1,image2,image3,image4,image5};


    /**
     * Holds the messages from the last successful load; the list's click handler indexes it by row
     * position, and it is set from the same list handed to the adapter.
     */
    List<QuestionDetail.Content_1> mQList = new ArrayList<QuestionDetail.Content_1>();


    public ProChunYuQuestionDetailFragment() {

    }


    /**
     * Arguments go into a Bundle rather than fields, so the platform can hand them back when it
     * recreates the fragment.
     */
    public static ProChunYuQuestionDetailFragment newInstance(String user_id, String question_id,String user_name){

        ProChunYuQuestionDetailFragment fragment = new ProChunYuQuestionDetailFragment();
        Bundle arg = new Bundle();
        Log.d("what","");
        arg.putString(USER_ID,user_id);
        arg.putString(QUESTION_ID,question_id);
        arg.putString(USER_NAME,user_name);


        fragment.setArguments(arg);

        return fragment;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmanager = new SettingManager(getActivity());

        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        user_id = getArguments().getString(USER_ID);
        question_id = getArguments().getString(QUESTION_ID);
        user_name = getArguments().getString(USER_NAME);

    }

    /**
     * Continues only on status 1; on any other status nothing further is requested and the screen
     * keeps its initial content. The reply is read as sign at index 0 and atime at index 1.
     */
    private void askForSign(){
        AiYaShuoController.ChunYuSign(getActivity(), user_id, new Listener<Integer, List<String>>() {
            @Override
            public void onCallBack(Integer status, List<String> reply) {

                if(status==1){
                    String atime=reply.get(1);
                    String sign=reply.get(0);
                    getChunYuQuestionDetail(atime,sign);

                }

            }
        });

    }

    /**
     * Builds the request body as JSON with Gson and sends it through ChunyuAskController with the
     * request code "7". problem_id goes out as an Integer, so question_id must be a decimal
     * string; a null or non-numeric id throws NumberFormatException here, before any request is
     * sent.
     */
    protected void getChunYuQuestionDetail(String atime,String sign) {



        Map<String,Object> amap = new HashMap<String,Object>();
        amap.put("user_id", user_id);
        amap.put("problem_id",Integer.valueOf(question_id));
        amap.put("partner", "example_partner");
        amap.put("atime", atime);
        amap.put("sign", sign);
        Gson gson=new Gson();
        String json_send=gson.toJson(amap);

        ChunyuAskController testlogin = new ChunyuAskController();
        testlogin.ask(getActivity(), "7", json_send,new Listener<Integer, String>() {

            @Override
            public void onCallBack(Integer status, String reply) {

                // Any exception from parsing or view updates is caught and only printed, so views
                // already updated before it keep their new values.
                try {
                    if(status==1){

                        String data = reply;
                        Gson gson = new Gson();
                        Type type = new TypeToken<QuestionDetail>() {}.getType();
                        QuestionDetail questionDetail = gson.fromJson(data,type);

                        // Set first from the problem's ask field; it may be replaced further down
                        // by the last text item of the first message.
                        firstAsk.setText(questionDetail.getProblem().getAsk());

                        questionDetail.getProblem().getStatus();

                        Log.v("getsign","------------------------------------------------ "+questionDetail.getProblem().getStatus());

                        // Status c hides both buttons and shows a closed notice, s and v enable
                        // both, and any other status keeps follow-up enabled but disables rating.
                        // For example, status "s" reaches the last branch, so tapping pingjia can
                        // open the rating screen.
                        if (questionDetail.getProblem().getStatus().equals("c")){
                            // close status

                            if(SharepreferencesUtils.getInten(getActivity()).getLowEnd()!=2) {
                                // The gray background is applied only when getLowEnd() is not 2;
                                // the clickable and visibility changes apply either way.
                                zhuiwen.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.insurance_status_gray));
                                pingjia.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.insurance_status_gray));

                            }
                            zhuiwen.setClickable(false);
                            pingjia.setClickable(false);
                            zhuiwen.setVisibility(View.GONE);
                            pingjia.setVisibility(View.GONE);
                            onBottom.setText("问题已自动关闭");
                        } else if (!questionDetail.getProblem().getStatus().equals("s") && !questionDetail.getProblem().getStatus().equals("v")){
                            // rating is only possible in status s and v
                            zhuiwen.setClickable(true);
                            if(SharepreferencesUtils.getInten(getActivity()).getLowEnd()!=2) {
                                pingjia.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.insurance_status_gray));
                            }
                            pingjia.setClickable(false);  //这个是说的评分

                        } else { // status means s and v
                            zhuiwen.setClickable(true);
                            pingjia.setClickable(true);
                        }

                        List<QuestionDetail.Content_1> list = questionDetail.getContent();
                        mQList = list;
                    // With no doctor in the reply, the adapter gets the fixed name "Dr.Who" and a
                    // null image.
                    adapter.setData(list, user_name, questionDetail.getDoctor() == null ? "Dr.Who": questionDetail.getDoctor().getName(), questionDetail.getDoctor() == null ? null : questionDetail.getDoctor().getImage());

                        // With no doctor, doctorName becomes "a", which is one character long and
                        // fails the length check in the pingjia handler, so rating does not open.
                        // Otherwise the name and clinic are joined with four spaces.
                        doctorName = questionDetail.getDoctor() == null ? "a" : questionDetail.getDoctor().getName() +"    "+questionDetail.getDoctor().getClinic();
                        doctorImage = questionDetail.getDoctor() == null ? "a" : questionDetail.getDoctor().getImage();
                        doctorHospital = questionDetail.getDoctor() == null ? "a" : questionDetail.getDoctor().getHospital();

                        // Only the first message is scanned. Image items add their file url to
                        // URLList, and each text item overwrites myfirstAsk, so the last one wins:
                        // with text items "a" then "b", firstAsk shows "b".
                        if (list.size()>0){
                            Log.v("getsign","SAYA  misaya xi:"+list.get(0).getContent().toString());

                            List<String> URLList = new ArrayList<String>();
                            String myfirstAsk = "";
                            JSONArray jsonarray = QLJsonUtil.doJSONArray(list.get(0).getContent().toString());
                            for (int i=0; i<jsonarray.size(); i++){
                                JSONObject obj = (JSONObject) jsonarray.get(i);
                                String itemType= QLJsonUtil.doString(obj.get("type"));

                                if(itemType.equals("image")){
                                    URLList.add(QLJsonUtil.doString(obj.get("file")));
                                    Log.v("getsign","URL   : "+QLJsonUtil.doString(obj.get("file")));
                                }
                                if(itemType.equals("text")){
                                    myfirstAsk = QLJsonUtil.doString(obj.get("text"));


                                }

                            }

                            if(myfirstAsk.length()>0){
                                firstAsk.setText(myfirstAsk);

                            }

                            // The image row is made visible only when at least one image was
                            // found; otherwise it keeps the visibility set in the layout.
                            if(URLList.size()>0){
                                imageLayout.setVisibility(View.VISIBLE);
                            }

                            // Image j is loaded into pic[j]. pic holds five views, so a sixth url
                            // would index past the array, and the exception would end in the catch
                            // block.
                            for (int j=0;j<URLList.size();j++){
                                Picasso.with(getActivity()).load(URLList.get(j)).into(pic[j]);
                            }


                        }


                    }} catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("what","holly fuck");
        View v = inflater.inflate(R.layout.pro_chunyu_detail_fragment, container, false);
        onBottom = (TextView)v.findViewById(R.id.textview_message);


        listview = (ListView)v.findViewById(R.id.question_history_listview);


        // The adapter starts empty; its data arrives only when the detail request succeeds.
        adapter = new ChunYuQuestionDetailAdapter(getActivity());

        listview.setAdapter(adapter);


        // The click position indexes mQList, which is replaced by the same list that is passed to
        // the adapter.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // play the item's audio, if any
                String content = mQList.get(position).getContent();

                // Scans the item's content array and keeps the file url of the last audio item;
                // image items are skipped.
                String audioURL = "";
                JSONArray jsonarray = QLJsonUtil.doJSONArray(content);
                for (int i=0; i<jsonarray.size(); i++){
                    JSONObject obj = (JSONObject) jsonarray.get(i);
                    String type= QLJsonUtil.doString(obj.get("type"));

                    if(type.equals("image")){
                    }else if(type.equals("audio")){
                       audioURL = QLJsonUtil.doString(obj.get("file"));
                    }

                }
                // With no audio url the click does nothing. Otherwise the row's gif view is shown
                // during playback and hidden from the completion callback; a row without that view
                // only logs the exception.
                if (audioURL.length()>0){
                    try {
                        view.findViewById(R.id.chunyu_audio_gif).setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        Log.v("audiotest",e.toString());

                        e.printStackTrace();
                    }
                    MediaManager.playSound(audioURL, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            try {
                                view.findViewById(R.id.chunyu_audio_gif).setVisibility(View.INVISIBLE);
                            } catch (Exception e) {
                                Log.v("audiotest",e.toString());

                                e.printStackTrace();
                            }

                        }
                    });
                }

            }
        });



        // Fills pic by index from imageID; the fixed bound of five requires both arrays to stay
        // five long.
        for (int i = 0;i<5;i++){
            pic[i] = (ImageView)v.findViewById(imageID[i]);
        }



        imageLayout = (LinearLayout)v.findViewById(R.id.image_layout);
        zhuiwen = (TextView)v.findViewById(R.id.textview_zhuiwen);
        pingjia = (TextView)v.findViewById(R.id.textview_score);
        firstAsk = (TextView)v.findViewById(R.id.textView3);


        zhuiwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("getsign","zhuiwen");
                Intent intent = ProChunYuZhuiWenActivity.newIntent(getActivity(),question_id);
                startActivity(intent);
            }
        });

        // Rating opens only when doctorName has at least two characters. Before any load this
        // rules out null, and after a load it rules out the one-character "a" used for a missing
        // doctor.
        pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(doctorName != null && doctorName.length()>=2){

                    Intent intent = ProChunYuPingJiaActivity.newIntent(getActivity(),question_id,doctorName,doctorImage,doctorHospital);
                    startActivity(intent);}
            }
        });
        // Starts the load each time the view is created. It comes after the views are bound
        // because the callbacks write into them.
        askForSign();


        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player when the fragment is destroyed; onPause only pauses it, so
        // playback stops when the screen is left.
        MediaManager.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaManager.pause();

    }
}
