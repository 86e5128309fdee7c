package com.norrenia.cms.widget;
public class AuthoDescribewindow  {
}
