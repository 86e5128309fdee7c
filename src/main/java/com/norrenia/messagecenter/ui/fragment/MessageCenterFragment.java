/*
 * Shows one group's pushed messages as a paged, refreshable list. onViewCreated reads the group id
 * from the arguments, wires the adapter and refresh listener, then loads page 1. Pull-to-refresh
 * resets the page to 1 and replaces the items, while load-more increments the page and appends.
 * Tapping an item marks it read and dispatches it by template key through MessageClickFactory; a
 * long press opens a reused popup with read and delete actions. After a successful read or delete
 * the list itself is not touched here; the OnItemStateChange listener is notified so its owner can
 * react, for instance by calling refresh.
 */
package com.norrenia.messagecenter.ui.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.common_components.push.OnMessageClickEvent;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.messagecenter.R;
import com.norrenia.messagecenter.api.push.PushApiNew;
import com.norrenia.messagecenter.entity.MessageBean;
import com.norrenia.messagecenter.entity.MessageTemplate;
import com.norrenia.messagecenter.messageclick.MessageClickFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心fragment
 */
public class MessageCenterFragment extends Fragment implements OnRefreshLoadMoreListener {

    /**
     * Argument key for the group id; when the key is absent the id stays -1.
     */
    private static String GROUP_ID = "groupId";

    private RecyclerView recyclerMessage;
    private SmartRefreshLayout refreshLayout;

    private MessageAdapter messageAdapter;

    /**
     * One-based page number sent to getMessages: onRefresh and refresh set it to 1, and onLoadMore
     * raises it by one before requesting.
     */
    private int page = 1;
    /**
     * Holds the most recently clicked or read item; both onItemClick and readMeg overwrite it.
     */
    private MessageBean.DataBeanX.DataBean dataBean;//点击消息的数据
    private PopupWindow popupWindow;
    private TextView tvRead, tvDelete;
    private OnMessageClickEvent messageClickEvent;
    /**
     * -1 stands for no group argument and is passed to getMessages unchanged.
     */
    private long groupId = -1;
    private OnItemStateChange onItemStateChange;

