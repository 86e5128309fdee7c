package com.norrenia.cms.ui.fragment.web;
public class LotteryDrawnWebFragment extends androidx.fragment.app.Fragment {
}
