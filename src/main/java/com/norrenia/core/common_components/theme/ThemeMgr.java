/*
 * Fetches the skin configuration from a given URL, parses its JSON into a LocalThemeConfig and
 * keeps the latest one in a static field. The request runs on the io scheduler. On success, back
 * on the main thread, the config is stored first and then posted on RxBus, so getThemeConfig
 * already returns it when subscribers react.
 */
package com.norrenia.core.common_components.theme;

import android.graphics.Color;
import android.text.TextUtils;

import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.rx.RxBus;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 皮肤：从公共设置给出的地址取皮肤配置，保存后在 RxBus 上发出 LocalThemeConfig
 */
public class ThemeMgr {
    /**
     * Null until the first successful request.
     */
    private static LocalThemeConfig themeConfig;

    public static LocalThemeConfig getThemeConfig() {
        return themeConfig;
    }

    /**
     * 皮肤接口返回 JSON 对象：top_txt_color、top_bg_color、tab_selected_color、tab_unselected_color、
     * tab_bg_color（"#RRGGBB"，可缺省）与 top_icon_url、top_image_url。请求失败时保持原配置。
     */
    public static void requestThemeFromServer(String url) {
        Observable.fromCallable(() -> parse(new JSONObject(HttpUtil.executeGet(url, new HttpParameters(), null))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    themeConfig = config;
                    RxBus.getInstance().post(config);
                }, Throwable::printStackTrace);
    }

    /**
     * optString gives an empty string for an absent key, so the two URL fields are never null.
     */
    static LocalThemeConfig parse(JSONObject json) {
        LocalThemeConfig config = new LocalThemeConfig();
        config.topTxtColor = color(json, "top_txt_color");
        config.topBgColor = color(json, "top_bg_color");
        config.tabSelectedColor = color(json, "tab_selected_color");
        config.tabUnselectedColor = color(json, "tab_unselected_color");
        config.tabBgColor = color(json, "tab_bg_color");
        config.topIconUrl = json.optString("top_icon_url");
        config.topImageUrl = json.optString("top_image_url");
        return config;
    }

    private static int color(JSONObject json, String key) {
        String value = json.optString(key);
        // A missing or empty value yields 0, and "#FF0000" yields 0xFFFF0000. An unparseable
        // string throws IllegalArgumentException, which fails the whole request.
        return TextUtils.isEmpty(value) ? 0 : Color.parseColor(value);
    }
}
