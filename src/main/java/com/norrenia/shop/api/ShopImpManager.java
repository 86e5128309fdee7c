/*
 * Process-wide holder of a single IShop created eagerly with the class, reached through
 * getInstance().getiShop().
 */
package com.norrenia.shop.api;

public class ShopImpManager {

    private static final ShopImpManager instance = new ShopImpManager();
    private final IShop iShop = new ShopImp();

    public static ShopImpManager getInstance() {
        return instance;
    }

    public IShop getiShop() {
        return iShop;
    }
}
