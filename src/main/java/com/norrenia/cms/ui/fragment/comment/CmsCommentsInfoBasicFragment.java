/*
 * Shows one comment (author, text, date, audit marker and like count) above a two-page pager of
 * its replies and its likes, with an input bar for posting a reply. The arguments supply the
 * comment entry, the content id and a flag that picks the post-success toast. onViewCreated then
 * runs initData, setListenter and initAction in that order, so the pager and adapter exist before
 * any callback renames a tab. Taps go to the presenter, whose results come back through
 * addComments, setCommentLike, cancleCommentLike, deleteComment or onError. These update
 * commendEntry and the tab titles, and post refresh events on RxBus. A global layout listener
 * measures the keyboard height, which the keyboard listener then uses as bottom padding for the
 * input bar.
 */
package com.norrenia.cms.ui.fragment.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norrenia.cms.R;
import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CommentsRefreshType;
import com.norrenia.core.utils.CommentsUtil;
import com.norrenia.core.utils.KeyboardStateObserver;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.core.widget.procamera.DeleteSharePopupWindow;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.ds.http.exception.ApiException;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CmsCommentsInfoBasicFragment extends BaseMvpFragment<CmsCommentsInfoBasicPresenter> implements CmsCommentsInfoBasicContract.View {

    @BindView(R.id.comments_info_publish)
    TextView commentsInfoPublish;
    @BindView(R.id.comments_info_input)
    EditText commentsInfoInput;
    @BindView(R.id.comments_info_input_ll)
    LinearLayout commentsInfoInputLl;
    @BindView(R.id.comments_info_tablayout)
    TabLayout commentsInfoTablayout;
    @BindView(R.id.comments_info_viewpager)
    ViewPager commentsInfoViewpager;


    @BindView(R.id.item_commend_layout_icon)
    CircleImageView itemCommendLayoutIcon;
    @BindView(R.id.item_commend_layout_title)
    TextView itemCommendLayoutTitle;
    @BindView(R.id.comment_shenhe_img)
    ImageView commendShenheImg;
    @BindView(R.id.item_commend_layout_content)
    TextView itemCommendLayoutContent;
    @BindView(R.id.item_commend_layout_content_ll)
    LinearLayout itemCommendLayoutContentLl;
    @BindView(R.id.item_commend_layout_time)
    TextView itemCommendLayoutTime;
    @BindView(R.id.item_commend_layout_praise_img)
    ImageView itemCommendLayoutPraiseImg;
    @BindView(R.id.item_commend_layout_praise)
    TextView itemCommendLayoutPraise;
    @BindView(R.id.item_commend_layout_reply)
    TextView itemCommendLayoutReply;
    @BindView(R.id.item_commend_layout_more)
    RelativeLayout itemCommendLayoutMore;
    @BindView(R.id.comments_info_input_empty_ll)
    LinearLayout commentsInfoInputEmptyLl;
    @BindView(R.id.item_commend_layout_praise_ll)
    LinearLayout itemCommendLayoutPraiseLl;

    /**
     * Set from the arguments and then changed locally: like count, attitude state and sub-comment
     * count are adjusted after each server result, so the header and tab titles match without
     * reloading.
     */
    private CommendCmsEntry commendEntry;
    private long content_id;
    /**
     * A value of -1 means a new post replies to commendEntry itself. It is set from an RxBus event
     * when a sub-comment is picked, and reset to -1 after publishing or when the empty overlay is
     * tapped.
     */
    private long ref_comment_id = -1;
    private String ref_nickName;
    private FragAdapterUpTitle fragmentAdapter;
    /**
     * Blocks a second like request while one is pending. It is cleared when a request is sent and
     * restored in setCommentLike, cancleCommentLike and onError.
     */
    private boolean canClickAgain = true;
    /**
     * Only decides which toast addComments shows after a successful post.
     */
    private boolean isOpenCMDode;

    private Disposable disposable;

    /**
     * Order matters: index 0 becomes the replies page and index 1 the likes page, and every
     * setPageTitle call relies on those indices.
     */
    private String[] tabArrays = new String[]{"回复", "点赞"};
    private List<String> tabList = new ArrayList<>();
    //保存子fragments
    private List<Fragment> pageFragmentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the activity's decor view rather than the fragment's view, so it must be
        // removed in onDestroy.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    private int mWindowHeight = 0;//窗口高度
    /**
     * Keeps the last nonzero difference. When the keyboard closes the height matches mWindowHeight
     * again, so this value is not reset to zero.
     */
    private int softKeyboardHeight = 0;//软键盘高度

    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //获取当前的View
            View rootView = getActivity().getWindow().getDecorView();
            //获取View可见区域
            rootView.getWindowVisibleDisplayFrame(r);
            //计算出可见屏幕的高度
            int displayHeight = r.height();
            // The first layout pass records the full visible height as the baseline, e.g. 2000 px.
            if (mWindowHeight == 0) {//初始化数据
                mWindowHeight = displayHeight;
            } else {
                // A later height of 1200 px, for example, gives 2000 - 1200 = 800 px taken as the
                // keyboard height.
                if (mWindowHeight != displayHeight) {//有变化，说明键盘弹出或者收起

                    //布局发生变化之后会走这里
                    int i = mWindowHeight - displayHeight;
                    softKeyboardHeight = i;
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_cms_comments_info_basic;
    }

    @Override
    protected CmsCommentsInfoBasicPresenter getPresenter() {
        return new CmsCommentsInfoBasicPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The arguments must carry this entry, because initData and every listener dereference
            // commendEntry without a null check.
            commendEntry = (CommendCmsEntry) bundle.getSerializable("comment_entry");
            content_id = bundle.getLong("content_id");
            isOpenCMDode = bundle.getBoolean("isOpenCMDode");
        }

        initData();
        setListenter();
        initAction();
    }

    @Override
    public void initView() {
        super.initView();
    }

    public void initData() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets side margins of 16 dp and a top margin of 8 dp, converted to pixels, with no bottom
        // margin.
        params.setMargins(Util.dp2px(getContext(), 16), Util.dp2px(getContext(), 8), Util.dp2px(getContext(), 16), 0);
        itemCommendLayoutContentLl.setLayoutParams(params);

        Util.LoadImageErrorUrl(itemCommendLayoutIcon,commendEntry.getAuthor_avatar_url(),null,R.drawable.core_icon_default_avatar);
        itemCommendLayoutTitle.setText(commendEntry.getAuthor_nickname());
        itemCommendLayoutContent.setText(commendEntry.getText());
        itemCommendLayoutContent.setMaxLines(50);

        // The creation time is multiplied by 1000, so it is treated as seconds and passed on as
        // milliseconds.
        itemCommendLayoutTime.setText(StringUtil.getTimeFormatText("yyyy-MM-dd", commendEntry.getCreation_time() * 1000L));

        // Audit states 1 and 3 each get their own marker image; every other state hides the
        // marker.
        if(commendEntry.getAudit_state() == 1){
            commendShenheImg.setVisibility(View.VISIBLE);
            commendShenheImg.setImageResource(R.drawable.comment_shenhe);
        }else  if(commendEntry.getAudit_state() == 3){
            commendShenheImg.setVisibility(View.VISIBLE);
            commendShenheImg.setImageResource(R.drawable.comment_shenhe_fail);
        }else{
            commendShenheImg.setVisibility(View.GONE);
        }
        itemCommendLayoutReply.setVisibility(View.GONE);

        commentsInfoTablayout.setTabTextColors(Color.parseColor("#a8000000"), Color.parseColor("#c8000000"));

        commentsInfoInput.requestFocus();

        setTopChangeView();
        setTablayoutData();
    }

    /**
     * Also called after each like result. For the LUZHOU build with no logged-in user, a stored
     * flag keyed by the comment id adds one to the shown count without changing commendEntry; for
     * example, like_count 5 with the flag set shows the text for 6.
     */
    public void setTopChangeView() {
        itemCommendLayoutPraise.setText(StringUtil.getNumWString(commendEntry.getLike_count()));
        if (commendEntry.getAttitude_state() == 1) {
            itemCommendLayoutPraiseImg.setImageResource(R.drawable.comments_praise_select);
            itemCommendLayoutPraise.setTextColor(Color.parseColor("#FB6B16"));
        } else {
            itemCommendLayoutPraiseImg.setImageResource(R.drawable.comments_praise_no_select);
            itemCommendLayoutPraise.setTextColor(Color.parseColor("#666666"));
        }

        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            if (!AppUserManager.getInstance().isLogin()) {
                //判断是否点赞过
                boolean istop = (boolean) SPUtils.get(commendEntry.getId() + "", false);
                if (istop) {
                    itemCommendLayoutPraise.setText(StringUtil.getNumWString(commendEntry.getLike_count() + 1));
                    itemCommendLayoutPraiseImg.setImageResource(R.drawable.comments_praise_select);
                    itemCommendLayoutPraise.setTextColor(Color.parseColor("#FB6B16"));
                }
            }
        }
    }

    public void setTablayoutData() {
        // Clears the fragment list before rebuilding it, so calling this again does not stack
        // duplicate pages.
        if (!pageFragmentList.isEmpty()) {
            pageFragmentList.clear();
        }
        for (int i = 0; i < tabArrays.length; i++) {
            if (tabArrays[i].contains("回复")) {
                CmsCommentsInfoListFragment fragment = CmsCommentsInfoListFragment.newInstance(commendEntry.getId(), content_id);
                pageFragmentList.add(fragment);
                // The title is the label followed by the count, e.g. a sub-comment count of 3
                // appends 3. Later count changes rewrite this entry through the adapter.
                tabList.add(tabArrays[i] + commendEntry.getSub_comment_count());
            }
            if (tabArrays[i].contains("点赞")) {
                CmsAttitudesRecordFragment fragment = CmsAttitudesRecordFragment.newInstance(content_id, commendEntry.getId());
                pageFragmentList.add(fragment);
                tabList.add(tabArrays[i] + commendEntry.getLike_count());
            }
        }
        // The adapter keeps the same list objects, so setPageTitle edits tabList itself.
        fragmentAdapter =
                new FragAdapterUpTitle(getActivity().getSupportFragmentManager(), pageFragmentList, tabList);
        commentsInfoViewpager.setAdapter(fragmentAdapter);
        commentsInfoViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(commentsInfoTablayout));
        //将TabLayout和ViewPager关联起来
        commentsInfoTablayout.setupWithViewPager(commentsInfoViewpager);

        // Only the LUZHOU build replaces each tab with an inflated view using a custom font, one
        // view per entry in tabList.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            for (int i = 0; i < tabList.size(); i++) {
                TabLayout.Tab tab = commentsInfoTablayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(getTabView(getActivity(), i,tabList));
                }
            }
        }
    }


    /**
     * Inflates a fresh label view for a single tab and sets the title at the given position. It
     * throws if the position is outside the titles list.
     */
    public View getTabView(Context context, int position, List<String> titles) {
        View v = LayoutInflater.from(context).inflate(R.layout.tablayout_text_layout_normal, null);
        TextView textView = (TextView) v.findViewById(R.id.tablayout_txt);
        textView.setText(titles.get(position));
        Typeface typeface = ResourcesCompat.getFont(context, R.font.fangzheng_biaoysk_font);
        textView.setTypeface(typeface);
        return v;
    }

    public void setListenter() {
        KeyboardStateObserver.getKeyboardStateObserver(getActivity())
                .setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        commentsInfoInputEmptyLl.setVisibility(View.VISIBLE);
                        // Lifts the input bar by the last keyboard height measured in
                        // mGlobalLayoutListener, so it sits above the keyboard.
                        commentsInfoInputLl.setPadding(0, 0, 0, softKeyboardHeight);
                    }


                    @Override
                    public void onKeyboardHide() {
                        commentsInfoInputEmptyLl.setVisibility(View.GONE);
                        commentsInfoInputLl.setPadding(0, 0, 0, 0);
                    }
                });
        itemCommendLayoutPraiseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClickAgain) {
                    return;
                }

                // Logged-out users on the LUZHOU build toggle a local flag instead of calling the
                // server. Each tap flips between the stored count plus one and the stored count.
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                    if (!AppUserManager.getInstance().isLogin()) {
                        boolean istop = (boolean) SPUtils.get(commendEntry.getId() + "", false);
                        if (!istop) {
                            SPUtils.put(commendEntry.getId() + "", true);
                            itemCommendLayoutPraise.setText(StringUtil.getNumWString(commendEntry.getLike_count() + 1));
                            itemCommendLayoutPraiseImg.setImageResource(R.drawable.comments_praise_select);
                            itemCommendLayoutPraise.setTextColor(Color.parseColor("#FB6B16"));
                        } else {
                            SPUtils.put(commendEntry.getId() + "", false);
                            itemCommendLayoutPraise.setText(StringUtil.getNumWString(commendEntry.getLike_count()));
                            itemCommendLayoutPraiseImg.setImageResource(R.drawable.comments_praise_no_select);
                            itemCommendLayoutPraise.setTextColor(Color.parseColor("#666666"));
                        }
                        // No request is pending on this path, so clicks stay enabled. A refresh
                        // event still goes out so other lists can redraw.
                        canClickAgain = true;
                        RxBus.getInstance().post(new CommentsRefreshType("action_comments_refresh"));
                        return;
                    }
                }

                // An attitude state of 1 means the comment is already liked, so the tap sends a
                // cancel; any other state sends a like.
                if (commendEntry.getAttitude_state() == 1) {
                    mPresenter.cancleCommentLike(commendEntry.getId());
                } else {
                    mPresenter.setCommentLike(commendEntry.getId());
                }
                // Stays false until the presenter reports back through a like callback or onError.
                canClickAgain = false;
            }
        });

        itemCommendLayoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup receives the comment id and text for reporting.
                ReportModel reportModel = new ReportModel(ReportType.paike_comment, commendEntry.getId(), commendEntry.getText());
                DeleteSharePopupWindow menu = new DeleteSharePopupWindow(getContext(), reportModel,
                        CommentsUtil.IsSameId(commendEntry.getAuthor_id()),() -> {
                    mPresenter.deleteComment(content_id, commendEntry.getId());
                });
                menu.show(itemCommendLayoutMore);
            }
        });


        commentsInfoPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected, so text made of spaces is still posted.
                if (TextUtils.isEmpty(commentsInfoInput.getText().toString())) {
                    ToastUtils.toastMsgFunction(getContext(), "评论内容不能为空");
                    return;
                }
                // When checkLogin returns false, nothing is sent.
                if (!AppUserManager.getInstance().checkLogin(getContext())) {
                    return;
                }
                // A reply goes to the picked sub-comment if one was chosen, otherwise to the
                // comment shown at the top.
                if (ref_comment_id != -1) {
                    mPresenter.addComments(content_id, commentsInfoInput.getText().toString(), ref_comment_id);
                } else {
                    mPresenter.addComments(content_id, commentsInfoInput.getText().toString(), commendEntry.getId());
                }
            }
        });

        commentsInfoInputEmptyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the input also drops any picked reply target and restores the default
                // hint.
                CommentsUtil.onFocusChange(getContext(), false, commentsInfoInput);
                ref_comment_id = -1;
                ref_nickName = "";
                commentsInfoInput.setText("");
                commentsInfoInput.setHint("请输入");
            }
        });

        // The cast assumes the host activity is a WhiteTopBarActivity; any other host throws a
        // ClassCastException here.
        if (((WhiteTopBarActivity) getActivity()).getTopBarLeft() != null) {
            ((WhiteTopBarActivity) getActivity()).getTopBarLeft().setOnClickListener(v -> {
                CommentsUtil.onFocusChange(getContext(), false, commentsInfoInput);
                getActivity().finish();
            });
        }
    }

    public void initAction() {

        // The subscription lasts until onDestroy disposes it, and events are handled on the main
        // thread because they touch views.
        disposable = RxBus.getInstance().toObserverable(CommentsRefreshType.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommentsRefreshType>() {
                    @Override
                    public void accept(CommentsRefreshType type) throws Exception {
                        // A sub-comment was picked for a reply: store its id and name, show them
                        // as the hint and move focus to the input.
                        if (type.getType().equals("action_sub_ref_comments_publish")) {
                            ref_comment_id = type.getRef_comment_id();
                            ref_nickName = type.getRef_nickName();
                            commentsInfoInput.setHint("@" + ref_nickName + "：");
                            CommentsUtil.onFocusChange(getContext(), true, commentsInfoInput);
                        } else if (type.getType().equals("action_sub_comments_delete")) {
                            // The count check stops the reply tab from ever showing a negative
                            // count. The title is written before the entry is decremented, so both
                            // use the same new value.
                            if (commendEntry.getSub_comment_count() > 0) {
                                fragmentAdapter.setPageTitle(0, tabArrays[0] + (commendEntry.getSub_comment_count() - 1));
                                commendEntry.setSub_comment_count(commendEntry.getSub_comment_count() - 1);
                            }
                        }
                    }
                });


    }

    @Override
    public void addComments(String result) {
        // After a successful post the input returns to replying to the top comment.
        ref_comment_id = -1;
        ref_nickName = "";
        commentsInfoInput.setText("");
        commentsInfoInput.setHint("请输入");
        if (isOpenCMDode) {
            ToastUtils.toastCommendWaitExmainFunction(getContext());
        } else {
            ToastUtils.toastMsgFunction(getContext(), "发表评论成功");
        }

        RxBus.getInstance().post(new CommentsRefreshType("action_sub_comments_refresh"));
        RxBus.getInstance().post(new CommentsRefreshType("action_comments_refresh"));
        // The title uses count + 1 before the entry is updated, e.g. 3 becomes 4 in both the title
        // and the entry.
        fragmentAdapter.setPageTitle(0, tabArrays[0] + (commendEntry.getSub_comment_count() + 1));

        commendEntry.setSub_comment_count(commendEntry.getSub_comment_count() + 1);
    }

    @Override
    public void setCommentLike(String result) {
        // Updates the local entry first, so setTopChangeView and the likes tab title both read the
        // new count.
        commendEntry.setAttitude_state(1);
        commendEntry.setLike_count(commendEntry.getLike_count() + 1);
        setTopChangeView();
        fragmentAdapter.setPageTitle(1, tabArrays[1] + commendEntry.getLike_count());
        RxBus.getInstance().post(new CommentsRefreshType("action_sub_comments_attitudes_refresh"));
        RxBus.getInstance().post(new CommentsRefreshType("action_comments_refresh"));
        canClickAgain = true;
    }

    @Override
    public void cancleCommentLike(String result) {
        commendEntry.setAttitude_state(0);
        // Mirrors setCommentLike, taking one off the like count, e.g. 5 becomes 4.
        commendEntry.setLike_count(commendEntry.getLike_count() - 1);
        setTopChangeView();

        fragmentAdapter.setPageTitle(1, tabArrays[1] + commendEntry.getLike_count());
        RxBus.getInstance().post(new CommentsRefreshType("action_sub_comments_attitudes_refresh"));
        RxBus.getInstance().post(new CommentsRefreshType("action_comments_refresh"));
        canClickAgain = true;
    }

    @Override
    public void deleteComment(String result) {
        RxBus.getInstance().post(new CommentsRefreshType("action_comments_refresh"));
        // The comment on this screen no longer exists, so the screen closes after telling the
        // comment list to refresh.
        getActivity().finish();
    }

    @Override
    public void onError(ApiException e) {
        // Re-enables the like button after any failed request, so the user can try again.
        canClickAgain = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception while removing the layout listener is printed rather than thrown, so the
        // RxBus subscription below is still disposed.
        try {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (disposable != null) {
            disposable.dispose();
        }
    }


    /**
     * Pager adapter whose titles can be rewritten after creation. It holds the fragment's own
     * lists rather than copies.
     */
    public class FragAdapterUpTitle extends FragmentPagerAdapter {
        //保存子fragments
        private List<Fragment> fragments;
        //保存tab显示的文字
        private List<String> titles;

        public FragAdapterUpTitle(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (titles != null && position <= titles.size()) {
                return titles.get(position);
            } else {
                return super.getPageTitle(position);
            }
        }

        /**
         * Out-of-range positions are ignored. notifyDataSetChanged makes the ViewPager, and the
         * TabLayout linked to it, read the titles again.
         */
        public void setPageTitle(int position, String title) {
            if (position < 0 || position >= titles.size()) {
                return;
            }
            titles.set(position, title);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
