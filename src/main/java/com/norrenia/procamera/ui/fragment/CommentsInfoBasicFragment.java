/*
 * Shows one video comment with its like button and a more menu, a tabbed pager holding reply and
 * like lists for that comment, and an input for posting a reply. A reply goes to the comment
 * itself or, after a reply in the list is picked, to that reply; the pick arrives as an RxBus
 * event. Like and post results come back from the presenter and update the entry, the tab titles
 * and the other screens through RxBus refresh events. On the LUZHOU build, a guest's likes are
 * kept only on the device.
 */
package com.norrenia.procamera.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CommentsRefreshType;
import com.norrenia.core.utils.CommentsUtil;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.core.widget.procamera.DeleteSharePopupWindow;
import com.norrenia.modulecommon.procamera.model.CommendEntry;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.procamera.R;
import com.norrenia.procamera.R2;
import com.norrenia.procamera.ui.contract.CommentsInfoBasicContract;
import com.norrenia.procamera.ui.presenter.CommentsInfoBasicPresenter;
import com.ds.http.exception.ApiException;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍客评论详情：上方为这条评论（点赞、更多），下方“回复 / 点赞”两页，底部输入框回复这条评论，
 * 或回复在回复列表里点中的那条（ref_comment_id）。参数 comment_entry、content_id、isOpenCMDode。
 */
public class CommentsInfoBasicFragment extends BaseMvpFragment<CommentsInfoBasicPresenter> implements CommentsInfoBasicContract.View {

    @BindView(R2.id.item_commend_layout_icon)
    CircleImageView itemCommendLayoutIcon;
    @BindView(R2.id.item_commend_layout_title)
    TextView itemCommendLayoutTitle;
    @BindView(R2.id.item_commend_layout_praise)
    TextView itemCommendLayoutPraise;
    @BindView(R2.id.item_commend_layout_praise_img)
    ImageView itemCommendLayoutPraiseImg;
    @BindView(R2.id.item_commend_layout_praise_ll)
    LinearLayout itemCommendLayoutPraiseLl;
    @BindView(R2.id.item_commend_layout_content)
    TextView itemCommendLayoutContent;
    @BindView(R2.id.item_commend_layout_time)
    TextView itemCommendLayoutTime;
    @BindView(R2.id.item_commend_layout_reply)
    TextView itemCommendLayoutReply;
    @BindView(R2.id.item_commend_layout_more)
    RelativeLayout itemCommendLayoutMore;
    @BindView(R2.id.item_commend_layout_content_ll)
    LinearLayout itemCommendLayoutContentLl;
    @BindView(R2.id.comments_info_tablayout)
    TabLayout commentsInfoTablayout;
    @BindView(R2.id.comments_info_viewpager)
    ViewPager commentsInfoViewpager;
    @BindView(R2.id.comments_info_input)
    EditText commentsInfoInput;
    @BindView(R2.id.comments_info_publish)
    TextView commentsInfoPublish;
    @BindView(R2.id.comments_info_input_ll)
    LinearLayout commentsInfoInputLl;
    @BindView(R2.id.comments_info_input_empty_ll)
    LinearLayout commentsInfoInputEmptyLl;
    @BindView(R2.id.commend_shenhe_img)
    ImageView commendShenheImg;

