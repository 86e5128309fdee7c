package com.norrenia.cms.contract;
public interface PartyBuildingFootmarkContract {
  interface View {}
  interface Presenter {}
}
