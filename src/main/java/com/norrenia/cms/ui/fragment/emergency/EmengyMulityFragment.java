/*
 * Builds a tabbed pager of emergency sub-columns. The columns are looked up by the code "ya-yjtz",
 * one extra entry with a fixed name is appended, and each entry becomes a page chosen by its
 * machine code: an EmergMessagePtrFragment, a HeadLinePtrFragment, or a ResueFunctionFragment for
 * anything else. Titles and fragments go into a BasePasliderAdapter on the child fragment manager,
 * and the tab strip is tied to the pager last.
 */
package com.norrenia.cms.ui.fragment.emergency;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.recommend.HeadLinePtrFragment;
import com.norrenia.core.base.adapter.BasePasliderAdapter;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.widget.procamera.PagerSlidingTabStrip;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.selectedmedia.MediaModel;

import java.util.ArrayList;
import java.util.List;

public class EmengyMulityFragment extends Fragment {
    protected ViewPager viewPager;
    private PagerSlidingTabStrip tabs;
    /**
     * Passed as the type argument of every EmergMessagePtrFragment page built here.
     */
    protected static final int DEFAULT_SELECTED_COUNT = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_emengy_tab_view, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initAction();
        initDataView(null);
    }

    private void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.change_viewpager);
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.id_tab_strip);
    }

    private void initAction() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initDataView(ArrayList<MediaModel> arrayList) {
        List<ColumnCmsEntry> mEmengyLstMsg = ColumnBasicListManager.getInstance().findColumnListByCodes("ya-yjtz");
        // With no matching columns the method returns before the pager gets an adapter, so no tabs
        // appear, not even the appended one.
        if (mEmengyLstMsg == null || mEmengyLstMsg.isEmpty())
            return;
        ColumnCmsEntry columnCmsEntry  = new ColumnCmsEntry();
        columnCmsEntry.setName("自救功能");
        // The appended entry gets only a name and is added to the list returned by the manager, so
        // it shows as the last tab.
        mEmengyLstMsg.add(columnCmsEntry);
        // Sized after the append, so there is one title slot per entry, the extra one included.
        String[] titles = new String[mEmengyLstMsg.size()];

        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < mEmengyLstMsg.size(); i++) {
            ColumnCmsEntry entry = mEmengyLstMsg.get(i);
            if (entry == null) {
                continue;
            }
            titles[i] = entry.getName();
            if (TextUtils.equals(entry.getMachine_code(),"ya-yjxx")){
                fragments.add(EmergMessagePtrFragment.newInstance(entry.getId(),DEFAULT_SELECTED_COUNT));
            }else if(TextUtils.equals(entry.getMachine_code(),"ya-zjkp")){
                // The headline page gets the entry's own machine code and -1L for both of its last
                // two arguments.
                fragments.add(HeadLinePtrFragment.newInstance(entry.getId(),entry.getMachine_code() , -1L, -1L));
            }else{
                fragments.add(new ResueFunctionFragment());
            }
        }
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        BasePasliderAdapter passlideradapter = new BasePasliderAdapter(getChildFragmentManager(), fragments, titles);

        viewPager.setAdapter(passlideradapter);
        // Opens on the first tab, which is the first column from the manager's list.
        viewPager.setCurrentItem(0, true);
        // The strip is attached after the adapter is set, so it can read the page count and titles
        // from the pager.
        tabs.setViewPager(viewPager);
    }

}
