package com.norrenia.cms.ui.fragment.comment;
public class CommendPageFragment extends androidx.fragment.app.Fragment {
}
