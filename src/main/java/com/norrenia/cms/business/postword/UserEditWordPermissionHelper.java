package com.norrenia.cms.business.postword;
public class UserEditWordPermissionHelper  {
}
