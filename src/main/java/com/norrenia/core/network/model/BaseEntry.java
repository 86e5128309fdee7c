package com.norrenia.core.network.model;

/**
 * 无内容的成功结果。
 */
public class BaseEntry {
}
