package com.norrenia.cms.api;

public interface DangZhengApi {
}
