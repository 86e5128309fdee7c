/*
 * A single selectable line of video, identified to the UI by its name.
 */
package com.norrenia.lzcms.liveroom.business.businessInterface;

/**
 * 多机位/多线路中的一路视频（机位列表显示其名称）。
 */
public interface IMultilineVideo {
    String getName();
}
