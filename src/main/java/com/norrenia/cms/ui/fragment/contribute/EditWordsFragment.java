package com.norrenia.cms.ui.fragment.contribute;
public class EditWordsFragment extends androidx.fragment.app.Fragment {
}
