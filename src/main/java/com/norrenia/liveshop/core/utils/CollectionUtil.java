package com.norrenia.liveshop.core.utils;

/**
 * 同 {@link com.norrenia.core.utils.CollectionUtil}
 */
public class CollectionUtil extends com.norrenia.core.utils.CollectionUtil {
}
