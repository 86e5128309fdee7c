package com.norrenia.lzcms.liveroom.entity;

import com.norrenia.liveshop.entity.RoomInfoBean;

/**
 * 进入直播间的返回（public/shows/{id}/enter-room），与直播带货的 RoomInfoBean 同一接口。
 */
public class EnterRoomInfo extends RoomInfoBean {
}
