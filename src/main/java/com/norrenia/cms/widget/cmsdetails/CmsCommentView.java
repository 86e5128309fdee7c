/*
 * Lists the comments of one content item inside a scroll view and handles open, delete and like
 * taps on each comment. setContentEntry stores the entry and loads page 1. refreshData reloads
 * page 1, and loadMoreData asks for the page held in curPage, which each successful load advances.
 * Each successful load or delete posts a CmsContentBottomView.ChangeCommentNumber event carrying
 * the total kept in ColumnBasicListManager. Posting a ChangeEvent on RxBus makes this view reload;
 * that subscription is made in the constructor and disposed when the view leaves the window.
 */
package com.norrenia.cms.widget.cmsdetails;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.ui.activity.details.detail.BlockType;
import com.norrenia.cms.ui.adapter.comment.CmsDetailReplayRecyclerAdapter;
import com.norrenia.cms.ui.fragment.comment.CommendPageFragment;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.community.model.IButtonClickData;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.annotation.Nonnull;

public class CmsCommentView extends NestedScrollView implements ICmsContentView {
    public CmsCommentView(Context context) {
        this(context, null);
    }

    public CmsCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    RecyclerView recyclerContent;
    ImageView imageEmpty;
    /**
     * Next page to request: 1 before any load, and 2 right after the first page arrives.
     */
    int curPage = 1;
    ContentCmsInfoEntry cmsInfoEntry;
    NewsDetailHelper dataHelper;
    /**
     * Subscription to ChangeEvent on RxBus, disposed in onDetachedFromWindow.
     */
    Disposable disposable;
    LinearLayout linearHeader;

    CmsDetailReplayRecyclerAdapter replyAdapter;

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    CommentListener commentListener;

    /**
     * Callbacks for the host. getCommentDataSucceed runs after every load attempt, successful or
     * failed. commentNoMoreData runs when a returned page is empty according to
     * CommonExtensionMethods.isEmpty.
     */
    public interface CommentListener {
        void getCommentDataSucceed();

        void commentNoMoreData();
    }

