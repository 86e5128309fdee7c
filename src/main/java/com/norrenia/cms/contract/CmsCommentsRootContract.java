package com.norrenia.cms.contract;
public interface CmsCommentsRootContract {
  interface View {}
  interface Presenter {}
}
