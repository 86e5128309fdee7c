package com.norrenia.cms.util;
public class CmsExtensionMethods {
}
