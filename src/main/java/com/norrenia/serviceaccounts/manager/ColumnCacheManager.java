/*
 * Holds columns in static storage. cacheColumns replaces the main list and links each column into
 * its parent's children; cacheInvisibleColumn appends to a second list. Lookups by id search the
 * main list first, then the second list. Other queries filter the main list by follow state, by
 * having no children, or by template type, and report each column's visibility flags. The TYPE_
 * constants are the template types that ContentDetailsNavigationManager routes on.
 */
package com.norrenia.serviceaccounts.manager;

import com.norrenia.serviceaccounts.net.response.ColumnResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnCacheManager {
    public static String APP_SIGN = "ganzizhou-";
    private static final List<ColumnResponse> sList = new ArrayList<>();
    private static final List<ColumnResponse> invisibleList = new ArrayList<>();//非稿签栏目

    /**
     * 普通栏目
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 问政
     */
    public static final int TYPE_WENZHENG = 1;
    /**
     * 曝光台
     */
    public static final int TYPE_BAOLIAO = 2;

    /**
     * Linear scan where the first match wins, so an id present in both lists resolves to the
     * main-list entry.
     */
    public synchronized static ColumnResponse findColumn(long columnId){
        for (ColumnResponse columnResponse : sList) {
            if(columnResponse.getId() == columnId){
                return columnResponse;
            }
        }
        for (ColumnResponse columnResponse : invisibleList) {
            if(columnResponse.getId() == columnId){
                return columnResponse;
            }
        }
        return null;
    }

    public synchronized static List<ColumnResponse> getAllColumns(){
        // Returns a copy, so callers may reorder or trim it without touching the cache; the column
        // objects inside are shared.
        return new ArrayList<>(sList);
    }

    /**
     * 获取已关注列表
     */
    public static List<ColumnResponse> getFocusedColumns(){
        List<ColumnResponse> focused = new ArrayList<>();
        if(!sList.isEmpty()){
            for (ColumnResponse responseResult : sList) {
                if(responseResult.isFollow()){
                    focused.add(responseResult);
                }
            }
        }
        return focused;
    }

    /**
     * 获取没有子栏目的栏目
     */
    public static List<ColumnResponse> getChildFilterColumns(){
        List<ColumnResponse> list = new ArrayList<>();
        if(!sList.isEmpty()){
            for (ColumnResponse responseResult : sList) {
                if(responseResult.getChildren().isEmpty()){
                    list.add(responseResult);
                }
            }
        }
        return list;
    }

    /**
     * 按模板类型获取栏目, 模板模式
     */
    public synchronized static Map<Integer, List<ColumnResponse>> getColumnsByType(){
        // Groups by getTempleteType, keeping main-list order inside each group; e.g. types [0, 1,
        // 0] for a, b, c yield {0: [a, c], 1: [b]}.
        Map<Integer, List<ColumnResponse>> map = new HashMap<>();
        for (ColumnResponse responseResult : sList) {
            int type = responseResult.getTempleteType();
            List<ColumnResponse> list = map.get(type);
            if(list == null){
                list = new ArrayList<>();
                map.put(type, list);
            }
            list.add(responseResult);
        }
        return map;
    }

    /**
     * 缓存栏目信息
     */
    public synchronized static void cacheColumns(List<ColumnResponse> list){
        // Clearing first means a null or empty argument leaves the main list empty; the second
        // list is left as is.
        sList.clear();
        if(list != null && !list.isEmpty()){
            sList.addAll(list);
            // Runs only once the whole list is in place, so a child can find a parent that appears
            // later in the list.
            sortChildren();
        }
    }

    /**
     * 缓存非稿签栏目
     */
    public synchronized static void cacheInvisibleColumn(ColumnResponse responseResult){
        // Appends without a duplicate check, and no method here clears this list.
        invisibleList.add(responseResult);
    }

    private static void sortChildren(){
        if(sList.isEmpty()){
            return;
        }
        for (ColumnResponse responseResult : sList) {
            // A parent id of 0 marks a top-level column.
            if(responseResult.getParentId() == 0){
                continue;
            }
            // The parent lookup also searches the second list, so a parent cached there receives
            // children too. Sorting after each add keeps every children list in ColumnResponse's
            // natural order.
            ColumnResponse parent = getColumnById(responseResult.getParentId());
            if(parent != null){
                parent.getChildren().add(responseResult);
                Collections.sort(parent.getChildren());
            }
        }
    }

    /**
     * 是否有子节点
     */
    public static boolean hasChild(long columnId){
        ColumnResponse responseResult = getColumnById(columnId);
        return responseResult != null && !responseResult.getChildren().isEmpty();
    }

    /**
     * 获取子栏目
     */
    public static List<ColumnResponse> getChildren(long columnId){
        if(hasChild(columnId)){
            // Returns the cached children list itself, not a copy. Returns null when the column is
            // unknown or has no children.
            return getColumnById(columnId).getChildren();
        }
        return null;
    }

    /**
     * 根据栏目id获取栏目
     */
    public static ColumnResponse getColumnById(long categoryId){
        return findColumn(categoryId);
    }

    /**
     * 是否为稿签栏目
     */
    public static boolean checkSignColumn(long columnId){
        // Unlike getColumnById, this checks only the main list, so a column added via
        // cacheInvisibleColumn yields false.
        if(sList == null || sList.isEmpty()){
            return false;
        }
        for (ColumnResponse responseResult : sList) {
            if(columnId == responseResult.getId()){
                return true;
            }
        }
        return false;
    }

    /**
     * 获取栏目是否显示
     */
    public static boolean isStateVisible(long columnId){
        ColumnResponse columnById = findColumn(columnId);
        if(columnById != null){
            return columnById.isStateVisible();
        }
        // Unknown ids count as not visible.
        return false;
    }

    /**
     * 获取栏目列表是否显示
     */
    public static boolean isStateListVisible(long columnId){
        ColumnResponse columnById = findColumn(columnId);
        if(columnById != null){
            return columnById.isStateListVisible();
        }
        return false;
    }
}
