/*
 * Extends the content detail screen with an officer reply section, a processing log and a rating
 * flow. Once the topic loads, it requests the log when the topic's column has visible state, and
 * it shows the reply button for identified topics whose assign state is not 3. getLogSucceed shows
 * the log and the latest score, and it may turn the reply button into a rating button for the
 * author. scoreSucceed hides that button and loads the log again.
 */
package com.norrenia.serviceaccounts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.serviceaccounts.adapter.CommendLogAdapter;
import com.norrenia.serviceaccounts.contact.WenZhengDetailContract;
import com.norrenia.serviceaccounts.dagger2.component.DaggerUIComponent;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.manager.ColumnCacheManager;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.CommendLog;
import com.norrenia.serviceaccounts.presenter.WenZhengDetailPresenter;
import com.norrenia.serviceaccounts.view.RatingBarDialog;
import com.norrenia.serviceaccounts.view.viewholder.OfficerReplyViewHolder;

import java.util.List;

public class WenZhengDetailActivity
    extends ContentDetailActivity<WenZhengDetailPresenter> implements WenZhengDetailContract.View {

    OfficerReplyViewHolder mOfficerReplyViewHolder;

    /**
     * If the first start throws, as Android does for a non-activity context without
     * FLAG_ACTIVITY_NEW_TASK, the start is retried once with that flag.
     */
    public static void startWenZhengActivity(Context context, long id, int h5Type) {
        Intent intent = new Intent(context, WenZhengDetailActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_type", h5Type);
        try{
            context.startActivity(intent);
        }catch (Exception e){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    @Override
    protected void inject() {
        DaggerUIComponent.builder().uIModule(new UIModule()).build().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mOfficerReplyViewHolder = new OfficerReplyViewHolder(mOfficerReplyContainer);
        // Flags the presenter for an officer reply before opening the write window, so the message
        // is sent as a reply.
        mOfficeReplyButton.setOnClickListener(view -> {
            mPresenter.setOfficeReply(true);
            mReplyViewManager.showWriteMessageWindow(this, mTitle, mTopicId, -1, this);
        });
    }

    @Override
    public void onGetTopicComplete(AllRecommendResponse.Commend commend, String topicUrl) {
        super.onGetTopicComplete(commend, topicUrl);
        // A null topic stops here, after the base class has handled it.
        if (commend == null) return;
        if (ColumnCacheManager.isStateVisible(commend.getColumnId())) {
            mPresenter.getLog(mTopicId);
        }
        // The button is only ever made visible here, for an identified topic whose assign state is
        // not 3. It is never hidden in this method.
        if(commend.getAssignState()!=3){
            if(commend.isIdentify()){
                mOfficeReplyButton.setVisibility(View.VISIBLE);
            }
        }
        mOfficerReplyViewHolder.setData(commend, mTopicId);
    }

    @Override
    public void getLogSucceed(List<CommendLog> log) {
        logContainer.setVisibility(View.VISIBLE);
        recyclerLogContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerLogContent.setAdapter(new CommendLogAdapter(log));
        // The last entry is treated as the latest one.
        CommendLog maxType = log.get(log.size() - 1);
        // scores are stored on a ten-point scale, the rating bar shows half of it
        if (maxType.getType() == 5 && maxType.isChecked() && maxType.getScore() != -1) {
            ratingBar.setVisibility(View.VISIBLE);
            // Halving with a shift drops the low bit: a score of 8 shows 4 stars, and 7 shows 3.
            ratingBar.setRating(maxType.getScore() >> 1);
        } else {
            ratingBar.setVisibility(View.GONE);
        }
        // only the latest checked log entry decides whether the author may rate
        for (int i = log.size() - 1; i >= 0; i--) {
            CommendLog logEntry = log.get(i);
            // Unchecked entries are skipped. The break below stops at the first checked entry,
            // whatever its type.
            if (!logEntry.isChecked()) continue;
            if (logEntry.getType() == 4) {
                // The rating button appears only for the topic's author, and only when the build
                // is BuildApk.SHIMIAN.
                if (AppUserManager.getInstance().isSameId(commend.getAuthorId())
                        && BuildApk.SHIMIAN == AppBuildManager.getInstance().getBuildApk()) {
                    mOfficeReplyButton.setText("写评价");
                    mOfficeReplyButton.setVisibility(View.VISIBLE);
                    mOfficeReplyButton.setOnClickListener(view -> {
                        RatingBarDialog dialog = new RatingBarDialog();
                        dialog.setOnSureListener(score -> {
                            // Converts the dialog's score back to the stored scale: 4 stars is
                            // sent as 8.
                            mPresenter.score(mTopicId, score * 2);
                        });
                        dialog.show(getSupportFragmentManager(), "");

                    });
                }
            }
            break;
        }
    }

    @Override
    public void scoreSucceed() {
        // The button is hidden once the score is accepted, and the log is reloaded so the rating
        // bar shows the new score.
        mOfficeReplyButton.setVisibility(View.GONE);
        mPresenter.getLog(mTopicId);
    }
}
