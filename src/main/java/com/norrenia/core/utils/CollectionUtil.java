package com.norrenia.core.utils;

import com.norrenia.modulecommon.util.CommonExtensionMethods;

import java.util.Collection;
import java.util.Map;

/**
 * 同 CommonExtensionMethods.isEmpty/isValid。
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection collection) {
        return CommonExtensionMethods.isEmpty(collection);
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isValid(Collection collection) {
        return CommonExtensionMethods.isValid(collection);
    }
}
