package com.norrenia.cms.ui.activity.details.detail;

/**
 * Kinds of block that make up a content detail page; each constant's comment names the part of the
 * page it stands for.
 */
public enum BlockType {
    video,    // 视频
    AdTop,   // 顶部广告
    info,   // 基础信息
    segment,  // 视频多选集
    web,    //  正文
    bottomInfo,    // 下半部分基础信息
    attachment,  // 附件下载
    AdCenter,   // 中间广告页
    centerShare, // 中部分享内容
    recommendList,  // 内容推荐列表
    AdBottom,  // 底部广告页
    commentList // 评论列表
}
