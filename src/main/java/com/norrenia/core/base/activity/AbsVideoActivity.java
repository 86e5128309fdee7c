package com.norrenia.core.base.activity;

/**
 * 带视频播放的页面的父类。
 */
public abstract class AbsVideoActivity extends BaseActivity {
}
