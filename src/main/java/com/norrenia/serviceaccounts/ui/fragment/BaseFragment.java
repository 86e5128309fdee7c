/*
 * Base for fragments backed by a presenter. The subclass's inject() must fill mPresenter, which is
 * then given this fragment as its view before the initPresenter hook runs, and is destroyed in
 * onDestroy. Layout and view setup come from getLayoutId and initView. The request and
 * network-error callbacks from IBaseView do nothing unless a subclass overrides them.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrenia.core.utils.ToastUtils;
import com.norrenia.serviceaccounts.base.IBaseView;
import com.norrenia.serviceaccounts.presenter.BasePresenter;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * 社区 Fragment 的基类：onCreate 时 inject() 注入 presenter 并 attachView，onCreateView 加载布局并做
 * ButterKnife 绑定，onViewCreated 时 initView；销毁时 presenter.destroy()。
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseView {

    /**
     * Filled by field injection. It stays null if inject() does not set it, and the null checks in
     * onCreate and onDestroy allow for that.
     */
    @Inject
    protected P mPresenter;

    /**
     * Replaced by each onCreateView, so it holds the latest inflated layout.
     */
    protected View rootView;

    protected abstract void inject();

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    /**
     * Runs after attachView, so an override can already use an attached presenter.
     */
    protected void initPresenter() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before attachView, because mPresenter is only set by injection.
        inject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before the view is returned, so bound fields are ready when
        // onViewCreated calls initView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Tied to onDestroy rather than to view destruction, so the presenter outlives a
            // recreated view within the same fragment instance.
            mPresenter.destroy();
        }
    }

    @Override
    public void beforeRequest() {
    }

    @Override
    public void afterRequest() {
    }

    @Override
    public void onNetError() {
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.toastMsgFunction(getContext(), msg);
    }
}