    /**
     * Read from the arguments and used without a null check in initData, so comment_entry must
     * always be supplied.
     */
    private CommendEntry commendEntry;
    private long content_id;
    private boolean isOpenCMDode;
    /**
     * -1 means the reply goes to the top comment. It is set by an
     * "action_sub_ref_comments_publish" event and reset after posting or when the empty area is
     * tapped.
     */
    private long ref_comment_id = -1;
    /**
     * Blocks repeat like taps while a request is pending. onLikeChanged and onError set it back to
     * true.
     */
    private boolean canClickAgain = true;
    private Disposable disposable;
    /**
     * Base tab titles; counts are appended to them, for example "回复" with 3 replies gives "回复3".
     */
    private final String[] tabArrays = new String[]{"回复", "点赞"};
    /**
     * Titles that getPageTitle reads. Change them through setTabTitle so that the tabs redraw.
     */
    private final List<String> tabList = new ArrayList<>();
    private FragmentPagerAdapter fragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_comments_info_basic;
    }

    @Override
    protected CommentsInfoBasicPresenter getPresenter() {
        return new CommentsInfoBasicPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            commendEntry = (CommendEntry) bundle.getSerializable("comment_entry");
            content_id = bundle.getLong("content_id");
            isOpenCMDode = bundle.getBoolean("isOpenCMDode");
        }
        // initData must run first: it creates fragmentAdapter, which setTabTitle needs once the
        // listeners and RxBus callbacks start firing.
        initData();
        setListenter();
        initAction();
    }

    private void initData() {
        Util.LoadImageErrorUrl(itemCommendLayoutIcon, commendEntry.getAuthor_avatar_url(), null, R.drawable.core_icon_default_avatar);
        itemCommendLayoutTitle.setText(commendEntry.getAuthor_nickname());
        itemCommendLayoutContent.setText(commendEntry.getText());
        // creation_time is multiplied by 1000 before formatting, so it is taken to be in seconds.
        itemCommendLayoutTime.setText(StringUtil.getTimeFormatText("yyyy-MM-dd", commendEntry.getCreation_time() * 1000L));
        // The badge image is shown only when audit_state is 1.
        commendShenheImg.setVisibility(commendEntry.getAudit_state() == 1 ? View.VISIBLE : View.GONE);
        itemCommendLayoutReply.setVisibility(View.GONE);
        setTopChangeView();

        List<Fragment> pages = new ArrayList<>();
        // The two pages take their ids in opposite order: the reply list takes (commentId,
        // contentId) and the like list takes (contentId, commentId).
        pages.add(CommentsInfoListFragment.newInstance(commendEntry.getId(), content_id));
        pages.add(AttitudesRecordFragment.newInstance(content_id, commendEntry.getId()));
        tabList.add(tabArrays[0] + commendEntry.getSub_comment_count());
        tabList.add(tabArrays[1] + commendEntry.getLike_count());
        // With this behaviour only the visible page reaches the resumed state.
        fragmentAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragments; the adapter asks for them only when no fragment
                // exists yet for that position.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabList.get(position);
            }
        };
        commentsInfoViewpager.setAdapter(fragmentAdapter);
        commentsInfoTablayout.setupWithViewPager(commentsInfoViewpager);
    }

    /**
     * 点赞数与点赞状态；鹿州版未登录时显示本机记下的点赞（服务器数加一）。
     */
    private void setTopChangeView() {
        // Starts from the server values. Example: 5 likes and not liked, with the device flag set
        // for a guest on LUZHOU, shows 6 and the highlighted icon.
        boolean liked = commendEntry.getAttitude_state() == 1;
        long count = commendEntry.getLike_count();
        // The device flag is keyed by the comment id as a string, and a missing key reads as
        // false.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()
                && (boolean) SPUtils.get(commendEntry.getId() + "", false)) {
            liked = true;
            count++;
        }
        itemCommendLayoutPraise.setText(StringUtil.getNumWString(count));
        itemCommendLayoutPraiseImg.setImageResource(liked ? R.drawable.comments_praise_select : R.drawable.comments_praise_no_select);
        itemCommendLayoutPraise.setTextColor(Color.parseColor(liked ? "#FB6B16" : "#666666"));
    }

    private void setTabTitle(int position, String title) {
        tabList.set(position, title);
        // The adapter change makes the TabLayout linked by setupWithViewPager read the titles
        // again.
        fragmentAdapter.notifyDataSetChanged();
    }

    private void setListenter() {
        itemCommendLayoutPraiseLl.setOnClickListener(v -> {
            if (!canClickAgain) {
                return;
            }
            // A guest on LUZHOU only flips the device flag and redraws; no request is made, so
            // canClickAgain stays true.
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()) {
                SPUtils.put(commendEntry.getId() + "", !(boolean) SPUtils.get(commendEntry.getId() + "", false));
                setTopChangeView();
                // Tells other comment lists to reload.
                RxBus.getInstance().post(new CommentsRefreshType("action_comments_refresh"));
                return;
            }
            // The request follows the current attitude_state: 1 sends a cancel, and anything else
            // sends a like.
            if (commendEntry.getAttitude_state() == 1) {
                mPresenter.cancleCommentLike(commendEntry.getId());
            } else {
                mPresenter.setCommentLike(commendEntry.getId());
            }
            // Cleared only after a request has been sent; the presenter's success or error
            // callback sets it again.
            canClickAgain = false;
        });
        itemCommendLayoutMore.setOnClickListener(v -> {
            ReportModel reportModel = new ReportModel(ReportType.paike_comment, commendEntry.getId(), commendEntry.getText());
            // The popup receives a report model, whether the comment's author is the current user,
            // and a delete action that calls the presenter.
            new DeleteSharePopupWindow(getContext(), reportModel, CommentsUtil.IsSameId(commendEntry.getAuthor_id()),
                    () -> mPresenter.deleteComment(content_id, commendEntry.getId())).show(itemCommendLayoutMore);
        });
        commentsInfoPublish.setOnClickListener(v -> {
            // Only a zero-length input is rejected here; text that is all spaces passes this
            // check.
            if (TextUtils.isEmpty(commentsInfoInput.getText().toString())) {
                ToastUtils.toastMsgFunction(getContext(), "评论内容不能为空");
                return;
            }
            // When checkLogin returns false the post is dropped and the input is kept.
            if (!AppUserManager.getInstance().checkLogin(getContext())) {
                return;
            }
            // The parent is the picked reply when ref_comment_id is set, otherwise the top
            // comment.
            mPresenter.addComments(content_id, commentsInfoInput.getText().toString(),
                    ref_comment_id != -1 ? ref_comment_id : commendEntry.getId());
        });
        commentsInfoInputEmptyLl.setOnClickListener(v -> {
            // Tapping the empty area hides the keyboard and puts the reply target back on the top
            // comment.
            CommentsUtil.onFocusChange(getContext(), false, commentsInfoInput);
            ref_comment_id = -1;
            commentsInfoInput.setHint("请输入");
        });
    }

    private void initAction() {
        // Kept so that onDestroy can dispose it; the subscription lives as long as the fragment.
        disposable = RxBus.getInstance().toObserverable(CommentsRefreshType.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(type -> {
                    if (type.getType().equals("action_sub_ref_comments_publish")) {
                        // Makes the next post a reply to the picked reply, and shows "@nickname："
                        // as the hint.
                        ref_comment_id = type.getRef_comment_id();
                        commentsInfoInput.setHint("@" + type.getRef_nickName() + "：");
                        CommentsUtil.onFocusChange(getContext(), true, commentsInfoInput);
                    } else if (type.getType().equals("action_sub_comments_delete") && commendEntry.getSub_comment_count() > 0) {
                        commendEntry.setSub_comment_count(commendEntry.getSub_comment_count() - 1);
                        setTabTitle(0, tabArrays[0] + commendEntry.getSub_comment_count());
                    }
                });
    }

    @Override
    public void addComments(String id) {
        // A successful post clears the input and resets the reply target to the top comment.
        ref_comment_id = -1;
        commentsInfoInput.setText("");
        commentsInfoInput.setHint("请输入");
        // When isOpenCMDode is true the toast says the comment is awaiting review; otherwise it
        // reports success.
        if (isOpenCMDode) {
            ToastUtils.toastCommendWaitExmainFunction(getContext());
        } else {
            ToastUtils.toastMsgFunction(getContext(), "发表评论成功");
        }
        // Refreshes the reply list on this screen and the comment list elsewhere.
        RxBus.getInstance().post(new CommentsRefreshType("action_sub_comments_refresh"));
        RxBus.getInstance().post(new CommentsRefreshType("action_comments_refresh"));
        // The count is updated locally rather than reloaded, for example 3 becomes 4 and the tab
        // reads "回复4".
        commendEntry.setSub_comment_count(commendEntry.getSub_comment_count() + 1);
        setTabTitle(0, tabArrays[0] + commendEntry.getSub_comment_count());
    }

    @Override
    public void setCommentLike(String id) {
        // Updates local state only after the server confirms, for example 5 likes become 6.
        commendEntry.setAttitude_state(1);
        commendEntry.setLike_count(commendEntry.getLike_count() + 1);
        onLikeChanged();
    }

    @Override
    public void cancleCommentLike(String id) {
        commendEntry.setAttitude_state(0);
        // Undoes the like locally; the count can only drop here after a confirmed cancel.
        commendEntry.setLike_count(commendEntry.getLike_count() - 1);
        onLikeChanged();
    }

    private void onLikeChanged() {
        // Redraws the top row, updates the like tab count, asks the like list and the outer
        // comment list to refresh, and re-enables the like button.
        setTopChangeView();
        setTabTitle(1, tabArrays[1] + commendEntry.getLike_count());
        RxBus.getInstance().post(new CommentsRefreshType("action_sub_comments_attitudes_refresh"));
        RxBus.getInstance().post(new CommentsRefreshType("action_comments_refresh"));
        canClickAgain = true;
    }

    @Override
    public void deleteComment(String message) {
        // The host activity is closed after the other lists are told to refresh, because the
        // comment no longer exists.
        RxBus.getInstance().post(new CommentsRefreshType("action_comments_refresh"));
        getActivity().finish();
    }

    @Override
    public void onError(ApiException e) {
        // Any presenter error re-enables the like button and leaves the entry unchanged.
        canClickAgain = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onViewCreated never ran, so it is checked before disposing.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
