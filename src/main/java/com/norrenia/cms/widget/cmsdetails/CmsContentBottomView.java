/*
 * Bottom action bar for a CMS content detail screen, with comment entry, like, favorite and share.
 * setContentEntry has to run before any tap does anything. It stores the entry, asks the server
 * whether the entry is collected, and draws the like icon and count from the entry. Like and
 * favorite taps check login and call CmsApi. Only on success do they update the entry, the icons
 * and the analytics record. Comment totals arrive through an RxBus subscription made in the
 * constructor and disposed on detach, and they are matched to the current entry by id.
 */
package com.norrenia.cms.widget.cmsdetails;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.util.CmsExtensionMethods;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.procamera.BlackNumSharePopupWindow;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.ds.datacolleciton.DataCollectionManager;
import com.ds.datacolleciton.constant.Constants;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public class CmsContentBottomView extends LinearLayout implements View.OnClickListener {

    ImageView imgComment;
    ImageView imgPrise;
    ImageView imgFavorite;
    ImageView imgShare;
    TextView tvComment;
    /**
     * Entry given to setContentEntry, held by reference. It is null until then, which makes
     * onClick return early. Like results are written into this same object, so the caller's entry
     * sees them too.
     */
    ContentCmsInfoEntry cmsInfoEntry;
    NewsDetailHelper dataHelper;
    /**
     * Subscription to ChangeCommentNumber events, created once in the constructor.
     */
    Disposable disposable;
    /**
     * Local favorite flag. It stays false until getCollectState or a successful collect call sets
     * it, and the next favorite tap requests its opposite.
     */
    boolean isCollect;
    TextView commentNumberTxt;
    TextView priseNumberTxt;

    /**
     * The entry is stored first because setThumbUpUi reads its like count. The collect-state
     * request answers later and only then may change the favorite icon.
     */
    public void setContentEntry(@Nonnull ContentCmsInfoEntry t) {
        cmsInfoEntry = t;
        getCollectState(cmsInfoEntry.getId());
        setThumbUpUi(cmsInfoEntry.getAttitude_state() == 1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the comment-count subscription so the bus stops calling back into this view.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public CmsContentBottomView(Context context) {
        this(context, null);
    }

    public CmsContentBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsContentBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dataHelper = new NewsDetailHelper(getContext());
        // Subscribed before the layout is inflated. Events are ignored until an entry is set, and
        // a total applies only when its cmsId equals the current entry's id.
        disposable = RxBus.getInstance().toObserverable(ChangeCommentNumber.class)
                .subscribe(new Consumer<ChangeCommentNumber>() {
                    @Override
                    public void accept(ChangeCommentNumber changeCommentNumber) throws Exception {
                        if (cmsInfoEntry != null && changeCommentNumber.cmsId == cmsInfoEntry.getId()) {
                            setCommentNumber(changeCommentNumber.total);
                        }
                    }
                });
        LayoutInflater.from(context).inflate(R.layout.layout_cms_content_bottom, this, true);
        imgComment = findViewById(R.id.imgComment);
        imgPrise = findViewById(R.id.imgPrise);
        imgFavorite = findViewById(R.id.imgFavorite);
        imgShare = findViewById(R.id.imgShare);
        tvComment = findViewById(R.id.tvComment);
        commentNumberTxt = findViewById(R.id.comment_numbertxt);
        priseNumberTxt = findViewById(R.id.prise_numbertxt);


        // All five clickable views share onClick, which tells them apart by identity.
        tvComment.setOnClickListener(this);
        imgComment.setOnClickListener(this);
        imgPrise.setOnClickListener(this);
        imgFavorite.setOnClickListener(this);
        imgShare.setOnClickListener(this);
    }

    /**
     * Picks the selected or plain like icon, using a separate drawable set on the LUZHOU build. It
     * then shows the entry's like count capped at 99+: 0 hides it, 42 shows 42, 150 shows 99+. It
     * reads cmsInfoEntry, so an entry must be set first.
     */
    private void setThumbUpUi(boolean isAttitude) {
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            if (isAttitude) {
                imgPrise.setImageDrawable(getResources().getDrawable(R.drawable.luzhou_cms_detail_prise_select));
            } else {
                imgPrise.setImageDrawable(getResources().getDrawable(R.drawable.luzhou_cms_detail_prise));
            }
        } else {
            if (isAttitude) {
                imgPrise.setImageDrawable(getResources().getDrawable(R.drawable.icon_cms_detail_prise_select));
            } else {
                imgPrise.setImageDrawable(getResources().getDrawable(R.drawable.icon_cms_detail_prise));
            }
        }
        if (cmsInfoEntry.getLike_count() > 0) {
            if (cmsInfoEntry.getLike_count() > 99) {
                priseNumberTxt.setText("99+");
            } else {
                priseNumberTxt.setText(String.valueOf(cmsInfoEntry.getLike_count()));
            }
            priseNumberTxt.setVisibility(VISIBLE);
        } else {
            priseNumberTxt.setVisibility(GONE);
        }

    }


    @Override
    public void onClick(View view) {
        // Taps are ignored until setContentEntry has supplied an entry.
        if (cmsInfoEntry == null) {
            return;
        }
        if (view == tvComment || view == imgComment) {
            // The dialog callback returns false for empty text so the dialog can stay open; true
            // after the send is started.
            dataHelper.showCommendDialog(view, cmsInfoEntry.getId(), -1L, (relatedModuleId, replyId, commend) -> {
                if (TextUtils.isEmpty(commend)) {
                    ToastUtils.toastNoContentCommendFunction(getContext());
                    return false;
                } else {
                    // The id handed back by the dialog callback is what sendComment uses, both in
                    // the request path and as ref_comment_id.
                    sendComment(relatedModuleId, commend);
                    DataCollectionManager.getDataCollection().comment(Constants.MODULE.CMS,
                            cmsInfoEntry.getId(),
                            cmsInfoEntry.getColumn_id(),
                            cmsInfoEntry.getTitle(),
                            commend);
                    return true;
                }
            });
        } else if (view == imgPrise) {
            // Nothing is sent unless checkLogin returns true. The target is the opposite of
            // attitude_state, where 1 means liked, so a liked entry sends a cancel.
            if (AppUserManager.getInstance().checkLogin(getContext())) {
                sendThumbUp(cmsInfoEntry.getId(), cmsInfoEntry.getAttitude_state() != 1);
            }
        } else if (view == imgFavorite) {
            if (AppUserManager.getInstance().checkLogin(getContext())) {
                // Requests the opposite of the local isCollect flag. The flag itself changes only
                // when the call succeeds.
                collect(cmsInfoEntry.getId(), !isCollect);
            }
        } else if (view == imgShare) {
            // Share popup built from this entry's title, thumb, time, id and report data, with the
            // delete option hidden; unlike the header's share path, showShareLayout is called
            // here.
            ReportModel reportModel = new ReportModel(ReportType.cms_content, cmsInfoEntry.getId(), cmsInfoEntry.getTitle());
            BlackNumSharePopupWindow shareView = new BlackNumSharePopupWindow(getContext(),
                    true,
                    cmsInfoEntry.getTitle(),
                    cmsInfoEntry.getThumb(),
                    cmsInfoEntry.getPublish_time(),
                    cmsInfoEntry.getId(),
                    reportModel,
                    CmsExtensionMethods.getShareContent(cmsInfoEntry),
                    null
            );
            shareView.showShareLayout();
            shareView.setDeleteVisible(false);
            shareView.show(view);
        }
    }


    /**
     * Sends the comment text and, on success, posts CmsCommentView.ChangeEvent on the RxBus. This
     * view's comment count is not changed here; it moves only when a ChangeCommentNumber event
     * arrives.
     */
    private void sendComment(long relatedModuleId, String commend) {
        Map<String, Object> map = new HashMap<>();
        map.put("ref_comment_id", relatedModuleId);
        map.put("text", commend);

        CmsApi.getInstance().sendComment(relatedModuleId, map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String body) {
                        RxBus.getInstance().post(new CmsCommentView.ChangeEvent());
                    }
                });
    }

    /**
     * isAdd selects the like call or the cancel call. Local state changes only in onSuccess:
     * attitude_state becomes 1 or 0 and like_count moves by one. For example, liking at 99 gives
     * 100, which setThumbUpUi shows as 99+. Nothing in this method reacts to a failed call, so the
     * icon and count stay as they were.
     */
    private void sendThumbUp(long id, boolean isAdd) {
        (isAdd ? CmsApi.getInstance().cmsContentLike(id) : CmsApi.getInstance().cmsContentLikeCancel(id))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String body) {
                        // Returns before any toast or UI work when the view has no context.
                        if (getContext() == null) {
                            return;
                        }
                        String toast = isAdd ? "点赞成功" : "已取消点赞";
                        ToastUtils.toastMsgFunction(getContext(), toast);
                        if (isAdd) {
                            cmsInfoEntry.setAttitude_state(1);
                            cmsInfoEntry.setLike_count(cmsInfoEntry.getLike_count() + 1);
                        } else {
                            cmsInfoEntry.setAttitude_state(0);
                            cmsInfoEntry.setLike_count(cmsInfoEntry.getLike_count() - 1);
                        }
                        // The icon follows isAdd rather than re-reading attitude_state, but both
                        // were just set to agree.
                        setThumbUpUi(isAdd);
                        DataCollectionManager.getDataCollection().thumbsUp(Constants.MODULE.CMS,
                                id,
                                cmsInfoEntry.getColumn_id(),
                                cmsInfoEntry.getTitle(),
                                isAdd ? Constants.STATUS.TRUE : Constants.STATUS.FALSE
                        );
                    }
                });
    }

    /**
     * The parameter isCollect shadows the field, and the field is only updated through
     * changeCollect after success. On success the method shows a toast, posts an Intent on the
     * RxBus, redraws the icon and records the collect event.
     */
    private void collect(long id, boolean isCollect) {
        CmsApi.getInstance().cmsCollect(id, isCollect)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String body) {
                        if (getContext() == null) {
                            return;
                        }
                        String toast = isCollect ? "收藏成功" : "已取消收藏";
                        ToastUtils.toastMsgFunction(getContext(), toast);
                        RxBus.getInstance().post(new Intent("com.norrenia.core.common.uset.raltion"));
                        changeCollect(isCollect);
                        DataCollectionManager.getDataCollection().collect(Constants.MODULE.CMS,
                                id,
                                cmsInfoEntry.getColumn_id(),
                                cmsInfoEntry.getTitle(),
                                isCollect ? Constants.STATUS.TRUE : Constants.STATUS.FALSE
                        );
                    }
                });

    }

    /**
     * Treats any response body containing "true" as collected. Any other body changes nothing, so
     * a fresh view keeps isCollect false and the layout's favorite icon. isHideToast is overridden
     * to true here, while the like and collect calls keep the observer's default.
     */
    private void getCollectState(long id) {
        CmsApi.getInstance().getCollectState(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String body) {
                        if (body.contains("true")) {
                            changeCollect(true);
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Keeps the isCollect field and the favorite icon in step. LUZHOU builds use their own pair of
     * drawables.
     */
    private void changeCollect(boolean isCollect) {
        this.isCollect = isCollect;
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            if (isCollect) {
                imgFavorite.setImageDrawable(getResources().getDrawable(R.drawable.luzhou_cms_detail_favorite_select));
            } else {
                imgFavorite.setImageDrawable(getResources().getDrawable(R.drawable.luzhou_cms_detail_favorite));
            }
        } else {
            if (isCollect) {
                imgFavorite.setImageDrawable(getResources().getDrawable(R.drawable.icon_cms_detail_favorite_select));
            } else {
                imgFavorite.setImageDrawable(getResources().getDrawable(R.drawable.icon_cms_detail_favorite));
            }
        }

    }

    /**
     * Same cap as the like count: 0 or less hides the text, 7 shows 7, 120 shows 99+.
     */
    private void setCommentNumber(long total) {
        if (total > 0) {
            if (total > 99) {
                commentNumberTxt.setText("99+");
            } else {
                commentNumberTxt.setText(String.valueOf(total));
            }
            commentNumberTxt.setVisibility(VISIBLE);
        } else {
            commentNumberTxt.setVisibility(GONE);
        }
    }


    /**
     * RxBus event carrying a new comment total for the content whose id is cmsId.
     */
    public static class ChangeCommentNumber {
        public long total;
        public long cmsId;
    }
}
