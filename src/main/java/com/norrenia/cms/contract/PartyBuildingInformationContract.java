package com.norrenia.cms.contract;
public interface PartyBuildingInformationContract {
  interface View {}
  interface Presenter {}
}
