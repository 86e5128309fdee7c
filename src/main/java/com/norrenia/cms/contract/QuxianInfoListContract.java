package com.norrenia.cms.contract;
public interface QuxianInfoListContract {
  interface View {}
  interface Presenter {}
}
