package com.norrenia.cms.ui.adapter.list;
public class ListViewAdapter  {
}
