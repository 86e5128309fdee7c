package com.norrenia.modulecommon.cms.model;

import com.ds.channellib.ChannelEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻栏目（也是频道管理中的频道，id 与 name 在 ChannelEntity 中）。dlist 为子栏目；fields 为栏目的扩展字段（数字经 Gson 解析为 Double）。
 */
public class ColumnCmsEntry extends ChannelEntity implements Serializable {

    private String key;
    private String machine_code;
    private String type;
    private String list_type;
    private String description;
    private String display_place;
    private String icon_url;
    private String column_url;
    private String column_url_js;
    private int place_in_list;
    private int comment_mode; // 3 关闭评论
    private HashMap<String, Object> fields;
    private List<ColumnCmsEntry> dlist;
    private long totalWorks;
    private boolean select;

    /**
     * 栏目设置的条数（fields 中的 "number"），没有设置时为 0。
     */
    public int getNumber() {
        // fields may be null. Gson turns JSON numbers into Double, so the check is against Number
        // rather than Integer.
        Object number = fields == null ? null : fields.get("number");
        // intValue() truncates: 10.0 gives 10 and 7.9 gives 7. A missing or non-numeric value
        // gives 0.
        return number instanceof Number ? ((Number) number).intValue() : 0;
    }

    /**
     * 栏目设置的条数，没有设置时为 defaultNumber。
     */
    public int getNumber(int defaultNumber) {
        int number = getNumber();
        // An explicit 0 from the server is indistinguishable from unset, so it also falls back to
        // defaultNumber.
        return number == 0 ? defaultNumber : number;
    }

    /**
     * 子栏目中轮播图(slider)栏目的 id，没有时为 0。
     */
    public long getSliderId() {
        return getChildId("slider");
    }

    /**
     * 子栏目中快捷入口(quick-entry)栏目的 id，没有时为 0。
     */
    public long getDynamicId() {
        return getChildId("quick-entry");
    }

    /**
     * Matches a child whose key or machine_code equals keyOrCode, and the first match in dlist
     * order wins. keyOrCode must not be null, since equals is called on it.
     */
    private long getChildId(String keyOrCode) {
        if (dlist != null) {
            for (ColumnCmsEntry child : dlist) {
                if (keyOrCode.equals(child.getKey()) || keyOrCode.equals(child.getMachine_code())) {
                    return child.getId();
                }
            }
        }
        // 0 covers both a null dlist and no matching child, so callers must treat 0 as "not
        // found".
        return 0;
    }

    public String getKey() {
        return key;
    }

    public String getMachine_code() {
        return machine_code;
    }

    public String getType() {
        return type;
    }

    public String getList_type() {
        return list_type;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplay_place() {
        return display_place;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getColumn_url() {
        return column_url;
    }

    public String getColumn_url_js() {
        return column_url_js;
    }

    public int getPlace_in_list() {
        return place_in_list;
    }

    public int getComment_mode() {
        return comment_mode;
    }

    public HashMap<String, Object> getFields() {
        return fields;
    }

    public List<ColumnCmsEntry> getDlist() {
        return dlist;
    }

    public long getTotalWorks() {
        return totalWorks;
    }

    public void setTotalWorks(long totalWorks) {
        this.totalWorks = totalWorks;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
