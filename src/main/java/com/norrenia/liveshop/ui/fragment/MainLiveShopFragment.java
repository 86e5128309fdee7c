/*
 * Shows the main live-shop list bound to MainViewModel, with an optional column header whose
 * visibility and title come from the arguments written by newInstance. After initData starts the
 * first load, view-model events end refresh and load-more on the refresh layout, open a live room
 * through CommonHelper, and show a confirmation dialog after a successful subscription. The keys
 * written in newInstance and read in initData must stay in step.
 */
package com.norrenia.liveshop.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.app.ILiveInfoBean;
import com.norrenia.liveshop.core.base.BaseFragment;
import com.norrenia.liveshop.databinding.FragmentMainListBinding;
import com.norrenia.liveshop.ui.CommonHelper;
import com.norrenia.liveshop.ui.viewmodel.MainViewModel;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

@SuppressLint("ValidFragment")
public class MainLiveShopFragment extends BaseFragment<FragmentMainListBinding, MainViewModel> {

    /**
     * 自己的实例同 Activity 一样 使用静态方法传参数
     * @param showStateBar
     * @param columnTitle
     * @return
     */
    public static Fragment newInstance(boolean showStateBar, String columnTitle ){
        // Settings go into the arguments Bundle rather than constructor fields because arguments
        // are restored when the system re-creates the fragment.
        MainLiveShopFragment fragment = new MainLiveShopFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showStateBar", showStateBar);
        bundle.putString("title", columnTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Without arguments the header keeps the visibility set in the layout and no title is
        // applied.
        if(getArguments() != null){
            boolean isTouTiao = getArguments().getBoolean("showStateBar", false);
            // showStateBar true shows the header and fills its title; false hides it with GONE, so
            // it takes no space in the layout.
            binding.topHeadContainer.setVisibility(isTouTiao ? View.VISIBLE : View.GONE);
            if(isTouTiao){
                String title = getArguments().getString("title");
                // column_title is looked up inside topHeadContainer, so the header layout must
                // contain a TextView with that id or setText throws NullPointerException.
                TextView columnTitle = binding.topHeadContainer.findViewById(R.id.column_title);
                columnTitle.setText(title);
            }
        }
        // Loads data as a first load rather than a pull-to-refresh.
        viewModel.initData(false);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.refreshLayout.finishRefresh();
            }
        });

        viewModel.uc.finishLoadMore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.refreshLayout.finishLoadMore();
            }
        });

        viewModel.uc.finishLoadMore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.refreshLayout.finishLoadMore();
            }
        });

        // Each emitted live info opens its room from the host activity.
        viewModel.uc.goLiveRoom.observe(this, new Observer<ILiveInfoBean>() {
            @Override
            public void onChanged(@Nullable ILiveInfoBean liveInfoBean) {
                CommonHelper.goLiveRoom(getActivity(), liveInfoBean);
            }
        });

        // Shows the confirmation dialog each time the view model reports a subscription success.
        viewModel.uc.subscriptionSuccess.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                showSubscriptionDialog();
            }
        });
    }

    /**
     * Builds a QMUI custom dialog from dialog_subscription_ok with setMaxPercent(0.6f) and no
     * alpha change on press or disable.
     */
    private void showSubscriptionDialog() {
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(getContext());
        builder.setLayout(R.layout.dialog_subscription_ok);
        builder.setMaxPercent(0.6f);
        final QMUIDialog dialog = builder
                .setChangeAlphaForPressOrDisable(false)
                .create();
        // The layout must contain btn_subscription_i_know, or findViewById returns null here and
        // the call throws.
        dialog.findViewById(R.id.btn_subscription_i_know).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }
}
