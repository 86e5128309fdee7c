/*
 * Lists the users who reacted to one comment, each with a follow button, in a SmartRefreshLayout
 * backed by CmsCommentsAttitudesRecordsPresenter. newInstance stores the content and comment ids
 * as arguments. onViewCreated reads them back, then sets up the adapter and first load, the
 * refresh listeners and two RxBus subscriptions, in that order. page and currentPosition are
 * shared state: page decides whether a reply replaces or extends recordBeanList, and
 * currentPosition marks the row that a follow reply or bus event updates. onDestroy disposes both
 * subscriptions.
 */
package com.norrenia.cms.ui.fragment.comment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.entity.AttitudesRecordBean;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CommentsRefreshType;
import com.norrenia.core.utils.CommentsUtil;
import com.norrenia.core.utils.IntentUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.ds.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CmsAttitudesRecordFragment extends BaseMvpFragment<CmsCommentsAttitudesRecordsPresenter> implements CmsCommentsAttitudesRecordsContract.View {
    @BindView(R2.id.attitudes_records_list)
    RecyclerView attitudesRecordsList;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.comments_empty_ll)
    LinearLayout commentsEmptyLl;
    private BaseQuickAdapter<AttitudesRecordBean,BaseViewHolder> recordsListAdapter;
    /**
     * Rows shown by the adapter. The code changes this list and then calls notifyDataSetChanged on
     * the adapter.
     */
    private List<AttitudesRecordBean> recordBeanList =new ArrayList<>();
    private long content_id,comment_id;
    /**
     * page is 1-based and decides in getCommentsAttitudesRecordList whether a reply replaces the
     * list (page 1) or is appended to it; size is the page size sent with each request.
     */
    private int page=1,size=10;
    private Disposable attitudesSubscription;
    private Disposable disposable;
    /**
     * Row most recently tapped, or -1 before the first tap.
     */
    private int currentPosition=-1;
    /**
     * Stores both ids in the arguments under the same keys that onViewCreated reads back.
     */
    public static CmsAttitudesRecordFragment newInstance(long content_id, long comment_id)
    {
        Bundle bundle = new Bundle();
        bundle.putLong("content_id",content_id);
        bundle.putLong("comment_id",comment_id);
        CmsAttitudesRecordFragment cmsAttitudesRecordFragment = new CmsAttitudesRecordFragment();
        cmsAttitudesRecordFragment.setArguments(bundle);
        return cmsAttitudesRecordFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.frag_cms_attitides_records;
    }

    @Override
    protected CmsCommentsAttitudesRecordsPresenter getPresenter() {
        return new CmsCommentsAttitudesRecordsPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle=getArguments();
        // Without arguments, both ids stay 0 and the first request still goes out with them.
        if(bundle!=null)
        {
            comment_id=bundle.getLong("comment_id");
            content_id=bundle.getLong("content_id");
        }
        // initData builds the adapter and sends the first getData, which needs the ids read just
        // above; the listeners and bus subscriptions are set up after it.
        initData();
        setListenter();
        initAction();
    }

    @Override
    protected void initView() {
        super.initView();

    }
    public void initData()
    {
        // Load-more is switched off here, and this class never switches it back on.
        smartRefreshLayout.setEnableLoadMore(false);
        attitudesRecordsList.setLayoutManager(new LinearLayoutManager(getContext()));
        recordsListAdapter = new BaseQuickAdapter<AttitudesRecordBean, BaseViewHolder>(R.layout.item_cms_attitudes_records,recordBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, AttitudesRecordBean item) {
                // Every bind gives the row match-parent width and wrap-content height.
                helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Util.LoadImageErrorUrl(((CircleImageView) helper.getView(R.id.item_attitudes_records_icon)), item.getAvatar_url(), null, R.drawable.core_icon_default_avatar);
                helper.setText(R.id.item_attitudes_records_name,item.getNickname());
                TextView attitude_state=helper.getView(R.id.item_attitudes_records_attention_state);

                // A followed user gets a grey "followed" label on the no-attention background; any
                // other user gets a white "follow" label on the attention background.
                if(item.isAttention())
                {
                    attitude_state.setText("已关注");
                    attitude_state.setTextColor(Color.parseColor("#b2b2b2"));
                    attitude_state.setBackground(mContext.getDrawable(R.drawable.bg_no_attention_corner_12));
                }else
                {
                    attitude_state.setText("关注");
                    attitude_state.setTextColor(mContext.getResources().getColor(R.color.white));
                    attitude_state.setBackground(mContext.getDrawable(R.drawable.bg_attention_corner_12));
                }

                //判断是否是自己、相同id不进行操作
                if(CommentsUtil.IsSameId(item.getUser_id()))
                {
                    // INVISIBLE, rather than GONE, keeps the space the button takes in the row.
                    attitude_state.setVisibility(View.INVISIBLE);
                }
                helper.addOnClickListener(R.id.item_attitudes_records_icon);
                helper.addOnClickListener(R.id.item_attitudes_records_attention_state);

            }
        };
        recordsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before either click is handled, so the later follow reply or bus event
                // knows which row to update.
                currentPosition=position;
                if(view.getId()==R.id.item_attitudes_records_icon)
                {
                    IntentUtil.gotoPersonHomeAct(getActivity(),recordBeanList.get(position).getUser_id());

                }else if(view.getId()==R.id.item_attitudes_records_attention_state)
                {
                    // Passes the row's current follow state; addFollowMe turns it into the type
                    // code that comes back in getFollows.
                    addFollowMe(recordBeanList.get(position).getUser_id(),recordBeanList.get(position).isAttention());

                }
            }
        });

        attitudesRecordsList.setAdapter(recordsListAdapter);
        getData();
    }
    public void setListenter()
    {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts from page 1, which makes the reply replace the
                // list.
                page=1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });

    }

    /**
     * Both subscriptions deliver on the main thread. The first applies follow changes, broadcast
     * as Intents, to the row at currentPosition: one action marks it followed, the other
     * unfollowed, and any other action is ignored. The second reloads the list.
     */
    public void initAction()
    {
        //监听
        attitudesSubscription=RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    // Events that arrive before any tap, or after the list has shrunk below the
                    // last tapped row, are dropped.
                    if(currentPosition<0||currentPosition>=recordBeanList.size())
                    {
                        return;
                    }
                    if(intent.getAction().equals("com.ds.app.util.IntentConstants_UPDTA_ATTEION"))
                    {
                        recordBeanList.get(currentPosition).setAttention(true);
                        recordsListAdapter.notifyDataSetChanged();
                    }else if(intent.getAction().equals("com.ds.app.util.IntentConstants_UPDTA_ATTEION_Def"))
                    {
                        recordBeanList.get(currentPosition).setAttention(false);
                        recordsListAdapter.notifyDataSetChanged();
                    }
                });

        // A refresh event of the matching type reloads from page 1, the same way a pull does.
        disposable = RxBus.getInstance().toObserverable(CommentsRefreshType.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommentsRefreshType>() {
            @Override
            public void accept(CommentsRefreshType type) throws Exception {
                if(type.getType().equals("action_sub_comments_attitudes_refresh"))
                {
                    page=1;
                    getData();
                }
            }
        });

    }

    public void getData()
    {
        // The query holds a fixed action of 1 and count of 50, plus the current page and size; for
        // example, the second page sends page 2 and size 10.
        HashMap<String,Object> hmaps=new HashMap<>();
        hmaps.put("action",1);
        hmaps.put("count",50);
        hmaps.put("page",page);
        hmaps.put("size",size);

        // content_id goes in the first slot and comment_id in the second. The result comes back
        // through getCommentsAttitudesRecordList or onError.
        mPresenter.getCommentsAttitudesRecordList(content_id,comment_id,hmaps);

    }

    public void addFollowMe(long user_id,boolean isAttention)
    {
        // true becomes type 1 and false becomes 0, and getFollows gets the same code back.
        mPresenter.getFollows(user_id,isAttention?1:0);
    }

    @Override
    public void onError(ApiException apiException) {
        // Only a failed load-more takes back its page++, so the next attempt asks for the same
        // page again.
        if(smartRefreshLayout.isLoading())
        {
            page--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void getCommentsAttitudesRecordList(List<AttitudesRecordBean> beanList) {
        if(beanList!=null&&!beanList.isEmpty())
        {
            // On page 1 the list is replaced, the empty view hidden and the no-more-data state
            // cleared.
            if(page==1)
            {
                commentsEmptyLl.setVisibility(View.GONE);
                attitudesRecordsList.setVisibility(View.VISIBLE);
                recordBeanList.clear();
                recordBeanList.addAll(beanList);
                recordsListAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.resetNoMoreData();
            }else
            {
                recordBeanList.addAll(beanList);
                recordsListAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }
        }else
        {
            // An empty first page clears the rows and shows the empty view. An empty later page
            // only marks that there is no more data, and page stays at the number just asked for.
            if(page==1) {
                recordBeanList.clear();
                recordsListAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                commentsEmptyLl.setVisibility(View.VISIBLE);
                attitudesRecordsList.setVisibility(View.GONE);
            }else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getFollows(String json, int type) {
        // type is the code sent with the request, that is, the state before the tap: 1 (was
        // followed) flips the row to unfollowed, and any other value flips it to followed.
        if(type!=1)
        {
            recordBeanList.get(currentPosition).setAttention(true);
        }else
        {
            recordBeanList.get(currentPosition).setAttention(false);
        }
        recordsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing both subscriptions stops their listeners from touching recordBeanList after
        // the fragment is destroyed.
        if(attitudesSubscription!=null)
        {
            attitudesSubscription.dispose();
        }
        if(disposable!=null)
        {
            disposable.dispose();
        }
    }
}
