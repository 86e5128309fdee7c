package com.norrenia.cms.business.lottery;
public class AppUserLotteryManager  {
}
