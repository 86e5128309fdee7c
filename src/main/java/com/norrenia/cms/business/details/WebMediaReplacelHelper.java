package com.norrenia.cms.business.details;
public class WebMediaReplacelHelper {
 public WebMediaReplacelHelper(android.content.Context c){}
}
