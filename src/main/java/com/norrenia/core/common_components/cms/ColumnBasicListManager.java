/*
 * Process-wide singleton holding the column tree that ColumnHelperManager stores through
 * set_columnList. Every lookup goes through the recursive find, which walks the tree depth first,
 * each parent before its dlist children, and returns the first match, so with duplicate codes the
 * earlier column wins. Code lookups return a column, its children or a copy of them, and the
 * remaining fields are plain getters and setters for state shared between pages.
 */
package com.norrenia.core.common_components.cms;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全部栏目的内存缓存（栏目树：每个栏目的子栏目在 dlist 中），
 * 按 id、机器码（machine_code）、类别（key）查找；另存首页推荐等页面间共享的少量状态。
 */
public class ColumnBasicListManager {
    private static final ColumnBasicListManager instance = new ColumnBasicListManager();

    /**
     * Null until set_columnList is called; until then every lookup finds nothing.
     */
    private List<ColumnCmsEntry> _columnList;
    private long cmsCommendTotal;
    private List<ContentCmsEntry> recommentZhuangTi;
    private boolean showEditWordBtn;
    private ArrayList<Long> editWordColumnIdList;
    private int showPosition;
    private List<ContentCmsEntry> reommentVideo;
    private int showReZhuangTiPosition;
    private int synicPosition;
    private List<ContentCmsEntry> synsicList;

    private ColumnBasicListManager() {
    }

    public static ColumnBasicListManager getInstance() {
        return instance;
    }

    public List<ColumnCmsEntry> get_columnList() {
        return _columnList;
    }

    public void set_columnList(List<ColumnCmsEntry> columnList) {
        _columnList = columnList;
    }

    /**
     * 顶级栏目
     */
    public List<ColumnCmsEntry> getRootColumn() {
        // Returns the cached list object itself, not a copy, so changes made by the caller affect
        // the cache.
        return _columnList;
    }

    public ColumnCmsEntry findEntryById(long id) {
        // Code and category are both null here, so find compares ids only.
        return find(_columnList, id, null, null);
    }

    public ColumnCmsEntry findColumnByMachine(String machineCode) {
        // An empty or null code returns null at once instead of scanning the tree.
        return TextUtils.isEmpty(machineCode) ? null : find(_columnList, 0, machineCode, null);
    }

    public ColumnCmsEntry findEntryByCategory(String category) {
        return TextUtils.isEmpty(category) ? null : find(_columnList, 0, null, category);
    }

    /**
     * 机器码为 key 的栏目的子栏目列表（栏目自身的 dlist），找不到时为 null
     */
    public List<ColumnCmsEntry> findDllListByKey(String key) {
        ColumnCmsEntry entry = findColumnByMachine(key);
        return entry == null ? null : entry.getDlist();
    }

    /**
     * 机器码为 code 的栏目的子栏目，复制为新列表，调用方可自行排序/修改；code 为以逗号分隔的多个机器码时
     * (如首页的 "home,news")，依次取这些栏目本身
     */
    public List<ColumnCmsEntry> findColumnListByCodes(String code) {
        // With a comma each part is looked up on its own: "home,news" gives those two columns in
        // that order. Unknown or empty parts, as in ",home", are skipped, so the list may be empty
        // but is never null.
        if (code != null && code.contains(",")) {
            List<ColumnCmsEntry> list = new ArrayList<>();
            for (String one : code.split(",")) {
                ColumnCmsEntry entry = findColumnByMachine(one);
                if (entry != null) {
                    list.add(entry);
                }
            }
            return list;
        }
        List<ColumnCmsEntry> dlist = findDllListByKey(code);
        // Without a comma the children list is copied, so callers can sort it without reordering
        // the cached tree; a null or unknown code gives null.
        return dlist == null ? null : new ArrayList<>(dlist);
    }

    /**
     * 机器码对应的栏目 id，找不到时为 -1
     */
    public long getColumnId(String machineCode) {
        ColumnCmsEntry entry = findColumnByMachine(machineCode);
        return entry == null ? -1 : entry.getId();
    }

    /**
     * 首页新闻栏目（机器码 home）的 id
     */
    public long getHomeNewsId() {
        return getColumnId("home");
    }

    /**
     * 按 place_in_list 升序排列（稳定排序）
     */
    public void sort(List<ColumnCmsEntry> list) {
        if (list != null) {
            // Integer.compare avoids the overflow a subtraction could hit; the list is sorted in
            // place.
            Collections.sort(list, (o1, o2) -> Integer.compare(o1.getPlace_in_list(), o2.getPlace_in_list()));
        }
    }

    /**
     * 栏目是否开放评论：栏目字段 open_comment 为 false 时关闭，未知栏目视为开放
     */
    public boolean isOpenCoumnityCMD(long columnId) {
        ColumnCmsEntry entry = findEntryById(columnId);
        if (entry == null || entry.getFields() == null) {
            return true;
        }
        // String.valueOf turns a Boolean false or the string "false" into "false", which closes
        // comments; a missing key gives "null" and counts as open.
        return !"false".equals(String.valueOf(entry.getFields().get("open_comment")));
    }

    /**
     * 离开播放/朗读页面时恢复媒体音量（取消静音）
     */
    public void openVolunes(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // ADJUST_UNMUTE with flags 0 changes the music stream without showing the volume UI.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        }
    }

    public long getCmsCommendTotal() {
        return cmsCommendTotal;
    }

    public void setCmsCommendTotal(long cmsCommendTotal) {
        this.cmsCommendTotal = cmsCommendTotal;
    }

    public List<ContentCmsEntry> getRecommentZhuangTi() {
        return recommentZhuangTi;
    }

    public void setRecommentZhuangTi(List<ContentCmsEntry> recommentZhuangTi) {
        this.recommentZhuangTi = recommentZhuangTi;
    }

    public void setShowEditWordBtn(boolean showEditWordBtn) {
        this.showEditWordBtn = showEditWordBtn;
    }

    public ArrayList<Long> getEditWordColumnIdList() {
        return editWordColumnIdList;
    }

    public void setEditWordColumnIdList(List<Long> columnIdList) {
        // The list is copied, so later changes to the caller's list do not reach the stored one;
        // null clears it.
        editWordColumnIdList = columnIdList == null ? null : new ArrayList<>(columnIdList);
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }

    public void setReommentVideo(List<ContentCmsEntry> reommentVideo) {
        this.reommentVideo = reommentVideo;
    }

    public void setShowReZhuangTiPosition(int showReZhuangTiPosition) {
        this.showReZhuangTiPosition = showReZhuangTiPosition;
    }

    public void setSynicPosition(int synicPosition) {
        this.synicPosition = synicPosition;
    }

    public void setSynsicList(List<ContentCmsEntry> synsicList) {
        this.synsicList = synsicList;
    }

    /**
     * 深度优先查找：id 非 0 时按 id，否则按机器码或类别
     */
    private static ColumnCmsEntry find(List<ColumnCmsEntry> list, long id, String machineCode, String category) {
        if (list == null) {
            return null;
        }
        for (ColumnCmsEntry entry : list) {
            // Null entries in a list are skipped rather than failing the search.
            if (entry == null) continue;
            // Each entry is tested before its children, so a matching parent wins over a matching
            // descendant. A code or category search matches the first entry with that field, and
            // ids are compared only when both are null.
            if ((machineCode != null && machineCode.equals(entry.getMachine_code()))
                    || (category != null && category.equals(entry.getKey()))
                    || (machineCode == null && category == null && entry.getId() == id)) {
                return entry;
            }
            ColumnCmsEntry child = find(entry.getDlist(), id, machineCode, category);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
