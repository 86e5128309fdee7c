/*
 * Answers whether a request owner is still alive; every owner counts as alive.
 */
package com.example.sdk.utils;

/**
 * 请求发起者的生命周期：发起者结束后不再回调结果
 */
public class GeneraLifeObser {

    /**
     * 本sdk的请求都由统计sdk自己发起，它与进程同生命周期
     */
    public static boolean isOwnerLife(String ownerString) {
        return true;
    }
}
