/*
 * Hosts one column, identified by the machine code passed as "code": a title bar above a child
 * fragment chosen by ColumnFragmentManager. onViewCreated looks up the column, shows its name and
 * places the fragment of the column's first scroll item into frame_container. When that child is a
 * LinkFragment, the back icon steps back through its web history, and the page-load and progress
 * callbacks show the icon only while going back is possible. Hide and show changes are passed on
 * to the child, and each one also kills a TV player or pauses a radio child.
 */
package com.norrenia.cms.ui.fragment.vr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norrenia.cms.R;
import com.norrenia.cms.business.column.ColumnFragmentManager;
import com.norrenia.cms.ui.fragment.link.LinkFragment;
import com.norrenia.cms.ui.fragment.radio.linyi.YinyiRadioFragment;
import com.norrenia.cms.ui.fragment.tv.linyi.LinYiTvFragment;
import com.norrenia.core.base.fragment.BaseAndroidWebFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;

public class ColumnParentFragment extends Fragment {

    private String code;
    private Fragment fragment;
    private TextView column_title;
    private ImageView icon_back;

    public static ColumnParentFragment newInstance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        ColumnParentFragment columnParentFragment = new ColumnParentFragment();
        columnParentFragment.setArguments(bundle);
        return columnParentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, code stays null and the column lookup below receives null.
            code = bundle.getString("code");
        }
        column_title = (TextView) view.findViewById(R.id.column_title);
        icon_back = (ImageView) view.findViewById(R.id.icon_back);
        ColumnCmsEntry columnCmsEntry = ColumnBasicListManager.getInstance().findColumnByMachine(this.code);
        // When no column matches, no child is added and fragment stays null, so the back-icon
        // wiring below is skipped.
        if (columnCmsEntry != null) {
            column_title.setText(columnCmsEntry.getName());
            // Index 0 selects the column's first scroll item, whose fragment becomes the only
            // child.
            this.fragment = ColumnFragmentManager.getInstance().getScrollItemByCategory(columnCmsEntry, 0).getFragment();
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The child fragment manager ties the child to this fragment's lifecycle; replace
            // removes any earlier child in frame_container.
            transaction.replace(R.id.frame_container, this.fragment).commit();
        }
        //b端加载web页面
        if (this.fragment != null && this.fragment instanceof LinkFragment) {
            icon_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((LinkFragment) fragment).getAgentWeb() != null) {
                        // Goes back one page in the web view; when there is no history, it shows a
                        // toast and hides the icon.
                        if (((LinkFragment) fragment).getAgentWeb().getWebCreator().get().canGoBack()) {
                            ((LinkFragment) fragment).getAgentWeb().getWebCreator().get().goBack();
                        } else {
                            Toast.makeText(getActivity(), "没有上一级", Toast.LENGTH_SHORT).show();
                            icon_back.setVisibility(View.GONE);
                        }
                    }
                }
            });
            ((LinkFragment) fragment).setOnPageLoadFinish(new LinkFragment.OnPageLoadFinish() {
                @Override
                public void onLoadFinish() {
                    if (((LinkFragment) fragment).getAgentWeb() != null) {
                        if (((LinkFragment) fragment).getAgentWeb().getWebCreator().get().canGoBack()) {
                            icon_back.setVisibility(View.VISIBLE);
                        } else {
                            icon_back.setVisibility(View.GONE);
                        }
                    }
                }
            });
            ((LinkFragment) fragment).setOnProgressChanged(new BaseAndroidWebFragment.OnWebLoadChanged() {
                @Override
                public void onWebChanged() {
                    if (((LinkFragment) fragment).getAgentWeb().getWebCreator().get().canGoBack()) {
                        icon_back.setVisibility(View.VISIBLE);
                    } else {
                        icon_back.setVisibility(View.GONE);
                    }
                }
            });
        }

    }


    @Override
    public void onHiddenChanged(boolean isHide) {
        super.onHiddenChanged(isHide);
        if (fragment != null) {
            // Child fragments are not told when their parent is hidden or shown, so the flag is
            // passed on by hand.
            fragment.onHiddenChanged(isHide);
            // This runs on both hide and show: a TV child has its player killed, and a radio child
            // is paused.
            if (fragment instanceof LinYiTvFragment) {
                ((LinYiTvFragment) fragment).killPlayer();
            } else if (fragment instanceof YinyiRadioFragment) {
                ((YinyiRadioFragment) fragment).pauseRadioFragment();
            }
        }
    }
}
