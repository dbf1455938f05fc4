package com.telvavel;

import com.telvavel.main.wifi.BrushBindActivity;

/**
 * Pro 版配网绑定：流程同 BrushBindActivity，结果页用 Pro 版
 */
public class ProBrushBindActivity extends BrushBindActivity {
	{
		succeedActivity = ProBandSucceedActivity.class;
		failActivity = ProBindFailActivity.class;
	}
}
