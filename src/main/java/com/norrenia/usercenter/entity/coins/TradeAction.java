/*
 * Serializable contract for one coin trade record: description, amount, time, ID, and the tagged
 * person's ID, names and logo.
 */
package com.norrenia.usercenter.entity.coins;

import java.io.Serializable;

public interface TradeAction extends Serializable {

    String getTADescribeText();

    double getTACoins();

    long getTATime();

    long getTAId();

    long getTATagPersonId();

    String getTATagPersonName();

    String getTATagPersonLogo();

    String getTATagPersonNickName();

}
