package com.norrenia.cms.contract;
public interface MyRevelationContract {
  interface View {}
  interface Presenter {}
}
