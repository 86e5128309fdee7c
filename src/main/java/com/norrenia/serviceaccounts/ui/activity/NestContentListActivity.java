/*
 * Shows one column: a header with follow state and announcement, a pinned top bar, and one tab
 * page for each child column. onCreate reads the column id and asks the presenter for the column
 * and its announcement, and the callbacks fill the header holder and the pinned bar. A follow tap
 * in either the header or the pinned bar calls presenter.followColumn. onFollowComplete then flips
 * the local follow state and count, updates both views and broadcasts the change. Scrolling the
 * app bar switches the pinned bar between visible and gone.
 */
package com.norrenia.serviceaccounts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norrenia.core.widget.procamera.PagerSlidingTabStrip;
import com.norrenia.serviceaccounts.LoginChecker;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;
import com.norrenia.serviceaccounts.contact.NestContentListContract;
import com.norrenia.serviceaccounts.dagger2.component.DaggerUIComponent;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.manager.ColumnCacheManager;
import com.norrenia.serviceaccounts.manager.RxBusNotifyManager;
import com.norrenia.serviceaccounts.net.response.AnnouncementResponse;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;
import com.norrenia.serviceaccounts.presenter.NestContentListPresenter;
import com.norrenia.serviceaccounts.ui.fragment.ChildContentListFragment;
import com.norrenia.serviceaccounts.view.PublishEditView;
import com.norrenia.serviceaccounts.view.ServiceAccountPinnedBar;
import com.norrenia.serviceaccounts.view.TitleBar;
import com.norrenia.serviceaccounts.view.viewholder.ServiceAccountTitleHolder;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class NestContentListActivity extends BaseActivity<NestContentListPresenter> implements NestContentListContract.View, AppBarLayout.OnOffsetChangedListener {
    /**
     * The intent key written by startActivity and read back in onCreate.
     */
    private static final String EXTRA_ID = "key_id";
    public static void startActivity(Context context, long id) {
        Intent intent = new Intent(context, NestContentListActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    /**
     * The last column received. It stays null until onGetColumnSuccess, and both follow handlers
     * ignore taps while it is null.
     */
    private ColumnResponse mColumnResponse;
    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R2.id.pager_content)
    ViewPager pagerContent;
    @BindView(R2.id.tab_layout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R2.id.top_title)
    ServiceAccountPinnedBar topTitle;
    @BindView(R2.id.content_header)
    View contentHeader;
    @BindView(R2.id.publish_button)
    PublishEditView publishButton;
    /**
     * Wraps contentHeader. It is created in initView and reused by every callback and by the
     * scroll threshold.
     */
    private ServiceAccountTitleHolder mAccountTitleHolder;

    /**
     * Falls back to 0 when the intent carries no id.
     */
    private long mColumnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the id is already set for anything the base class runs
        // during creation.
        mColumnId = getIntent().getLongExtra(EXTRA_ID, 0);
        super.onCreate(savedInstanceState);
        // The two requests are independent. Their results arrive through onGetColumnSuccess and
        // onGetAnnouncementComplete in either order.
        mPresenter.getColumnById(mColumnId);
        mPresenter.getAnnouncementByColumnId(mColumnId);
    }

    @Override
    public void onGetColumnSuccess(ColumnResponse column){
        this.mColumnResponse = column;
        // The header holder gets the column even when it is null. Only the pinned bar is guarded.
        mAccountTitleHolder.setData(column);
        if(mColumnResponse!=null){
            topTitle.setIcon(mColumnResponse.getColumnIconUrl());
            topTitle.setTitle(mColumnResponse.getName());
            topTitle.setFollowState(mColumnResponse.isFollow());
        }
    }

    @Override
    public void onFollowComplete(long columnId, boolean success, NoBodyResponse response){
        if(success){
            // The count is adjusted from the local state, not from the response. For example,
            // followed with 10 followers becomes unfollowed with 9, matching the !isFollow the
            // request sent.
            boolean isFollow = mColumnResponse.isFollow();
            if(isFollow){
                mColumnResponse.setFollowCount(mColumnResponse.getFollowCount()-1);
            }else{
                mColumnResponse.setFollowCount(mColumnResponse.getFollowCount()+1);
            }
            mColumnResponse.setFollow(!isFollow);
            mAccountTitleHolder.updateFollow(mColumnResponse.isFollow());
            mAccountTitleHolder.updateFollowCount(mColumnResponse.getFollowCount());
            topTitle.setFollowState(mColumnResponse.isFollow());
            // Tells other listeners that this column changed, using the id the presenter reported.
            RxBusNotifyManager.notifyColumnChanged(columnId);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void onGetAnnouncementComplete(AnnouncementResponse announcementResponse) {
        mAccountTitleHolder.setAnnouncement(announcementResponse);
    }

    @Override
    protected void inject() {
        DaggerUIComponent.builder()
                .uIModule(new UIModule())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nest_content_list;
    }

    @Override
    protected void initView() {
        mAccountTitleHolder = new ServiceAccountTitleHolder(contentHeader);
        // The header's follow tap is ignored until the column is loaded, and when checkLogin
        // returns false. Otherwise it asks for the opposite of the current state.
        mAccountTitleHolder.setOnFollowClickListener(view -> {
            if(mColumnResponse==null)return;
            if(!LoginChecker.getInstance().checkLogin())return;
            mPresenter.followColumn(mColumnResponse.getId(), !mColumnResponse.isFollow());
        });
        // The title bar starts with an empty title and the more view hidden, and it uses white
        // back and share icons.
        titleBar.setTitle("");
        titleBar.setOnBackClickListener(view -> finish());
        titleBar.showOrHideMoreView(false);
        titleBar.setMoreImageResource(R.drawable.ic_white_share);
        titleBar.setBackImageResource(R.drawable.ic_back_white);
        appbarLayout.addOnOffsetChangedListener(this);
        // Starts as INVISIBLE. After that, onOffsetChanged only ever sets VISIBLE or GONE.
        topTitle.setVisibility(View.INVISIBLE);
        // Has the same guards as the header's follow tap, so both paths send identical requests.
        topTitle.setOnFollowListener(view -> {
            if(mColumnResponse==null)return;
            if(!LoginChecker.getInstance().checkLogin())return;
            mPresenter.followColumn(mColumnResponse.getId(), !mColumnResponse.isFollow());
        });

        topTitle.setBackListener(view -> finish());

        // When the cache has no children for this id, no pager is set up and publishButton gets no
        // column id.
        List<ColumnResponse> columnList = ColumnCacheManager.getChildren(mColumnId);
        if (columnList != null) {
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            for(ColumnResponse column:columnList){
                titles.add(column.getName());
                fragments.add(ChildContentListFragment.newInstance(column.getId()));
            }
            // Keeps the publish target on the selected child. Selecting page 2 sets
            // columnList.get(2)'s id.
            pagerContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    publishButton.setColumnId(columnList.get(position).getId());
                }
            });
            // titles and fragments are parallel lists: index i holds the name and the fragment of
            // child i.
            TabViewPageAdapter mAdapter = new TabViewPageAdapter(getSupportFragmentManager(),
                    titles, fragments);
            pagerContent.setAdapter(mAdapter);
            tabLayout.setViewPager(pagerContent);
            tabLayout.setCurrentPosition(0);
            pagerContent.setCurrentItem(0);
            // Set directly for the first child, because making page 0 current when it already is
            // does not call onPageSelected.
            publishButton.setColumnId(columnList.get(0).getId());
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // show the pinned bar once the header has scrolled past its title area
        if(verticalOffset<0 && Math.abs(verticalOffset)>=(mAccountTitleHolder.getHeight()-mAccountTitleHolder.getContentTitleHeight())){
            // For example, a header 600 px tall with a 150 px content title gives a threshold of
            // 450: an offset of -450 shows the bar and -449 hides it.
            if(topTitle.getVisibility()!=View.VISIBLE){
                topTitle.setVisibility(View.VISIBLE);
            }
        }else{
            // An offset of 0 or above, or any scroll short of the threshold, removes the bar from
            // layout.
            if(topTitle.getVisibility()!=View.GONE){
                topTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Serves the fragments created up front in initView. getItem returns the same instances rather
     * than building new ones.
     */
    private static class TabViewPageAdapter extends FragmentStatePagerAdapter {

        List<String> titles;
        List<Fragment> fragments;

        public TabViewPageAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
           return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the parallel titles list, so both lists must have the same
            // length as the fragments.
            return titles.get(position);
        }
    }

    @Override
    protected boolean fitSystemWindow() {
        return false;
    }
}
