/*
 * Weather for one place as two strings, a text description and a temperature, both read through
 * getters only.
 */
package com.norrenia.cms.entity;


import java.io.Serializable;

/**
 * 某地天气。
 */
public class WeatherBean implements Serializable {

    private String text;
    public String getText() {
        return text;
    }

    private String temp;
    public String getTemp() {
        return temp;
    }
}
