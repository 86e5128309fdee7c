/*
 * Builds a screen with a collapsing header, a tab pager and a list of latest results. The pager is
 * filled from the sub-columns of the column found by the machine key "caipiao". The list holds the
 * first latest entry for each name the content API returns. A comment button shows only on the tab
 * whose title contains 互动. onViewCreated wires the views, reads the column id and calls initViews,
 * which fills fragments and titles and hands over to initData. initData attaches the pager and
 * looks up cmsId, and getCwlName then chains into getCwllatest. Every request runs on the io
 * scheduler, delivers on the main thread and is held in disposables until onDestroyView clears
 * them.
 */
package com.norrenia.cms.ui.fragment.caipiao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.cms.R;
import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.business.column.ColumnFragmentManager;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.entity.CWLNamesBean;
import com.norrenia.cms.entity.CwlLatestBean;
import com.norrenia.cms.ui.activity.caipiao.CaipiaoInfoActivity;
import com.norrenia.cms.ui.adapter.caipiao.CaiPiaoListAdapter;
import com.norrenia.core.CoreApp;
import com.norrenia.core.base.fragment.BaseAndroidWebFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.LSUtils;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.EnhanceTabLayout;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ScrollItem;
import com.norrenia.pullrefresh.BasePullRefreshFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CaiPiaoFragment extends BasePullRefreshFragment implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Bundle key that newInstance writes the column id under and onViewCreated reads it back from.
     */
    private static final String ARG_PARAM1 = "bundle_column_id";
    private View view;
    private long columnId;
    protected EnhanceTabLayout tabText;
    /**
     * fragments and titles are parallel lists: entry i of one belongs to entry i of the other, and
     * the tab listener indexes titles by tab position on that basis.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    protected ArrayList<String> titles = new ArrayList<>();
    protected ViewPager pagerFragment;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout toolbar_layout;
    private ListView caipiao_list;
    private View floatView;
    private ImageView cp_commend_img;
    /**
     * Written on the io thread by getCwlName and read by getCwllatest, which only starts after
     * that request has succeeded.
     */
    private List<CWLNamesBean> namesBeans = new ArrayList<>();
    /**
     * Backing list of the result adapter, cleared and refilled on each successful load rather than
     * replaced.
     */
    private List<CwlLatestBean.DataBean> latestBeans = new ArrayList<>();
    private CaiPiaoListAdapter listAdapter;
    private TextView caipiao_more, caipiao_zoushitu;

    protected ContentCmsApi _contentApi;
    protected NewsDetailHelper _newsHelper;
    private List<ContentCmsEntry> contentCmsEntryList;
    /**
     * Content id that new comments are posted against; stays 0 until the lookup in initData
     * succeeds.
     */
    private long cmsId;
    /**
     * Collects every request subscription so onDestroyView can stop them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stays 0 when no sub-column has the key cp_hudong, and initData then queries with 0.
     */
    private long commend_colunmId; //互动栏目id

    public static CaiPiaoFragment newInstance(long columnId) {
        CaiPiaoFragment fragment = new CaiPiaoFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, columnId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _newsHelper = new NewsDetailHelper(getActivity());
        _contentApi = _newsHelper.getmContentCmsApi();

        tabText = (EnhanceTabLayout) view.findViewById(R.id.tab_frag);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar);
        caipiao_list = (ListView) view.findViewById(R.id.caipiao_list);
        pagerFragment = (ViewPager) view.findViewById(R.id.pager_frag);
        cp_commend_img = (ImageView) view.findViewById(R.id.cp_commend_img);
        caipiao_more = (TextView) view.findViewById(R.id.caipiao_more);
        caipiao_zoushitu = (TextView) view.findViewById(R.id.caipiao_zoushitu);
        floatView = view.findViewById(R.id.float_view);
        // Records the app bar's vertical offset (0 when fully expanded, negative as it collapses)
        // for the load-more threshold in onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                headerOffSetSize = i;

            }
        });
        cp_commend_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCommendBtn(view, -1);
            }
        });
        caipiao_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CaipiaoInfoActivity.class);
                startActivity(intent);
            }
        });
        caipiao_zoushitu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("BaseAndroidWebFragment_web_url", "http://m.zhcw.com/fenxi/");
                WhiteTopBarActRouter.routeAct(getActivity(), BaseAndroidWebFragment.class.getName(), "走势图", "", bundle);
            }
        });
        tabText.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are added in the same order as titles in initViews, so the tab position is
                // a valid index into titles.
                if (titles.get(tab.getPosition()).toString().contains("互动")) {
                    cp_commend_img.setVisibility(View.VISIBLE);
                } else {
                    cp_commend_img.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Read after the listeners are wired but before initViews; a fragment created without
        // newInstance has no arguments and fails here.
        columnId = getArguments().getLong(ARG_PARAM1);
        initViews();
        // Runs after initViews but does not depend on its result; the name and latest-entry
        // requests are independent of the tab setup.
        getCwlName();
    }

    @Override
    public View getPullRefreshContentView() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_cai_piao, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        // clear() disposes pending requests so their callbacks never touch views of a destroyed
        // layout, while leaving the container usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    public void initViews() {
        // The column tree is looked up by machine key; when it is missing or has no sub-list, no
        // tabs or pages are built and initData skips only the pager setup.
        ColumnCmsEntry columnCmsEntry = ColumnBasicListManager.getInstance().findColumnByMachine("caipiao");
        if (columnCmsEntry != null && columnCmsEntry.getDlist() != null) {
            // New lists replace the old ones, so a repeated call does not append to earlier pages.
            fragments = new ArrayList<>();
            titles = new ArrayList<>();
            for (int i = 0; i < columnCmsEntry.getDlist().size(); i++) {
                ColumnCmsEntry _entry = columnCmsEntry.getDlist().get(i);
                // If several sub-columns carry this key, the last one wins.
                if (TextUtils.equals("cp_hudong", _entry.getKey())) {
                    commend_colunmId=_entry.getId();
                }
                // Sub-columns without a scroll item are skipped, so pager positions can be lower
                // than dlist positions.
                ScrollItem scrollItem = ColumnFragmentManager.getInstance().getScrollItemByCategory(_entry, i);
                if (scrollItem != null) {
                    fragments.add(scrollItem.getFragment());
                    titles.add(scrollItem.getItemTitle());
                    tabText.addTab(scrollItem.getItemTitle());
                }
            }
        }
        initData();
    }

    public void initData() {
        // The pager is attached only when every page has a title, keeping the page and title
        // indexes aligned.
        if (fragments != null && titles != null && fragments.size() == titles.size()) {
            final MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
            pagerFragment.setAdapter(adapter);
            pagerFragment.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabText.getTabLayout()));
            pagerFragment.setCurrentItem(0);
            tabText.setupWithViewPager(pagerFragment);
        }
        // A single-item stream used to run the lookup off the main thread. toList wraps the one
        // mapped entry in a list, and onSuccess takes its id. For example, if the column returns
        // entries with ids 5 and 9, cmsId becomes 5. An empty column makes get(0) throw, which
        // reaches the empty onError and leaves cmsId at 0.
        Observable.just(commend_colunmId).subscribeOn(Schedulers.io()).map(new Function<Long, ContentCmsEntry>() {
            @Override
            public ContentCmsEntry apply(Long aLong) throws Exception {
                // The whole column list is also kept in contentCmsEntryList; only its first entry
                // feeds cmsId.
                contentCmsEntryList = _contentApi.getSyniColumnList(commend_colunmId);
                return contentCmsEntryList.get(0);
            }
        }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<ContentCmsEntry>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(List<ContentCmsEntry> cmsEntries) {
                cmsId = cmsEntries.get(0).getId();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void getCwlName() {
        // The seed value is only a trigger; the mapping ignores it and fetches all names.
        Observable.just(commend_colunmId).subscribeOn(Schedulers.io()).map(new Function<Long, List<CWLNamesBean>>() {
            @Override
            public List<CWLNamesBean> apply(Long aLong) throws Exception {
                namesBeans = _contentApi.getCWLNames();
                return namesBeans;
            }
        }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<List<CWLNamesBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(List<List<CWLNamesBean>> lists) {
                // The latest-entry request is chained here so that it starts only once namesBeans
                // holds the fetched names.
                getCwllatest();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void getCwllatest() {
        // Emits one request per name in list order. Because map handles items one at a time, the
        // collected list keeps that order. A failure for any name drops the whole batch into
        // onError, and an empty names list yields an empty result that clears the screen list.
        Observable.fromIterable(namesBeans).subscribeOn(Schedulers.io()).map(new Function<CWLNamesBean, CwlLatestBean.DataBean>() {
            @Override
            public CwlLatestBean.DataBean apply(CWLNamesBean cwlNamesBean) throws Exception {
                CwlLatestBean latestBean = _contentApi.getLastestCwl(cwlNamesBean.getName());
                // Only the first data row of each response is kept, giving one row per name.
                return latestBean.getData().get(0);
            }
        }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<CwlLatestBean.DataBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(List<CwlLatestBean.DataBean> dataBeans) {
                latestBeans.clear();
                latestBeans.addAll(dataBeans);
                listAdapter = new CaiPiaoListAdapter(getActivity(), latestBeans);
                caipiao_list.setAdapter(listAdapter);
                ViewGroup.LayoutParams params = caipiao_list.getLayoutParams();
                // The list height is fixed to row count × 72dp so the ListView shows all rows
                // without its own scrolling. For example, 5 rows give 360dp converted to pixels,
                // and 0 rows collapse it to 0.
                params.height = listAdapter.getCount() * Util.dp2px(getContext(), 72);
                caipiao_list.setLayoutParams(params);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * <h2>评论功能</h2>
     */
    public void onCommendBtn(View v, long parentCommentId) {
        // Both checks return silently; checkLogin and checkIsVerity handle any prompt themselves.
        if (!AppUserManager.getInstance().checkLogin(getActivity())) {
            return;
        }
        if (!CoreApp.getInstance().checkIsVerity()) {
            return;
        }
        // Posts against cmsId, so this relies on the lookup in initData having succeeded.
        writeCommendbtn(v, cmsId, parentCommentId, new DataRequest.DataCallback() {
            @Override
            public void onSuccess(boolean isSuccess, Object value) {
                _newsHelper.closeCommendDialog();
                //开启评论审核评论不可以见应该给互动栏目一个提示
                int commend_model = ColumnBasicListManager.getInstance().findEntryById(commend_colunmId).getComment_mode();
                // Comment mode 3 means the comment is held for review: a waiting toast is shown
                // and the success toast and page refresh are skipped.
                if (commend_model == 3) {
                    ToastUtils.toastCommendWaitExmainFunction(getActivity());
                    return;
                }
                LSUtils.toastMsgFunction(getActivity(), "发表评论成功");
                // Refreshes every comment page in the pager so the new comment appears wherever it
                // is listed.
                for (Fragment fragment : fragments) {
                    if (fragment instanceof CaiPiaoCommendFragment) {
                        ((CaiPiaoCommendFragment) fragment).refresh();
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
                ToastUtils.toastApiexceFunction(getActivity(), e);
            }
        });

    }

    /**
     * <h2>发表评论</h2>
     */
    public void writeCommendbtn(View v, long cmsid, long parentCmsId, DataRequest.DataCallback callback) {
        // Empty text only shows a toast. Login is checked again at send time, and the post runs
        // through createCmsCommend, whose result reaches the callback from onCommendBtn.
        _newsHelper.showCommendDialog(v, cmsid, parentCmsId, (targetCmsId, targetParentId, text) -> {
            if (TextUtils.isEmpty(text)) {
                ToastUtils.toastNoContentCommendFunction(getActivity());
                return false;
            }
            if (!AppUserManager.getInstance().checkLogin(getActivity())) {
                return false;
            }
            _contentApi.createCmsCommend(targetCmsId, targetParentId, text, callback);
            return false;
        });
    }

    /**
     * <h2>下拉刷新</h2>
     */
    boolean isCanRefresh = false;
    boolean isCanLoadMore = false;
    /**
     * Latest app bar offset recorded by the anonymous listener in onViewCreated.
     */
    private int headerOffSetSize;

    @Override
    protected PtrHandler getPtrHandler() {
        return new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return isCanRefresh;
            }
        };
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Offset 0 means fully expanded, the only state that allows refresh. Otherwise load-more
        // turns on once the collapse reaches the app bar height minus the float view height. For
        // example, a 600px bar with a 100px float view needs |offset| ≥ 500. The test reads
        // headerOffSetSize rather than i.
        if (i == 0) {
            isCanRefresh = true;
            isCanLoadMore = false;
        } else {
            isCanRefresh = false;
            isCanLoadMore = Math.abs(headerOffSetSize) >= appBarLayout.getHeight() - floatView.getHeight();
        }
    }

    /**
     * Holds references to the lists passed in, not copies, and pages are fragment-state pages
     * created through getItem.
     */
    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles;

        /**
         * This constructor leaves both lists null, so getCount returns 0 and titles fall back to
         * the superclass.
         */
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments != null) {
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (titles != null) {
                return titles.get(position);
            }
            return super.getPageTitle(position);
        }
    }
}
