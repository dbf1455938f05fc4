/*
 * Shows a three-page brushing report for one YaShaModel2 passed in the launching intent, with a
 * bottom bar of radio buttons switching pages of a non-swiping pager. onCreate reads the model,
 * then builds the page holders, wires the views, and finally requests extra report data whose
 * callback fills pages two and three through setMoreData. Page one draws three tooth diagrams in
 * an inner swipeable pager, choosing one of four images per tooth from the model's position-status
 * list. Page two animates three progress rings from scale factors computed in setMoreScore, and
 * page three slides in suggestions and lists essays that open ProEssayActivity.
 */
package com.telvavel;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavel.controller.AiYaShuoController;
import com.telvavel.data.SpecialCareData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.adapter.NormalViewPagerAdapter;
import com.telvavel.main.adapter.ProEssayAdapter;
import com.telvavel.main.view.HealthHalfRingView;
import com.telvavel.main.view.NonSlipViewPager;
import com.telvavel.main.view.RoundProgressBarWithPoint;
import com.telvavel.pojo.MoreReportData;
import com.telvavel.utils.SharepreferencesUtils;
import com.avorin.main.model.YaShaModel2;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity handles clicks for the back and kefu buttons and the three bottom radio buttons in a
 * single onClick switch.
 */
public class ProReportMoreContentActivity extends BaseActivity implements View.OnClickListener {
    private ImageView guideImage;
    private TextView textTitle;
    private NonSlipViewPager myNoSlipViewPager;
    /**
     * Set from the special-care callback in initData only when the returned status is positive;
     * stays null otherwise.
     */
    private SpecialCareData specialCareData;
    private NormalViewPagerAdapter adapter;
    private PageOneHolder pageOneHolder;
    private PageTwoHolder pageTwoHolder;
    private PageThreeHolder pageThreeHolder;
    /**
     * Inflated pages in pager order: index 0 teeth diagrams, 1 scores, 2 suggestions; onClick
     * relies on these indices.
     */
    private View viewOne,viewTwo,viewThree;
    private List<View> viewList = new ArrayList<>();
    /**
     * Read from the "brushdata" intent extra; null when the extra is absent, in which case no
     * request is made and the tooth images keep their layout defaults.
     */
    private YaShaModel2 yaShaModel;
    //bottom bar
    private int[] bottomRadioButtonId = new int[]{R.id.button_teeth , R.id.button_score , R.id.button_suggestion };
    /**
     * Filled in initView in the same order as bottomRadioButtonId.
     */
    private List<RadioButton> bottomRadioButton = new ArrayList<>();
    //transverse teeth layout
    private int[] teethImageId = new int[]{R.id.imageView1 , R.id.imageView2 , R.id.imageView3 , R.id.imageView4 , R.id.imageView5 , R.id.imageView6,
                                            R.id.imageView7 , R.id.imageView8 ,R.id.imageView12 , R.id.imageView11 , R.id.imageView10 , R.id.imageView9,
                                            R.id.imageView13 , R.id.imageView14 , R.id.imageView15 , R.id.imageView16 };
    /**
     * Receives each transverse tooth ImageView in teethImageId order as initTransverse runs.
     */
    private ArrayList<ImageView> imageList = new ArrayList<>();
    /**
     * Sixty-four drawables grouped four per tooth: entry i*4 + (status-1) is tooth i's image for
     * status 1 to 4, matching teethImageId order.
     */
    private int[] centerTeethImage = new int[]{R.drawable.y_u_1 , R.drawable.p_u_1 , R.drawable.r_u_1 , R.drawable.b_u_1 ,
                                            R.drawable.y_u_2 , R.drawable.p_u_2 , R.drawable.r_u_2 , R.drawable.b_u_2 ,
                                            R.drawable.y_u_3 , R.drawable.p_u_3 , R.drawable.r_u_3 , R.drawable.b_u_3 ,
                                            R.drawable.y_u_4 , R.drawable.p_u_4 , R.drawable.r_u_4 , R.drawable.b_u_4 ,
                                            R.drawable.y_u_5 , R.drawable.p_u_5 , R.drawable.r_u_5 , R.drawable.b_u_5 ,
                                            R.drawable.y_u_6 , R.drawable.p_u_6 , R.drawable.r_u_6 , R.drawable.b_u_6 ,
                                            R.drawable.y_u_7 , R.drawable.p_u_7 , R.drawable.r_u_7 , R.drawable.b_u_7 ,
                                            R.drawable.y_u_8 , R.drawable.p_u_8 , R.drawable.r_u_8 , R.drawable.b_u_8 ,
                                            R.drawable.y_d_1 , R.drawable.p_d_1 , R.drawable.r_d_1 , R.drawable.b_d_1 ,
                                            R.drawable.y_d_2 , R.drawable.p_d_2 , R.drawable.r_d_2 , R.drawable.b_d_2 ,
                                            R.drawable.y_d_3 , R.drawable.p_d_3 , R.drawable.r_d_3 , R.drawable.b_d_3 ,
                                            R.drawable.y_d_4 , R.drawable.p_d_4 , R.drawable.r_d_4 , R.drawable.b_d_4 ,
                                            R.drawable.y_d_5 , R.drawable.p_d_5 , R.drawable.r_d_5 , R.drawable.b_d_5 ,
                                            R.drawable.y_d_6 , R.drawable.p_d_6 , R.drawable.r_d_6 , R.drawable.b_d_6 ,
                                            R.drawable.y_d_7 , R.drawable.p_d_7 , R.drawable.r_d_7 , R.drawable.b_d_7 ,
                                            R.drawable.y_d_8 , R.drawable.p_d_8 , R.drawable.r_d_8 , R.drawable.b_d_8  };
    //inside teeth view
    private int[] insideTeethId = new int[]{R.id.i_t_u_1,R.id.i_t_u_2,R.id.i_t_u_3,R.id.i_t_u_4,R.id.i_t_u_5,R.id.i_t_u_6,
                                            R.id.i_t_u_7,R.id.i_t_u_8,R.id.i_t_d_1,R.id.i_t_d_2,R.id.i_t_d_3,R.id.i_t_d_4,
                                            R.id.i_t_d_5,R.id.i_t_d_6,R.id.i_t_d_7,R.id.i_t_d_8};
    /**
     * Same four-per-tooth layout as centerTeethImage, indexed the same way for the sixteen views
     * in insideTeethId.
     */
    private int[] insideTeethDrawable = new int[]{R.drawable.i_u_y_1 , R.drawable.i_u_p_1 , R.drawable.i_u_r_1 , R.drawable.i_u_b_1 ,
                                                    R.drawable.i_u_y_2 , R.drawable.i_u_p_2 , R.drawable.i_u_r_2 , R.drawable.i_u_b_2 ,
                                                    R.drawable.i_u_y_3 , R.drawable.i_u_p_3 , R.drawable.i_u_r_3 , R.drawable.i_u_b_3 ,
                                                    R.drawable.i_u_y_4 , R.drawable.i_u_p_4 , R.drawable.i_u_r_4 , R.drawable.i_u_b_4 ,
                                                    R.drawable.i_u_y_5 , R.drawable.i_u_p_5 , R.drawable.i_u_r_5 , R.drawable.i_u_b_5 ,
                                                    R.drawable.i_u_y_6 , R.drawable.i_u_p_6 , R.drawable.i_u_r_6 , R.drawable.i_u_b_6 ,
                                                    R.drawable.i_u_y_7 , R.drawable.i_u_p_7 , R.drawable.i_u_r_7 , R.drawable.i_u_b_7 ,
                                                    R.drawable.i_u_y_8 , R.drawable.i_u_p_8 , R.drawable.i_u_r_8 , R.drawable.i_u_b_8 ,
                                                    R.drawable.i_d_y_1 , R.drawable.i_d_p_1 , R.drawable.i_d_r_1 , R.drawable.i_d_b_1 ,
                                                    R.drawable.i_d_y_2 , R.drawable.i_d_p_2 , R.drawable.i_d_r_2 , R.drawable.i_d_b_2 ,
                                                    R.drawable.i_d_y_3 , R.drawable.i_d_p_3 , R.drawable.i_d_r_3 , R.drawable.i_d_b_3 ,
                                                    R.drawable.i_d_y_4 , R.drawable.i_d_p_4 , R.drawable.i_d_r_4 , R.drawable.i_d_b_4 ,
                                                    R.drawable.i_d_y_5 , R.drawable.i_d_p_5 , R.drawable.i_d_r_5 , R.drawable.i_d_b_5 ,
                                                    R.drawable.i_d_y_6 , R.drawable.i_d_p_6 , R.drawable.i_d_r_6 , R.drawable.i_d_b_6 ,
                                                    R.drawable.i_d_y_7 , R.drawable.i_d_p_7 , R.drawable.i_d_r_7 , R.drawable.i_d_b_7 ,
                                                    R.drawable.i_d_y_8 , R.drawable.i_d_p_8 , R.drawable.i_d_r_8 , R.drawable.i_d_b_8 };
    //outside teeth view
    private int[] outsideTeethId = new int[]{R.id.o_t_u_1,R.id.o_t_u_2,R.id.o_t_u_3,R.id.o_t_u_4,R.id.o_t_u_5,R.id.o_t_u_6,
            R.id.o_t_u_7,R.id.o_t_u_8,R.id.o_t_d_1,R.id.o_t_d_2,R.id.o_t_d_3,R.id.o_t_d_4,
            R.id.o_t_d_5,R.id.o_t_d_6,R.id.o_t_d_7,R.id.o_t_d_8};
    /**
     * Four-per-tooth table for outsideTeethId, indexed as i*4 + (status-1).
     */
    private int[] outsideTeethDrawable = new int[]{R.drawable.o_u_y_1 , R.drawable.o_u_w_1 , R.drawable.o_u_r_1 , R.drawable.o_u_b_1 ,
                                                    R.drawable.o_u_y_2 , R.drawable.o_u_w_2 , R.drawable.o_u_r_2 , R.drawable.o_u_b_2 ,
                                                    R.drawable.o_u_y_3 , R.drawable.o_u_w_3 , R.drawable.o_u_r_3 , R.drawable.o_u_b_3 ,
                                                    R.drawable.o_u_y_4 , R.drawable.o_u_w_4 , R.drawable.o_u_r_4 , R.drawable.o_u_b_4 ,
                                                    R.drawable.o_u_y_5 , R.drawable.o_u_w_5 , R.drawable.o_u_r_5 , R.drawable.o_u_b_5 ,
                                                    R.drawable.o_u_y_6 , R.drawable.o_u_w_6 , R.drawable.o_u_r_6 , R.drawable.o_u_b_6 ,
                                                    R.drawable.o_u_y_7 , R.drawable.o_u_w_7 , R.drawable.o_u_r_7 , R.drawable.o_u_b_7 ,
                                                    R.drawable.o_u_y_8 , R.drawable.o_u_w_8 , R.drawable.o_u_r_8 , R.drawable.o_u_b_8 ,
                                                    R.drawable.o_d_y_1 , R.drawable.o_d_w_1 , R.drawable.o_d_r_1 , R.drawable.o_d_b_1 ,
                                                    R.drawable.o_d_y_2 , R.drawable.o_d_w_2 , R.drawable.o_d_r_2 , R.drawable.o_d_b_2 ,
                                                    R.drawable.o_d_y_3 , R.drawable.o_d_w_3 , R.drawable.o_d_r_3 , R.drawable.o_d_b_3 ,
                                                    R.drawable.o_d_y_4 , R.drawable.o_d_w_4 , R.drawable.o_d_r_4 , R.drawable.o_d_b_4 ,
                                                    R.drawable.o_d_y_5 , R.drawable.o_d_w_5 , R.drawable.o_d_r_5 , R.drawable.o_d_b_5 ,
                                                    R.drawable.o_d_y_6 , R.drawable.o_d_w_6 , R.drawable.o_d_r_6 , R.drawable.o_d_b_6 ,
                                                    R.drawable.o_d_y_7 , R.drawable.o_d_w_7 , R.drawable.o_d_r_7 , R.drawable.o_d_b_7 ,
                                                    R.drawable.o_d_y_8 , R.drawable.o_d_w_8 , R.drawable.o_d_r_8 , R.drawable.o_d_b_8 };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The model must be read before initViewList, because PageOneHolder and PageThreeHolder
        // consult yaShaModel while they are constructed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_more_content);
        if(getIntent().hasExtra("brushdata")){
            yaShaModel = (YaShaModel2) getIntent().getSerializableExtra("brushdata");
            Log.d("moreteeth","data :  " + yaShaModel.toString());
        }
        // The overlay shows while the stored guide rank is 2 or less; each tap hides it and adds
        // one, so from rank 0 it appears on three visits (0, 1, 2) and not after the rank reaches
        // 3.
        if(SharepreferencesUtils.getInten(this).getGuideRank() <= 2){
            guideImage = (ImageView)findViewById(R.id.imageview_guide_page);
            guideImage.setVisibility(View.VISIBLE);
            guideImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideImage.setVisibility(View.GONE);
                    int guiderank = SharepreferencesUtils.getInten(ProReportMoreContentActivity.this).getGuideRank();
                    SharepreferencesUtils.getInten(ProReportMoreContentActivity.this).setGuideRank(guiderank + 1);
                }
            });
        }
        // Order matters: initViewList builds the holders and fills viewList before initView hands
        // that list to the pager adapter, and initMoreData comes last so the holders its callback
        // uses already exist.
        initData();
        initViewList();
        initView();
        initMoreData();
    }

    /**
     * Pages are inflated without a parent; the outer pager adapter attaches them later.
     */
    private void initViewList() {
        viewOne = LayoutInflater.from(this).inflate(R.layout.a_non_slip_page_one , null);
        pageOneHolder = new PageOneHolder(viewOne,this);
        viewTwo = LayoutInflater.from(this).inflate(R.layout.a_non_slip_page_two , null);
        pageTwoHolder =  new PageTwoHolder(this,viewTwo);
        viewThree = LayoutInflater.from(this).inflate(R.layout.a_non_slip_page_three , null);
        pageThreeHolder = new PageThreeHolder(this,viewThree);

        viewList.add(viewOne);
        viewList.add(viewTwo);
        viewList.add(viewThree);
    }

    /**
     * Fetches scores and advice for this brushing session, keyed by the member id and a string of
     * createTime, a space, then brushStartTime.
     */
    private void initMoreData(){
        if(yaShaModel != null) {
            AiYaShuoController.getMoreReportData(this, setmanager.getUserTbMemberInfoId(),
                    "" + yaShaModel.getCreateTime() + " " + yaShaModel.getBrushStartTime(),
                    new Listener<Integer, MoreReportData>() {
                        @Override
                        public void onCallBack(Integer status, MoreReportData reply) {
                            // Only a positive status counts as success; otherwise pages two and
                            // three keep their initial texts and the rings keep scale factors of
                            // 1.0.
                            if (status > 0 ) {
                                setMoreData(reply);
                            }
                        }
                    });
        }
    }

    /**
     * Forwards one reply to both holders; each ignores a null reply.
     */
    protected void setMoreData(MoreReportData reply) {
        pageTwoHolder.setMoreScore(reply);
        pageThreeHolder.setMoreAdvice(reply);
    }

    private void initData(){
        if(yaShaModel !=  null) {
            // The request is keyed by the model's id; without a model nothing is requested and
            // specialCareData stays null.
            AiYaShuoController.getSpecialCare(this, setmanager.getUserTbMemberInfoId(), yaShaModel.id, new Listener<Integer, SpecialCareData>() {
                @Override
                public void onCallBack(Integer status, SpecialCareData reply) {
                    if (status > 0) {
                        specialCareData = reply;
                    }
                }
            });
        }
    }

    /**
     * Holds the suggestion page: two icon pairs with their texts and the essay list, plus the
     * slide-in animation run when the page is opened from the bottom bar.
     */
    private class PageThreeHolder{
        private Context pageThreeContext;
        private View pageThreeView;

        private ImageView imageOutOne , imageInOne , imageOutTwo , imageInTwo;
        private TextView  suggestionOne, suggestionTwo;
        private ListView essayList;
        private ProEssayAdapter adapter;

        /**
         * Views are looked up at construction, so the page view must already be inflated.
         */
        public PageThreeHolder(Context context , View view){
            pageThreeContext = context;
            pageThreeView = view;
            initPageThreeView();
        }

        /**
         * Replaces the initial model text with ranking and advice, then rebuilds the essay adapter
         * from the same reply.
         */
        public void setMoreAdvice(final MoreReportData reply) {
            if(reply != null) {
                suggestionOne.setText(reply.getRanking());
                suggestionTwo.setText(reply.getAdvice());
                adapter = new ProEssayAdapter(pageThreeContext, reply);
                if (essayList != null){
                    essayList.setAdapter(adapter);
                }
                // Assumes a row's position equals its index in reply.getEssay(), since the clicked
                // URL is read from that list by position.
                essayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(pageThreeContext , ProEssayActivity.class);
                        String essayUrl = reply.getEssay().get(position).getUrl();
                        intent.putExtra("essayurl" , essayUrl);
                        startActivity(intent);
                    }
                });
            }
        }

        /**
         * Both suggestion texts start with the model's content and are overwritten if
         * setMoreAdvice later receives data.
         */
        private void initPageThreeView() {
            imageOutOne = (ImageView)pageThreeView.findViewById(R.id.image_outside_one);
            imageInOne = (ImageView)pageThreeView.findViewById(R.id.image_inside_one);
            suggestionOne = (TextView)pageThreeView.findViewById(R.id.text_suggestion_one);
            imageOutTwo = (ImageView)pageThreeView.findViewById(R.id.image_outside_two);
            imageInTwo = (ImageView)pageThreeView.findViewById(R.id.image_inside_two);
            suggestionTwo = (TextView)pageThreeView.findViewById(R.id.text_suggestion_two);
            if(yaShaModel != null){
                suggestionOne.setText(yaShaModel.getContent());
                suggestionTwo.setText(yaShaModel.getContent());
            }
            essayList = (ListView)pageThreeView.findViewById(R.id.essay_list);
            // Converts 8 dp to pixels so the gap between essay rows scales with screen density.
            essayList.setDividerHeight(dp2px(8));
        }

        /**
         * Runs the six animators in parallel for 1000 ms: each image spins through its keyframes
         * and ends back at 0 degrees while both texts slide in from the left.
         */
        public void startAnimationThree() {
            WindowManager manager = (WindowManager)pageThreeContext.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            Display display = manager.getDefaultDisplay();
            display.getSize(point);
            // Integer arithmetic before widening: a 1080 px wide display gives 1080*3/5 = 648, so
            // the texts start 648 px left of their place.
            float outScreenWidth = point.x * 3 / 5;
            // Outer images turn clockwise and inner ones counter-clockwise, both returning to 0 so
            // the final pose matches the layout.
            ObjectAnimator outsideOneAnimator = ObjectAnimator.ofFloat(imageOutOne ,"rotation",0,80,170,50,0);
            ObjectAnimator insideOneAnimator = ObjectAnimator.ofFloat(imageInOne ,"rotation",0,-30,-120,-70,0);
            ObjectAnimator suggestionOneAnimator = ObjectAnimator.ofFloat(suggestionOne , "translationX",-outScreenWidth,0);

            ObjectAnimator outsideTwoAnimator = ObjectAnimator.ofFloat(imageOutTwo ,"rotation",0,80,170,50,0);
            ObjectAnimator insideTwoAnimator = ObjectAnimator.ofFloat(imageInTwo ,"rotation",0,-30,-120,-70,0);
            ObjectAnimator suggestionTwoAnimator = ObjectAnimator.ofFloat(suggestionTwo , "translationX",-outScreenWidth,0);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(insideOneAnimator).with(outsideOneAnimator).with(suggestionOneAnimator).with(suggestionTwoAnimator).with(insideTwoAnimator).with(outsideTwoAnimator);
            animatorSet.setDuration(1000);
            animatorSet.start();
        }
    }

    /**
     * Holds the score page: text for the health score and two chosen extra scores, and three rings
     * whose final fill is set by the parameter fields.
     */
    private class PageTwoHolder{

        private Context pageTwoContext;
        private View pageTwoView;

        private HealthHalfRingView progressOne;
        private RoundProgressBarWithPoint progressTwo, progressThree;
        private TextView healthScoreTextView , avgHealthScoreTextView , extendScoreTextViewOne ,
                extendAvgScoreTextViewOne , extendScoreTextViewTwo , extendAvgScoreTextViewTwo;
        private TextView extendScoreOneTitle , extendScoreTwoTitle;

        /**
         * Scale factors applied to the 0–100 animation value; they stay 1.0 until data arrives, so
         * the rings then end at progress 100.
         */
        private double parameterOne;
        private double parameterTwo;
        private double parameterThree;

        public PageTwoHolder(Context context, View view) {
            parameterOne = 1.0;
            parameterTwo = 1.0;
            parameterThree = 1.0;
            pageTwoContext = context;
            pageTwoView = view;
            initPageTwo();
        }

        /**
         * Resets all scale factors, then sets the health score and up to two extra scores picked
         * by keys in reply.getAvgDisplay().
         */
        public void setMoreScore(MoreReportData reply) {
            if(reply != null) {
                parameterOne = 1.0;
                parameterTwo = 1.0;
                parameterThree = 1.0;

                healthScoreTextView.setText(""+reply.getPro_health_score());
                avgHealthScoreTextView.setText("*人均健康指数是" + reply.getAvg_pro_health_score() + "分");

                final int healthScore = reply.getPro_health_score();
                // Multiplication is int, division is double: a health score of 80 gives
                // 80*220/10000.0 = 1.76, so the first ring reaches 176 at fraction 100.
                parameterOne = healthScore * 220 / 10000.0;

                int[] extendProScore = new int[]{reply.getPro_clean_score() , reply.getPro_leisure_score() , reply.getPro_orthodontic_score() , reply.getPro_white_score()};
                int[] extendAvgScore = new int[]{reply.getAvg_pro_clean_score() , reply.getAvg_pro_leisure_score() , reply.getAvg_pro_orthodontic_score() , reply.getAvg_pro_white_score()};
                String[] extendScoreText = new String[]{"清洁指数" , "舒缓指数" , "正畸指数" , "美白指数"};
                String[] extendScoreList = new String[]{"avg_pro_clean_score","avg_pro_leisure_score","avg_pro_orthodontic_score","avg_pro_white_score"};

                // Expected as up to two keys separated by ";", for example
                // "avg_pro_white_score;avg_pro_clean_score" puts the white score in slot two and
                // the clean score in slot three.
                String[] extendScore = reply.getAvgDisplay().split(";");

                // The four arrays above share one index, so position i pairs a key with its score,
                // average and label.
                for (int i = 0; i < extendScoreList.length; i++) {
                    // A key that matches none of the four names leaves that slot's text unchanged
                    // and its factor at 1.0.
                    if (extendScore.length > 0 && extendScore[0].equals(extendScoreList[i])) {
                        extendScoreTextViewOne.setText("" + extendProScore[i]);
                        // An extra score of 50 gives 50*360/10000.0 = 1.8, so its ring ends at
                        // progress 180.
                        parameterTwo = extendProScore[i] * 360 / 10000.0;

                        extendAvgScoreTextViewOne.setText("*人均" + extendScoreText[i] + "是" + extendAvgScore[i] + "分");
                        extendScoreOneTitle.setText(extendScoreText[i]);
                    }
                    // Same lookup for the second key; a string with one key fills only slot two.
                    if (extendScore.length > 1 && extendScore[1].equals(extendScoreList[i])) {
                        extendScoreTextViewTwo.setText("" + extendProScore[i]);
                        parameterThree = extendProScore[i] * 360 / 10000.0;

                        extendAvgScoreTextViewTwo.setText("*人均" + extendScoreText[i] + "是" + extendAvgScore[i] + "分");
                        extendScoreTwoTitle.setText(extendScoreText[i]);
                    }
                }
            }

        }

        /**
         * Called on every animation frame with values 0 to 100; each ring gets the value times its
         * factor, truncated to int.
         */
        public void setAnimationProgress(int fraction) {
            progressOne.setProgress((int) (fraction * parameterOne));
            progressTwo.setProgress((int) (fraction * parameterTwo));
            progressThree.setProgress((int) (fraction * parameterThree));
        }

        private void initPageTwo() {
            progressOne = (HealthHalfRingView) pageTwoView.findViewById(R.id.progress_one);
            progressTwo = (RoundProgressBarWithPoint) pageTwoView.findViewById(R.id.progress_two);
            // Ring colors are set once here; only the progress values change later.
            progressTwo.setProgressColor(pageTwoContext.getResources().getColor(R.color.color_progress_two));
            progressThree = (RoundProgressBarWithPoint) pageTwoView.findViewById(R.id.progress_three);
            progressThree.setProgressColor(pageTwoContext.getResources().getColor(R.color.color_progress_three));

            healthScoreTextView = (TextView) pageTwoView.findViewById(R.id.score_one);
            avgHealthScoreTextView = (TextView) pageTwoView.findViewById(R.id.average_score_text_one);
            extendScoreTextViewOne = (TextView) pageTwoView.findViewById(R.id.score_two);
            extendAvgScoreTextViewOne = (TextView) pageTwoView.findViewById(R.id.average_score_text_two);
            extendScoreTextViewTwo = (TextView) pageTwoView.findViewById(R.id.score_three);
            extendAvgScoreTextViewTwo = (TextView) pageTwoView.findViewById(R.id.average_score_text_three);

            extendScoreOneTitle = (TextView) pageTwoView.findViewById(R.id.score_name_two);
            extendScoreTwoTitle = (TextView) pageTwoView.findViewById(R.id.score_name_three);
        }

    }

    /**
     * Wires the top bar, the outer pager, and the bottom buttons; viewList must already hold the
     * three pages.
     */
    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.kefu).setOnClickListener(this);
        ((TextView)findViewById(R.id.text_in_kefu)).setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.imageview_in_kefu)).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.imageview_in_kefu)).setImageDrawable(ContextCompat.getDrawable(this , R.drawable.new_home));
        textTitle = (TextView)findViewById(R.id.top_title_text);
        textTitle.setText(getResources().getString(R.string.string_report_analyse));

        myNoSlipViewPager = (NonSlipViewPager)findViewById(R.id.more_content_non_slip_view_pager);
        // The adapter takes viewList as filled by initViewList, so its page order is the order the
        // views were added.
        adapter = new NormalViewPagerAdapter(viewList);
        myNoSlipViewPager.setAdapter(adapter);
        // With three pages a limit of 3 keeps every page alive, so the holders' views are never
        // torn down while switching.
        myNoSlipViewPager.setOffscreenPageLimit(3);

        // One selector per bottom button, in the same order as bottomRadioButtonId.
        int[] resId = new int[]{R.drawable.bottom_navigation_teeth_selector , R.drawable.bottom_navigation_score_selector , R.drawable.bottom_navigation_suggestion_selector };
        for(int i = 0 ; i < bottomRadioButtonId.length ; i++){
            RadioButton radioButton = (RadioButton)findViewById(bottomRadioButtonId[i]);
            radioButton.setOnClickListener(this);
            Drawable drawableT = ContextCompat.getDrawable(this , resId[i]);
            // setCompoundDrawables uses the drawable's existing bounds, so they must be set first;
            // at density 3.0 this is 90 by 108 px.
            drawableT.setBounds(dp2px(0),dp2px(0),dp2px(30),dp2px(36));
            // Places the icon above the button text; the other three sides stay empty.
            radioButton.setCompoundDrawables(null,drawableT , null, null);
            bottomRadioButton.add(radioButton);
        }
    }

    /**
     * Scales dp by display density and truncates: at density 2.75, 8 dp gives 22 px.
     */
    private int dp2px(int dpValue){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                onBackPressed();
                break;
            case R.id.kefu:
                // Sets the static flag on ProMainActivity and then leaves exactly as the back
                // button does.
                ProMainActivity.TO_MAIN_ONE_PAGE = true;
                onBackPressed();
                break;
            case R.id.button_teeth:
                textTitle.setText(getResources().getString(R.string.string_report_analyse));
                myNoSlipViewPager.setCurrentItem(0);
                break;
            case R.id.button_score:
                textTitle.setText(getResources().getString(R.string.health_score));
                // The current item is checked before switching, so the ring animation only runs
                // when arriving from another page, not on a repeat tap.
                if (myNoSlipViewPager.getCurrentItem() != 1){
                    startAnimation();
                }
                myNoSlipViewPager.setCurrentItem(1);
                break;
            case R.id.button_suggestion:
                textTitle.setText(getResources().getString(R.string.professional_suggestion));
                // Same guard as the score page: the slide-in plays only when page 2 is not already
                // showing.
                if(myNoSlipViewPager.getCurrentItem() != 2){
                    pageThreeHolder.startAnimationThree();
                }
                myNoSlipViewPager.setCurrentItem(2);
                break;
        }
    }

    private void sendMoreDataRequest() {

    }

    /**
     * Animates integers 0 to 100 over 600 ms with ease-in-out and pushes each value to the score
     * rings.
     */
    private void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofInt(0 , 100 );
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ValueAnimator.ofInt yields Integer values, so the cast matches the animator's
                // type.
                int animationFraction = (Integer) animation.getAnimatedValue();
                progressAnimationStart(animationFraction);
            }
        });
        animator.start();
    }

    /**
     * Delegates to pageTwoHolder, which must already be built by initViewList.
     */
    protected void progressAnimationStart(int fraction) {
        pageTwoHolder.setAnimationProgress(fraction);
    }

    /**
     * Holds page one: brushing time and duration texts, plus an inner swipeable pager of three
     * tooth diagrams with three indicator dots.
     */
    private class PageOneHolder{
        private NormalViewPagerAdapter adapterInPageOne;
        private List<View> viewListInPageOne = new ArrayList<>();
        private View outside , transverse ,inside;
        private RelativeLayout relativeContainer;
        private ViewPager viewpagerInOne;
        /**
         * Dots in page order; dot 0 marks the outside diagram, 1 the transverse one, 2 the inside
         * one.
         */
        private int[] pointIds = new int[]{R.id.image_point_one , R.id.image_point_two , R.id.image_point_three};
        private List<ImageView> points = new ArrayList<>();
        private View mainView;
        private Context context;
        private int screenWidth;
        public PageOneHolder(View view, Context context) {
            mainView = view;
            this.context = context;
            // Width in pixels, used to size the inner pager.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            initPageOneViewList();
            initPageView();
        }

        /**
         * Inflates the three diagrams and fills their tooth images only when a model is present;
         * otherwise the layout's own images show.
         */
        private void initPageOneViewList() {
            outside = LayoutInflater.from(context).inflate(R.layout.pro_teeth_model_section_outside , null);
            inside = LayoutInflater.from(context).inflate(R.layout.pro_teeth_model_section_inside , null);
            transverse = LayoutInflater.from(context).inflate(R.layout.pro_teeth_model_section_normal , null);
            if(yaShaModel != null) {
                initTransverse(transverse);
                initOutside(outside);
                initInside(inside);
            }
            // Clearing first stops a repeated call from adding the dots twice.
            if(points.size() > 0){
                points.clear();
            }
            for(int i = 0 ; i < pointIds.length ; i++){
                ImageView image = (ImageView) mainView.findViewById(pointIds[i]);
                points.add(image);
            }
            // Highlights the first dot to match the pager's starting page.
            points.get(0).setBackground(ContextCompat.getDrawable(ProReportMoreContentActivity.this, R.drawable.drawable_pro_oval_teeth_white));
            // Add order sets page order: outside, transverse, inside.
            viewListInPageOne.add(outside);
            viewListInPageOne.add(transverse);
            viewListInPageOne.add(inside);
        }

        /**
         * Sets the two report texts from the model, then builds the inner pager and its listeners.
         */
        private void initPageView() {
            // report数据
            if(yaShaModel != null){
                ((TextView)mainView.findViewById(R.id.text_brush_teeth_time)).setText(yaShaModel.brushStartTime);
                ((TextView)mainView.findViewById(R.id.text_brush_teeth_duration)).setText(yaShaModel.total_brushing_time);
            }

            relativeContainer = (RelativeLayout)mainView.findViewById(R.id.more_teeth_mode_container);
            viewpagerInOne = (ViewPager) mainView.findViewById(R.id.more_teeth_mode_viewpager);
            // Width is four-fifths of the screen and height is -1, the MATCH_PARENT value; a 1080
            // px screen gives 864 px.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth * 4 / 5 , -1);
            viewpagerInOne.setLayoutParams(params);
            adapterInPageOne = new NormalViewPagerAdapter(viewListInPageOne);
            viewpagerInOne.setAdapter(adapterInPageOne);
            viewpagerInOne.setOffscreenPageLimit(3);
            viewpagerInOne.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffSet, int positionPixels) {
                    // Forwards the scroll offset so the adapter can scale pages while swiping.
                    adapterInPageOne.onPageScale(position,positionOffSet);
                }

                @Override
                public void onPageSelected(int position) {
                    Log.v("report_page" ,"page selected  :  " + position);
                    // Sets every dot to the dim background, then gives only the selected one the
                    // highlighted background.
                    for (int i = 0 ; i < points.size() ; i++ ){
                        points.get(i).setBackground(ContextCompat.getDrawable(ProReportMoreContentActivity.this, R.drawable.half_white_oval));
                        if(position == i)
                            points.get(i).setBackground(ContextCompat.getDrawable(ProReportMoreContentActivity.this, R.drawable.drawable_pro_oval_teeth_white));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Fills sixteen transverse tooth images from statuses 16 to 31 of the model's position list.
     */
    public void initTransverse(View transverse) {
        for(int i = 0 ; i < teethImageId.length ; i++){
            ImageView tempImage = (ImageView)transverse.findViewById(teethImageId[i]);
            // Teeth whose status entry lies beyond the list keep their layout image; the view is
            // still added to imageList.
            if((16 + i) < yaShaModel.getFullPositionStatus_pro().size()){
                int teethStatu = yaShaModel.getFullPositionStatus_pro().get(16+i).getStatus();//设置图片状态
                // Status must be 1 to 4; tooth 2 with status 3 picks centerTeethImage[2*4 + 2] =
                // [10].
                int imageIdShow = (i * 4) + (teethStatu - 1);
                tempImage.setImageDrawable(ContextCompat.getDrawable(this , centerTeethImage[imageIdShow]));
            }
            imageList.add(tempImage);
        }

    }

    /**
     * Fills sixteen inside tooth images from statuses 32 to 47, skipping any beyond the list.
     */
    public void initInside(View inside) {
        for(int i = 0  ; i < insideTeethId.length ; i++){
            ImageView tempImage = (ImageView)inside.findViewById(insideTeethId[i]);
            if((32+i) < yaShaModel.getFullPositionStatus_pro().size()){
                int teethStatus = yaShaModel.getFullPositionStatus_pro().get(i+32).getStatus();
                // Same indexing as the transverse view: tooth 5 with status 1 uses
                // insideTeethDrawable[20].
                int teethImageId = (i * 4) + (teethStatus - 1);
                tempImage.setImageDrawable(ContextCompat.getDrawable(this , insideTeethDrawable[teethImageId]));
            }
        }
    }

    /**
     * Fills sixteen outside tooth images from statuses 0 to 15.
     */
    public void initOutside(View outside) {
        for(int i = 0 ; i < outsideTeethId.length ; i++){
            ImageView tempImage = (ImageView)outside.findViewById(outsideTeethId[i]);
            // An empty list stops the loop at once, leaving every outside image as laid out.
            if(yaShaModel.getFullPositionStatus_pro().isEmpty()){
                break;
            }
            // The list needs more than 16 entries for any outside tooth to be drawn; a list of 16
            // or fewer draws none of them.
            if(yaShaModel.getFullPositionStatus_pro().size() > 16){
                int teethStatus = yaShaModel.getFullPositionStatus_pro().get(i).getStatus();
                // Tooth 7 with status 4 picks outsideTeethDrawable[7*4 + 3] = [31], the last entry
                // for that tooth.
                int imageShow = (i*4)+(teethStatus-1);
                tempImage.setImageDrawable(ContextCompat.getDrawable(this , outsideTeethDrawable[imageShow]));
            }
        }
    }
}
