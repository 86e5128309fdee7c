package com.norrenia.cms.contract;
public interface PartyBuildingGalleryContract {
  interface View {}
  interface Presenter {}
}
