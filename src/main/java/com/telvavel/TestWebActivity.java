/*
 * Shows one WebView that loads a fixed external web page as soon as the activity is created.
 */
package com.telvavel;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class TestWebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_web);
		WebView web=(WebView)findViewById(R.id.webView1);
		web.loadUrl("https://www.baidu.com/");
	}

}
