package com.norrenia.cms.business.details;
public abstract class AbsCMSContentReplace implements StringReplaceHelper.ReplaceString {
}
