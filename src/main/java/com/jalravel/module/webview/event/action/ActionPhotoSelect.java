/*
 * Starts photo selection for the page and, when the page supplies watermark settings, prepares an
 * OSS image-processing suffix for ImageForJs. render prepares ImageForJs for upload, parses the
 * watermark JSON into waterParams, builds the suffix from the getter methods in a fixed order and
 * stores it with setOssWater. It then picks the photo source from the mode parameter. Each getter
 * turns one waterParams key into a comma-led segment, which is either left out or given a default
 * when the key is empty.
 */
package com.jalravel.module.webview.event.action;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.jalravel.module.webview.ImageForJs;
import com.jalravel.module.webview.activity.BaseActivity;
import com.jalravel.module.webview.global.Protocol;
import com.jalravel.module.webview.utils.LogUtil;
import com.jalravel.module.webview.utils.MapUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * Action - 选中照片。
 */

public class ActionPhotoSelect extends BaseAction {

    private static final String TAG = "ActionPhotoSelect";
    /**
     * Set only when the watermark parameter is non-empty; the getters below read it and rely on it
     * having been set.
     */
    public Map<String, Object> waterParams;

    public ActionPhotoSelect(String action, Context context) {
        super(action, context);
    }

    /**
     * 触发事件
     */
    @Override
    public void render() {
        Protocol.setGlobalContext(mContext);

        // The upload setting and the watermark suffix both reach ImageForJs before any picker is
        // opened below.
        ImageForJs.getInstance((BaseActivity) mContext).setUploadFile();

        if(!protocolParam.isEmpty()){
            String strParams = MapUtil.getString(protocolParam, "watermark");
            if(!"".equals(strParams)) {//有水印信息
                waterParams = JSON.parseObject(strParams, Map.class);
            }
            if(waterParams!= null && waterParams.size()>0) {//有水印要特殊处理

                // With only text given, the result is
                // "?x-oss-process=image/watermark,text_<encoded>,x_24,color_ffffff,size_24,shadow_60,g_se",
                // because alpha, y, voffset, type, rotate and fill are left out when empty.
                String waterStr = "?x-oss-process=image/watermark" + getOSSText() + getAlpha() + getEdgeX()
                        + getEdgeY() + getVoffset() + getFontType() + getTextColor()
                        + getFontSize() + getShadow() + getRotate() + getFill() + getPosition();

                ImageForJs.getInstance((BaseActivity) mContext).setOssWater(waterStr);
            }
        }

        int mode = MapUtil.getInt(protocolParam, "mode");

        // Any mode other than 1, 2 or 3 falls through to the combined chooser.
        if (1 == mode) {
            ((BaseActivity) mContext).pickPhoto();//相册
        } else if (2 == mode) {
            ((BaseActivity) mContext).takePhoto();//拍照
        } else if (3 == mode) {
            ImageForJs.getInstance((BaseActivity) mContext).selectPictures();//多选
        } else {
            ((BaseActivity) mContext).chooseImage();//相册拍照选择框
        }
    }

    /**
     * text_设置水印文字
     */
    public String getOSSText() {
        String tempText = MapUtil.getString(waterParams, "text");
        String wordStr = "";
        // The text is Base64-encoded without line breaks, then made URL-safe by mapping '+' to '-'
        // and '/' to '_' so it fits inside the query; any trailing '=' padding is kept.
        if (!"".equals(tempText)) {//有传值
            wordStr = ",text_" + Base64.encodeToString(tempText.getBytes(), Base64.NO_WRAP).replace("+","-").replace("/","_");
        } else {
            // Without text, the watermark is the current time as yyyy/MM/dd HH:mm in GMT+08,
            // encoded the same way.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            Date date = new Date();
            String nowDate = formatter.format(date);
            wordStr = ",text_" + Base64.encodeToString(nowDate.getBytes(), Base64.NO_WRAP).replace("+","-").replace("/","_");

            LogUtil.d(TAG, "WWW==waterParams" + "   wordStr:" + wordStr);
        }
        return wordStr;
    }

    /**
     * 透明度
     */
    public String getAlpha(){
        // Alpha is added as ",t_" plus its value only when given; there is no default.
        return   !"".equals(MapUtil.getString(waterParams, "alpha")) ? ",t_" + MapUtil.getString(waterParams, "alpha") : "";
    }
    /**
     * 水印距离水平距离方向边距，默认为24
     */
    public String getEdgeX() {
        // An empty horizontalEdgeX gives ",x_24", while a value such as 10 gives ",x_10".
        return "".equals(MapUtil.getString(waterParams,"horizontalEdgeX")) ? ",x_24" : ",x_" + MapUtil.getString(waterParams,"horizontalEdgeX");
    }
    /**
     * 水印距离竖直方向边距
     */
    public String getEdgeY() {
        // verticalEdgeY, and voffset and fontType below, follow the same rule: the segment appears
        // only when the key holds a value.
        return  !"".equals(MapUtil.getString(waterParams,"verticalEdgeY")) ? ",y_" + MapUtil.getString(waterParams,"verticalEdgeY"): "" ;
    }
    /**
     * 水印偏移量
     */
    public String getVoffset() {
        return  !"".equals(MapUtil.getString(waterParams,"voffset")) ? ",voffset_" + MapUtil.getString(waterParams,"voffset"): "" ;
    }
    /**
     * 水印文字类型
     */
    public String getFontType() {
        return  !"".equals(MapUtil.getString(waterParams,"fontType")) ? ",type_" + MapUtil.getString(waterParams,"fontType"): "" ;
    }

    /**
     * 水印文字颜色，默认为ffffff
     */
    public String getTextColor() {
        // An empty textNormalColor gives white, ",color_ffffff"; a given value is inserted as it
        // stands, with no '#' added.
        return "".equals(MapUtil.getString(waterParams,"textNormalColor")) ? ",color_ffffff" : ",color_" + MapUtil.getString(waterParams,"textNormalColor");
    }
    /**
     * 水印文字大小，默认为24
     */
    public String getFontSize() {
        return "".equals(MapUtil.getString(waterParams,"fontSize")) ? ",size_24" : ",size_" + MapUtil.getString(waterParams,"fontSize");
    }
    /**
     * 水印文字阴影，默认为60
     */
    public String getShadow() {
        return "".equals(MapUtil.getString(waterParams,"shadow")) ? ",shadow_60" : ",shadow_" + MapUtil.getString(waterParams,"shadow");
    }

    /**
     * 旋转角度
     */
    public String getRotate(){
        // rotate, like alpha and fill, has no default and is left out when empty.
        return   !"".equals(MapUtil.getString(waterParams, "rotate")) ? ",rotate_" + MapUtil.getString(waterParams, "rotate") : "";
    }

    /**
     * 水印填充
     */
    public String getFill(){
        return   !"".equals(MapUtil.getString(waterParams, "fill")) ? ",fill_" + MapUtil.getString(waterParams, "fill") : "";
    }

    /**
     * 水印位置，默认为se
     */
    public String getPosition() {
        // A given position is placed after g_ unchanged, e.g. "nw" gives ",g_nw".
        return "".equals(MapUtil.getString(waterParams,"position")) ? ",g_se" : ",g_" + MapUtil.getString(waterParams,"position");
    }

}
