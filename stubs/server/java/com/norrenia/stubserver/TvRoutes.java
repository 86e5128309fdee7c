package com.norrenia.stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * TV and radio program lists (base URL key "cms" = /cms): GET public/lives/{id}/programs?date=yyyy-MM-dd&page
 * answers {"<date>": [programs]}, each with start_time/stop_time in seconds of that day. An ended program
 * carries its playback URL (the live's playback_url with the time range), one on air or still to come
 * carries none (the app plays the live stream for the one on air). Channels, the live streams
 * (cms_lives) and the audios (cms_audios) are CmsRoutes' columns, contents and body-components.
 * Seed: data/tv.json (the TV/radio/audio columns and contents, cms_lives, cms_audios, and tv_programs:
 * each live's daily schedule by clock time, "HH:mm" to "HH:mm", 24:00 = the end of the day).
 */
public class TvRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        StubServer.Store store = server.store;
        server.get("/cms/public/lives/{id}/programs", req -> {
            String liveId = req.vars.get("id");
            JsonObject live = store.find("cms_lives", "id", liveId);
            if (live == null) return StubServer.error(404, 404, "直播不存在");
            String date = req.param("date");
            LocalDate day = date == null ? LocalDate.now() : LocalDate.parse(date);
            long now = System.currentTimeMillis() / 1000;
            List<JsonObject> programs = new ArrayList<>();
            for (JsonObject p : store.where("tv_programs", "live_id", liveId)) {
                long start = seconds(day, p.get("start").getAsString());
                long stop = seconds(day, p.get("stop").getAsString());
                JsonObject o = new JsonObject();
                o.add("name", p.get("name"));
                o.add("description", p.get("description"));
                o.addProperty("start_time", start);
                o.addProperty("stop_time", stop);
                if (stop <= now) {
                    o.addProperty("url", live.get("playback_url").getAsString() + "?start=" + start + "&stop=" + stop);
                }
                programs.add(o);
            }
            programs.sort((a, b) -> Long.compare(a.get("start_time").getAsLong(), b.get("start_time").getAsLong()));
            JsonObject out = new JsonObject();
            out.add(day.toString(), StubServer.page(programs, req.intParam("page", 1), 100).getAsJsonArray("data"));
            return out;
        });
    }

    private static long seconds(LocalDate day, String clock) {
        LocalDate d = "24:00".equals(clock) ? day.plusDays(1) : day;
        LocalTime t = "24:00".equals(clock) ? LocalTime.MIDNIGHT : LocalTime.parse(clock);
        return d.atTime(t).atZone(ZoneId.systemDefault()).toEpochSecond();
    }
}
