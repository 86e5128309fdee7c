/*
 * Wraps an Rx stream so a subscriber first receives the last stored result, if there is one, and
 * then the live network results, each of which overwrites the stored copy.
 */
package com.ds.cache;

import com.ds.cache.utils.CacheKeyUtil;
import com.ds.http.RxHttpUtils;
import com.ds.http.utils.GsonUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * 请求结果缓存（先缓存后网络）：有缓存时先按 type 读出发给下游，再发网络结果；网络请求成功时把结果存成 JSON 文件。
 * 缓存键：transformer(key, type) 用给定的 key；transformer(type) 用调用方法（"类名.方法名"）；
 * transformerAddParam(param, type) 用调用方法加 param。
 */
public class CacheTransformer {

    public static <T> ObservableTransformer<T, T> transformer(Type type) {
        // The caller string is taken when the transformer is built, so the key depends on where
        // transformer is called, not on where the stream is subscribed.
        return transformer(CacheKeyUtil.getMethodCallerStr(), type);
    }

    public static <T> ObservableTransformer<T, T> transformerAddParam(String param, Type type) {
        return transformer(CacheKeyUtil.getMethodCallerStr() + param, type);
    }

    public static <T> ObservableTransformer<T, T> transformer(String key, Type type) {
        // The file is fixed per transformer, so every subscription to the same transformer reads
        // and writes the same file.
        File file = cacheFile(key);
        return upstream -> Observable.concat(
                Observable.<T>defer(() -> {
                    T cached = read(file, type);
                    return cached == null ? Observable.empty() : Observable.just(cached);
                }),
                upstream.doOnNext(data -> write(file, GsonUtils.getGson().toJson(data))));
    }

    private static File cacheFile(String key) {
        File dir = new File(RxHttpUtils.getContext().getCacheDir(), "rxcache");
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros, so every key maps to a file name of exactly 32 hex
            // characters.
            return new File(dir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(File file, String json) throws IOException {
        // Creates the rxcache folder on the first write.
        file.getParentFile().mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeUtf8(json);
        }
    }

    /**
     * 没有缓存或缓存内容与类型不符时返回 null。
     */
    @SuppressWarnings("unchecked")
    private static <T> T read(File file, Type type) {
        if (!file.exists()) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return (T) GsonUtils.getGson().fromJson(source.readUtf8(), type);
        } catch (Exception e) {
            return null;
        }
    }
}