    /**
     * @param groupId 传子级分组id
     */
    public static MessageCenterFragment newInstance(long groupId) {
        MessageCenterFragment fragment = new MessageCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(GROUP_ID, groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_message_center, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerMessage = view.findViewById(R.id.recycler_message);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        if (getArguments() != null) {
            groupId = getArguments().getLong(GROUP_ID, -1);
        }
        // initView must run before the first load so that messageAdapter exists when the load
        // callback uses it.
        initView();
        initData(false, groupId);
    }

    private void initView() {
        recyclerMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new MessageAdapter(new ArrayList<>());
        recyclerMessage.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        messageAdapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void initData(boolean isLoadMore, long groupId) {
        // isLoadMore is forwarded to the request and also decides in the callback whether items
        // are appended with addData or replace the list with setNewData.
        PushApiNew.getMessages(getContext(), groupId, page, isLoadMore, new DataRequest.DataCallback<MessageBean>() {
            @Override
            public void onSuccess(boolean isSuc, MessageBean messageBean) {
                if(refreshLayout==null){
                    return;
                }
                // Both spinners stop before the payload check, so an empty or malformed response
                // still ends the refresh or load-more animation.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A missing outer object, inner object or list leaves the currently shown items
                // unchanged.
                if (messageBean == null || messageBean.getData() == null ||
                        messageBean.getData().getData() == null) {
                    return;
                }
                if (isLoadMore) {
                    messageAdapter.addData(messageBean.getData().getData());
                } else {
                    messageAdapter.setNewData(messageBean.getData().getData());
                }
            }

            @Override
            public void onFail(ApiException error) {
                if(refreshLayout==null){
                    return;
                }
                ToastUtils.toastApiexceFunction(getContext(), error);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 处理item点击时间
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // readMeg runs first and reassigns dataBean. The item is then dispatched whether or not it
        // was already read, without waiting for the read request to finish.
        readMeg(position); //把消息改成已读
        dataBean = messageAdapter.getData().get(position);
        if (dataBean != null) {
            MessageClickFactory.createMessageClick(dataBean.getTemplate_key())
                    .onMessageClick(getActivity(), dataBean);
        }
    }

    /**
     * 长按弹出已读/删除菜单
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The popup and its two text views are built once and reused; the click listeners below
        // are rebound on every long press so they capture the current position.
        if (popupWindow == null) {
            View popuView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popu_message_menu, null);
            tvRead = popuView.findViewById(R.id.tv_message_menu_read);
            tvDelete = popuView.findViewById(R.id.tv_message_menu_delete);
            popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // On older Android versions a popup dismisses on an outside touch only when it has a
            // background, so an empty bitmap drawable is set together with outside-touchable and
            // focusable.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
        tvRead.setOnClickListener(v -> {
            readMeg(position);
        });
        tvDelete.setOnClickListener(v -> {
            clearMeg(position);
        });
        // Dims the activity window to 0.6 alpha while the popup is shown; the dismiss listener
        // restores it to 1.
        setBackgroundAlpha(0.6f);
        popupWindow.setAnimationStyle(R.style.popu_center_amim);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
        // Returning true consumes the long press so no item click follows.
        return true;
    }

    private void clearMeg(int position) {
        // Rejects a stale position: with 5 items the valid indices are 0 to 4, so position 5
        // returns without a request.
        if (position >= messageAdapter.getData().size())
            return;
        // Only the server is told; the item stays in the adapter until the owner reacts to
        // itemStateChange, and the popup closes on success and on failure.
        PushApiNew.clearOneMessage(getContext(), messageAdapter.getData().get(position).getId(), new DataRequest.DataCallback<MessageTemplate>() {
            @Override
            public void onSuccess(boolean isSuc, MessageTemplate messageTemplate) {
                if (onItemStateChange != null) onItemStateChange.itemStateChange();
                if (popupWindow != null) popupWindow.dismiss();
            }

            @Override
            public void onFail(ApiException error) {
                if (popupWindow != null) popupWindow.dismiss();
                ToastUtils.toastApiexceFunction(getContext(), error);
            }
        });
    }

    /**
     * 设置消息已读
     */
    private void readMeg(int position) {
        dataBean = messageAdapter.getData().get(position);
        if (position >= messageAdapter.getData().size())
            return;
        // An already-read item sends no request, so tapping read on it leaves the popup open.
        if (dataBean.isHas_read())
            return;
        // The local has_read flag is not changed here, so the red dot only updates once the list
        // is reloaded.
        PushApiNew.readOneMessage(getContext(), dataBean.getId(), new DataRequest.DataCallback<MessageTemplate>() {
            @Override
            public void onSuccess(boolean isSuc, MessageTemplate messageTemplate) {
                if (onItemStateChange != null) onItemStateChange.itemStateChange();
                if (popupWindow != null) popupWindow.dismiss();
            }

            @Override
            public void onFail(ApiException error) {
                ToastUtils.toastApiexceFunction(getContext(), error);
                if (popupWindow != null) popupWindow.dismiss();
            }
        });
    }

    /**
     * 刷新列表
     */
    public void refresh() {
        // Lets the owner reload page 1 and replace the list, the same as a pull-down.
        page = 1;
        initData(false, groupId);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        initData(false, groupId);
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, so after page 1 is shown the first load-more asks
        // for page 2.
        page++;
        initData(true, groupId);
    }

    /**
     * 消息接口
     */
    public interface OnItemStateChange {
        /**
         * Called only after a read or delete request succeeds, never on failure.
         */
        void itemStateChange();
    }

    /**
     * 设置消息状态监听
     *
     * @param onItemStateChange
     */
    public void setOnItemStateChange(OnItemStateChange onItemStateChange) {
        this.onItemStateChange = onItemStateChange;
    }

    public void setBackgroundAlpha(float alpha) {
        // Requires an attached activity; it is called from the long press and from the popup's
        // dismiss listener.
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.alpha = alpha;
        getActivity().getWindow().setAttributes(attrs);
    }

    private static class MessageAdapter extends BaseQuickAdapter<MessageBean.DataBeanX.DataBean, BaseViewHolder> {

        MessageAdapter(List<MessageBean.DataBeanX.DataBean> data) {
            super(R.layout.item_message_etem, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageBean.DataBeanX.DataBean item) {
            // The default message icon shows while loading and on error; mContext is the adapter's
            // own context.
            Glide.with(mContext).load(item.getIcon_url())
                    .placeholder(R.mipmap.icon_message_default)
                    .error(R.mipmap.icon_message_default)
                    .into((ImageView) helper.getView(R.id.img_message_icon));
            helper.setText(R.id.tv_message_title, item.getTitle());
            helper.setText(R.id.tv_message_content, item.getContent());
            helper.setText(R.id.tv_message_time, Util.getTimeString("yyyy/MM/dd HH:mm", item.getPush_time()));
            // setGone takes a visibility flag here, so the red dot is visible exactly when the
            // item is unread.
            helper.setGone(R.id.iv_red_point, !item.isHas_read());
        }
    }
}
