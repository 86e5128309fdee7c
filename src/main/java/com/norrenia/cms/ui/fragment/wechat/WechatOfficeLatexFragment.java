/*
 * Shows one CMS column as a header with its icon and name, above a three-column grid of the
 * column's contents. onViewCreated reads the column id from the arguments, restyles the host top
 * bar when there is one, and looks up the column entry. If an entry is found, it builds the grid
 * adapter over dlist, wires item taps to navigation and calls initData. initData fetches one page
 * of contents and swaps it into the adapter. A zero id or an unknown column leaves the header
 * empty and loads nothing.
 */
package com.norrenia.cms.ui.fragment.wechat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.core.base.activity.DzTopBarActivity;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.model.BaseListModel;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WechatOfficeLatexFragment extends BaseMvpFragment {
    /**
     * Zero means no column; both onViewCreated and initData skip their work when it is zero.
     */
    private long columnId;
    /**
     * Stays null until onViewCreated finds the column entry; initData's success callback uses it,
     * and onViewCreated builds it before calling initData.
     */
    private BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> dlistAdapter;
    /**
     * Initial backing list given to the adapter; later loads replace the adapter data with a fresh
     * copy instead of filling this list.
     */
    private List<ContentCmsEntry> dlist = new ArrayList<>();

    @BindView(R2.id.wechat_latex_icon)
    ImageView wechatLatexIcon;
    @BindView(R2.id.wechat_latex_name)
    TextView wechatLatexName;
    @BindView(R2.id.wechat_latex_recycler)
    RecyclerView wechatLatexRecycler;

    public static WechatOfficeLatexFragment newInstance(long columnId) {
        Bundle bundle = new Bundle();
        // Kept in the arguments bundle so the id is still available when the fragment is recreated
        // from saved state.
        bundle.putLong("columnId", columnId);

        WechatOfficeLatexFragment fragment = new WechatOfficeLatexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wechat_office_latex;
    }

    @Override
    protected BasePresenter getPresenter() {
        return new BaseMvpPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments, columnId keeps its default of zero and nothing is loaded.
        Bundle extras = getArguments();
        if (extras != null) {
            columnId = extras.getLong("columnId");
        }

        // Only a DzTopBarActivity host gets its title cleared, its bottom line hidden and its back
        // icon replaced.
        if (getActivity() instanceof DzTopBarActivity) {
            ((DzTopBarActivity) getActivity()).getTitleTextView().setText("");
            ((DzTopBarActivity) getActivity()).setBottomLineVisiable(false);
            ((DzTopBarActivity) getActivity()).getActFinishImg().setImageResource(R.mipmap.wechat_back);
        }

        if (columnId != 0) {
            ColumnCmsEntry cmsEntry = ColumnBasicListManager.getInstance().findEntryById(columnId);
            if (cmsEntry != null) {
                // The icon is loaded only for a non-empty URL; otherwise the image view keeps
                // whatever the layout gives it.
                if (!TextUtils.isEmpty(cmsEntry.getIcon_url())) {
                    ImageManager.getImageLoader().loadImage(wechatLatexIcon, cmsEntry.getIcon_url(), false);
                }
                wechatLatexName.setText(cmsEntry.getName());

                // Three cells per row, so seven entries fill rows of 3, 3 and 1.
                wechatLatexRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
                dlistAdapter = new BaseQuickAdapter<ContentCmsEntry, BaseViewHolder>(R.layout.item_wechat_office_latex, dlist) {
                    @Override
                    protected void convert(BaseViewHolder holder, final ContentCmsEntry entry) {
                        // Each cell is given full width and wrap-content height, replacing
                        // whatever params the inflated item carried.
                        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        ImageView icon = holder.getView(R.id.item_column_icon);
                        ImageManager.getImageLoader().loadImage(icon, entry.getThumb(), false);
                        holder.setText(R.id.item_column_name, entry.getTitle());
                    }
                };
                wechatLatexRecycler.setAdapter(dlistAdapter);
                dlistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped entry is passed on as navigation data; the cast succeeds only
                        // if the entry type implements INavigationData.
                        NavigationManager.navigation(getContext(), (INavigationData) adapter.getData().get(position));
                    }
                });
                initData();
            }
        }
    }

    public void initData() {
        if (columnId != 0) {
            Map<String, Object> parameters = new HashMap<>();
            // Always page 1 with size 50, so the grid shows at most 50 entries and never loads
            // more.
            parameters.put("page", 1);
            parameters.put("size", 50);
            CmsApi.getInstance().getContents(columnId, parameters).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<BaseListModel<ContentCmsEntry>>() {
                @Override
                protected boolean isHideToast() {
                    return true;
                }

                @Override
                protected void onSuccess(BaseListModel<ContentCmsEntry> basePageModel) {
                    List<ContentCmsEntry> data = basePageModel.getList();
                    // A null or empty result returns early and leaves any rows already shown in
                    // place.
                    if (data == null || data.isEmpty()) {//没有数据
                        return;
                    }

                    // A new list is handed to the adapter, so it does not share the response's
                    // list.
                    dlistAdapter.setNewData(new ArrayList<>(data));
                    dlistAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
