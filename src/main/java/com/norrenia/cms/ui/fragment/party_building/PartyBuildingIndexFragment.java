/*
 * Builds a leader's party-building page from the serialized leader bean passed in its arguments.
 * Each block in the bean's list either becomes a tab fragment in the ViewPager or, for the resume
 * block, starts a network request that fills the header card. onViewCreated binds the views, reads
 * the bean and then calls initDate, so the bound views must exist before any block is processed.
 * The resume id is kept in mResumeId and the leader avatar URL in resume_leader_avatar_url; both
 * are read later, when the resume image or text is tapped, to open a web page with share data. A
 * page listener posts a close-video event on the bus whenever a non-gallery tab is selected.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.api.DangZhengApiHelper;
import com.norrenia.cms.entity.PartyColumnDetailsBean;
import com.norrenia.cms.entity.ResumeSummaryBean;
import com.norrenia.cms.ui.fragment.web.NewsWebVoteFragment;
import com.norrenia.core.base.adapter.BasePasliderAdapter;
import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.core.widget.procamera.PagerSlidingTabStrip;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.ArrayList;

public class PartyBuildingIndexFragment extends BaseFragment {

    /**
     * The views below are assigned by the generated binding when ButterKnife.bind runs in
     * onViewCreated; they are null before that and after unbind.
     */
    @BindView(R2.id.party_index_icon)
    CircleImageView partyIndexIcon;
    @BindView(R2.id.party_index_name)
    TextView partyIndexName;
    @BindView(R2.id.party_index_position)
    TextView partyIndexPosition;
    @BindView(R2.id.party_index_resume)
    TextView partyIndexResume;
    @BindView(R2.id.party_img_resume)
    ImageView partyImgResume;
    @BindView(R2.id.party_text_resume)
    LinearLayout partyTextResume;
    @BindView(R2.id.pager_frag)
    ViewPager pagerFrag;
    @BindView(R2.id.id_tab_strip)
    PagerSlidingTabStrip idTabStrip;
    @BindView(R2.id.party_index_resume_rl)
    RelativeLayout partyIndexResumeRl;

    /**
     * Tab fragments and their titles are kept in step: each tab block adds one entry to both
     * lists, so titles.get(i) labels fragments.get(i).
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Read from the arguments in onViewCreated; when it is null, initDate builds no tabs and sets
     * no click listeners.
     */
    private PartyColumnDetailsBean.ColumnLeadersBean leaderBean;
    /**
     * Set only when the resume falls back to the text card; in the picture branch it stays null,
     * so the share thumbnail is null too.
     */
    private String resume_leader_avatar_url;
    /**
     * Stays 0 until a RESUME block is seen; goResumeDetail appends it to the resume URL.
     */
    private long mResumeId;


    /**
     * Stores the bean as a Serializable under the key leaderBean, the same key onViewCreated reads
     * back.
     */
    public static PartyBuildingIndexFragment newInstance(PartyColumnDetailsBean.ColumnLeadersBean leaderBean) {
        Bundle args = new Bundle();
        args.putSerializable("leaderBean",leaderBean);
        PartyBuildingIndexFragment fragment = new PartyBuildingIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.party_index_fragment, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initDate, which touches idTabStrip, pagerFrag and the resume
        // views.
        ButterKnife.bind(this,view);

        Bundle arguments = getArguments();
        if (arguments != null) {
            leaderBean = (PartyColumnDetailsBean.ColumnLeadersBean) arguments.getSerializable("leaderBean");
        }
        initDate();
    }

    /**
     * Clears both lists first, so a repeat call rebuilds the tabs instead of appending to them.
     * Block types missing from the switch are skipped, and RESUME adds no tab. Example: blocks
     * RECORD, RESUME, GALLERY give two tabs, record at index 0 and gallery at index 1, plus one
     * resume request.
     */
    public void initDate(){
        fragments.clear();
        titles.clear();
        if (leaderBean != null){
            if (leaderBean.getBlocks() != null && !leaderBean.getBlocks().isEmpty()){
                for (int i = 0; i < leaderBean.getBlocks().size(); i++) {
                    PartyColumnDetailsBean.ColumnLeadersBean.BlockBean dataBean = leaderBean.getBlocks().get(i);
                    switch (dataBean.getType()){
                        case "RECORD":
                            PartyBuildingRecordFragment partyBuildingRecordFragment = PartyBuildingRecordFragment.newInstance(dataBean.getTarget_id());
                            fragments.add(partyBuildingRecordFragment);
                            titles.add(dataBean.getDisplay_name());
                            break;
                        case "RESUME":
                            setResumeUI(dataBean.getTarget_id());
                            break;
                        case "FOOTPRINT":
                            PartyBuildingFootMarkFragment partyBuildingFootMarkFragment = PartyBuildingFootMarkFragment.newInstance(dataBean.getTarget_id());
                            fragments.add(partyBuildingFootMarkFragment);
                            titles.add(dataBean.getDisplay_name());
                            break;
                        case "RANK":
                            PartyBuildingRankingIndexFragment partyBuildingRankingIndexFragment = PartyBuildingRankingIndexFragment.newInstance(dataBean.getTarget_id());
                            fragments.add(partyBuildingRankingIndexFragment);
                            titles.add(dataBean.getDisplay_name());
                            break;
                        case "GALLERY":
                            PartyBuildingImageGalleryFragment partyBuildingImageGalleryFragment = PartyBuildingImageGalleryFragment.newInstance(dataBean.getTarget_id());
                            fragments.add(partyBuildingImageGalleryFragment);
                            titles.add(dataBean.getDisplay_name());
                            break;
                        case "INFORMATION":
                            PartyBuildingNewsFragment partyBuildingNewsFragment = PartyBuildingNewsFragment.newInstance(dataBean.getTarget_id());
                            fragments.add(partyBuildingNewsFragment);
                            titles.add(dataBean.getDisplay_name());
                            break;
                    }
                }
                // The array is sized by fragments, but both lists grew together, so every title
                // gets a slot.
                String[] strings = new String[fragments.size()];
                for (int i = 0; i < titles.size(); i++) {
                    strings[i] = titles.get(i);
                }
                // One build flavor uses a bundled font for the tab labels and every other build
                // uses the default typeface; both are bold.
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                    idTabStrip.setTypeface(ResourcesCompat.getFont(getContext(), R.font.fangzheng_biaoysk_font), Typeface.BOLD);
                } else {
                    idTabStrip.setTypeface(null, Typeface.BOLD);
                }
                // Built on the child fragment manager, so the tab fragments belong to this
                // fragment.
                BasePasliderAdapter pasQuanzilider = new BasePasliderAdapter(getChildFragmentManager(), fragments, strings);
                this.pagerFrag.setAdapter(pasQuanzilider);
                // Each call of initDate adds another listener. The strip is attached only after
                // the adapter is set, since it reads the pages from the pager.
                this.pagerFrag.addOnPageChangeListener(new MyOnPageChangeListener());
                this.pagerFrag.setCurrentItem(0, true);
                this.idTabStrip.setViewPager(this.pagerFrag);
            }

            // Both the picture card and the text link open the resume page. They are wired
            // whenever leaderBean is non-null, even if no RESUME block was found.
            partyImgResume.setOnClickListener(v -> {
                goResumeDetail();
            });
            partyIndexResume.setOnClickListener(v -> {
                goResumeDetail();
            });
        }
    }

    /**
     * Records the id before the request, so a tap opens the right page even before the reply
     * arrives. The summary is fetched with schedulers switched by Transformer, and the header
     * container is made visible only on success.
     */
    private void setResumeUI(long id){
        mResumeId = id;
        DangZhengApiHelper.getDangZhengApi().getResumeSummary(id).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<ResumeSummaryBean>() {
            @Override
            protected void onSuccess(ResumeSummaryBean resumeSummaryBean) {
                partyIndexResumeRl.setVisibility(View.VISIBLE);
                String head_picture_url = resumeSummaryBean.getHead_picture_url();
                // The uploaded head picture is shown only when it is enabled and its URL is
                // non-empty; otherwise the text card shows the leader's avatar, name and
                // description.
                if (resumeSummaryBean.isEnable_head_picture() && !TextUtils.isEmpty(head_picture_url)){
                    partyTextResume.setVisibility(View.GONE);
                    partyImgResume.setVisibility(View.VISIBLE);
                    Util.LoadThumebImage(partyImgResume,head_picture_url, null);

                }else {
                    partyTextResume.setVisibility(View.VISIBLE);
                    partyImgResume.setVisibility(View.GONE);
                    // Kept for the share thumbnail in goResumeDetail.
                    resume_leader_avatar_url = resumeSummaryBean.getLeader().getAvatar_url();
                    Util.LoadThumebImage(partyIndexIcon,resume_leader_avatar_url,null);
                    partyIndexName.setText(resumeSummaryBean.getLeader().getName());
                    partyIndexPosition.setText(resumeSummaryBean.getLeader().getDescription());
                }

            }
            @Override
            protected void onError(ApiException e) {
                // Errors go only to the base observer, and the header is left as it was.
                super.onError(e);
            }
        });
    }

    /**
     * Builds the resume URL from the mobile web base, the path /dangzheng/resume/ and mResumeId,
     * and passes it both as the page URL and inside the share content.
     */
    private void goResumeDetail() {
        String url = AppApiManager.getInstance().getBaseMobileWebUrl() + "/dangzheng/resume/" + mResumeId;
        Bundle bundle = new Bundle();
        String s = partyIndexPosition.getText().toString();

        // The share title is the position text cut to at most 12 characters plus an ellipsis: a
        // 20-character description becomes its first 12 characters plus "...", and a 5-character
        // one stays whole plus "...". An empty text, as when the picture card was shown, stays
        // empty.
        if (s != null && !TextUtils.isEmpty(s)){
            s = s.substring(0, Math.min(s.length(), 12)) + "...";
        }
        bundle.putSerializable("object", ObtainShareContent(mResumeId,s, url ,resume_leader_avatar_url,false));
        bundle.putString("BaseAndroidWebFragment_web_url", url);
        // Opens a white-top-bar activity hosting NewsWebVoteFragment with a fixed title, the share
        // drawable and the bundle built above.
        WhiteTopBarActRouter.routeAct(getContext(), NewsWebVoteFragment.class.getName(), "查看简历", R.drawable.cvideo_share, bundle);
    }


    /**
     * Copies the arguments straight onto a ShareContent; the parameter named shareUrl becomes the
     * thumbnail and myUrl becomes the link.
     */
    public ShareContent ObtainShareContent(long id ,String title,String myUrl,String shareUrl ,boolean isVote){
        ShareContent shareContent = new ShareContent();
        shareContent.setId(id);
        shareContent.setTitle(title);
        shareContent.setThumb(shareUrl);
        shareContent.setUrl(myUrl);
        shareContent.setVote(isVote);
        return shareContent;
    }


    /**
     * Only page selection is handled; the scroll callbacks are empty.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int i) {
            // Leaving the gallery tab: tell it to stop any playing video
            if (!(fragments.get(i) instanceof PartyBuildingImageGalleryFragment)){
                // The selected index lines up with fragments because the adapter was built from
                // the same list.
                RxBus.getInstance().post(new Intent("GALLERY_COLSE_VIDEO"));
            }
        }
    }
}
