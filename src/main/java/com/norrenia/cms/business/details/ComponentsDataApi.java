package com.norrenia.cms.business.details;
public class ComponentsDataApi {
 public ComponentsDataApi(android.content.Context c){}
}
