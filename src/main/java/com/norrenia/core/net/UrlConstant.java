/*
 * Names the keys under which service base URLs are stored in RxUrlManager, and registers them.
 * moduleUrlInit maps each key to the main host plus "/" plus the key. moduleEmbedUrlInit registers
 * the three embed keys from a separate address only when that address is non-empty.
 */
package com.norrenia.core.net;

import android.text.TextUtils;

import com.ds.http.manage.RxUrlManager;

public interface UrlConstant {
    //default
    String key_general = "";
    //other
    String key_cms = "cms";
    String key_live = "live";
    String key_community = "community";
    String key_interaction = "interaction";
    String key_shop = "shop";
    String key_paike = "paike";
    String key_market = "market";
    String key_coupon = "coupon";
    String key_ad = "ad";
    String key_clue = "clue";
    String key_eshop = "eshop";
    String key_dangzheng = "dangzheng";
    String key_unicom_party = "sync";
    String key_embed_general = "embed_general";
    String key_embed_cms = "embed_cms";
    String key_embed_ad = "embed_ad";
    String key_tms = "tms";

    static void moduleUrlInit(String v1ApiMainHost) {
        // key_general is "", so it maps to the host with a trailing slash. For a host "H", this
        // gives "H/".
        addUrl(v1ApiMainHost, key_general);
        addUrl(v1ApiMainHost, key_cms);
        addUrl(v1ApiMainHost, key_live);
        addUrl(v1ApiMainHost, key_community);
        addUrl(v1ApiMainHost, key_interaction);
        addUrl(v1ApiMainHost, key_shop);
        addUrl(v1ApiMainHost, key_paike);
        addUrl(v1ApiMainHost, key_market);
        addUrl(v1ApiMainHost, key_coupon);
        addUrl(v1ApiMainHost, key_ad);
        addUrl(v1ApiMainHost, key_clue);
        addUrl(v1ApiMainHost, key_eshop);
        addUrl(v1ApiMainHost, key_dangzheng);
        addUrl(v1ApiMainHost, key_unicom_party);
        // The three embed keys are not registered here. They come only from moduleEmbedUrlInit.
        addUrl(v1ApiMainHost, key_tms);
    }

    static void moduleEmbedUrlInit(String embedSystemApiUrl) {
        // A null or empty address registers nothing, so the embed keys stay unset.
        if (!TextUtils.isEmpty(embedSystemApiUrl)) {
            RxUrlManager.getInstance().addUrl(key_embed_general, embedSystemApiUrl);
            // Unlike addUrl, this trims no trailing slash, so the address is joined as given. For
            // "E", this gives "E/cms".
            RxUrlManager.getInstance().addUrl(key_embed_cms, embedSystemApiUrl + "/" + key_cms);
            RxUrlManager.getInstance().addUrl(key_embed_ad, embedSystemApiUrl + "/" + key_ad);
        }
    }

    static void addUrl(String v1ApiMainHost, String domainName) {
        // Only one trailing slash is removed. "H/" becomes "H", giving "H/cms", while "H//"
        // becomes "H/", giving "H//cms".
        if (v1ApiMainHost != null && v1ApiMainHost.endsWith("/")) {
            v1ApiMainHost = v1ApiMainHost.substring(0, v1ApiMainHost.length() - 1);
        }
        RxUrlManager.getInstance().addUrl(domainName, v1ApiMainHost + "/" + domainName);
    }
}
