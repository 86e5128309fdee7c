package com.norrenia.cms.contract;
public interface PartyBuildingRecordContract {
  interface View {}
  interface Presenter {}
}
