/*
 * Shows the detail view of one consultation question. newIntent stores the question id as an
 * extra, onCreate reads it, and initView configures the shared header. initView then places a
 * ProChunYuQuestionDetailFragment built from the member id from setmanager, that question id and
 * the stored nickname. The header's kefu area becomes a home icon that opens ProMainActivity and
 * finishes this screen, while back defers to onBackPressed.
 */
package com.telvavel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvavel.main.BaseActivity;
import com.telvavel.utils.SharepreferencesUtils;

public class ProChunYuQuestionDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key shared by newIntent and onCreate; without this extra, q_id is null and the fragment
     * receives a null question id.
     */
    private static String QUESTION_ID = "com.clnn.zrt.ylc";

    private String q_id;
    private PopupWindow hpwindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_pro_chun_yu_question_detail);
        q_id = getIntent().getStringExtra(QUESTION_ID);
        initView();




    }

    private void initView() {
        ((TextView)findViewById(R.id.top_title_text)).setText(getResources().getString(R.string.my_consult_detail));
        findViewById(R.id.kefu).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        ((TextView)findViewById(R.id.text_in_kefu)).setVisibility(View.GONE);

        ((ImageView)findViewById(R.id.imageview_in_kefu)).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.imageview_in_kefu)).setImageDrawable(ContextCompat.getDrawable(this,R.drawable.new_home));

        // The header's text label is hidden and its icon is shown with the home drawable, so the
        // kefu click target handled in onClick acts as a home button.
        findViewById(R.id.kefu).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.text_in_kefu)).setVisibility(View.GONE);

        ((ImageView)findViewById(R.id.imageview_in_kefu)).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.imageview_in_kefu)).setImageDrawable(ContextCompat.getDrawable(this,R.drawable.new_home));

        // Adds the fragment only when the container is empty, so after recreation the restored
        // fragment is reused with its original arguments. setmanager is not declared here and
        // comes from BaseActivity.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            fm.beginTransaction().add(R.id.fragment_container, ProChunYuQuestionDetailFragment.newInstance(setmanager.getUserTbMemberInfoId(),q_id,SharepreferencesUtils.getInten(this).getNickName())).commit();
        }
    }

    public static Intent newIntent(Context context, String question_id){

        Intent intent = new Intent(context,ProChunYuQuestionDetailActivity.class);
        intent.putExtra(QUESTION_ID,question_id);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Finishing after starting ProMainActivity removes this detail screen from the back
            // stack.
            case R.id.kefu:
                Intent intent = new Intent(this, ProMainActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.back:
                onBackPressed();
                break;
        }
    }


}
