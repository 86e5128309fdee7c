/*
 * Shows an activity's ranking list, with the first three entries in a fixed header and the rest in
 * a paged RecyclerView inside a NestedScrollView. Arguments set the activity id and rank type,
 * then initData builds the adapter and requests page 1 through the presenter; refresh and
 * load-more call getData with the page number kept in offset. The presenter answers through
 * getActivtiyRankingListData or onError, which split each page between mTotalList (every entry in
 * rank order) and mList (entries from rank 4 on). The header buttons, row buttons and share window
 * all read authors from mTotalList by index.
 */
package com.norrenia.procamera.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.IntentUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.core.widget.share.SharePopupwindow;
import com.norrenia.procamera.R;
import com.norrenia.procamera.R2;
import com.norrenia.procamera.entity.PaikeActRankBean;
import com.norrenia.procamera.entity.PaikeRankingListDataBean;
import com.norrenia.procamera.ui.contract.PaikeActivityRankingContract;
import com.norrenia.procamera.ui.presenter.PaikeActivityRankingPresenter;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.norrenia.thirdloginandshare.share.ShareFactory;
import com.norrenia.thirdloginandshare.share.SharePlatform;
import com.ds.http.exception.ApiException;
import com.ds.http.utils.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaikeRankingFragment extends BaseMvpFragment<PaikeActivityRankingPresenter> implements PaikeActivityRankingContract.View {

    @BindView(R2.id.paike_ranking_img2)
    CircleImageView paikeRankingImg2;
    @BindView(R2.id.paike_ranking_name2)
    TextView paikeRankingName2;
    @BindView(R2.id.paike_ranking_zan2)
    TextView paikeRankingZan2;
    @BindView(R2.id.paike_ranking_share2)
    Button paikeRankingShare2;
    @BindView(R2.id.paike_ranking_img1)
    CircleImageView paikeRankingImg1;
    @BindView(R2.id.paike_ranking_name1)
    TextView paikeRankingName1;
    @BindView(R2.id.paike_ranking_zan1)
    TextView paikeRankingZan1;
    @BindView(R2.id.paike_ranking_share1)
    Button paikeRankingShare1;
    @BindView(R2.id.paike_ranking_img3)
    CircleImageView paikeRankingImg3;
    @BindView(R2.id.paike_ranking_name3)
    TextView paikeRankingName3;
    @BindView(R2.id.paike_ranking_zan3)
    TextView paikeRankingZan3;
    @BindView(R2.id.paike_ranking_share3)
    Button paikeRankingShare3;
    @BindView(R2.id.paike_ranking_recycler)
    RecyclerView paikeRankingRecycler;
    @BindView(R2.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.paike_ranking_back)
    ImageView paikeRankingBack;
    @BindView(R2.id.paike_ranking_title_rl)
    RelativeLayout paikeRankingTitleRl;
    @BindView(R2.id.paike_ranking_title)
    TextView paikeRankingTitle;

    @BindView(R2.id.paike_ranking_header_ll)
    LinearLayout paikeRankingHeaderLl;
    @BindView(R2.id.paike_ranking_empty_img)
    ImageView paikeRankingEmptyImg;
    @BindView(R2.id.paike_ranking_empty_ll)
    LinearLayout paikeRankingEmptyLl;

    /**
     * Built once in initData over mList, so mList must be cleared and refilled in place, never
     * reassigned, for the adapter to see new data.
     */
    private BaseQuickAdapter<PaikeActRankBean, BaseViewHolder> rankAdapter;

    private long actId;
    /**
     * Page size sent as "size" with every request.
     */
    private int size = 20;
    /**
     * One-based page number of the request in flight; 1 means a refresh that replaces the header
     * and list, anything higher appends.
     */
    private int offset = 1;
    private int rank_type = 1;

    /**
     * Every loaded entry in rank order, so index i is rank i + 1; the header slots use indexes 0
     * to 2 and row shares use adapter position + 3.
     */
    private ArrayList<PaikeActRankBean> mTotalList = new ArrayList<>();

    /**
     * Only the entries below the top three, backing the adapter's rows.
     */
    private ArrayList<PaikeActRankBean> mList = new ArrayList<>();
    private long userId;

    private SharePopupwindow sharePopupwindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Util.applyKitKatTranslucency(getActivity(), getResources().getColor(R.color.transparent), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.paike_ranking_list;
    }


    @Override
    protected PaikeActivityRankingPresenter getPresenter() {
        return new PaikeActivityRankingPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initData because its first request uses actId, and each
        // response stamps rank_type on every bean.
        Bundle bundle = getArguments();
        if (bundle != null) {
            actId = bundle.getLong("com.norrenia.lzcms.liveroom.DefaultFragmentActivity_fragment_PRRAM");
            rank_type = bundle.getInt("RANK_TYPE", 1);
        }
        initData();
        setListenter();
    }

    @Override
    public void initView() {
        super.initView();

    }

    public void initData() {
        paikeRankingRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row position 0 is shown as rank 4, since ranks 1 to 3 live in the header.
        rankAdapter = new BaseQuickAdapter<PaikeActRankBean, BaseViewHolder>(R.layout.paike_ranking_item, mList) {
            @Override
            protected void convert(BaseViewHolder holder, PaikeActRankBean item) {
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.setText(R.id.paike_ranking_item_rank, (holder.getPosition() + 4) + "");
                holder.setText(R.id.paike_ranking_item_name, item.getAuthor_nickname());
                holder.setText(R.id.paike_ranking_item_zan, item.getRankText());
                Util.LoadThumebImage((CircleImageView) holder.getView(R.id.paike_ranking_item_icon), item.getAuthor_avatar_url(), null);
                holder.getView(R.id.paike_ranking_item_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adapter position 0 maps to mTotalList index 3, the first entry after the
                        // three header entries.
                        shareWnd(holder.getPosition() + 3);
                    }
                });
                holder.getView(R.id.paike_ranking_item_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.gotoPersonHomeAct(getActivity(), item.getAuthor_id());
                    }
                });
            }
        };
        paikeRankingRecycler.setAdapter(rankAdapter);
        // Turning off the list's own nested scrolling leaves scrolling to the enclosing
        // NestedScrollView, whose scroll offset drives the title fade.
        paikeRankingRecycler.setNestedScrollingEnabled(false);

        getData(offset);
    }

    public void setListenter() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Title text and bar background fade in with scrollY * 2 as alpha: scrollY 50
                // gives 100, scrollY 110 gives 220; past 110 only the text is forced to full
                // white.
                paikeRankingTitleRl.setBackgroundColor(Color.parseColor("#160F5F"));
                if (scrollY > 110)
                    paikeRankingTitle.setTextColor(Color.parseColor("#ffffff"));
                else {
                    paikeRankingTitle.setTextColor(Color.argb(scrollY * 2, 255, 255, 255));
                    paikeRankingTitleRl.getBackground().setAlpha(scrollY * 2);
                }
            }
        });

        paikeRankingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 1;
                getData(offset);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // offset is advanced before the request and is rolled back in onError, so a
                // failed load-more retries that page on the next attempt.
                offset = offset + 1;
                getData(offset);
            }
        });

        paikeRankingShare1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each header button checks the list size first, so a tap before data arrives, or
                // with fewer than three entries, does nothing.
                if (mTotalList.size() >= 1)
                    shareWnd(0);
            }
        });
        paikeRankingShare2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTotalList.size() >= 2)
                    shareWnd(1);
            }
        });
        paikeRankingShare3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTotalList.size() >= 3)
                    shareWnd(2);
            }
        });
        paikeRankingImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTotalList.size() >= 1)
                    IntentUtil.gotoPersonHomeAct(getActivity(), mTotalList.get(0).getAuthor_id());
            }
        });
        paikeRankingImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTotalList.size() >= 2)
                    IntentUtil.gotoPersonHomeAct(getActivity(), mTotalList.get(1).getAuthor_id());
            }
        });
        paikeRankingImg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTotalList.size() >= 3)
                    IntentUtil.gotoPersonHomeAct(getActivity(), mTotalList.get(2).getAuthor_id());
            }
        });

    }

    /**
     * The offset parameter hides the field of the same name; callers pass the field's current
     * value.
     */
    private void getData(int offset) {
        Map<String, Object> params = new HashMap<>();
        params.put("size", size);
        params.put("page", offset);
        // Only the first page checks connectivity. Without a network it shows the no-net image,
        // sends no request and finishes the refresh indicator here.
        if (offset == 1) {
            if (NetUtils.isNetworkConnected()) {
                setEmptyView(false, 1);
                mPresenter.getActivtiyRankingListData(actId, params);
            } else {
                setEmptyView(true, 1);
                smartRefreshLayout.finishRefresh();
            }
        } else
            mPresenter.getActivtiyRankingListData(actId, params);
    }

    @Override
    public void getActivtiyRankingListData(PaikeRankingListDataBean data) {
        // datas is the response list itself, so trimming it below also changes what the response
        // holds.
        ArrayList<PaikeActRankBean> datas = (ArrayList<PaikeActRankBean>) data.getData();
        if (datas != null && datas.size() > 0) {
            for (PaikeActRankBean mDatum : datas) {
                // Every bean is stamped with this fragment's rank_type before any of it is shown
                // or stored.
                mDatum.setUser_rank_order_type(rank_type);
            }
            if (offset == 1) {
                setEmptyView(false, 2);
                mTotalList.clear();
                // mTotalList takes the whole page, top three included, before datas is trimmed.
                // Example: 20 entries give mTotalList 20, top3 3 and mList 17.
                mTotalList.addAll(datas);
                ArrayList<PaikeActRankBean> top3 = new ArrayList<>();
                // With exactly three or fewer entries the else branch puts all of them in the
                // header and leaves the list empty.
                if (datas.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        top3.add(datas.get(i));
                    }
                    for (int i = 0; i < 3; i++) {
                        datas.remove(0);
                    }
                } else {
                    top3.addAll(datas);// 不足三条
                    datas.clear();
                }

                setFirstTRanking(top3);
                mList.clear();
                mList.addAll(datas);
                rankAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                // A fresh page 1 re-enables load-more after an earlier page reported no more data.
                smartRefreshLayout.resetNoMoreData();
            } else {
                mTotalList.addAll(datas);
                mList.addAll(datas);
                rankAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }
        } else {
            // An empty later page marks the end of paging; an empty first page clears both lists
            // and shows the no-data image.
            if (offset > 1)
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            else {
                smartRefreshLayout.finishRefresh();
                mList.clear();//空置刷新
                mTotalList.clear();

                rankAdapter.notifyDataSetChanged();
                setEmptyView(true, 2);
            }
        }

    }

    @Override
    public void onError(ApiException e) {
        // onComplate runs before the rollback so it still sees the failed page number and stops
        // the right indicator: refresh for page 1, load-more otherwise.
        onComplate();
        if (offset > 1)
            offset = offset - 1;
    }

    /**
     * type 1 shows the no-network image and any other value the no-data image; type only matters
     * when isEmpty is true.
     */
    public void setEmptyView(boolean isEmpty, int type) {
        if (!isEmpty) {
            paikeRankingRecycler.setVisibility(View.VISIBLE);
            paikeRankingEmptyLl.setVisibility(View.GONE);
        } else {
            paikeRankingRecycler.setVisibility(View.GONE);
            paikeRankingEmptyLl.setVisibility(View.VISIBLE);
            if (type == 1)
                paikeRankingEmptyImg.setImageResource(R.mipmap.paike_no_net);
            else
                paikeRankingEmptyImg.setImageResource(R.mipmap.paike_no_data);
        }

    }

    public void onComplate() {
        if (offset == 1)
            smartRefreshLayout.finishRefresh();
        else
            smartRefreshLayout.finishLoadMore();

    }

    /**
     * Fills header slots in order for as many entries as given, up to three; slots past the list
     * size keep whatever they showed before.
     */
    public void setFirstTRanking(ArrayList<PaikeActRankBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            if (i == 0) {
                Util.LoadThumebImage(paikeRankingImg1, datas.get(i).getAuthor_avatar_url(), null);
                paikeRankingName1.setText(datas.get(i).getAuthor_nickname());
                paikeRankingZan1.setText(datas.get(i).getRankText());
            } else if (i == 1) {
                Util.LoadThumebImage(paikeRankingImg2, datas.get(i).getAuthor_avatar_url(), null);
                paikeRankingName2.setText(datas.get(i).getAuthor_nickname());
                paikeRankingZan2.setText(datas.get(i).getRankText());
            } else if (i == 2) {
                Util.LoadThumebImage(paikeRankingImg3, datas.get(i).getAuthor_avatar_url(), null);
                paikeRankingName3.setText(datas.get(i).getAuthor_nickname());
                paikeRankingZan3.setText(datas.get(i).getRankText());
            }
        }

    }

    /**
     * position indexes mTotalList, so it is a zero-based rank: 0 to 2 for the header, row position
     * + 3 for list rows.
     */
    public void shareWnd(int position) {
        AppUserManager.getInstance().isSameId(mTotalList.get(position).getAuthor_id());

        if (sharePopupwindow != null)
            sharePopupwindow = null;
        // A new popup is built on each tap, and its listener captures this call's position.
        sharePopupwindow = new SharePopupwindow(getActivity());
        sharePopupwindow.setOnShareClickListener(new SharePopupwindow.OnShareClickListener() {
            @Override
            public void onShareClick(View v) {
                int id = v.getId();
                // Maps the tapped button id to a platform; ids outside these four are ignored.
                if (id == R.id.share_qq) {
                    onSharePlatfrom(SharePlatform.QQ, position);
                } else if (id == R.id.share_wb) {
                    onSharePlatfrom(SharePlatform.WeiBo, position);
                } else if (id == R.id.share_wx) {
                    onSharePlatfrom(SharePlatform.Wechat, position);
                } else if (id == R.id.share_wxfriends) {
                    onSharePlatfrom(SharePlatform.Wechat_FRIENDS, position);
                }
            }
        });
        sharePopupwindow.show(nestedScrollView);
    }

    /**
     * Builds a web-page share for the author at position in mTotalList and hands it to the
     * platform's sharer from ShareFactory.
     */
    public void onSharePlatfrom(SharePlatform sharePlatform, int position) {
        ShareContent shareContent = new ShareContent();
        shareContent.title = mTotalList.get(position).getAuthor_nickname() + "的主页，快来围观";
        shareContent.disc = "";
        // The thumbnail is set only when the avatar URL is non-empty, otherwise ShareContent keeps
        // its default.
        if (!TextUtils.isEmpty(mTotalList.get(position).getAuthor_avatar_url())) {

            shareContent.thumb = mTotalList.get(position).getAuthor_avatar_url();
        }
        shareContent.type = ShareContent.UrlType.WebPage;

        String url;
        String baseMobileWebUrl = AppApiManager.getInstance().getBaseMobileWebUrl();
        // Example: author id 42 gives the base mobile web URL followed by /user/home/42.
        url = baseMobileWebUrl + "/user/home/" + mTotalList.get(position).getAuthor_id();
        shareContent.url = url;

        ShareFactory.createShare(getActivity(), sharePlatform).share(shareContent);

    }
}
