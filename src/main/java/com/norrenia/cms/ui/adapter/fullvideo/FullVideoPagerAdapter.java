/*
 * Pages through full-screen video entries, creating one CmsFullVideoFragment per entry on demand
 * and letting the state adapter save and drop fragments that leave the window.
 */
package com.norrenia.cms.ui.adapter.fullvideo;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norrenia.cms.ui.fragment.fullvideo.CmsFullVideoFragment;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.ArrayList;
import java.util.List;

public class FullVideoPagerAdapter extends FragmentStatePagerAdapter {
    private List<ContentCmsEntry> contentModels;

    public FullVideoPagerAdapter(FragmentManager fm, ArrayList<ContentCmsEntry> list) {
        super(fm);
        // The list is kept by reference, not copied, so later appends also change the caller's
        // list.
        this.contentModels = list;
    }

    @Override
    public Fragment getItem(int position) {
        Log.d("TAG", "getItem: "+position);
        // Position must be below getCount; the entry is handed straight to the fragment factory.
        return CmsFullVideoFragment.newInstance(contentModels.get(position));
    }

    @Override
    public int getCount() {
        return contentModels == null ?0: contentModels.size();
    }

    /**
     * With no list yet, the given list is adopted as is; otherwise its items are appended to the
     * existing one and the pager is told to refresh.
     */
    public void update(List<ContentCmsEntry> contentModels) {
        if (this.contentModels == null) {
            this.contentModels = contentModels;
        } else {
            this.contentModels.addAll(contentModels);
        }
        notifyDataSetChanged();
    }
}
