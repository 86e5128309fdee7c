package com.norrenia.cms.contract;
public interface PartyBuildingRankingContract {
  interface View {}
  interface Presenter {}
}
