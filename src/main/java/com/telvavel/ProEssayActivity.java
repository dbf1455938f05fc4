/*
 * Shows a web page whose address arrives in the "essayurl" intent extra, under a title bar with a
 * back button and a home button. The home button opens the main screen with a flag set and closes
 * this screen.
 */
package com.telvavel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.main.BaseActivity;

/**
 * 显示科普文章
 */
public class ProEssayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays null when the intent has no "essayurl" extra.
     */
    String essayUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_essay);

        if(getIntent().hasExtra("essayurl")){
            essayUrl = getIntent().getExtras().getString("essayurl");
        }

        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.kefu).setOnClickListener(this);//home键
        ((TextView)findViewById(R.id.text_in_kefu)).setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.imageview_in_kefu)).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.imageview_in_kefu)).setImageDrawable(ContextCompat.getDrawable(this,R.drawable.new_home));//home界面的入口
        findViewById(R.id.kefu).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.top_title_text)).setText("更多资料");

        WebView webview = (WebView) findViewById(R.id.add_webview);

        // A missing or empty address leaves the WebView blank instead of loading anything.
        if(essayUrl != null && essayUrl.length() > 0){
            webview.loadUrl(essayUrl);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                onBackPressed();
                break;
            case R.id.kefu://进入home
                // Set before the main screen starts so ProMainActivity can read it there. This
                // screen then finishes, unlike the back button, which uses the normal back
                // behaviour.
                ProMainActivity.TO_MAIN_ONE_PAGE = true;
                Intent intent = new Intent(ProEssayActivity.this,ProMainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
