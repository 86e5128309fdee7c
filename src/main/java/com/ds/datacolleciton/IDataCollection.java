package com.ds.datacolleciton;

import android.content.Context;

import com.ds.datacolleciton.constant.Constants;

/**
 * 统计sdk的使用规定
 *
 * 1.startApp：启动APP 。
 * 2.stopApp：关闭APP。
 * 3.login：登录。
 * 4.newsInfoVisit：内容访问。
 * 5.collect：收藏内容。
 * 6.search：搜索执行。
 * 7.newsVideoPlay：点播视频播放。
 * 8.tvPlay： 回看视频播放。
 * 9.livePlay：直播视频播放。
 * 10.comment：评论。
 * 11.share：内容分享。
 * 12.thumbsUp：点赞点踩。
 */
public interface IDataCollection {

    /**
     * sdk初始化
     * @param application 必须用全局变量
     */
    void init(Context application);

    /**
     * 启动APP
     * @param brandName 品牌名称
     */
    void startApp(String brandName);

    /**
     * 关闭APP
     */
    void stopApp();

    /**
     * 登录
     * @param uid 用户id
     */
    void login(long uid);

    /**
     * 内容访问
     * @param module 模块号
     * @param id 内容id
     * @param chnnId 栏目id
     * @param title 内容标题
     * @param content 内容
     * @param visitType TRUE=文章查看 其余=专题查看
     */
    void newsInfoVisit(Constants.MODULE module,long id, long chnnId, String title, String content, Constants.STATUS visitType);

    /**
     * 收藏功能
     * @param module 模块号
     * @param id 内容id
     * @param chnnId 栏目id
     * @param title 内容标题
     * @param collectOperation TRUE是增加 false 是取消
     */
    void collect(Constants.MODULE module,long id, long chnnId, String title, Constants.STATUS collectOperation);

    /**
     * Searches are keyed by user id, unlike the other content events, which are keyed by content
     * id and channel id. A uid of 0 reaches the statistics SDK as an empty string, so callers
     * should pass 0 when no user is logged in.
     */
    void search(long uid, String content);

    /**
     * 点播视频播放
     * @param id 内容id
     * @param chnnId 栏目id
     * @param title 标题
     * @param playTime 播放时长
     * @param videoType 视频类型： FALSE=新闻视频 TRUE=回看视频
     */
    void newsVideoPlay(long id, long chnnId, String title, int playTime, Constants.STATUS videoType);

    /**
     * 回看视频播放
     * @param id 内容id
     * @param chnnId 栏目id
     * @param title 标题
     * @param playTime 播放时长
     */
    void tvPlay(long id, long chnnId, String title, int playTime);

    /**
     * 直播视频播放
     * @param id 内容id
     * @param chnnId 栏目id
     * @param title 标题
     * @param playTime 播放时长
     */
    void livePlay(long id, long chnnId, String title, int playTime);

    /**
     * 评论
     * @param module 模块号
     * @param id 内容id
     * @param chnnId 栏目id
     * @param title 标题
     * @param comment 内容
     */
    void comment(Constants.MODULE module,long id, long chnnId, String title, String comment);

    /**
     * 分享
     * @param module 模块号
     * @param id 内容id
     * @param chnnId 栏目id
     * @param title 标题
     * @param shareType 分享类型
     */
    void share(Constants.MODULE module,long id, long chnnId, String title, Constants.SHARE shareType);

    /**
     * 点赞
     * @param module 模块号
     * @param id 内容id
     * @param chnnId 栏目id
     * @param title 标题
     * @param bShiUp 点赞or点踩
     */
    void thumbsUp(Constants.MODULE module,long id, long chnnId, String title, Constants.STATUS bShiUp);



}
