/*
 * Holds the integer ids that name bindable properties for data binding in this package, so
 * generated binding code and listeners can refer to a property by a constant instead of a string.
 */
package com.norrenia.cms;

public class BR {
  /**
   * Id zero is reserved as the catch-all entry; the named properties use ids 2 through 19.
   */
  public static final int _all = 0;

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

  public static final int R = 1;
}
