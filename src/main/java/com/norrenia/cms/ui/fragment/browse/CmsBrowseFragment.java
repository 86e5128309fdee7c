/*
 * Shows the user's browse history as a list that can switch into a selection mode for deleting
 * records. The presenter, created in onCreate, loads the records and reports back through
 * getDataSucceed and deleteSucceed, which fill or trim the adapter. The host's top-bar text
 * toggles edit mode, which reveals the bottom bar. Its delete action asks for confirmation through
 * DeleteHintDialog before passing the selected ids to the presenter. Tapping a row opens that
 * entry through NavigationManager.
 */
package com.norrenia.cms.ui.fragment.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.cms.entity.SelectedEntity;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.presenter.CmsBrowseContract;
import com.norrenia.cms.presenter.CmsBrowsePresenter;
import com.norrenia.cms.ui.adapter.browse.CmsBrowseAdapter;
import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.navigation.INavigationData;

import java.util.List;

public class CmsBrowseFragment extends BaseFragment implements CmsBrowseContract.View {

    private RecyclerView recyclerContent;
    private CmsBrowseAdapter adapter;
    private CmsBrowseContract.Presenter presenter;
    private TextView textDelete;
    private TextView textClear;
    /**
     * Only assigned when the host activity is a WhiteTopBarActivity; otherwise it stays null,
     * which is why deleteSucceed checks it before use.
     */
    private TextView textTopRight;
    private LinearLayout bottomContainer;


    public CmsBrowseFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the view exists, so the calls made from onViewCreated
        // already have a target.
        presenter = new CmsBrowsePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cms_browse, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerContent = view.findViewById(R.id.recycler_content);
        textDelete = view.findViewById(R.id.text_delete);
        textClear = view.findViewById(R.id.text_clear);
        bottomContainer = view.findViewById(R.id.linear_container);
        // Selected ids are read at click time, and an empty selection shows no dialog. The
        // dialog's yes action deletes and then dismisses the dialog itself, because the dialog
        // does not close on yes.
        textDelete.setOnClickListener(v -> {
            Long[] ids = adapter.getSelectedIds();
            if (ids == null || ids.length <= 0) {
                return;
            }
            DeleteHintDialog dialog = new DeleteHintDialog("确定删除" + ids.length + "条浏览记录吗，删除后将无法恢复，请谨慎操作");
            dialog.setOnClickY(() -> {
                presenter.delete(ids);
                dialog.dismiss();
            });
            dialog.show(getFragmentManager(),"");
        });
        textClear.setOnClickListener(v -> adapter.choseAllStatus());
        initTopRight();
        initRecycler();
        // Runs after initRecycler because a result arriving through getDataSucceed is written
        // straight into the adapter.
        presenter.getData();
    }

    private void initRecycler() {
        recyclerContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerContent.setAdapter(adapter = new CmsBrowseAdapter());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Rows are SelectedEntity wrappers. The wrapped ContentCmsEntry is handed to
            // NavigationManager as INavigationData, so navigation relies on the entry implementing
            // that interface.
            SelectedEntity<ContentCmsEntry> selectedEntity = (SelectedEntity<ContentCmsEntry>) adapter1.getData().get(position);
            NavigationManager.navigation(getActivity(), (INavigationData) selectedEntity.data);
        });
        adapter.setEmptyView(R.layout.recycler_empty_view,recyclerContent);
    }

    private void initTopRight() {
        if (getActivity() instanceof WhiteTopBarActivity) {
            textTopRight = ((WhiteTopBarActivity)getActivity()).getTopBarRightText();
            textTopRight.setOnClickListener(v -> {
                // With an empty list the toggle does nothing, so edit mode cannot be entered
                // without rows.
                if (adapter.getData().size() <= 0) {
                    return;
                }
                // The label itself holds the mode. While it reads 编辑, a tap enters edit mode; any
                // other text leaves edit mode and restores that label.
                if ("编辑".contentEquals(textTopRight.getText())) {
                    textTopRight.setText("取消");
                    bottomContainer.setVisibility(View.VISIBLE);
                    adapter.show();
                } else {
                    textTopRight.setText("编辑");
                    bottomContainer.setVisibility(View.GONE);
                    adapter.hide();
                }
            });
        }
    }

    @Override
    public void getDataSucceed(List<SelectedEntity<ContentCmsEntry>> contentCmsEntries) {
        adapter.setNewData(contentCmsEntries);
    }


    @Override
    public void deleteSucceed(@Nullable Long[] ids) {
        // A finished delete always leaves edit mode, resetting the bottom bar, the top-bar label
        // and the adapter's selection display.
        bottomContainer.setVisibility(View.GONE);
        if (textTopRight != null) {
            textTopRight.setText("编辑");
        }
        adapter.hide();
        // A null ids array means every record was removed, so the adapter list is emptied rather
        // than trimmed. In both cases notifyDataSetChanged redraws the whole list.
        if (ids == null) {
            adapter.getData().clear();
        } else {
            adapter.removeIds(ids);
        }
        adapter.notifyDataSetChanged();
    }
}
