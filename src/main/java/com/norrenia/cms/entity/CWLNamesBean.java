/*
 * Serializable holder for one lottery game name, read through getName.
 */
package com.norrenia.cms.entity;


import java.io.Serializable;

/**
 * 福彩玩法名称(如 ssq、3d、qlc)。
 */
public class CWLNamesBean implements Serializable {

    private String name;
    public String getName() {
        return name;
    }
}
