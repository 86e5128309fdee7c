package com.norrenia.cms.business.list;
public class HeadlineListManager {
}
