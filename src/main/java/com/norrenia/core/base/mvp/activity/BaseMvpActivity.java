/*
 * Base activity for MVP pages. onCreate sets the layout, binds ButterKnife, then creates and
 * attaches the presenter. Only after that does it call initView, so the hook can use both the
 * views and the presenter.
 */
package com.norrenia.core.base.mvp.activity;

import android.os.Bundle;

import com.norrenia.core.base.activity.BaseActivity;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.base.view.BaseView;

import butterknife.ButterKnife;

import com.ds.datacolleciton.DataCollectionManager;
import com.ds.datacolleciton.constant.Constants;

/**
 * MVP Activity 基类：设置内容（useDataBinding() 返回 true 时由子类自己设置，否则用 getLayoutId()），
 * ButterKnife 绑定，创建并绑定 presenter，最后调用 initView()。
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    public P presenter;

    protected abstract int getLayoutId();

    protected abstract P getPresenter();

    protected void initView() {
    }

    public boolean useDataBinding() {
        return false;
    }

    /**
     * 内容访问统计：进入内容(isEnter)时记一次访问，栏目名记在内容一栏
     */
    public void visitNewsInfo(Constants.MODULE module, long id, String title, String columnName, boolean isEnter) {
        // Only entering is recorded; a call with isEnter false does nothing.
        if (isEnter) {
            DataCollectionManager.getDataCollection().newsInfoVisit(module, id, 0, title, columnName, Constants.STATUS.TRUE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With data binding the subclass provides the content view itself; ButterKnife.bind still
        // runs next, so any views it binds must already be in place.
        if (!useDataBinding()) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        // getPresenter may return null for pages without a presenter; presenter then stays null
        // and attachView is skipped.
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
    }
}
