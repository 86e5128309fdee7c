package com.norrenia.cms.contract;
public interface PartyBuildingHomeContract {
  interface View {}
  interface Presenter {}
}
