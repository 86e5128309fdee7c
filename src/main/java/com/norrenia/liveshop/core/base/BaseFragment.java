/*
 * Base class for data-binding fragments of the live-shop component. onCreateView inflates the
 * subclass's layout id. onViewCreated then creates the fragment-scoped view model, binds it and
 * wires its loading and finish events before the subclass hooks run. onDestroyView unregisters the
 * bus and hides the dialog, so bus registration follows the view's lifetime, not the fragment's.
 */
package com.norrenia.liveshop.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.reflect.ParameterizedType;

/**
 * 数据绑定页面的基类：布局由 initContentView 给出，ViewModel 按第二个类型参数创建并以 initVariableId 绑定到布局。
 * 顺序：initParam（onCreate），然后 initData、initViewObservable，再注册总线事件。
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    private QMUITipDialog loadingDialog;

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Index 1 is VM. The concrete fragment must extend BaseFragment directly with both type
        // arguments written out, or the cast to ParameterizedType fails.
        Class<VM> modelClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        // Scoped to this fragment, so a recreated view gets the same instance; the factory needs
        // VM to have a public Application constructor.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(modelClass);
        binding.setVariable(initVariableId(), viewModel);
        // Observed with the view lifecycle, so events stop reaching a destroyed view.
        viewModel.loadingEvent.observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.finishEvent.observe(getViewLifecycleOwner(), unused -> requireActivity().finish());
        initData();
        initViewObservable();
        viewModel.registerRxBus();
    }

    private void showLoading(Boolean show) {
        // Built once on first use, then reused for later show and hide events.
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(requireContext()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create();
        }
        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with registerRxBus in onViewCreated.
        viewModel.removeRxBus();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
