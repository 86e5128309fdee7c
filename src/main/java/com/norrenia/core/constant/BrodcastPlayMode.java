/*
 * Holds two int constants, 0 and 1, naming broadcast play modes.
 */
package com.norrenia.core.constant;

/**
 * 广播的播放方式
 * 单节目模式
 * 多节目模式
 */

public final class BrodcastPlayMode {
    public static final int PLAYMODE_ALL = 0;
    public static final int PLAYMODE_ONE = 1;
}
