package com.norrenia.core.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 各模块 Activity 的公共父类。
 */
public class BaseActivity extends AppCompatActivity {
}
