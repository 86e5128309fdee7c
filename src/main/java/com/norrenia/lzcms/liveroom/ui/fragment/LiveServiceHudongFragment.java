/*
 * Lists the interactive activities of the current live room in a pull-to-refresh ListView and
 * opens a tapped one as a web page. Loading takes two presenter calls: getData asks for the room's
 * interaction list, getInteractionsList joins their source ids into one comma-separated string and
 * asks for their details, and getInteractionsInfoData fills hudongList and the adapter. Room ids
 * come from the host activity when it is an AbsChatRoomActivity. An RxBus subscription made in
 * initAction reloads the list when a notice Intent arrives, and onDestroy disposes it.
 */
package com.norrenia.lzcms.liveroom.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.norrenia.core.base.fragment.BaseAndroidWebFragment;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.R2;
import com.norrenia.lzcms.liveroom.entity.InteractionListBean;
import com.norrenia.lzcms.liveroom.entity.InteractionLocalListInfoBean;
import com.norrenia.lzcms.liveroom.ui.activity.AbsChatRoomActivity;
import com.norrenia.lzcms.liveroom.ui.adapter.LiveHudongListAdapter;
import com.norrenia.lzcms.liveroom.ui.contract.LiveServiceHudongContract;
import com.norrenia.lzcms.liveroom.ui.persenter.LiveServiceHudongPresenter;
import com.norrenia.lzcms.liveroom.widget.HuDongDialog;
import com.ds.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LiveServiceHudongFragment extends BaseMvpFragment<LiveServiceHudongPresenter> implements LiveServiceHudongContract.View {

    @BindView(R2.id.hudong_list)
    ListView listView;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private LiveHudongListAdapter adapter;
    private List<InteractionLocalListInfoBean> hudongList = new ArrayList<>();
    /**
     * Only ever assigned 1, since load-more is off, so the reply handlers always take their
     * replace path.
     */
    private int page = 1;
    /**
     * Kept so onDestroy can dispose the RxBus subscription made in initAction.
     */
    private Disposable noticeDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_live_service_list;
    }

    @Override
    protected LiveServiceHudongPresenter getPresenter() {
        return new LiveServiceHudongPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initAction();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void initData() {
        // Load-more is switched off; pull-to-refresh is the only gesture that reloads.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        adapter = new LiveHudongListAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A user who is not logged in gets no page opened.
                if(!AppUserManager.getInstance().checkLogin(getContext())) return;
                // The LINYI build shows the page in a HuDongDialog; every other build opens
                // BaseAndroidWebFragment through WhiteTopBarActRouter with the interaction's
                // title.
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LINYI) {
                    HuDongDialog.newInstance(hudongList.get(position).getTitle(), getWebUrl(hudongList.get(position).getType(), hudongList.get(position).getId())).show(getChildFragmentManager(), "");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("BaseAndroidWebFragment_web_url", getWebUrl(hudongList.get(position).getType(), hudongList.get(position).getId()));
                    WhiteTopBarActRouter.routeAct(getActivity(), BaseAndroidWebFragment.class.getName(), hudongList.get(position).getTitle(), "", bundle);
                }
            }
        });
        getData();
    }

    /**
     * 初始化事件
     */
    private void initAction() {
        // Listens for Intents posted on RxBus and handles them on the main thread; only the
        // InteractionMessage notice action triggers a reload from page 1.
        noticeDisposable = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(
                intent -> {
                    if("com.norrenia.lscms.app.util.IntentConstants_InteractionMessage_notice".equals(intent.getAction())){
                        page = 1;
                        getData();
                    }
                }
        );
    }

    /**
     * Builds the web address from the mobile base URL, a path chosen by type (1 lottery, 2
     * questionnaire, 3 vote, 4 signup, 5 quiz) and the query parameters; for example type 3 and id
     * 42 give base + "/interaction/vote/42?token=...&client=android".
     */
    private String getWebUrl(int type, long id){
        String url = AppApiManager.getInstance().getMobileWebUrl() + "/interaction/";
        String path = null;
        if (type == 1) {
            path = "lottery/" + id;
        } else if (type == 2) {
            path = "questionnaire/" + id;
        } else if (type == 3) {
            path = "vote/" + id;
        } else if (type == 4) {
            path = "signup/" + id;
        } else if (type == 5) {
            path = "quiz/" + id;
        }
        // An unknown type leaves path null, and string concatenation adds the text "null".
        url+=path;
        url+=getWebUrlParams();
        Log.e("TAG", "web url path == " + path);
        return url;
    }

    /**
     * Protected so a subclass can supply other query parameters; the token is read fresh on each
     * call.
     */
    protected String getWebUrlParams() {
        return "?token=" + AppUserManager.getInstance().getCurrentToken() + "&client=android";
    }

    /**
     * Hosts other than AbsChatRoomActivity give "" here and 0 from getRoomId.
     */
    private String getRoomEnterId() {
        if(getActivity() instanceof AbsChatRoomActivity) return ((AbsChatRoomActivity) getActivity()).getRoomEnterId();
        else return "";
    }

    private long getRoomId() {
        if(getActivity() instanceof AbsChatRoomActivity) return ((AbsChatRoomActivity) getActivity()).getRoomId();
        else return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(noticeDisposable != null) noticeDisposable.dispose();
    }

    public void getData() {
        mPresenter.getInteractionsList(getRoomEnterId(), getRoomId());
    }

    @Override
    public void getInteractionsList(ArrayList<InteractionListBean> interactionListBeans) {
        if (interactionListBeans != null && !interactionListBeans.isEmpty()) {
            // Joins the source ids with commas and no trailing comma: ids 7, 9 and 12 give
            // "7,9,12".
            String interactionlIds = "";
            for (int i = 0; i < interactionListBeans.size(); i++) {
                String interactionsId = "";
                if (i == interactionListBeans.size() - 1) {
                    interactionsId = interactionListBeans.get(i).getSource_id() + "";
                } else {
                    interactionsId = interactionListBeans.get(i).getSource_id() + ",";
                }
                interactionlIds += interactionsId;
            }
            if (page == 1 && interactionlIds.equals("")) {
                hudongList.clear();
                adapter.update(hudongList, false);
                smartRefreshLayout.finishRefresh();
            } else {
                mPresenter.getInteractionsInfoData(getRoomEnterId(), interactionlIds);
            }
        } else {
            // An empty or null reply clears the shown list and stops the spinner without a second
            // request.
            if (page == 1) {
                hudongList.clear();
                adapter.update(hudongList, false);
            }
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void getInteractionsInfoData(ArrayList<InteractionLocalListInfoBean> interactionLocalListInfoBeans) {
        if (interactionLocalListInfoBeans != null && !interactionLocalListInfoBeans.isEmpty()) {
            // On page 1 the previous items are dropped before the new ones are added.
            if (page == 1) {
                hudongList.clear();
            }
            hudongList.addAll(interactionLocalListInfoBeans);
            adapter.update(interactionLocalListInfoBeans, false);
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(int tag, ApiException e) {
        // Any failure of either request only stops the spinner and leaves the current list on
        // screen.
        smartRefreshLayout.finishRefresh();
    }
}
