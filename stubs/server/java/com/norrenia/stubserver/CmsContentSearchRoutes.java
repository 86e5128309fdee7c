package com.norrenia.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The search screen's content search: GET cms/public/contents/search?keyword&page&size[&start&stop]
 * [&onlyFilterTitle=1] gives the cms_contents (CmsRoutes' table) whose title (or, unless
 * onlyFilterTitle is 1, summary) holds the keyword, newest first, paged as {total, data:[{id,title}]}.
 * Registered ahead of CmsRoutes (classes register in name order), whose contents/{id} would take
 * "search" for an id.
 */
public class CmsContentSearchRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) {
        StubServer.Store store = server.store;
        server.get("/cms/public/contents/search", req -> {
            String keyword = req.param("keyword") == null ? "" : req.param("keyword");
            boolean titleOnly = req.intParam("onlyFilterTitle", 0) == 1;
            long start = Long.parseLong(req.param("start") == null ? "0" : req.param("start"));
            long stop = Long.parseLong(req.param("stop") == null ? "0" : req.param("stop"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : store.table("cms_contents")) {
                long time = c.get("publish_time").getAsLong();
                if ((start > 0 && time < start) || (stop > 0 && time > stop)) continue;
                boolean hit = c.get("title").getAsString().contains(keyword)
                        || (!titleOnly && c.has("summary") && c.get("summary").getAsString().contains(keyword));
                if (hit) {
                    JsonObject item = new JsonObject();
                    item.add("id", c.get("id"));
                    item.add("title", c.get("title"));
                    item.add("publish_time", c.get("publish_time"));
                    found.add(item);
                }
            }
            found.sort(Comparator.comparingLong((JsonObject o) -> o.get("publish_time").getAsLong()).reversed());
            return StubServer.page(found, req.intParam("page", 1), req.intParam("size", 20));
        });
    }
}
