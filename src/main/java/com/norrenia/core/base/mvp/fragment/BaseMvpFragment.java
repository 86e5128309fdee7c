/*
 * Base fragment for MVP pages that splits setup across the lifecycle. The presenter is created and
 * attached in onCreate, and the layout is inflated and bound with ButterKnife in onCreateView.
 * initView runs in onViewCreated once the views exist, and load failures appear as a short toast.
 */
package com.norrenia.core.base.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;

import butterknife.ButterKnife;

/**
 * MVP Fragment 基类：onCreate 时创建并绑定 Presenter（mPresenter），onCreateView 加载 getLayoutId() 并做
 * ButterKnife 绑定，onViewCreated 时调用 initView()。
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    protected P mPresenter;

    protected abstract int getLayoutId();

    protected abstract P getPresenter();

    protected void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate, before any view exists, so one presenter serves every view this
        // fragment instance creates; a null presenter is allowed.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void getDataFailed(String msg) {
        // The context is null once the fragment is detached, and a null message shows no toast.
        if (getContext() != null && msg != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
