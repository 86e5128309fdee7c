/*
 * Assigns each data-binding variable name a fixed integer id, with _all at 0 and the rest numbered
 * from 1 in sorted name order; bindings refer to variables by these ids rather than by their
 * names.
 */
package com.norrenia.lzcms.liveroom;

public class BR {
  /**
   * Id 0 is the only id that DataBinderMapperImpl.convertBrIdToString turns back into a name.
   */
  public static final int _all = 0;

  public static final int R = 1;

  public static final int cmsContent = 2;

  public static final int cmsInfo = 3;

  public static final int conditionListDialog = 4;

  public static final int currentTime = 5;

  public static final int isHeadAd = 6;

  public static final int isHideControl = 7;

  public static final int isLandscape = 8;

  public static final int isMute = 9;

  public static final int isPlaying = 10;

  public static final int isStick = 11;

  public static final int listener = 12;

  public static final int liveInfo = 13;

  public static final int model = 14;

  public static final int progress = 15;

  public static final int showModeBean = 16;

  public static final int totalTime = 17;

  public static final int userInfo = 18;

  public static final int viewModel = 19;
}
