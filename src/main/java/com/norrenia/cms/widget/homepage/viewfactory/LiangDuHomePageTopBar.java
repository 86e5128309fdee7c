/*
 * Builds a home-page top bar whose search area calls onSearchClick and whose ViewFlipper cycles
 * through weather rows, one per place. getWeatherColumn finds the column with machine code
 * "tianqi", fetches its first page of content entries, joins their "code" fields into one
 * comma-separated string, and passes that string and the entries to getWeatherData. That call
 * fetches weather keyed by code, writes a text-plus-temperature description onto each matching
 * entry, and rebuilds the flipper through initFlipperText. onThemeChanged loads the logo and
 * stores the top text color in accentColor, which the flipper rows use when they are built later.
 */
package com.norrenia.cms.widget.homepage.viewfactory;

import android.content.Context;
import android.text.TextUtils;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norrenia.cms.R;
import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.entity.WeatherBean;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.core.model.BaseListModel;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiangDuHomePageTopBar extends AbsHomePageTopBar {

    /**
     * Looked up in the constructor, so it is available to every later method.
     */
    private ViewFlipper liangdu_weather_flipper;
    /**
     * Top text color from the last theme. It stays 0 until onThemeChanged runs, and 0 leaves the
     * row layout's own colors.
     */
    private int accentColor;

    public LiangDuHomePageTopBar(Context context, ImportNewsFragment importNewsFragment) {
        super(context, importNewsFragment);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated in the constructor and attached to this bar, so the lookups below
        // can find its views.
        inflater.inflate(R.layout.liangdu_homepager_top_bar, this, true);
        liangdu_weather_flipper = findViewById(R.id.liangdu_weather_flipper);
        findViewById(R.id.linear_search).setOnClickListener(v -> {
            onSearchClick();
        });
    }

    @Override
    public void onThemeChanged(LocalThemeConfig config) {
        super.onThemeChanged(config);
        ImageView imageView;
        accentColor = config.topTxtColor;
        if (config != null) {
            // The logo loads only when the theme gives a non-empty URL and the layout contains
            // image_top_logo.
            if (!TextUtils.isEmpty(config.topIconUrl)) {
                imageView = findViewById(R.id.image_top_logo);
                if (imageView != null) {
                    ImageManager.getImageLoader().loadImage(imageView, config.topIconUrl, new ImageOptions.Builder().setSize(new Size(imageView.getWidth(), imageView.getHeight())).build());
                }
            }
        }
    }

    /**
     * 获取天气栏目
     */
    @Override
    public void getWeatherColumn() {
        super.getWeatherColumn();
        String machineCode = "tianqi";
        // If no column has this machine code, no request is made and the flipper stays as it is.
        ColumnCmsEntry column = ColumnBasicListManager.getInstance().findColumnByMachine(machineCode);
        if (column != null) {
            Map<String, Object> bodyMap = new HashMap<>();
            // Asks for page 1 with up to 20 entries, so at most that many places are requested.
            bodyMap.put("size", 20);
            bodyMap.put("page", 1);
            CmsApi.getInstance().getContents(column.getId(),
                    bodyMap)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<BaseListModel<ContentCmsEntry>>() {

                        @Override
                        protected boolean isHideToast() {
                            return true;
                        }

                        @Override
                        protected void onSuccess(BaseListModel<ContentCmsEntry> model) {
                            if (CommonExtensionMethods.isValid(model.getList())) {
                                String codeStr = "";
                                for (ContentCmsEntry entry : model.getList()) {
                                    Map<String, Object> fieldsMap = entry.getFieldsMap();
                                    if (fieldsMap != null) {
                                        if (fieldsMap.containsKey("code") && fieldsMap.get("code") != null) {
                                            String province = (String) fieldsMap.get("code");
                                            // Joins the codes with commas and no leading comma.
                                            // Entries with codes "A", none, and "B" give "A,B"; an
                                            // entry with no fieldsMap or no code is skipped.
                                            if (TextUtils.isEmpty(codeStr)) {
                                                codeStr += province;
                                            } else {
                                                codeStr += "," + province;
                                            }
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(codeStr)) {
                                    // The fetch is skipped when no entry had a code. The full list
                                    // is passed on, including entries without a code, so those
                                    // still get a flipper row.
                                    getWeatherData(model.getList(), codeStr);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 获取天气信息
     */
    public void getWeatherData(List<ContentCmsEntry> entryList, String codeStr) {
        // All codes go out as one "codes" parameter, and the response maps each code to its
        // WeatherBean.
        Map<String, Object> param = new HashMap<>();
        param.put("codes", codeStr);
        CmsApi.getGeneralInstance()
                .getWeatherData(param)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<Map<String, WeatherBean>>() {

                    @Override
                    protected void onSuccess(Map<String, WeatherBean> model) {
                        // A null or empty response leaves the entries and the flipper unchanged.
                        if (model != null && !model.isEmpty()) {
                            for (ContentCmsEntry entry : entryList) {
                                Map<String, Object> fieldsMap = entry.getFieldsMap();
                                if (fieldsMap != null) {
                                    if (fieldsMap.containsKey("code") && fieldsMap.get("code") != null) {
                                        String code = (String) fieldsMap.get("code");
                                        // Scans every response entry for the key equal to this
                                        // code. An entry with no match keeps whatever description
                                        // it already had.
                                        for (Map.Entry<String, WeatherBean> entry2 : model.entrySet()) {
                                            if (TextUtils.equals(entry2.getKey(), code)) {
                                                // The description is text, then temperature, then ℃
                                                // with no spacing: text "Sunny" and temp "25" give
                                                // "Sunny25℃".
                                                entry.setWeatherDes(entry2.getValue().getText() + entry2.getValue().getTemp() + "℃");
                                            }
                                        }
                                    }
                                }
                            }
                            // Rebuilds the flipper from all entries, matched or not.
                            initFlipperText(context, entryList);
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * 左右滚动的天气信息
     */
    private void initFlipperText(Context context, List<ContentCmsEntry> entries) {
        // Clearing the children and stopping first means a repeated refresh replaces the rows
        // instead of appending to them.
        liangdu_weather_flipper.removeAllViews();
        liangdu_weather_flipper.clearAnimation();
        liangdu_weather_flipper.setAutoStart(false);
        liangdu_weather_flipper.stopFlipping();

        for (ContentCmsEntry weatherBean : entries) {
            // Each row is inflated with no parent and then added to the flipper below.
            View child = LayoutInflater.from(context).inflate(R.layout.liangdu_top_weather_layout, null);
            TextView title = child.findViewById(R.id.text_title);
            TextView container = child.findViewById(R.id.text_des);

            title.setText(weatherBean.getTitle());
            container.setText(weatherBean.getWeatherDes());

            // A themed color overrides both texts. At 0, meaning no theme yet, the layout colors
            // stay.
            if (accentColor != 0) {
                title.setTextColor(accentColor);
                container.setTextColor(accentColor);
            }
            liangdu_weather_flipper.addView(child);

        }

        liangdu_weather_flipper.onFinishTemporaryDetach();
        liangdu_weather_flipper.invalidate();
        // Moves to the next row before the in and out animations are set.
        liangdu_weather_flipper.showNext();
        liangdu_weather_flipper.setInAnimation(context, R.anim.notice_in);
        liangdu_weather_flipper.setOutAnimation(context, R.anim.notice_out);
        liangdu_weather_flipper.setAutoStart(true);
        // Each row stays for 4000 ms, that is 4 seconds, before the next flip.
        liangdu_weather_flipper.setFlipInterval(4000);

        liangdu_weather_flipper.startFlipping();
    }

}