    public CmsCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dataHelper = new NewsDetailHelper(context);
        disposable = RxBus.getInstance().toObserverable(ChangeEvent.class).subscribe(new Consumer<ChangeEvent>() {
            @Override
            public void accept(ChangeEvent event) throws Exception {
                refreshData();
            }
        });
        LayoutInflater.from(context).inflate(R.layout.layout_cms_coment_list, this, true);
        linearHeader = findViewById(R.id.linear_header);
        recyclerContent = findViewById(R.id.commentList);
        imageEmpty = findViewById(R.id.commentEmptyImg);
        // Nested scrolling is turned off so the list moves with this NestedScrollView instead of
        // scrolling on its own.
        recyclerContent.setNestedScrollingEnabled(false);
        recyclerContent.setLayoutManager(new LinearLayoutManager(context));
        replyAdapter = new CmsDetailReplayRecyclerAdapter(R.layout.new_commend_replay_item, null);
        recyclerContent.setAdapter(replyAdapter);
        // Button types are handled as follows: 0 opens the comment page, 11 deletes the comment
        // and 3 toggles the like. Any other type, or a click with no comment object, does nothing.
        // Cases 0 and 11 read cmsInfoEntry, so they rely on setContentEntry having been called
        // first.
        replyAdapter.setCallback((int buttonType, IButtonClickData<CommendCmsEntry> clickHelper) -> {
            CommendCmsEntry cms = clickHelper.getObject();
            if (cms == null) return;
            switch (buttonType) {
                case 0: // open the comment page
                    Bundle bundle = CommendPageFragment.getBundle(cmsInfoEntry.getTitle(), cmsInfoEntry.getId(), cmsInfoEntry.getColumn_id(), cms);
                    DefaultFragmentActivity.start(getContext(), CommendPageFragment.class.getName(), bundle);
                    break;
                case 11: // delete the comment
                    dataHelper.getmContentCmsApi().deleteCmsCommend(cms.getId(), 0, new DataRequest.DataCallback() {
                        @Override
                        public void onSuccess(boolean loadMore, Object o) {
                            // On a confirmed delete, the row is removed locally, the shared total
                            // drops by one and the new total is posted as ChangeCommentNumber, so
                            // 10 comments become 9 without a reload.
                            replyAdapter.getData().remove(cms);
                            replyAdapter.notifyDataSetChanged();
                            ColumnBasicListManager.getInstance().setCmsCommendTotal(ColumnBasicListManager.getInstance().getCmsCommendTotal()-1);
                            CmsContentBottomView.ChangeCommentNumber event=new CmsContentBottomView.ChangeCommentNumber();
                            event.cmsId=cmsInfoEntry.getId();
                            event.total=ColumnBasicListManager.getInstance().getCmsCommendTotal();
                            RxBus.getInstance().post(event);
                        }

                        @Override
                        public void onFail(ApiException e) {
                            e.printStackTrace();
                            ToastUtils.toastApiexceFunction(getContext(),e);
                        }
                    });
                    break;
                case 3: // toggle the like
                    View view = clickHelper.getTag();
                    // flag is true when the comment is currently liked; it is passed to the
                    // request and also decides which way the local state flips.
                    boolean flag = cms.getAttitude_state() == 1;
                    dataHelper.praiseforCmsCommend(view, cms.getId(), flag, new DataRequest.DataCallbackTag<Boolean>() {
                        @Override
                        public void onSuccess(Object o, boolean loadMore, Boolean aBoolean) {
                            // Local state changes only when the request reports true. A liked
                            // comment with 5 likes becomes unliked with 4, and an unliked one with
                            // 5 becomes liked with 6.
                            if (aBoolean) {
                                if (flag) {
                                    ToastUtils.toastMsgFunction(getContext(), "取消点赞");
                                    cms.setAttitude_state(0);
                                    cms.setLike_count(cms.getLike_count() - 1);
                                } else {
                                    ToastUtils.toastMsgFunction(getContext(), "点赞成功");
                                    cms.setAttitude_state(1);
                                    cms.setLike_count(cms.getLike_count() + 1);
                                }
                                replyAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onSuccess(boolean loadMore, Boolean aBoolean) {

                        }

                        @Override
                        public void onFail(ApiException e) {
                            ToastUtils.toastApiexceFunction(getContext(),e);
                        }
                    });
                    break;
            }
        });
    }

    /**
     * Empty marker event; posting it on RxBus makes every subscribed CmsCommentView reload page 1.
     */
    public static class ChangeEvent {
    }

    @Override
    public void setContentEntry(@Nonnull ContentCmsInfoEntry contentCmsInfoEntry) {
        cmsInfoEntry = contentCmsInfoEntry;
        getData(1);
    }

    @Override
    public BlockType getType() {
        return BlockType.commentList;
    }

    public void setHeaderVisible(boolean visible) {
        linearHeader.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here stops the bus from calling refreshData on a detached view.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void refreshData() {
        this.getData(1);
    }

    public void loadMoreData() {
        this.getData(curPage);
    }

    private void getData(int page) {
        // Without an entry there is no id to load for, so nothing is requested and no listener is
        // called.
        if (cmsInfoEntry == null) return;
        dataHelper.getCommendList(cmsInfoEntry.getId(), page, new DataRequest.DataCallback<List<CommendCmsEntry>>() {
            @Override
            public void onSuccess(boolean loadMore, List<CommendCmsEntry> list) {
                // The comment total is posted before the list is updated, using whatever
                // ColumnBasicListManager holds at this point.
                CmsContentBottomView.ChangeCommentNumber event=new CmsContentBottomView.ChangeCommentNumber();
                event.cmsId= cmsInfoEntry.getId();
                event.total=ColumnBasicListManager.getInstance().getCmsCommendTotal();
                RxBus.getInstance().post(event);
                // A load-more page is appended to the list. Otherwise the list is replaced and
                // curPage is reset to 1, so the increment below sets it to 2 for the next
                // loadMoreData.
                if (loadMore) {
                    replyAdapter.addData(list);
                } else {
                    curPage = 1;
                    replyAdapter.setNewData(list);
                }
                curPage++;
                if (commentListener != null) {
                    commentListener.getCommentDataSucceed();
                    if (CommonExtensionMethods.isEmpty(list)) {
                        commentListener.commentNoMoreData();
                    }
                }

                // The empty image follows the whole adapter list, not just this page, so an empty
                // extra page keeps the existing comments visible.
                imageEmpty.setVisibility(CommonExtensionMethods.isEmpty(replyAdapter.getData())? View.VISIBLE:View.GONE);
            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
                // A failed load still calls getCommentDataSucceed, so the host hears back after a
                // failure too.
                if (commentListener != null) {
                    commentListener.getCommentDataSucceed();
                }
            }
        });
    }
}
