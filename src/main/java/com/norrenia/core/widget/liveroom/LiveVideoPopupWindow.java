package com.norrenia.core.widget.liveroom;

/**
 * 直播视频弹窗(个人中心旧页面只声明了字段，没有使用)。
 */
public class LiveVideoPopupWindow {
}
