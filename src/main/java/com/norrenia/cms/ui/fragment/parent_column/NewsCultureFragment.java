/*
 * Builds a culture and news column screen from CMS column definitions. initData looks up the
 * column list for the fragment's key and adds one section per entry to mMainGroupView: a four-row
 * article list, a six-tile sub-column grid, or the inherited generic column view. List and grid
 * sections load their contents asynchronously through DataFileCacheManager and DataRequest. The
 * section's own view is passed as the request tag, so each callback fills and trims that view.
 * Taps on rows, tiles and "more" buttons open further pages through DzTopBarActivity.
 */
package com.norrenia.cms.ui.fragment.parent_column;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.shows.ColumnPlayFragment;
import com.norrenia.core.CoreApp;
import com.norrenia.core.base.activity.DzTopBarActivity;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses members it does not declare (mMainGroupView, mKey, _newsHelper, createColumnView,
 * onRefreshComplete), so it depends on ColumnPlayFragment or its ancestors for the container, the
 * key and the content helper.
 */
public class NewsCultureFragment extends ColumnPlayFragment {

    /**
     * Factory that stores the column key in the arguments under "key"; callers should use it so
     * the key travels with the fragment's argument bundle.
     */
    public static NewsCultureFragment newInst(String key) {
        NewsCultureFragment f = new NewsCultureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Rebuilds every section from scratch on each call, so it can run again for a refresh without
     * stacking duplicate sections.
     */
    @Override
    public void initData() {
        // Clearing first matters because every create method below appends with addView; without
        // it a second initData would show each section twice.
        if (null != mMainGroupView && mMainGroupView.getChildCount() > 0) {
            mMainGroupView.removeAllViews();
        }
        List<ColumnCmsEntry> jzData = null;
        // An empty or null key falls back to the "vod" column list, so a fragment created without
        // a key still shows content.
        if (TextUtils.isEmpty(mKey)) {
            jzData = ColumnBasicListManager.getInstance().findDllListByKey("vod");
        } else {
            jzData = ColumnBasicListManager.getInstance().findDllListByKey(mKey);
        }
        // A null or empty column list adds nothing and goes straight to onRefreshComplete, leaving
        // the container empty.
        if (null != jzData && !jzData.isEmpty()) {
            for (ColumnCmsEntry entry : jzData) {
                // Each entry's key picks its layout: "title-brief-more_content" gives an article
                // list, "big_image-more_content-parent_column" gives a grid of its child columns,
                // and any other key falls through to createColumnView.
                if (TextUtils.equals(entry.getKey(), "title-brief-more_content")) {
                    createListView(entry.getName(), entry.getDescription(), entry.getId());
                    continue;
                }
                if (TextUtils.equals(entry.getKey(), "big_image-more_content-parent_column")) {
                    // Only the grid case uses the child list; it is sorted in place before
                    // display, so tile order follows ColumnBasicListManager.sort.
                    List<ColumnCmsEntry> arr = entry.getDlist();
                    ColumnBasicListManager.getInstance().sort(arr);
                    // The cast assumes getDlist returns an ArrayList at runtime; any other List
                    // type would throw ClassCastException here.
                    createGridView((ArrayList<ColumnCmsEntry>) arr, entry.getName(), entry.getDescription(), entry.getId());
                    continue;
                }
                createColumnView(entry, entry.getName(), entry.getId());
            }
        }
        onRefreshComplete();
    }

    /**
     * Fetches articles for one column and fills up to four title/summary rows inside mTagView,
     * which is the inflated culture_list_view section.
     */
    private void getListData(final long columnId, final View mTagView) {
        String url = AppApiManager.getInstance().getContentcmsServerUrl() + "/public/v3/columns/" + columnId + "/contents?";
        // Cache key combines the id twice, e.g. column 42 gives "42column_42"; the file name is
        // shared with the grid requests, so entries are told apart only by key.
        DataFileCacheManager<ArrayList<ContentCmsEntry>> mDataFileCacheManager = new DataFileCacheManager<ArrayList<ContentCmsEntry>>(CoreApp.getAppInstance(), columnId + "column_" + columnId, CoreApp.getAppInstance().getPackageName() + "columnPlayFragment.txt") {
            @Override
            public ArrayList<ContentCmsEntry> jsonToBean(JSONObject jsonObject) {
                ArrayList<ContentCmsEntry> arr = null;
                if (jsonObject != null&&!TextUtils.isEmpty(jsonObject.toString())) {
                    try {
                        JSONArray array = jsonObject.optJSONArray("data");
                        if (array != null && array.length() > 0) {
                            arr = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = (JSONObject) array.get(i);
                                ContentCmsEntry clrl = new Gson().fromJson(object.toString(), ContentCmsEntry.class);
                                // Mode type comes from the entry's type with 0 as the default;
                                // mode 3 also copies the value into showType and parses the
                                // optional extension.show object.
                                final int modeType = _newsHelper.getmContentCmsApi().getModeType(clrl.getType(), 0);
                                if (modeType == 3) {
                                    clrl.setShowType(modeType);
                                    JSONObject showExtends = object.optJSONObject("extension");
                                    if (showExtends != null) {
                                        JSONObject ob = showExtends.optJSONObject("show");
                                        if (ob != null) {
                                            // extension and show are both optional, so a mode-3
                                            // entry without them is still added, just with no
                                            // ShowExtends.
                                            clrl.setShowExtends(new Gson().fromJson(ob.toString(), ContentCmsEntry.ShowExtends.class));
                                        }
                                    }
                                }
                                // Mode type is set on every entry, not only mode 3, so later code
                                // can branch on it for all items.
                                clrl.setModeType(modeType);
                                arr.add(clrl);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return arr;
            }
        };
        // The tag view goes into the request params. The tag-aware onSuccess casts the returned
        // tag back to View, so that object has to be this section view.
        DataRequest.DataRequestParams params = new DataRequest.HttpParamsBuilder().
                setRequestType(DataReuqestType.GET)
                .setUrl(url)
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setTagView(mTagView)
                .build();
        // The false flag is passed straight to DataFileCacheManager.getData; the callback below is
        // attached to the returned request.
        DataRequest<ArrayList<ContentCmsEntry>> mDataRequest = mDataFileCacheManager.getData(params, false);
        mDataRequest.setCallback(new DataRequest.DataCallbackTag<ArrayList<ContentCmsEntry>>() {
            @Override
            public void onSuccess(Object mTagObject, boolean isCached, ArrayList<ContentCmsEntry> beans) {
                if (null != mTagObject) {
                    View mView = (View) mTagObject;
                    View bottom_more = mView.findViewById(R.id.bottom_more_view);
                    TextView first_title = (TextView) mView.findViewById(R.id.first_title_txt);
                    TextView first_content = (TextView) mView.findViewById(R.id.first_content_txt);
                    TextView second_title = (TextView) mView.findViewById(R.id.second_title_txt);
                    TextView second_content = (TextView) mView.findViewById(R.id.second_content_txt);
                    TextView third_title = (TextView) mView.findViewById(R.id.thrid_title_txt);
                    TextView third_content = (TextView) mView.findViewById(R.id.third_content_txt);
                    TextView four_title = (TextView) mView.findViewById(R.id.four_title_txt);
                    TextView four_content = (TextView) mView.findViewById(R.id.four_content_txt);
                    // count ends up as min(size, 4), and that value alone decides which rows are
                    // hidden below.
                    int count = 0;
                    if (null != beans && !beans.isEmpty()) {
                        mView.setVisibility(View.VISIBLE);
                        // Only the first four articles are shown; extra results are ignored.
                        for (int m = 0; m < beans.size() && m < 4; m++) {
                            ContentCmsEntry entry = (beans != null && m < beans.size()) ? beans.get(m) : null;
                            switch (m) {
                                case 0:
                                    setListValues(first_title, first_content, entry);
                                    break;
                                case 1:
                                    setListValues(second_title, second_content, entry);
                                    break;
                                case 2:
                                    setListValues(third_title, third_content, entry);
                                    break;
                                case 3:
                                    setListValues(four_title, four_content, entry);
                                    break;
                            }
                            count++;
                        }
                    }
                    // Trims unused rows. With no articles, the first row's grandparent container
                    // and the bottom "more" area are hidden. Otherwise, rows after count are
                    // hidden by their parents; e.g. 2 articles hide rows three and four.
                    if (0 == count) {
                        View item_one_view = (View) first_content.getParent().getParent();
                        item_one_view.setVisibility(View.GONE);
                        bottom_more.setVisibility(View.GONE);
                    } else if (1 == count) {
                        View item_second_view = (View) second_content.getParent();
                        item_second_view.setVisibility(View.GONE);
                        View item_third_view = (View) third_content.getParent();
                        item_third_view.setVisibility(View.GONE);
                        View item_four_view = (View) four_content.getParent();
                        item_four_view.setVisibility(View.GONE);
                    } else if (2 == count) {
                        View item_third_view = (View) third_content.getParent();
                        item_third_view.setVisibility(View.GONE);
                        View item_four_view = (View) four_content.getParent();
                        item_four_view.setVisibility(View.GONE);
                    } else if (3 == count) {
                        View item_four_view = (View) four_content.getParent();
                        item_four_view.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSuccess(boolean isCached, ArrayList<ContentCmsEntry> bean) {

            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
                onRefreshComplete();
            }
        });
    }

    /**
     * Loads per-column work counts for the grid's child columns, then fills up to six tiles in
     * mTagView, the inflated culture_video_view section.
     */
    private void getGridData(List<ColumnCmsEntry> mArr, View mTagView, final long columnId) {
        // The stat URL joins all child ids with commas, e.g. ids 7, 9 and 12 give
        // ".../public/columns/7,9,12/stat". With an empty or null list the URL stays at
        // "/public/columns/" and gets no "/stat" suffix.
        String url = AppApiManager.getInstance().getContentcmsServerUrl() + "/public/columns/";
        if (mArr != null && !mArr.isEmpty()) {
            int i = 0;
            for (ColumnCmsEntry bean : mArr) {
                url += bean.getId();
                if (i != mArr.size() - 1) {
                    url += ",";
                }
                i++;
            }
            url += "/stat";
        }
        // Stores the child list on the section view so the callback can read it back with getTag;
        // the tag is the same list object, so count updates reach these entries.
        mTagView.setTag(mArr);
        // Cache entries are keyed per parent column id and share the same file name as the list
        // requests.
        DataFileCacheManager<LinkedHashMap<String, Long>> mDataFileCacheManager = new DataFileCacheManager<LinkedHashMap<String, Long>>(CoreApp.getAppInstance(), "678888cmn_" + columnId, CoreApp.getAppInstance().getPackageName() + "columnPlayFragment.txt") {
            @Override
            public LinkedHashMap<String, Long> jsonToBean(JSONObject jsonObject) {
                LinkedHashMap<String, Long> map = null;
                if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
                    map = new LinkedHashMap<>();
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        long value = jsonObject.optLong(key);
                        map.put(key, value);
                    }
                }
                return map;
            }
        };
        DataRequest.DataRequestParams params = new DataRequest.HttpParamsBuilder().
                setRequestType(DataReuqestType.GET)
                .setUrl(url)
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setTagView(mTagView)
                .build();
        DataRequest<LinkedHashMap<String, Long>> mDataRequest = mDataFileCacheManager.getData(params, false);
        mDataRequest.setCallback(new DataRequest.DataCallbackTag<LinkedHashMap<String, Long>>() {
            @Override
            public void onSuccess(Object mTagObject, boolean isCached, LinkedHashMap<String, Long> maps) {
                if (null != mTagObject) {
                    View mView = (View) mTagObject;
                    List<ColumnCmsEntry> clrls = (List<ColumnCmsEntry>) mView.getTag();
                    List<ColumnCmsEntry> arrs = null;
                    if (clrls != null && !clrls.isEmpty()) {
                        arrs = new ArrayList<>();
                        for (ColumnCmsEntry entry : clrls) {
                            long id = entry.getId();
                            // -1 marks "no count for this id", so the entry keeps its previous
                            // totalWorks. A genuine -1 from the server would be treated the same
                            // way.
                            long value = -1;
                            String key = String.valueOf(id);
                            if (null != maps.get(key)) {
                                value = maps.get(key);
                            }
                            if (value != -1) {
                                // setTotalWorks changes the shared ColumnCmsEntry objects, so the
                                // updated counts also reach the list that the "more" button later
                                // passes on.
                                entry.setTotalWorks(value);
                            }
                            arrs.add(entry);
                        }
                    }
                    View bottom_more = mView.findViewById(R.id.bottom_more_view);
                    ImageView first_thumb = (ImageView) mView.findViewById(R.id.first_item_image);
                    TextView first_title = (TextView) mView.findViewById(R.id.first_item_title);
                    TextView first_result = (TextView) mView.findViewById(R.id.first_item_result);
                    ImageView second_thumb = (ImageView) mView.findViewById(R.id.second_item_image);
                    TextView second_title = (TextView) mView.findViewById(R.id.second_item_title);
                    TextView second_result = (TextView) mView.findViewById(R.id.second_item_result);
                    ImageView third_thumb = (ImageView) mView.findViewById(R.id.third_item_image);
                    TextView third_title = (TextView) mView.findViewById(R.id.third_item_title);
                    TextView third_result = (TextView) mView.findViewById(R.id.third_item_result);
                    ImageView four_thumb = (ImageView) mView.findViewById(R.id.four_item_image);
                    TextView four_title = (TextView) mView.findViewById(R.id.four_item_title);
                    TextView four_result = (TextView) mView.findViewById(R.id.four_item_result);
                    ImageView five_thumb = (ImageView) mView.findViewById(R.id.five_item_image);
                    TextView five_title = (TextView) mView.findViewById(R.id.five_item_title);
                    TextView five_result = (TextView) mView.findViewById(R.id.five_item_tresult);
                    ImageView six_thumb = (ImageView) mView.findViewById(R.id.six_item_image);
                    TextView six_title = (TextView) mView.findViewById(R.id.six_item_title);
                    TextView six_result = (TextView) mView.findViewById(R.id.six_item_result);
                    // As in the list section, count is min(entries, 6) and drives which tiles are
                    // removed.
                    int count = 0;
                    if (null != arrs && !arrs.isEmpty()) {
                        mView.setVisibility(View.VISIBLE);
                        // At most six child columns get tiles; any beyond the sixth are not shown.
                        for (int r = 0; r < arrs.size() && r < 6; r++) {
                            ColumnCmsEntry entry = (arrs != null && r < arrs.size()) ? arrs.get(r) : null;
                            switch (r) {
                                case 0:
                                    setGridThumb(first_thumb, first_title, first_result, entry);
                                    break;
                                case 1:
                                    setGridThumb(second_thumb, second_title, second_result, entry);
                                    break;
                                case 2:
                                    setGridThumb(third_thumb, third_title, third_result, entry);
                                    break;
                                case 3:
                                    setGridThumb(four_thumb, four_title, four_result, entry);
                                    break;
                                case 4:
                                    setGridThumb(five_thumb, five_title, five_result, entry);
                                    break;
                                case 5:
                                    setGridThumb(six_thumb, six_title, six_result, entry);
                                    break;
                            }
                            count++;
                        }
                    }
                    // With no columns, the container three levels above the first image and the
                    // "more" area are hidden. Otherwise, slots two, three, five and six become
                    // INVISIBLE so their space stays reserved, and four_thumb's grandparent is set
                    // to GONE when fewer than four columns exist; e.g. 5 columns hide only slot
                    // six.
                    if (0 == count) {
                        View item_one_view = (View) first_thumb.getParent().getParent().getParent();
                        item_one_view.setVisibility(View.GONE);
                        bottom_more.setVisibility(View.GONE);
                    } else if (1 == count) {
                        View item_second_view = (View) second_thumb.getParent();
                        item_second_view.setVisibility(View.INVISIBLE);
                        View item_third_view = (View) third_thumb.getParent();
                        item_third_view.setVisibility(View.INVISIBLE);
                        View item_four_view = (View) four_thumb.getParent().getParent();
                        item_four_view.setVisibility(View.GONE);
                    } else if (2 == count) {
                        View item_third_view = (View) third_thumb.getParent();
                        item_third_view.setVisibility(View.INVISIBLE);
                        View item_four_view = (View) four_thumb.getParent().getParent();
                        item_four_view.setVisibility(View.GONE);
                    } else if (3 == count) {
                        View item_four_view = (View) four_thumb.getParent().getParent();
                        item_four_view.setVisibility(View.GONE);
                    } else if (4 == count) {
                        View item_five_view = (View) five_thumb.getParent();
                        item_five_view.setVisibility(View.INVISIBLE);
                        View item_six_view = (View) six_thumb.getParent();
                        item_six_view.setVisibility(View.INVISIBLE);
                    } else if (5 == count) {
                        View item_six_view = (View) six_thumb.getParent();
                        item_six_view.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(boolean isCached, LinkedHashMap<String, Long> bean) {

            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
                onRefreshComplete();
            }
        });
    }

    /**
     * Binds one article row. The clickable root is the title's grandparent and is made visible
     * again even if it was hidden, so it must be called only with a non-null entry.
     */
    public void setListValues(TextView mTitleTxt, TextView mContentTxt, ContentCmsEntry mBean) {
        View mRootView = (View) mTitleTxt.getParent().getParent();
        mRootView.setVisibility(View.VISIBLE);
        mTitleTxt.setText(mBean.getTitle());
        mContentTxt.setText(mBean.getSummary());
        // The entry rides on the row's tag, so the listener reads the bound item back from the
        // clicked view and passes it to _newsHelper.goDetail.
        mRootView.setTag(mBean);
        mRootView.setOnClickListener(v -> {
            ContentCmsEntry entry = (ContentCmsEntry) v.getTag();
            if (null != entry) {
                _newsHelper.goDetail(entry);
            }
        });
    }

    /**
     * Binds one grid tile. The tile root is the image's direct parent, whereas list rows use the
     * title's grandparent.
     */
    public void setGridThumb(ImageView mImageView, TextView mTitletxt, TextView mResultTxt, ColumnCmsEntry mBean) {
        View mRootView = (View) mImageView.getParent();
        // A null icon URL becomes an empty string; Util.LoadImageErrorUrl is given
        // cuture_person_default_image as the error drawable for that case.
        String url = TextUtils.isEmpty(mBean.getIcon_url()) ? "" : mBean.getIcon_url();
        Util.LoadImageErrorUrl(mImageView, url, null, R.drawable.cuture_person_default_image);
        mTitletxt.setText(mBean.getName());
        // The count text uses whatever totalWorks holds when binding runs, i.e. after any merge
        // from the stat response.
        mResultTxt.setText("一共" + mBean.getTotalWorks() + "篇文章");
        mRootView.setTag(mBean);
        mRootView.setOnClickListener(v -> {
            ColumnCmsEntry bean = (ColumnCmsEntry) v.getTag();
            if (null != bean) {
                checkColumnListType(bean);
            }
        });
    }

    /**
     * Opens the column's page; columns with list type "bianmin" use the second info layout.
     *
     * @param entry
     */
    public void checkColumnListType(ColumnCmsEntry entry) {
        // A null entry is ignored. Otherwise the bundle carries the title, the column id under
        // "type" and the whole entry under "object" for the opened fragment.
        if (entry != null) {
            Intent intent = new Intent();
            Bundle mBundle = DzTopBarActivity.getTitleBundle(0, entry.getName());
            mBundle.putLong("type", entry.getId());
            mBundle.putSerializable("object", entry);
            intent.putExtras(mBundle);
            if (TextUtils.equals(entry.getList_type(), "bianmin")) {
                DzTopBarActivity.start(getActivity(), CultureGridInfo2Fragment.class.getName(), intent);
            } else {
                DzTopBarActivity.start(getActivity(), CultureGridInfoFragment.class.getName(), intent);
            }
        }
    }

    /**
     * Inflates a list section without a parent, starts its article request, then appends it to
     * mMainGroupView; the request fills the view later through its tag.
     */
    public void createListView(String title, String description, long id) {
        View mView = getActivity().getLayoutInflater().inflate(R.layout.culture_list_view, null);
        if (null != mView) {
            TextView clolumn_title = (TextView) mView.findViewById(R.id.clolumn_title);
            TextView describrTxt = (TextView) mView.findViewById(R.id.clolumn_describr_txt);
            View moreView = mView.findViewById(R.id.more_btn_view);
            clolumn_title.setText(title);
            describrTxt.setText(description);
            getListData(id, mView);
            // The "more" button keeps the title in its tag; the listener also captures id, so the
            // list page receives the column id under "type".
            moreView.setTag(title);
            mMainGroupView.addView(mView);
            moreView.setOnClickListener(v -> {
                String columnTitle = (String) v.getTag();
                Intent intent = new Intent();
                Bundle mBundle = DzTopBarActivity.getTitleBundle(0, columnTitle);
                mBundle.putLong("type",id);
                intent.putExtras(mBundle);
                DzTopBarActivity.start(getActivity(), CultureListFragment.class.getName(), intent);
            });
        }

    }

    /**
     * Grid counterpart of createListView. The "more" page gets the sorted child list under "arr"
     * and the parent id under "id", unlike the "type" key used by the list section.
     */
    public void createGridView(ArrayList<ColumnCmsEntry> arr, String title, String description, long id) {
        View mView = getActivity().getLayoutInflater().inflate(R.layout.culture_video_view, null);
        if (null != mView) {
            TextView clolumn_title = (TextView) mView.findViewById(R.id.clolumn_title);
            TextView describrTxt = (TextView) mView.findViewById(R.id.clolumn_describr_txt);
            View moreView = mView.findViewById(R.id.more_btn_view);
            clolumn_title.setText(title);
            describrTxt.setText(description);
            // Started before addView; the callback only needs the view reference, not its place in
            // the hierarchy.
            getGridData(arr, mView,id);
            moreView.setTag(title);
            mMainGroupView.addView(mView);
            moreView.setOnClickListener(v -> {
                String columnTitle = (String) v.getTag();
                Intent intent = new Intent();
                Bundle mBundle = DzTopBarActivity.getTitleBundle(0, columnTitle);
                // The listener captures arr itself, so the "more" page receives the same child
                // entries, including any counts merged in by then.
                mBundle.putSerializable("arr", arr);
                mBundle.putLong("id", id);
                intent.putExtras(mBundle);
                DzTopBarActivity.start(getActivity(), CultureGridFragment.class.getName(), intent);
            });
        }

    }
}
