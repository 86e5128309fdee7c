package com.norrenia.lzcms.liveroom.entity;

import com.norrenia.liveshop.entity.GiftBean;

/**
 * 礼物（public/gifts），与直播带货的 GiftBean 同一接口。
 */
public class GiftModel extends GiftBean {
}
