/*
 * Retrofit interface for general user and site endpoints, each emitting through an RxJava
 * Observable: a POST login check, the current user's wallet account, and a site search whose query
 * parameters come from the given map. Paths are relative, so they resolve against the Retrofit
 * instance's base URL.
 */
package com.norrenia.lzcms.liveroom.api;

import com.norrenia.lzcms.liveroom.entity.WalletAccountModel;
import com.norrenia.modulecommon.search.model.SearchResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface GerenalApi {
    /**
     * 验证用户是否已登录
     * @return
     */
    @POST("public/users/current/check-login")
    Observable<String> checkLogin();

    /**
     * 查询账户金额（当前用户）
     * @return
     */
    @GET("public/users/current/account")
    Observable<WalletAccountModel> getAccountDeatils();

    /**
     * 全局搜索
     * @param map
     * @return
     */
    @GET("public/site/searcher")
    Observable<SearchResult> liveSearchResult(@QueryMap Map<String,Object> map);
}
