/*
 * One page of the show list. The JSON key data maps to liveInfoList; total is parsed but has no
 * getter.
 */
package com.norrenia.lzcms.liveroom.entity.live;

import com.google.gson.annotations.SerializedName;
import com.norrenia.modulecommon.liveroom.model.LiveInfo;

import java.util.List;

/**
 * 直播列表的一页：total 为总数。
 */
public class SearchLiveData {
    private long total;
    @SerializedName("data")
    private List<LiveInfo> liveInfoList;

    public List<LiveInfo> getLiveInfoList() {
        return liveInfoList;
    }
}
