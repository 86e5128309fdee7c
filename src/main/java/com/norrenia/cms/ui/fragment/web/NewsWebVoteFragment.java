package com.norrenia.cms.ui.fragment.web;
public class NewsWebVoteFragment extends androidx.fragment.app.Fragment {
}
