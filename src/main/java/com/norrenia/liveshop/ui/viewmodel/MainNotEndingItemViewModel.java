/*
 * Backs one row of the upcoming-shows list on the main screen. It wraps a ShowNoEndingBean, turns
 * the planned start time into day, hour, minute and second strings for the layout, and maps the
 * numeric type to a label. The timer started in the constructor keeps those strings current and
 * must be stopped through cancelTimer before the row is discarded. Clicks are handed back to the
 * owning MainViewModel, which opens the live room or asks the user to log in. A successful follow
 * request sets isSubscription and broadcasts an AttentionEvent.
 */
package com.norrenia.liveshop.ui.viewmodel;

import androidx.databinding.ObservableField;

import com.norrenia.liveshop.api.ApiHelper;
import com.norrenia.liveshop.core.base.ItemViewModel;
import com.norrenia.liveshop.core.binding.command.BindingAction;
import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.core.bus.RxBus;
import com.norrenia.liveshop.core.utils.DateUtils;
import com.norrenia.liveshop.core.utils.RxTimerUtil;
import com.norrenia.liveshop.entity.ShowNoEndingBean;
import com.norrenia.liveshop.event.AttentionEvent;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

public class MainNotEndingItemViewModel extends ItemViewModel<MainViewModel> {
    public ObservableField<String> startTimeDay = new ObservableField<>();
    public ObservableField<String> startTimeHour = new ObservableField<>();
    public ObservableField<String> startTimeMinute = new ObservableField<>();
    public ObservableField<String> startTimeSecond = new ObservableField<>();
    /**
     * The show this row was built from; both click handlers read it.
     */
    public ObservableField<ShowNoEndingBean> entity = new ObservableField<>();
    public ObservableField<String> typeText = new ObservableField<>();
    public ObservableField<Boolean> isSubscription = new ObservableField<>();
    private RxTimerUtil rxTimerUtil;

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.goLiveRoom(entity.get());
        }
    });
    public BindingCommand subscriptionClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Following needs a signed-in user; without one the request is never sent and the
            // login view is shown instead.
            if (!viewModel.isLogin()){
                viewModel.showLoginView();
                return;
            }
            String id = String.valueOf(entity.get().getOwner_id());
         ApiHelper.getGeneralApi().setIsFollow(id, true).
                 compose(Transformer.switchSchedulers(viewModel)).subscribe(new
                 CommonObserver<String>() {
                 @Override
                 protected void onSuccess(String s) {
                     // isSubscription changes only on success; a failed request leaves the row's
                     // follow state as it was.
                     isSubscription.set(true);
                     // MainViewModel answers this event by reloading the whole not-ending list,
                     // which rebuilds this row from fresh follow data.
                     RxBus.getDefault().post(new AttentionEvent());

                 }
             });
        }
    });

    public MainNotEndingItemViewModel(MainViewModel viewModel, ShowNoEndingBean data) {
        super(viewModel);
        entity.set(data);
        // The timer below compares startTime * 1000 with System.currentTimeMillis(), so the plan
        // start time is handled as seconds since the epoch.
        long startTime = (data.getPlan_start_time());
        // Fill the countdown fields once right away, so the row is not blank until the first tick
        // one second later.
        setTime(startTime);
        isSubscription.set(data.isSubscription());
        rxTimerUtil = new RxTimerUtil();
        // Ticks once a second and refreshes the countdown fields until the start time passes, then
        // cancels itself, so rows whose start time is already past stop ticking after the first
        // tick; MainViewModel cancels it through cancelTimer when it drops the row.
        rxTimerUtil.interval(1000, lo -> {
            if (startTime * 1000 - System.currentTimeMillis() > 0){
                setTime(startTime);
            }else {
                rxTimerUtil.cancel();
            }
        });

        // Types 1 to 4 each get a fixed label; any other value leaves typeText unset, which is
        // null.
        if (data.getType() == 1){//个人
            typeText.set("个人直播");
        }else if (data.getType() == 2){//活动
            typeText.set("活动直播");
        }else if (data.getType() == 3){//图文
            typeText.set("图文直播");
        }else if (data.getType() == 4){//带货
            typeText.set("带货直播");
        }
    }

    public void cancelTimer() {
        rxTimerUtil.cancel();
    }

    private void setTime(long startTime){
        startTimeDay.set(DateUtils.calculateDifferentDay(startTime));//天
        startTimeHour.set(DateUtils.calculateDifferentHour(startTime));//小时
        startTimeMinute.set(DateUtils.calculateDifferentMinute(startTime));//分钟
        startTimeSecond.set(DateUtils.calculateDifferentSecond(startTime));//秒
    }
}
