/*
 * Opens the shared circle detail screen for a post whose id arrives in the "tid" extra.
 */
package com.norrenia.community.ui.activity;

import android.os.Bundle;

import com.norrenia.serviceaccounts.ui.activity.CircleDetailActivity;

/**
 * 社区帖子详情：与社区（service accounts）的帖子详情页相同，帖子 id 由 extra "tid" 给出。
 */
public class CommunityNewAct extends CircleDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate so the copied id is in place when the parent starts. A
        // missing tid becomes 0.
        getIntent().putExtra(EXTRA_TOPIC_ID, getIntent().getLongExtra("tid", 0));
        super.onCreate(savedInstanceState);
    }
}
