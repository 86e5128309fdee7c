/*
 * Shows the user's coin balance and a list of daily coin tasks, each with its progress and a
 * shortcut to where the task can be done. onCreate builds the IntegralManager and views, while
 * onResume reloads the tasks and the balance each time the screen returns, so progress made
 * elsewhere shows up. The task list lives in the dayTasks field, which the adapter and the click
 * handler both read and initData refills in place. A CMS entry fetched off the main thread decides
 * whether the coin rules link appears, and the coin shop entry appears only when the
 * personal-center settings enable it.
 */
package com.norrenia.usercenter.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.base.activity.BaseActivity;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.common_components.fragment.NoticeDetailFragment;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.model.PublicSettingsModel;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.JsonCreater;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.cms.model.LasaDayTask;
import com.norrenia.modulecommon.community.model.IDataCallBack;
import com.norrenia.modulecommon.usercenter.model.WalletAccountModel;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.api.IntegralManager;
import com.norrenia.usercenter.api.coins.CoinsInfoManager;
import com.norrenia.usercenter.ui.fragment.integral.IntegralInfoFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.InvitationWebFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.SignInWebFragment;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IntegralActivity extends BaseActivity {

    /**
     * Created in onCreate before the first onResume, so initData always finds it ready.
     */
    private IntegralManager lasaIntegral;
    private ImageView ivBack;
    private TextView moneyNum;
    private TextView coins_rule_content;
    private TextView integral_right_text;
    private RecyclerView recycler;
    private DayTaskAdapter adapter;
    private LinearLayout rl_go_shop;
    /**
     * The same list instance is handed to the adapter and refilled with clear and addAll, so the
     * adapter keeps showing it without being rebuilt.
     */
    private final List<LasaDayTask> dayTasks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        lasaIntegral = new IntegralManager(this);
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.img_integral_back);
        integral_right_text = findViewById(R.id.integral_right_text);
        moneyNum = findViewById(R.id.tv_integral_num);
        coins_rule_content = findViewById(R.id.coins_rule_content);
        recycler = findViewById(R.id.integral_recycler);

        coins_rule_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The opened page takes the link's own text as its title.
                WhiteTopBarActRouter.routeAct(IntegralActivity.this, IntegralInfoFragment.class.getName(),coins_rule_content.getText().toString());
            }
        });

        integral_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same "huodongjieshao" identity that setData queries, here as a notice
                // page titled 金币说明.
                NoticeDetailFragment.start(IntegralActivity.this, "huodongjieshao", "金币说明");
            }
        });

        // Only starts the request; its result arrives later on the main thread and may reveal the
        // rules link.
        setData("huodongjieshao");

        rl_go_shop = findViewById(R.id.rl_go_shop);

        PublicSettingsModel settingsModel = AppApiManager.getInstance().getmSession().getSettingsModel();
        // Each step of the chain is null-checked. Missing settings, a missing config or a disabled
        // shop leave rl_go_shop's visibility and click handling untouched.
        if (settingsModel != null && settingsModel.getAppPersonalCenterConfig() != null
                && settingsModel.getAppPersonalCenterConfig().isEnable_coins_shop()) {
            rl_go_shop.setVisibility(View.VISIBLE);
            rl_go_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goShop();
                }
            });
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new DayTaskAdapter(dayTasks);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dayTasks directly, which holds because the adapter displays
                // that same list.
                LasaDayTask task = dayTasks.get(position);
                String key = task.getKey();
                // Finished tasks ignore taps, for example 3 done out of 3. A task with a day count
                // of 0 is always treated as finished here.
                if (task.getDone_count() >= task.getDay_count()) {
                    return;
                }
                // Keys not listed below match no case, so tapping them does nothing.
                switch (key) {
                    case "comment_thread":
                    case "community_thread":
                        DefaultFragmentActivity.start(IntegralActivity.this, RouteCenter.serviceAccountRouter().getServiceMainFragment().getClass().getName());
                        break;
                    case "share_news":
                    case "comment_news":
                    case "efficient_video":
                    case "efficient_article":
                        RouteCenter.homeRouter().startMainTabAct(IntegralActivity.this);
                        break;
                    case "user_invited_success":
                        WhiteTopBarActRouter.routeAct(IntegralActivity.this, InvitationWebFragment.class.getName(),"邀请好友");
                        break;
                    case "user_sign_in":
                        WhiteTopBarActRouter.routeAct(IntegralActivity.this, SignInWebFragment.class.getName(),"签到");
                        break;
                }
            }
        });

        // Shown while dayTasks is empty, for example before the first load returns.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_daytask_empty, null);
        adapter.setEmptyView(view);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also covers the first open, since onResume always
        // follows onCreate.
        initData();
    }

    private void initData() {
        lasaIntegral.getMyDayTask(new DataRequest.DataCallback<List<LasaDayTask>>() {
            @Override
            public void onSuccess(boolean isFromCache, List<LasaDayTask> data) {
                // A null or empty response leaves the previous tasks on screen instead of clearing
                // them.
                if (data != null && data.size() > 0) {
                    dayTasks.clear();
                    dayTasks.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(ApiException apiError) {
                // A failure is only logged, so the list keeps its current content.
                apiError.printStackTrace();
            }
        });
        CoinsInfoManager.getInstance().getCoinsWallet(new IDataCallBack<WalletAccountModel>() {
            @Override
            public void callBack(WalletAccountModel walletAccountModels) {
                if (walletAccountModels != null) {
                    // Concatenating with "" turns the coin count into text before it is shown.
                    moneyNum.setText("" + walletAccountModels.getCoins());
                }
            }
        });
    }

    public void goShop() {
        RouteCenter.shoppingRouter().routeEshop(this,"金币商城");
    }

    private void setData(String indentity) {
        // getContentCmsInfo waits for a network response, so the map step runs on the io scheduler
        // and observeOn brings the result back to the main thread before views are touched.
        Observable.just(indentity).subscribeOn(Schedulers.io()).map(new Function<String, ContentCmsInfoEntry>() {
            @Override
            public ContentCmsInfoEntry apply(String identity) throws Exception {
                return getContentCmsInfo(identity);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ContentCmsInfoEntry>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ContentCmsInfoEntry contentCmsInfoEntry) {
                // The link is revealed only when an entry with a body arrives; otherwise its
                // visibility is left as it was.
                if (contentCmsInfoEntry != null && contentCmsInfoEntry.getBody() != null) {
                    coins_rule_content.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });

    }

    public ContentCmsInfoEntry getContentCmsInfo(String identity) {
        String url = AppApiManager.getInstance().getContentcmsServerUrl();
        ContentCmsInfoEntry contentCmsInfoEntry = null;
        final String BANNER_CONTENT_MODEL_URL = "/public/contents/";
        // For example, the server URL followed by "/public/contents/huodongjieshao".
        url = url + BANNER_CONTENT_MODEL_URL + identity;
        HttpParameters httpParameters = new HttpParameters();
        try {
            // The GET carries the current user's token. Its response text is turned into a
            // JSONObject and then mapped onto ContentCmsInfoEntry by Gson.
            JSONObject jsonObject = JsonCreater.jsonParseString(HttpUtil.executeGet(url, httpParameters, AppUserManager.getInstance().getCurrentToken()));
            if (jsonObject != null) {
                Gson gson = new Gson();
                contentCmsInfoEntry = gson.fromJson(jsonObject.toString(),ContentCmsInfoEntry.class);

            }

        } catch (ApiException e) {
            // An ApiException is logged, and the method falls through to return null.
            e.printStackTrace();
        }
        // Null when the request failed or the response did not yield a JSON object.
        return contentCmsInfoEntry;

    }

    public class DayTaskAdapter extends BaseQuickAdapter<LasaDayTask, BaseViewHolder> {

        public DayTaskAdapter(List<LasaDayTask> data) {
            super(R.layout.item_day_task, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, LasaDayTask entity) {
            holder.setText(R.id.tv_daytask_title, entity.getTask_name());
            holder.setText(R.id.tv_daytask_hint, entity.getCoins() + "金币/" + entity.getTask_name());

            ProgressBar bar = holder.getView(R.id.prg_daytask_progress);
            // Integer percentage: 2 done out of 5 gives 200 / 5 = 40. A day count of 0 is mapped
            // to 0 so the division never runs on zero.
            bar.setProgress(entity.getDay_count() == 0 ? 0 : (entity.getDone_count() * 100) / (entity.getDay_count()));
            // Earned coins are capped at the daily maximum. With 10 coins, a day count of 3 and 5
            // done, the text shows 30 earned and a limit of 30, and with 2 done it shows 20. The
            // earned products are computed as long.
            holder.setText(R.id.tv_daytask_progress, "已获" + (entity.getDay_count() >= entity.getDone_count() ? (long) entity.getDone_count() * entity.getCoins() : (long) entity.getDay_count() * entity.getCoins()) + "金币/上限" + entity.getDay_count() * entity.getCoins() + "金币");
            // A task is pending while nothing is done or while done is below the day count. A task
            // with 0 done and a day count of 0 therefore also shows as pending.
            if (entity.getDone_count() == 0 || entity.getDay_count() > entity.getDone_count()) {
                holder.setText(R.id.tv_daytask_state, "待完成");
                holder.setTextColor(R.id.tv_daytask_state, getResources().getColor(R.color.public_purple_bkg));
                holder.setBackgroundColor(R.id.tv_daytask_state, getResources().getColor(R.color.public_purple_bkg));
                Drawable background = holder.getView(R.id.tv_daytask_state).getBackground();
                // An alpha of 26 out of 255 turns the label's background into a faint tint of its
                // text colour.
                background.setAlpha(26);
                holder.getView(R.id.tv_daytask_state).setBackgroundDrawable(background);
            } else {
                holder.setText(R.id.tv_daytask_state, "已完成");
                // Completed tasks use fixed grey text on a light grey background instead of the
                // purple tint.
                holder.setTextColor(R.id.tv_daytask_state, Color.parseColor("#a4abb7"));
                holder.setBackgroundColor(R.id.tv_daytask_state, Color.parseColor("#f1f3f5"));
            }

        }
    }
}
