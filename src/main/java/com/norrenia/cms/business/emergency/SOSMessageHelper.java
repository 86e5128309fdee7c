package com.norrenia.cms.business.emergency;
public class SOSMessageHelper  {
}
