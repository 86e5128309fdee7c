/*
 * Holds one topic as Gson reads it: id, name, description, view and reference counts, an icon URL
 * and the columns available under it, exposed through getters only.
 */
package com.norrenia.serviceaccounts.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicModel {

    private long id;
    private String name;
    private String description;

    @SerializedName("view_count")
    private long viewCount;

    @SerializedName("ref_count")
    private long refCount;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("available_columns")
    private List<AvailableColumn> availableColumns;

    public TopicModel() {
    }

    /**
     * Sets only the name; every other field stays 0 or null.
     */
    public TopicModel(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getViewCount() {
        return viewCount;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public long getRefCount() {
        return refCount;
    }

    public List<AvailableColumn> getAvailableColumns() {
        return availableColumns;
    }

    private static class AvailableColumn {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

}
