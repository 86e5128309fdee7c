/*
 * Replaces BaseMvpFragment's view creation with DataBindingUtil inflation, so subclasses reach
 * their views through mBinding. The parent's presenter and initView steps still run.
 */
package com.norrenia.core.base.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.core.base.mvp.presenter.BasePresenter;

/**
 * 使用 DataBinding 的 MVP Fragment 基类：getLayoutId() 以 DataBindingUtil 加载，绑定对象为 mBinding。
 */
public abstract class BaseBindingMvpFragment<B extends ViewDataBinding, P extends BasePresenter> extends BaseMvpFragment<P> {

    protected B mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This override does not call ButterKnife.bind, and attachToParent is false because the
        // fragment manager adds the root.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }
}
