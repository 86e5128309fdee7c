/*
 * Gson body for one uploaded attachment: a name and a list of stored paths, serialized as name and
 * paths.
 */
package com.norrenia.serviceaccounts.net.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖时一个已上传的附件：文件名和上传后的路径。
 */
public class AttachmentFile {
    @SerializedName("name")
    private String mName;
    /**
     * Starts empty so addPath never meets null; an attachment with no paths serializes as an empty
     * array.
     */
    @SerializedName("paths")
    private final List<String> mPaths = new ArrayList<>();

    public void setName(String name) {
        mName = name;
    }

    public void addPath(String path) {
        mPaths.add(path);
    }
}
