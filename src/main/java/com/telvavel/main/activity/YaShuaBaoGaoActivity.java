package com.telvavel.main.activity;

import com.telvavel.main.BaseActivity;

/**
 * 刷牙报告
 */
public class YaShuaBaoGaoActivity extends BaseActivity {





}
