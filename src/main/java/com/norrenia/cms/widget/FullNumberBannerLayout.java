package com.norrenia.cms.widget;
public class FullNumberBannerLayout  {
}
