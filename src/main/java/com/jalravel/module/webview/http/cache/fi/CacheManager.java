/*
 * Stores one cached response per url as a file in a given folder and reads it back as a CacheBean,
 * whose time is the file's modification time. Saving again for the same url overwrites the earlier
 * entry.
 */
package com.jalravel.module.webview.http.cache.fi;

import com.alibaba.fastjson.JSON;
import com.jalravel.module.webview.http.cache.fi.bean.CacheBean;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 接口缓存：每个地址一个文件（目录 dir 下，文件名为地址的哈希），文件修改时间即缓存时间
 */
public class CacheManager {
    private final File dir;

    public CacheManager(File dir) {
        this.dir = dir;
    }

    public CacheBean checkCache(String url) {
        File file = file(url);
        // A missing file, or one that cannot be read, gives null.
        if (!file.exists()) {
            return null;
        }
        try {
            // The file is decoded as UTF-8, and lastModified gives epoch milliseconds, stored as
            // text.
            return new CacheBean(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                    String.valueOf(file.lastModified()));
        } catch (IOException e) {
            return null;
        }
    }

    public boolean saveCache(String url, int cacheType, byte[] data) {
        try {
            // The folder is made on demand; a failed write returns false instead of throwing.
            dir.mkdirs();
            Files.write(file(url).toPath(), data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void updateCache(String url, int cacheType, Object result) {
        // fastjson turns the object into JSON text, so every updated entry is stored as JSON.
        saveCache(url, cacheType, JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8));
    }

    private File file(String url) {
        // The name is the hex form of String.hashCode, e.g. "a" hashes to 97 and gives 61, while a
        // negative hash such as -1 gives ffffffff.
        return new File(dir, Integer.toHexString(url.hashCode()));
    }
}
