/*
 * Screen with a header of publisher details (icon, name, times and counts) above a vertical list
 * shown through an injected ArticleProviderAdapter. inject builds a DaggerUIComponent that fills
 * the adapter and presenter fields, and initView attaches that adapter to the list. The paging
 * callback onRequestLoad and initPresenter have empty bodies here.
 */
package com.norrenia.serviceaccounts.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrenia.core.widget.CircleImageView;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;
import com.norrenia.serviceaccounts.adapter.ArticleProviderAdapter;
import com.norrenia.serviceaccounts.contact.ArticleProviderContract;
import com.norrenia.serviceaccounts.dagger2.component.DaggerUIComponent;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.presenter.ArticleProviderListPresenter;

import javax.inject.Inject;

public class ArticleProviderListActivity extends BaseRefreshActivity<ArticleProviderListPresenter> implements ArticleProviderContract.View {

    @BindView(R2.id.content_list)
    RecyclerView mContentList;

    @Inject
    ArticleProviderAdapter mAdapter;


    @BindView(R2.id.publish_icon)
    CircleImageView mPublishIcon;
    @BindView(R2.id.publish_name)
    TextView mPublishName;
    @BindView(R2.id.publish_time)
    TextView mPublishTime;
    @BindView(R2.id.end_time)
    TextView mEndTime;
    @BindView(R2.id.join_count)
    TextView mJoinCount;
    @BindView(R2.id.summary_count)
    TextView mSummaryCount;

    /**
     * Tells BaseRefreshActivity which view in the layout is the refresh container.
     */
    @Override
    protected int findRefreshLayoutId() {
        return R.id.refresh_layout;
    }

    @Override
    protected void inject() {
        // A new component is built for each activity instance; it fills the @Inject field mAdapter
        // and the presenter through ArticleProviderListActivity_MembersInjector.
        DaggerUIComponent.builder()
                .uIModule(new UIModule())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_provider_list_layout;
    }

    @Override
    protected void initView() {
        // The adapter must already be injected at this point, or the list is given a null adapter.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mContentList.setLayoutManager(manager);
        mContentList.setAdapter(mAdapter);
    }

    @Override
    public void onRequestLoad(int mPage, int pageSize) {

    }

    @Override
    protected void initPresenter() {

    }

}
