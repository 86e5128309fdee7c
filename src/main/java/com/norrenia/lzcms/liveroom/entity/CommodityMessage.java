package com.norrenia.lzcms.liveroom.entity;

import com.norrenia.liveshop.entity.eshop.CommodityDetailsBean;

/**
 * 商城商品详情（eshop public/commodities/{id}），与直播带货的 CommodityDetailsBean 同一接口。
 */
public class CommodityMessage extends CommodityDetailsBean {
}
