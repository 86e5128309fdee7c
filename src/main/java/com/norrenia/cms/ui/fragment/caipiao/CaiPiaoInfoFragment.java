/*
 * Shows the latest rows for one name passed through the arguments, reloading with 10, 20 or 50
 * rows chosen from a bottom popup. onViewCreated reads the name, gets the content API from
 * NewsDetailHelper, starts the first load and wires the search area to showChoosePop. Each popup
 * choice sets size, closes the popup and calls getCwllatest again. loadDisposable tracks the
 * running load so that only the newest one delivers.
 */
package com.norrenia.cms.ui.fragment.caipiao;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrenia.cms.R;
import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.entity.CwlLatestBean;
import com.norrenia.cms.ui.adapter.caipiao.CaiPiaoListAdapter;
import com.norrenia.core.widget.procamera.CustomPopWindow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CaiPiaoInfoFragment extends Fragment {
    /**
     * Bundle key that newInstance stores the name under and onViewCreated reads it from.
     */
    private static final String ARG_PARAM1 = "bundle_caipiao";
    private View view;
    private String name;
    private LinearLayout caipiao_info_search;
    private LinearLayout caipiao_info_frag_mian;
    private CustomPopWindow popWindow;
    private ListView listView;
    private CaiPiaoListAdapter listAdapter;

    /**
     * listBeans and latestBeans both end up holding a copy of the last response; the adapter is
     * built on latestBeans.
     */
    private List<CwlLatestBean.DataBean> listBeans = new ArrayList<>();
    private List<CwlLatestBean.DataBean> latestBeans = new ArrayList<>();
    private Disposable loadDisposable;

    protected ContentCmsApi _contentApi;
    protected NewsDetailHelper _newsHelper;
    /**
     * Row count sent with each request; starts at 10 and is changed only by the popup options.
     */
    private int size = 10;//指定总行数

    public static CaiPiaoInfoFragment newInstance(String name) {
        CaiPiaoInfoFragment fragment = new CaiPiaoInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_caipiao_info, null);
        listView = (ListView) view.findViewById(R.id.caipiao_info_list);
        caipiao_info_search = (LinearLayout) view.findViewById(R.id.caipiao_info_search);
        caipiao_info_frag_mian = (LinearLayout) view.findViewById(R.id.caipiao_info_frag_mian);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, name stays null, and Observable.just in getCwllatest rejects a null
        // item.
        if (bundle != null) {
            name = bundle.getString(ARG_PARAM1);
        }
        _newsHelper = new NewsDetailHelper(getActivity());
        _contentApi = _newsHelper.getmContentCmsApi();
        getCwllatest();
        caipiao_info_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChoosePop();
            }
        });
    }

    /**
     * Reloads the list for the current name and size. The rows are fetched on the io thread, and
     * listBeans and latestBeans are filled on the main thread. A load still running is dropped when
     * a new one starts, and the adapter is rebuilt each time.
     */
    public void getCwllatest() {
        // The lambda ignores its argument and reads the name and size fields when it runs on the
        // io thread.
        Observable.just(name).subscribeOn(Schedulers.io()).map(s -> {
            // One request per load; its result is handed to the main thread.
            return _contentApi.getCwlList(name, size);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<CwlLatestBean.DataBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs during subscribe, before the request is made, so the older load
                // is disposed before the new one can deliver.
                if (loadDisposable != null) {
                    loadDisposable.dispose();
                }
                loadDisposable = d;
            }

            @Override
            public void onNext(List<CwlLatestBean.DataBean> dataBeans) {
                // The previous rows are replaced, not appended, so switching from 50 to 10 rows
                // shows only the 10 new rows.
                listBeans.clear();
                listBeans.addAll(dataBeans);
                latestBeans.clear();
                latestBeans.addAll(listBeans);
                listAdapter = new CaiPiaoListAdapter(getActivity(), latestBeans);
                listView.setAdapter(listAdapter);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void showChoosePop() {
        View poplayout = LayoutInflater.from(getActivity()).inflate(R.layout.pop_caipiao_choose, null);
        TextView text1 = (TextView) poplayout.findViewById(R.id.caipiao_pop_text1);
        TextView text2 = (TextView) poplayout.findViewById(R.id.caipiao_pop_text2);
        TextView text3 = (TextView) poplayout.findViewById(R.id.caipiao_pop_text3);
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option closes the popup and clears the reference before reloading, so the
                // next showChoosePop builds a fresh window.
                if (popWindow != null) {
                    popWindow.dissmiss();
                    popWindow = null;
                }
                size = 10;
                getCwllatest();
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                    popWindow = null;
                }
                size = 20;
                getCwllatest();
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                    popWindow = null;
                }
                size = 50;
                getCwllatest();
            }
        });
        // A size of -1 and -2 gives the popup full width and content height; it is anchored at the
        // bottom of the main layout with the background dimmed to 0.7.
        popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity()).setView(poplayout).enableBackgroundDark(true).setBgDarkAlpha(0.7f).size(-1, -2).create().showAtLocation(caipiao_info_frag_mian, Gravity.BOTTOM, 0, 0);
    }
}
