/*
 * Checks community branches using helpers shared from CommunityJobsTest. It covers the 问政 detail
 * page with its progress and official reply, the reply count on that reply, a like given without
 * signing in, replies in a column that reviews them, and an empty post. setUp and tearDown
 * delegate to a CommunityJobsTest instance, so the same preparation and cleanup run here. The
 * thread and column ids refer to the StubServer seed.
 */
package com.norrenia.serviceaccounts;

import static com.norrenia.serviceaccounts.CommunityJobsTest.openColumn;
import static com.norrenia.serviceaccounts.CommunityJobsTest.openThread;
import static com.norrenia.serviceaccounts.CommunityJobsTest.sendInReplyWindow;
import static com.norrenia.serviceaccounts.CommunityJobsTest.shown;
import static com.norrenia.serviceaccounts.CommunityJobsTest.signIn;
import static com.norrenia.serviceaccounts.CommunityJobsTest.start;
import static com.norrenia.serviceaccounts.CommunityJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.core.utils.SPUtils;
import com.norrenia.serviceaccounts.ui.activity.WenZhengDetailActivity;
import com.norrenia.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The branches the community jobs rest on: the 问政 page, the LUZHOU guest like, columns that review
 * replies, and an empty post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class CommunityRulesTest {

    /**
     * Held only to run its setUp and tearDown; the helpers below are static imports from the same
     * class.
     */
    private final CommunityJobsTest jobs = new CommunityJobsTest();

    @Before
    public void setUp() {
        jobs.setUp();
    }

    @After
    public void tearDown() {
        jobs.tearDown();
    }

    @Test
    public void aWenzhengThreadShowsItsProgressAndTheOfficialReplyApartFromTheReplies() throws Exception {
        // Thread 102 is a 问政 thread, so opening it yields WenZhengDetailActivity.
        Activity detail = openThread(102);

        assertTrue(detail instanceof WenZhengDetailActivity);
        waitFor(() -> shown(detail, "已受理") && shown(detail, "已安排维修，三日内修复。"));
        // the official reply is not repeated in the reply list
        waitFor(() -> shown(detail, "暂无内容"));
    }

    @Test
    public void theOfficialReplyShowsHowManyRepliesItHas() throws Exception {
        Activity detail = openThread(102);
        waitFor(() -> shown(detail, "已安排维修，三日内修复。"));

        // Looking inside office_reply_container picks the official reply's text_reply, not one in
        // the reply list.
        TextView replies = detail.findViewById(R.id.office_reply_container).findViewById(R.id.text_reply);
        // The count is shown directly followed by the 回复 suffix.
        assertEquals("2回复", replies.getText().toString());
    }

    @Test
    public void aGuestsLikeOnTheLuzhouBuildStaysOnTheDevice() throws Exception {
        // No signIn here, so the like is given as a guest.
        Activity detail = openThread(105);
        waitFor(() -> shown(detail, "尧坝古镇一日游攻略"));

        detail.findViewById(R.id.dianzan).performClick();

        ImageView like = detail.findViewById(R.id.dianzan);
        // Checks which resource the shown drawable was created from: the completed-like icon.
        assertEquals(R.drawable.ic_dianzan_complete, shadowOf(like.getDrawable()).getCreatedFromResId());
        // An SPUtils entry keyed by the thread id as a string records the like on the device,
        // while the server's likes table gets no row for thread 105.
        assertTrue(SPUtils.get("105", false));
        assertEquals(0, StubServer.start().store.where("community_thread_likes", "thread_id", 105).size());
    }

    @Test
    public void aReplyInAColumnThatReviewsRepliesWaitsForReview() throws Exception {
        // Replying needs a signed-in user, unlike the guest like.
        signIn();
        Activity detail = openThread(104);
        waitFor(() -> shown(detail, "滨江路下穿隧道积水"));

        detail.findViewById(R.id.cvideo_bottom_commend).performClick();
        sendInReplyWindow("积水退了吗");

        waitFor(() -> "评论已提交，审核通过后显示".equals(ShadowToast.getTextOfLatestToast()));
        // The stored reply has audit_state 1, matching the review toast.
        assertEquals(1, StubServer.start().store.find("community_replies", "content", "积水退了吗").get("audit_state").getAsInt());
    }

    @Test
    public void anEmptyPostIsNotPublished() throws Exception {
        signIn();
        Activity column = openColumn(5);
        waitFor(() -> shown(column, "尧坝古镇一日游攻略"));

        column.findViewById(R.id.image_and_text).performClick();
        // Starts the intent the column launched, which is the publish screen.
        Activity publish = start(shadowOf(column).getNextStartedActivity());
        publish.findViewById(R.id.commonity_publish_btn).performClick();

        assertEquals("发表内容不能为空", ShadowToast.getTextOfLatestToast());
        // The publish screen stays open after the refusal.
        assertFalse(publish.isFinishing());
    }
}
