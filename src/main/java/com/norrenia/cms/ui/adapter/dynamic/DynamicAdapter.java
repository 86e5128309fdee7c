package com.norrenia.cms.ui.adapter.dynamic;
public class DynamicAdapter  {
}
