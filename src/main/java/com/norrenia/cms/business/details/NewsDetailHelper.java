package com.norrenia.cms.business.details;
public class NewsDetailHelper {
 public NewsDetailHelper(android.content.Context c){}
}
