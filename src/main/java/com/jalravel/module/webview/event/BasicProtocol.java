package com.jalravel.module.webview.event;

import com.jalravel.module.webview.utils.MapUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BasicProtocol {
    private String name;
    private String target;
    private Map<String, String> params = new HashMap<>();
    private String paramsString;

    private String NULLSTRING = "";

    public BasicProtocol(String eventStr) {
        // Null or empty input leaves every field unset: getName then returns an empty string,
        // while getTarget and getParamsString return null.
        if (eventStr == null || eventStr.isEmpty()) {
            return;
        }
        //eventstr
        //umsapp://view/alert?xxxxx
        //view://
        //action://
        //data://

        String newEventStr = eventStr;

        newEventStr = newEventStr.replace("view://", "umsapp://view/");
        newEventStr = newEventStr.replace("action://", "umsapp://action/");
        newEventStr = newEventStr.replace("data://", "umsapp://data/");

        //umsapp://view/alert?xxxxx
        newEventStr = newEventStr.substring(9);
        name = newEventStr.substring(0, newEventStr.indexOf('/'));

        if (newEventStr.indexOf('?') > 0) {
            target = newEventStr.substring(newEventStr.indexOf('/') + 1, newEventStr.indexOf('?'));
        } else {
            target = newEventStr.substring(newEventStr.indexOf('/') + 1);
        }

        // A trailing question mark with nothing after it yields one piece, so paramsString stays
        // null.
        String[] temp = newEventStr.split("\\?");
        if (temp.length > 1) {
            paramsString = newEventStr.substring(newEventStr.indexOf('?') + 1);
            String[] params = paramsString.split("&");
            for (String param : params) {
                // The key is the text before the first =, and the value is everything after it
                // decoded as UTF-8, so a=b=c stores b=c; a bare key stores null, a repeated key
                // keeps its last value, and a malformed escape skips that pair.
                String[] keyValue = param.split("=");
                try {
                    this.params.put(keyValue[0],
                            keyValue.length > 1 ? URLDecoder.decode(param.substring(keyValue[0].length() + 1), "utf-8")
                                    : null);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                }
            }
        }

    }


    public String getName() {
        return name != null ? name : NULLSTRING;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParam(String key) {

        // Returns null both for an absent key and for a key given without =.
        return params.get(key);
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }


    public String getParamsString() {
        return paramsString;
    }

    /**
     * Builds ?k1=v1&k2=v2 in HashMap key order without encoding values; an empty map gives an
     * empty string.
     */
    public static String mapToProtocol(Map<String, String> map) {
        String protocol = "";
        if (map.size() > 0) {
            protocol = "?";
            for (String key : map.keySet()) {
                protocol = protocol + key + "=" + MapUtil.getString(map, key) + "&";

            }
            protocol = protocol.substring(0, protocol.length() - 1);
        }
        return protocol;
    }

    @Override
    public String toString() {
        return "BasicProtocol{" +
                "name='" + name + '\'' +
                ", target='" + target + '\'' +
                ", params=" + params +
                ", paramsString='" + paramsString + '\'' +
                ", NULLSTRING='" + NULLSTRING + '\'' +
                '}';
    }
}
