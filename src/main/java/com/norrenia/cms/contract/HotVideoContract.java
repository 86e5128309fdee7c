package com.norrenia.cms.contract;
public interface HotVideoContract {
  interface View {}
  interface Presenter {}
}
