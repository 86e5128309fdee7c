package com.norrenia.cms.contract;
public interface MyCmsCommentsContract {
  interface View {}
  interface Presenter {}
}
