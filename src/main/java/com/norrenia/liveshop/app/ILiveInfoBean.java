/*
 * Show data that LiveShopHelper reads to open a room: the id and the password flag.
 */
package com.norrenia.liveshop.app;

public interface ILiveInfoBean {

    long getId();

    int getType();

    boolean isPassword();

    int getScreenMode();
}
