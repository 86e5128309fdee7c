/*
 * Shared base for live-shop view models. Login checks and page starts are delegated to
 * LiveShopHelper and DefaultFragmentActivity, and two one-shot events are turned by the hosting
 * page into a loading dialog and finishing the activity. registerRxBus, removeRxBus, accept and
 * onDestroy are empty hooks for subclasses.
 */
package com.norrenia.liveshop.core.base;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.liveshop.app.LiveShopHelper;
import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.core.bus.event.SingleLiveEvent;
import com.ds.http.interceptor.ILoadingView;

/**
 * 直播组件 ViewModel 的基类：登录判断、打开页面、加载提示和关闭页面的事件交给页面（BaseFragment、AbsLiveRoomActivity）处理。
 */
public class BaseViewModel extends AndroidViewModel implements ILoadingView {

    /**
     * true 显示加载提示，false 隐藏
     */
    public SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    /**
     * Runs finishEvent.call(), which must run on the main thread; bound click handlers run there.
     */
    public BindingCommand closeClick = new BindingCommand(() -> finishEvent.call());

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean isLogin() {
        return LiveShopHelper.getInstance().isLogin();
    }

    public void showLoginView() {
        LiveShopHelper.getInstance().showLoginView(getApplication());
    }

    /**
     * 在容器页中打开 Fragment
     */
    public void startContainerActivity(Class<?> fragmentClass) {
        startContainerActivity(fragmentClass, null);
    }

    public void startContainerActivity(Class<?> fragmentClass, Bundle bundle) {
        // Started with the Application context, since the view model holds no activity.
        DefaultFragmentActivity.start(getApplication(), fragmentClass.getName(), bundle);
    }

    @Override
    public void showLoading() {
        // Uses postValue, so these two methods may be called from a background thread.
        loadingEvent.postValue(true);
    }

    @Override
    public void hideLoading() {
        loadingEvent.postValue(false);
    }

    public void registerRxBus() {
    }

    public void removeRxBus() {
    }

    /**
     * 子类处理收到的对象
     */
    public void accept(Object o) throws Exception {
    }

    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // onCleared runs when the owning scope is gone for good; subclasses release resources in
        // onDestroy.
        onDestroy();
    }
}
