package com.norrenia.cms.ui.adapter.rongmei;
public class RongMeiChannelAdapter  {
}
