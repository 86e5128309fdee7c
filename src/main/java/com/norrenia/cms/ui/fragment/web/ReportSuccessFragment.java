package com.norrenia.cms.ui.fragment.web;
public class ReportSuccessFragment extends androidx.fragment.app.Fragment {
}
