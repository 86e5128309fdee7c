/*
 * Holds three integer display modes for an item's source, publish time and view count, and turns
 * each into a show or hide decision. Modes 0 and 2 show, and the view count also shows for mode -1
 * when the caller passes mustShow.
 */
package com.norrenia.core.model;

public class ContentsShowModeBean {

    public int content_source_show_mode;  //资讯来源展示方式
    public int content_publish_time_show_mode;  //发布时间展示方式
    public int  content_view_show_mode;    //浏览量展示方式


    public int getContent_source_show_mode() {
        return content_source_show_mode;
    }

    public void setContent_source_show_mode(int content_source_show_mode) {
        this.content_source_show_mode = content_source_show_mode;
    }

    public int getContent_publish_time_show_mode() {
        return content_publish_time_show_mode;
    }

    public void setContent_publish_time_show_mode(int content_publish_time_show_mode) {
        this.content_publish_time_show_mode = content_publish_time_show_mode;
    }

    public int getContent_view_show_mode() {
        return content_view_show_mode;
    }

    public void setContent_view_show_mode(int content_view_show_mode) {
        this.content_view_show_mode = content_view_show_mode;
    }

    /**
     * 资讯来源是否展示
     * @return
     */
    public boolean checkSourceDetailsShow(){
        // An unset field stays 0, so a bean whose JSON left out this key still shows the source.
        // Values such as 1 or -1 hide it.
        boolean result=
                content_source_show_mode==0||
                content_source_show_mode==2;
        return result;
    }

    /**
     * 发布时间是否展示
     * @return
     */
    public boolean checkTimeDetailsShow(){
        boolean result=
                content_publish_time_show_mode==0||
                        content_publish_time_show_mode==2;
        return result;
    }

    /**
     * 浏览数量是否展示
     * @return
     */
    public boolean checkViewDetailsShow(boolean mustShow){
        // Mode -1 defers to the caller. With -1 and mustShow true the count shows; with -1 and
        // false it is hidden. Mode 1 hides it whatever mustShow is.
        boolean result=
                content_view_show_mode==0||
                        content_view_show_mode==2||
                        (content_view_show_mode==-1&& mustShow);
        return result;
    }

}
