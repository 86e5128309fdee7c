/*
 * Maps a message's category string to the handler that reacts when that message is tapped.
 * createMessageClick switches over the category constants below, and grouped categories share one
 * handler class. Each mapped category gets a freshly built handler on every call. Unmapped
 * categories fall back to one shared DefaultClick, which opens a generic detail screen with the
 * message's title and content. The returned handler acts only when its onMessageClick is called
 * with a context and a message.
 */
package com.norrenia.messagecenter.messageclick;

import android.content.Context;
import android.os.Bundle;

import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.messagecenter.entity.AbsMessageBean;
import com.norrenia.messagecenter.ui.fragment.DefaultMessageClickFragment;

public class MessageClickFactory {

    /**
     * Category keys are compared against the category argument, and matching is exact and
     * case-sensitive because a String switch uses equals.
     */
    private static final String CATEGORY_FOLLOW_COLUMN_THREAD_POSTED = "follow.column-thread-posted"; // 关注的专栏发贴提醒

    private static final String CATEGORY_FOLLOW_THREAD_POSTED = "follow.thread-posted"; // 关注发贴提醒

    private static final String CATEGORY_CONTENT = "content";//内容

    private static final String CATEGORY_THREAD_ASSIGN = "thread_assign"; // 付费贴授权提醒

    private static final String CATEGORY_OFFICIAL_COMMENTED = "thread_official_commented"; // 公帐新评论提醒

    private static final String CATEGORY_REPLY_AUDIT_REJECT = "reply_audit_reject"; // 评论审核不通过提醒

    private static final String CATEGORY_REPLY_AUDIT_PASS = "reply_audit_pass"; // 评论通过提醒

    private static final String CATEGORY_SUCCEED_REPORT = "succeed-report"; // 举报审核成功提醒

    private static final String CATEGORY_MALICE_REPORT = "malice-report"; // 恶意举报

    private static final String CATEGORY_LOTTERY_DRAWN = "lottery-drawn"; // 抽奖

    private static final String CATEGORY_THREAD_COMMENTED = "thread_commented"; // 有人跟贴时

    private static final String CATEGORY_START_SHOW = "start_show"; // 开播

    private static final String CATEGORY_CONTENT_COLLECTED = "content_collected"; // 内容被收藏

    private static final String CATEGORY_NOTICE = "notice"; // 通知

    private static final String CATEGORY_PAIKE_CONTENT = "paike_content"; // 拍客

    private static final String CATEGORY_CONTENT_SHARED = "content_shared"; // 内容被分享

    private static final String CATEGORY_CONTENT_COMMENT_REPLIED = "content_comment_replied"; // 内容评论被回复

    private static final String CATEGORY_CONTENT_LIKED = "content_liked"; // 内容被点赞

    private static final String CATEGORY_CONTENT_AUDIT_SUCCESS = "content_audit_success"; // 内容审核成功

    private static final String CATEGORY_CONTENT_AUDIT_FAILED = "content_audit_failed"; // 内容审核失败

    private static final String CATEGORY_SHOW = "show"; // 直播

    private static final String CATEGORY_THREAD = "thread"; // 帖子相关

    private static final String CATEGORY_COUPON = "coupon"; // 优惠券

    private static final String CATEGORY_FOLLOWED = "followed"; // 关注

    private static final String CATEGORY_COMMODITY = "commodity"; // 商品

    public static AbsOnMessageClick createMessageClick(String category) {
        // Starting from the shared default means categories whose case only breaks, such as
        // coupon, commodity and notice, still get the generic detail handler. The category must be
        // non-null, because a String switch calls hashCode on it and throws NullPointerException
        // for null. For example, "content_liked" returns a new ContentChangeMessageClick, while
        // "content_audit_failed" or an unknown string returns the DefaultClick singleton.
        AbsOnMessageClick absOnMessageClick = DefaultClick.getInstance();
        switch (category) {
            case CATEGORY_THREAD:
            case CATEGORY_THREAD_ASSIGN:
            case CATEGORY_OFFICIAL_COMMENTED:
            case CATEGORY_REPLY_AUDIT_PASS:
            case CATEGORY_REPLY_AUDIT_REJECT:
            case CATEGORY_THREAD_COMMENTED:
            case CATEGORY_FOLLOW_THREAD_POSTED:
            case CATEGORY_FOLLOW_COLUMN_THREAD_POSTED:
                absOnMessageClick = new ThreadMessageClick();
                break;
            case CATEGORY_COUPON:
                break;
            case CATEGORY_FOLLOWED:
                absOnMessageClick = new FollowedMessageClick();
                break;
            case CATEGORY_CONTENT:
                absOnMessageClick = new ContentMessageClick();
                break;
            case CATEGORY_COMMODITY:
                break;
            case CATEGORY_SUCCEED_REPORT:
            case CATEGORY_MALICE_REPORT:
                absOnMessageClick = new ReportMessageClick();
                break;
            case CATEGORY_LOTTERY_DRAWN:
                absOnMessageClick = new LotteryDrawnMessageClick();
                break;
            case CATEGORY_SHOW:
            case CATEGORY_START_SHOW:
                absOnMessageClick = new ShowMessageClick();
                break;
            case CATEGORY_NOTICE:
                break;
            case CATEGORY_PAIKE_CONTENT:
                absOnMessageClick = new PaikeMessageClick();
                break;
            case CATEGORY_CONTENT_COLLECTED:
            case CATEGORY_CONTENT_LIKED:
            case CATEGORY_CONTENT_SHARED:
            case CATEGORY_CONTENT_COMMENT_REPLIED:
            case CATEGORY_CONTENT_AUDIT_SUCCESS:
                absOnMessageClick = new ContentChangeMessageClick();
                break;
            case CATEGORY_CONTENT_AUDIT_FAILED:
            default:
                absOnMessageClick = DefaultClick.getInstance();
                break;

        }
        return absOnMessageClick;
    }

    /**
     * Fallback handler shared by every unmapped category. It holds no state, so one lazily created
     * instance serves all messages.
     */
    private static class DefaultClick implements AbsOnMessageClick {

        /**
         * volatile makes the fully built instance visible to other threads once the double-checked
         * lock in getInstance publishes it.
         */
        private static volatile DefaultClick instance;

        @Override
        public void onMessageClick(Context context, AbsMessageBean bean) {
            // Only the title and content reach the generic screen, under the keys "title" and
            // "content"; the extension string is not used.
            Bundle bundle = new Bundle();
            bundle.putString("title", bean.getTitle());
            bundle.putString("content", bean.getContent());
            WhiteTopBarActRouter.routeAct(context, DefaultMessageClickFragment.class.getName(), "消息详情", "", bundle);
        }

        public static DefaultClick getInstance() {
            // In this double-checked locking, the outer check skips synchronization once the
            // instance exists. The inner check stops two threads that both saw null from each
            // building an instance.
            if (instance == null) {
                synchronized (DefaultClick.class) {
                    if (instance == null) {
                        instance = new DefaultClick();
                    }
                }
            }
            return instance;
        }
    }
}
