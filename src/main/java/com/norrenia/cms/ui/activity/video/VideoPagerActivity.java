/*
 * Shows a vertically paged, full-screen video list for one column, seeded from the "listData" list
 * in the intent and opened at the "position" extra. Each page change starts playback in the
 * selected fragment and pauses its neighbours, which are read out of the adapter by reflection.
 * Load-more is switched on only while the last page is selected. Pulling then asks the presenter
 * for the next page of the column, and getContents or onError closes the loading state, with new
 * entries going to both the adapter and totalData.
 */
package com.norrenia.cms.ui.activity.video;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.cms.R;
import com.norrenia.cms.contract.HotVideoContract;
import com.norrenia.cms.presenter.HotVideoPresenter;
import com.norrenia.cms.ui.adapter.fullvideo.FullVideoPagerAdapter;
import com.norrenia.cms.ui.fragment.fullvideo.CmsFullVideoFragment;
import com.norrenia.core.base.mvp.activity.BaseMvpActivity;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.ds.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPagerActivity extends BaseMvpActivity<HotVideoPresenter> implements HotVideoContract.View {

    private VerticalViewPager viewPager;
    private SmartRefreshLayout refreshLayout;
    private FullVideoPagerAdapter pagerAdapter;
    private long columnId;
    /**
     * 20 is only the default. It is replaced by the size of the initial list when one is passed,
     * so page numbers follow the caller's page size.
     */
    private int pageSize = 20;

    private int position;
    /**
     * Accumulates the initial list plus every non-empty page loaded later.
     */
    ArrayList<ContentCmsEntry> totalData = new ArrayList<ContentCmsEntry>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.applyKitKatTranslucency(this, 0);
        // handleIntent must run first, because initData jumps to the position it reads.
        handleIntent();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pager;
    }

    @Override
    protected HotVideoPresenter getPresenter() {
        return new HotVideoPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void initData() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_ptr_frame);
        viewPager = (VerticalViewPager) findViewById(R.id.vertical_pager);
        // The same intent list is read again below for pageSize and totalData.
        pagerAdapter =new FullVideoPagerAdapter(getSupportFragmentManager(), (ArrayList<ContentCmsEntry>) getIntent().getSerializableExtra("listData"));
        viewPager.setAdapter(pagerAdapter);
        if((ArrayList<ContentCmsEntry>) getIntent().getSerializableExtra("listData") != null){
            pageSize = ((ArrayList<ContentCmsEntry>) getIntent().getSerializableExtra("listData")).size();
        }



        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new MyViewPagerSelecter(pagerAdapter));
        setUpRefreshLayout();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                Map<String, Object> map = new HashMap<>();
                // The next page number, counting from 1, is derived from how many items the
                // adapter holds. With pageSize 20 and 20 items, 19 / 20 + 2 = 2. After one more
                // full page, 40 items give 39 / 20 + 2 = 3.
                map.put("page", (pagerAdapter.getCount() - 1) / pageSize + 2);
                map.put("size", pageSize);
                presenter.getContents(columnId, map);
            }
        });
        totalData.addAll((ArrayList<ContentCmsEntry>) getIntent().getSerializableExtra("listData"));
    }

    private void setUpRefreshLayout() {
        // Both pull directions start off, and onPageSelected turns load-more on only at the last
        // page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }
    private void handleIntent(){
        if(getIntent() != null){
            // A missing extra gives -1 for either value.
            columnId = getIntent().getLongExtra("columnId", -1);
            position = getIntent().getIntExtra("position", -1);
        }
    }
    @Override
    public void getContentDetail(ContentCmsInfoEntry detail) {

    }

    @Override
    public void getContents(List<ContentCmsEntry> entries) {
        // Load-more is turned off again after every result. The user has to select the last page
        // again before another pull can load.
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
        // An empty result is treated as the end of the list.
        if(entries != null && entries.size() > 0){
            // The entries go to the adapter as well, so its growing count drives the next page
            // number.
            totalData.addAll(entries);
            pagerAdapter.update(entries);
        }else{
            ToastUtils.toastMsgFunction(this, "已经到底了哦...");
        }
    }

    @Override
    public void changeCollect(boolean isCollect) {

    }

    @Override
    public void collectChangeSuccess(boolean isCollect) {

    }

    @Override
    public void changeLikeSuccess(boolean isLike) {

    }

    @Override
    public void onError(ApiException ex) {
        // Load-more is left enabled here, so pulling again on the last page retries the same page.
        refreshLayout.finishLoadMore();
    }

    public class MyViewPagerSelecter implements ViewPager.OnPageChangeListener{

        private FragmentStatePagerAdapter fragmentStatePagerAdapter;

        public MyViewPagerSelecter(FragmentStatePagerAdapter fragmentStatePagerAdapter){
            this.fragmentStatePagerAdapter = fragmentStatePagerAdapter;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only the last page enables loading, so with 20 items only index 19 does.
            if(viewPager.getCurrentItem() == pagerAdapter.getCount() - 1){
                refreshLayout.setEnableLoadMore(true);
            }else{
                refreshLayout.setEnableLoadMore(false);
            }
            handlePosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * Starts the selected fragment and pauses the ones on either side. At index 0 the previous
         * index is -1, for which getIndexFragment returns null, so only existing neighbours are
         * touched.
         */
        private void handlePosition(int position){
            Fragment frag = getIndexFragment(fragmentStatePagerAdapter, position);
            Fragment frag1 = getIndexFragment(fragmentStatePagerAdapter, position - 1);
            Fragment frag2 = getIndexFragment(fragmentStatePagerAdapter, position + 1);
            if(frag != null && frag instanceof CmsFullVideoFragment) {               //当前fragment开始播放
                ((CmsFullVideoFragment) frag).startPlay();
            }
            if(frag1 != null && frag1 instanceof CmsFullVideoFragment) {    //上一个fragment暂停播放
                ((CmsFullVideoFragment) frag1).pause();
            }
            if(frag2 != null && frag2 instanceof CmsFullVideoFragment) {    //下一个fragment暂停播放
                ((CmsFullVideoFragment) frag2).pause();
            }
        }

        /**
         * Reads FragmentStatePagerAdapter's private mFragments list through reflection and returns
         * the entry at index. An index outside the list, a null entry, or a missing or
         * inaccessible field all give null.
         */
        public Fragment getIndexFragment(FragmentStatePagerAdapter pagerAdapter, int index){
            Fragment fragment = null;
            try {
                Field rTypeField = FragmentStatePagerAdapter.class.getDeclaredField("mFragments");
                rTypeField.setAccessible(true);
                ArrayList mFragments = (ArrayList) rTypeField.get(pagerAdapter);
                if(mFragments.size() > 0 && index > -1 && index < mFragments.size()){
                    fragment = (Fragment) mFragments.get(index);
                }
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
            return fragment;
        }
    }


}
