package com.norrenia.usercenter.api.grade;

/**
 * 等级资源（旧版“我的”页持有，未用到其成员）。
 */
public interface IGradeResource {
}
