/*
 * Builds a week of live TV program listings and day labels. getTvProgramList makes a blocking GET
 * for seven days starting six days back and groups each day's programs under their date key. In
 * each day it marks ended programs as playback and the first unfinished one as live, storing that
 * program's name for getCurrentLiveProgram. initWeeksc fills mMapWeeks and weekNames with today
 * plus the six previous days through fillWeeks, which needs those collections created first.
 * getTitles and getWeeksss label today and the next six days.
 */
package com.norrenia.cms.business.tv;

import android.content.Context;
import android.text.TextUtils;

import com.norrenia.cms.entity.LiveProgramEntity;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.utils.JsonCreater;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.liveroom.model.LiveEntity;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 实时与直播回看 工具类
 */
public class TvProgramlistHelper {

    /**
     * Set only by getTvProgramList and null until it finds an unfinished program; a later day in
     * the response overwrites an earlier day's value.
     */
    private String currentLiveProgram;//当前直播
    /**
     * Maps a weekday label, and the today label, to a yyyy-MM-dd date; filled only by initWeeksc.
     */
    private Map<String, String> mMapWeeks;
    /**
     * Labels in display order: the today label first, then the six previous weekdays, newest
     * first.
     */
    private ArrayList<String> weekNames;

    private Context context;

    public TvProgramlistHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns the date six days before today in the device time zone, e.g. the 4th when today is
     * the 10th. With limit=7 the query covers that day through today.
     */
    private String getQuerytime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//这里的格式可以设置
        Calendar It = Calendar.getInstance();//获取时间的实例。（获取系统现在时间）
        It.add(Calendar.DAY_OF_MONTH, -6);//设置前六天
        String yesterday = sdf.format(It.getTime());
        return yesterday;
    }


    /**
     * Runs the HTTP request on the calling thread. Returns a map from day key to that day's
     * programs, or null when the reply has no keys or fails before the first key.
     */
    public Map<String, ArrayList<LiveEntity.LiveChannel>> getTvProgramList(long channelId) {

        String programlisturl = AppApiManager.getInstance().getContentcmsServerUrl() + "/public/lives/" + channelId + "/playlists?start=" + getQuerytime() + "&limit=7";
        HttpParameters params = new HttpParameters();
        String currentToken = AppUserManager.getInstance().getCurrentToken();

        String response = HttpUtil.executeGet(programlisturl, params, currentToken);  // 执行http请求
        Map<String, ArrayList<LiveEntity.LiveChannel>> hashMap = null;
        try {
            JSONObject jsonObject = JsonCreater.jsonParseString(response);
            JsonCreater.checkThrowError(jsonObject);
            if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
                Iterator<String> keyIter = jsonObject.keys();
                while (keyIter.hasNext()) {
                    // The map is created only once a key exists, so an empty object yields null
                    // rather than an empty map.
                    if (hashMap == null) {
                        hashMap = new HashMap<>();
                    }
                    String key = keyIter.next();
                    JSONArray jsonArray = jsonObject.optJSONArray(key);
                    // Days without programs get no entry at all.
                    if (jsonArray == null || jsonArray.length() <= 0) continue;
                    ArrayList<LiveEntity.LiveChannel> entryList = new ArrayList<>();//一天的列表，包含多个
                    // Reset for each day, so every day can have its own live program.
                    boolean isFindLival = false;
                    try {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            //解析每一个节目
                            JSONObject obj = (JSONObject) jsonArray.get(i);
                            LiveProgramEntity.LiveProgram liveProgram = new Gson().fromJson(obj.toString(), LiveProgramEntity.LiveProgram.class);
                            // timetile is compared with the day key below, so a program starting
                            // on another date is left out of this day's list.
                            String timetile = Util.getTimeString("yyyy-MM-dd", liveProgram.getStart_time());
                            String start_time = Util.getTimeString("HH:mm:ss", liveProgram.getStart_time());
                            String stop_time = Util.getTimeString("HH:mm:ss", liveProgram.getStop_time());
//java时间戳单位为毫秒
                            if (TextUtils.equals(key, timetile)) {
                                LiveEntity.LiveChannel aa = new LiveEntity.LiveChannel(liveProgram.getM3u8_url(), liveProgram.getName(), liveProgram.getDescription(), start_time, stop_time);
                                SimpleDateFormat df = new SimpleDateFormat("HHmmss");//设置日期格式
                                Date date = new Date();
                                //没有标记为直播时 试用当前时间进行比对
                                if (!isFindLival) {
                                    long nowtime = date.getTime();//当前时间
                                    // Stop time is treated as seconds and scaled to milliseconds
                                    // to compare with the current time.
                                    long s = liveProgram.getStop_time() * 1000L;
                                    // A program ending at or before now becomes playback, e.g.
                                    // stop 100 s against now 200,000 ms.
                                    if (s <= nowtime) {//结束时间不晚于当前时间，为回看
                                        aa.isLive = false;
                                        aa.isPlayback = true;
                                    } else {
                                        // Once this is set, later programs of the day skip this
                                        // check and keep the isLive and isPlayback values
                                        // LiveChannel gives them.
                                        currentLiveProgram = aa.channelName;//第一个未结束的节目即为当前直播
                                        aa.isLive = true;
                                        aa.isPlayback = false;
                                        isFindLival = true;
                                    }
                                }

                                entryList.add(aa);
                            }
                        }//一天数据获取完成

                        // A JSON error partway through a day skips storing that whole day, but the
                        // other days are still processed.
                        hashMap.put(key, entryList);//将一天的节目列表按照天来存放
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure returns the map built so far, possibly null.
            e.printStackTrace();
        }
        return hashMap;
    }


    /**
     * Creates both collections, so it must run before fillWeeks. Today is stored twice in
     * mMapWeeks, under its weekday label and the fixed today label.
     */
    public void initWeeksc() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        String currentTime = sdf.format(c.getTime());
        mMapWeeks = new HashMap<>();
        weekNames = new ArrayList<>();
        String weekString = getWeek(c.getTime());
        mMapWeeks.put(weekString, currentTime);//当前星期对应的日期
        mMapWeeks.put("今天", currentTime);
        weekNames.add("今天");
        // 添加前6天的日期及星期
        fillWeeks(weekString, c);

    }

    /**
     * Labels today and the next six days in GMT+8. Keys are year-month-day with no zero padding
     * and a trailing dash, e.g. month index 2, day 5 gives y-3-5-, and the values come from
     * getWeeksss.
     */
    public Map<String, String> getTitles() {

        Map<String, String> fDates = new HashMap<String, String>();

        Calendar c = Calendar.getInstance();//获取当前时间
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));//使用东八区时间
        int currentDay = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH);
        int years = c.get(Calendar.YEAR);
        for (int i = 0; i < 7; i++) {
            // clear resets every field, so each pass rebuilds the saved date and adds i days. add
            // rolls across month and year ends, e.g. day 30 plus 3 in a 31-day month gives day 2
            // of the next month.
            c.clear();
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, currentDay);
            c.set(Calendar.YEAR, years);
            c.add(Calendar.DAY_OF_MONTH, i);
            int imonth = c.get(Calendar.MONTH);
            // MONTH is zero-based, hence the + 1.
            String m = (imonth + 1) + "";
            int iday = c.get(Calendar.DAY_OF_MONTH);
            String d = iday + "";
            String y = c.get(Calendar.YEAR) + "";

            String result = y + "-" + m + "-" + d + "-";
            fDates.put(result, getWeeksss(result));

        }
        return fDates;
    }


    /**
     * Parses the leading yyyy-MM-dd, ignoring the trailing dash, and maps DAY_OF_WEEK 1 to 7,
     * Sunday first, to a label. If parsing fails, the calendar keeps the current time, so today's
     * weekday is returned.
     */
    public static String getWeeksss(String datetime) {
        //========================= 获取周几===============================//
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String weeksss = "";
        try {
            c.setTime(formatter.parse(datetime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

        // DAY_OF_WEEK has a single value, so exactly one of these checks appends a label.
        if (dayOfWeek == 1) {
            weeksss += "周天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            weeksss += "周一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            weeksss += "周二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            weeksss += "周三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            weeksss += "周四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            weeksss += "周五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            weeksss += "周六";
        }
        return weeksss;
    }


    /**
     * 获取特定长度的日期及星期
     */
    public void fillWeeks(String weekString, Calendar cal) {
        // Moves cal back one day per step, six times, so the caller's Calendar ends six days
        // earlier. The weekString argument is overwritten on each step.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        int i = 0, len = 6;
        while (i < len) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
            String currentTime = sdf.format(cal.getTime());
            weekString = getWeek(cal.getTime());
            weekNames.add(weekString);
            mMapWeeks.put(weekString, currentTime);
            i++;
        }
    }

    /**
     * 获取日期对应星期
     */
    public String getWeek(Date date) {
        // Index 0 is Sunday to match DAY_OF_WEEK 1, and the clamp keeps the index at or above
        // zero.
        String[] weeks = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) {
            week_index = 0;
        }
        return weeks[week_index];
    }

    /**
     * 获取直播中的节目名称
     *
     * @return
     */
    public String getCurrentLiveProgram() {
        // Null until getTvProgramList has found an unfinished program.
        return currentLiveProgram;
    }
}
