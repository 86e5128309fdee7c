package com.norrenia.cms.ui.adapter.emergency;
public class EmergListAdapter  {
}
