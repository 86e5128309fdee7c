/*
 * Shows a header and a tabbed pager of audio lists for either a special content item or a column,
 * chosen by the "isSpecial" argument. onViewCreated reads the arguments, then initData fills the
 * header text, thumbnail and blurred backgrounds. For a column the tab pages are built at once;
 * for a special item the presenter is asked for details and getSpecialDeatails adds the pages when
 * they arrive. The fragments and titles lists are shared by both paths and handed to a pager
 * adapter in setPagerFragment. setListenter fades the collapsed title bar in as the app bar
 * scrolls and wires the back and share buttons, and the share popup is built once and reused.
 */
package com.norrenia.cms.audio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.audio.contract.AudioInfoTabContract;
import com.norrenia.cms.audio.presenter.AudioInfoTabPresenter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.share.SharePopupwindow;
import com.norrenia.core.widget.zoom.ZoomHeaderCoordinatorLayout;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.norrenia.thirdloginandshare.share.ShareFactory;
import com.norrenia.thirdloginandshare.share.SharePlatform;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class AudioInfoTablayoutFragment extends BaseMvpFragment<AudioInfoTabPresenter> implements AudioInfoTabContract.View{
    @BindView(R2.id.tab_frag)
    TabLayout tabFrag;
    @BindView(R2.id.scroll_snap_view)
    LinearLayout scrollSnapView;
    @BindView(R2.id.appbar)
    AppBarLayout appbar;
    @BindView(R2.id.pager)
    ViewPager pager;
    @BindView(R2.id.main_content)
    ZoomHeaderCoordinatorLayout mainContent;
    @BindView(R2.id.audio_info_tab_title)
    TextView audioInfoTabTitle;
    @BindView(R2.id.tool_bar_layout)
    CollapsingToolbarLayout toolBarLayout;
    @BindView(R2.id.audio_info_tab_stop_rl)
    RelativeLayout audioInfoTabStopRl;
    @BindView(R2.id.audio_info_tab_stop_bg)
    RelativeLayout audioInfoTabStopBg;
    @BindView(R2.id.audio_info_tab_header_title)
    TextView audioInfoTabHeaderTitle;
    @BindView(R2.id.audio_info_tab_back)
    ImageView audioInfoTabBack;
    @BindView(R2.id.audio_info_tab_flag_img)
    ImageView audioInfoTabFlagImg;
    @BindView(R2.id.audio_info_tab_flag_txt)
    TextView audioInfoTabFlagTxt;
    @BindView(R2.id.audio_info_tab_flag)
    LinearLayout audioInfoTabFlag;
    @BindView(R2.id.audio_info_tab_author)
    TextView audioInfoTabAuthor;
    @BindView(R2.id.audio_info_tab_share)
    LinearLayout audioInfoTabShare;
    @BindView(R2.id.audio_info_tab_icon)
    QMUIRadiusImageView2 audioInfoTabIcon;
    @BindView(R2.id.audio_info_tab_blur)
    ImageView audioInfoTabBlur;
    @BindView(R2.id.audio_info_tab_blur_title)
    ImageView audioInfoTabBlurTitle;

    /**
     * Only one of these two entries is used, picked by isSpecial; onSharePlatfrom dereferences
     * whichever one matches the flag.
     */
    private ColumnCmsEntry columnCmsEntry;
    private ContentCmsEntry specialContent;

    /**
     * Parallel lists: each page fragment pairs with the title at the same index. setPagerFragment
     * skips the adapter when their sizes differ, and getTabView2 indexes titles by tab position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    private boolean isSpecial;
    private SharePopupwindow shareBottomPopupwindow3;
    private ShareContent shareContent3;
    /**
     * Both keep their initial values when the entry gives none; the share click and the blurred
     * background loads read them.
     */
    private String thumb = "", desc = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_info_tab;
    }

    @Override
    protected AudioInfoTabPresenter getPresenter() {
        return new AudioInfoTabPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Util.applyKitKatTranslucency(getActivity(),getResources().getColor(R.color.transparent),false);
        // Arguments are read before initData runs. A missing "isSpecial" key reads as false, so
        // the column path is taken; with no bundle at all both entries stay null.
        Bundle bundle = getArguments();
        if (bundle != null){
            isSpecial = bundle.getBoolean("isSpecial");
            columnCmsEntry = (ColumnCmsEntry) bundle.getSerializable("column");
            specialContent = (ContentCmsEntry) bundle.getSerializable("specialColumn");
        }
        initData();
        setListenter();
    }

    @Override
    protected void initView() {
        super.initView();

    }

    public void initData(){
        // The special path dereferences specialContent with no null check, unlike the column path
        // below.
        if(isSpecial){
            audioInfoTabTitle.setText(specialContent.getTitle());
            audioInfoTabHeaderTitle.setText(specialContent.getTitle());
            audioInfoTabAuthor.setText(specialContent.getDesc());

            // The count flag shows only for display modes 1 and 3; the count text is set either
            // way.
            if (specialContent.getShowViewCount() == 1 || specialContent.getShowViewCount() == 3){
                audioInfoTabFlag.setVisibility(View.VISIBLE);
                audioInfoTabFlagTxt.setText(Util.formatReplayCount(specialContent.getView_count()));
            }else {
                audioInfoTabFlag.setVisibility(View.GONE);
                audioInfoTabFlagTxt.setText(Util.formatReplayCount(specialContent.getView_count()));
            }
            desc = specialContent.getSummary();

            // Only the first thumbnail URL is used; a null or empty list leaves thumb unchanged.
            if (specialContent.getThumbnail_urls() != null && !specialContent.getThumbnail_urls().isEmpty()){
                thumb = specialContent.getThumbnail_urls().get(0);
            }
            Util.LoadThumebImage(audioInfoTabIcon,thumb,null);

            // The pages for a special item are built later, in getSpecialDeatails, when the
            // presenter delivers the details.
            mPresenter.getSpecialDeatails(specialContent.getId());
        }else {
            if (columnCmsEntry != null) {
                audioInfoTabTitle.setText(columnCmsEntry.getName());
                audioInfoTabHeaderTitle.setText(columnCmsEntry.getName());
                desc = columnCmsEntry.getDescription();
                audioInfoTabFlag.setVisibility(View.GONE);
                audioInfoTabAuthor.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(columnCmsEntry.getIcon_url())){
                    thumb = columnCmsEntry.getIcon_url();
                }
                Util.LoadThumebImage(audioInfoTabIcon,thumb,null);

                // The first tab, titled "所有", lists the column itself by its id, and each dlist
                // entry adds a tab after it. For example, a column with two sub-entries gives
                // three pages with the tab strip shown; with no sub-entries there is one page and
                // the strip is hidden.
                fragments.add(AudioInfoListFragment.newInstance("" + columnCmsEntry.getId(), isSpecial, null));
                titles.add("所有");

                if (columnCmsEntry.getDlist() != null && !columnCmsEntry.getDlist().isEmpty()) {
                    tabFrag.setVisibility(View.VISIBLE);
                    for (int i = 0; i < columnCmsEntry.getDlist().size(); i++) {
                        fragments.add(AudioInfoListFragment.newInstance("" + columnCmsEntry.getDlist().get(i).getId(), isSpecial, null));
                        titles.add(columnCmsEntry.getDlist().get(i).getName());
                    }
                } else {
                    tabFrag.setVisibility(View.GONE);
                }

                setPagerFragment();
            }
        }

        // Both blurred images load the same thumb with a blur of radius 25 and sampling 15; this
        // runs once for either path after thumb is set.
        Glide.with(this)
                .load(thumb)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25,15)))
                .into(audioInfoTabBlur);

        Glide.with(this)
                .load(thumb)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25,15)))
                .into(audioInfoTabBlurTitle);
    }

    /**
     * Each call builds a new adapter over the shared lists. Any exception is printed and
     * swallowed, leaving the pager as it was.
     */
    public void setPagerFragment(){
        try {
            if (fragments != null && titles != null && fragments.size() == titles.size()) {
                pager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
                pager.setCurrentItem(0);
                // setupWithViewPager recreates the tabs from the adapter's titles, so the custom
                // tab views must be set after it. The loop then replaces each tab's view.
                tabFrag.setupWithViewPager(pager);

                for (int i = 0; i < titles.size(); i++) {
                    TabLayout.Tab tab = tabFrag.getTabAt(i);
                    if (tab != null) {
                        tab.setCustomView(getTabView2(getActivity(), i));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * position must be a valid index into titles. The layout is inflated without a parent and is
     * attached as the tab's custom view.
     */
    public View getTabView2(Context context, final int position){
        View tab = LayoutInflater.from(context).inflate(R.layout.audio_tablayout_text_layout_line, null);
        TextView tab_text = tab.findViewById(R.id.tablayout_txt);
        tab_text.setText(titles.get(position));
        return tab;
    }

    public void setListenter(){
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                Animation layout_apear = AnimationUtils.loadAnimation(getActivity(), R.anim.layout_apear);
                Animation layout_disapear = AnimationUtils.loadAnimation(getActivity(), R.anim.layout_disapear);
                // The vertical offset is 0 when the header is fully expanded and goes negative as
                // it collapses. -i and the height difference between the collapsing toolbar and
                // the stop bar go to Util.div. For example, offset -225 with heights 600 and 150
                // gives div(225, 450, 1). The result drives the alpha of the bar background and
                // title.
                if (i != 0){
                    double alpha = Util.div(-i,(toolBarLayout.getHeight()-audioInfoTabStopRl.getHeight()),1);
                    audioInfoTabStopBg.setAlpha((float) alpha);
                    audioInfoTabHeaderTitle.setAlpha((float) alpha);
                }else {
                    audioInfoTabStopBg.setAlpha(0);
                    audioInfoTabHeaderTitle.setAlpha(0);
                }
            }
        });

        audioInfoTabBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        audioInfoTabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh ShareContent is built on each click from the current header title, desc
                // and thumb; its type and url are filled in later, in onSharePlatfrom.
                ShareContent content = new ShareContent();
                content.title = audioInfoTabHeaderTitle.getText().toString();
                content.disc = desc;
                content.thumb = thumb;
                shareBottomUiWnd(v,content);
            }
        });
    }

    @Override
    public void getSpecialDeatails(ContentCmsInfoEntry contentEntry) {
        // A null response or empty block list adds nothing, so a special item then gets no pager
        // at all.
        if (contentEntry != null && contentEntry.getExtension() != null && contentEntry.getExtension().getBlocks() != null && !contentEntry.getExtension().getBlocks().isEmpty()){
            for (int i = 0; i < contentEntry.getExtension().getBlocks().size(); i++){
                // Re-evaluated on every pass but depends only on the total block count: more than
                // one block shows the tab strip, and a single block hides it.
                if (contentEntry.getExtension().getBlocks().size() > 1){
                    tabFrag.setVisibility(View.VISIBLE);
                }else {
                    tabFrag.setVisibility(View.GONE);
                }
                // Block pages get an empty id and instead carry the block's own content ids.
                fragments.add(AudioInfoListFragment.newInstance("",isSpecial,contentEntry.getExtension().getBlocks().get(i).getContent_ids()));
                titles.add(contentEntry.getExtension().getBlocks().get(i).getTitle());
            }
            setPagerFragment();
        }
    }

    /**
     * The popup is created once and reused. Its listener reads the content of the latest call.
     */
    public void shareBottomUiWnd(View v, final ShareContent content){
        // Set before the popup exists, so the listener created on the first call also reads the
        // content from later calls.
        shareContent3 = content;
        if (shareBottomPopupwindow3 == null) {
            shareBottomPopupwindow3 = new SharePopupwindow(getContext());
            shareBottomPopupwindow3.setReportViewVisible(false);
            shareBottomPopupwindow3.setOnShareClickListener(new SharePopupwindow.OnShareClickListener() {
                @Override
                public void onShareClick(View clickedView) {
                    int viewId = clickedView.getId();
                    // Clicks on any other view id do nothing.
                    if (viewId == R.id.share_qq) {
                        AudioInfoTablayoutFragment.this.onSharePlatfrom(SharePlatform.QQ, shareContent3);

                    } else if (viewId == R.id.share_wb) {
                        AudioInfoTablayoutFragment.this.onSharePlatfrom(SharePlatform.WeiBo, shareContent3);

                    } else if (viewId == R.id.share_wx) {
                        AudioInfoTablayoutFragment.this.onSharePlatfrom(SharePlatform.Wechat, shareContent3);

                    } else if (viewId == R.id.share_wxfriends) {
                        AudioInfoTablayoutFragment.this.onSharePlatfrom(SharePlatform.Wechat_FRIENDS, shareContent3);

                    } else if (viewId == R.id.share_qqfriends) {
                        AudioInfoTablayoutFragment.this.onSharePlatfrom(SharePlatform.QQ_ZONE, shareContent3);
                    }

                }
            });
        }

        shareBottomPopupwindow3.show(v);
    }

    /**
     * Mutates the given content in place: it becomes a web-page share whose url is the mobile web
     * base plus "/cms/content/<id>" for a special item or "/cms/column/<id>" for a column. For
     * example, column id 42 gives base + "/cms/column/42".
     */
    public void onSharePlatfrom(SharePlatform platform, ShareContent content){
        content.type = ShareContent.UrlType.WebPage;
        if(isSpecial){
            content.url = AppApiManager.getInstance().getBaseMobileWebUrl() + "/cms/content/" + specialContent.getId();
        }else {
            content.url = AppApiManager.getInstance().getBaseMobileWebUrl() + "/cms/column/" + columnCmsEntry.getId();
        }
        ShareFactory.createShare(getContext(), platform).share(content);
    }

    @Override
    public void onError(ApiException e) {

    }

    /**
     * Holds references to the fragment's own lists, not copies. Pages are created on demand
     * through getItem.
     */
    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles;


        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles){
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }
        @Override
        public Fragment getItem(int position) {
            // The lists are null only when the one-argument constructor is used; getCount then
            // reports 0 pages, so getItem is not reached.
            if (fragments != null){
                return fragments.get(position);
            }else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(titles != null){
                return titles.get(position);
            }else {
                return super.getPageTitle(position);
            }
        }
    }

}
