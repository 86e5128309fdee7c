package com.norrenia.cms.ui.fragment.news;
public class DisclurePublishFragment extends androidx.fragment.app.Fragment {
}
