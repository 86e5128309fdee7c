package com.norrenia.cms.business.details;
public class WebVideoFullScreenManager {
 public WebVideoFullScreenManager(android.content.Context c){}
}
