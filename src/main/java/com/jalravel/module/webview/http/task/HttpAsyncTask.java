/*
 * Runs one HTTP request as a Runnable and routes the JSON result to a HttpHandler as Android
 * messages. It can also read and write a response cache through an optional CacheManager. A caller
 * builds the task with the GET or a POST constructor and may set refresh. It then calls
 * initTaskEndOperationType before run, so that taskEndOperationType selects one of three delivery
 * paths; execute hands the task to HttpController. run calls get, which sends the request, stores
 * any Access-Token response header in HttpConfig, parses the body into a Map and dispatches on
 * taskEndOperationType, while failures go through exceptionHandle, which maps them to message
 * codes.
 */
package com.jalravel.module.webview.http.task;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.jalravel.module.webview.http.BaseUserTask;
import com.jalravel.module.webview.http.HttpConfig;
import com.jalravel.module.webview.http.HttpConnection;
import com.jalravel.module.webview.http.HttpController;
import com.jalravel.module.webview.http.HttpHandler;
import com.jalravel.module.webview.http.cache.fi.CacheManager;
import com.jalravel.module.webview.http.cache.fi.bean.CacheBean;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;

/**
 * http 请求任务<br/>
 */
public class HttpAsyncTask extends BaseUserTask implements Runnable {

    private static final String TAG = "HttpAsyncTask";
    /**
     * 请求方式 0：get 1：post
     */
    private int httpMethodType = 0;
    /**
     * 请求地址
     */
    private String httpUri = "";
    /**
     * post 参数
     */
    private Map<String, String> postParas = null;
    /**
     * 用于传递json数据
     */
    private String jsonString = "";
    /**
     * 缓存类型
     */
    private int cacheType = 0;
    /**
     * task返回后操作的类型 <br/>
     */
    private int taskEndOperationType = 0;
    /**
     * 接收请求结果的handler
     */
    private HttpHandler httpHandler = null;
    /**
     * 重试次数
     */
    private int retryTimes = 0;

    /**
     * Starts true and is cleared by checkCacheUpdateTime when the cached copy is under a day old
     * or its stored time is 0.
     */
    public boolean isNeedUpadteCache = true;

    /**
     * Private monitor used only for the pause in exceptionHandle; this class never notifies it, so
     * the wait runs to its timeout unless interrupted.
     */
    private Object lock = new Object();

    /**
     * 是否刷新：不返回缓存数据，只更新缓存
     */
    private boolean isRefresh = false;
    /**
     * Null for the GET constructor, which turns every cache step into a no-op: no cache is found,
     * and nothing is saved or updated.
     */
    private CacheManager cacheManager;

    /**
     * get
     *
     * @param httpHandler              httpHandler
     * @param httpUri                  请求地址
     * @param cacheType                缓存方式
     */
    public HttpAsyncTask(HttpHandler httpHandler, String httpUri, int cacheType) {
        // jsonString stays empty and postParas stays null, so get sends the request through the
        // map overload with null parameters.
        this.httpMethodType = 0;
        this.httpUri = httpUri;
        this.jsonString = "";

        this.cacheType = cacheType;
        this.httpHandler = httpHandler;
        this.cacheManager = null;
    }

    /**
     * post
     *
     * @param httpHandler httpHandler
     * @param httpUri     请求地址
     * @param jsonString  post json body
     * @param cacheType   缓存方式
     */
    public HttpAsyncTask(HttpHandler httpHandler, String httpUri,
                         String jsonString, int cacheType, CacheManager cacheManager) {
        // get sends this body when it is non-empty; an empty string falls back to the postParas
        // overload, where postParas is null.
        this.httpMethodType = 1;
        this.httpUri = httpUri;
        this.jsonString = jsonString;

        this.cacheType = cacheType;
        this.httpHandler = httpHandler;
        this.cacheManager = cacheManager;
    }

    /**
     * post
     *
     * @param httpHandler httpHandler
     * @param httpUri     请求地址
     * @param postParas   post data
     * @param cacheType   缓存方式
     */
    public HttpAsyncTask(HttpHandler httpHandler, String httpUri,
                         Map<String, String> postParas, int cacheType, CacheManager cacheManager) {
        // jsonString keeps its default empty string, which is what makes get choose the map
        // overload.
        this.httpMethodType = 1;
        this.httpUri = httpUri;
        this.postParas = postParas;

        this.cacheType = cacheType;
        this.httpHandler = httpHandler;
        this.cacheManager = cacheManager;
    }

    public int getCacheType() {
        return cacheType;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    /**
     * 通知UI当前是联网请求中
     */
    public void notifyHttpReqestingListener() {
        if (httpHandler != null) {
            httpHandler.onHttpRequest();
        }
    }

    /**
     * 初始化task结束后的操作类别<br/> 0：返回网络数据<br/> 1：返回网络数据并且保存缓存<br/> 2：返回缓存数据并且更新缓存
     */
    public void initTaskEndOperationType() {
        // 缓存类型： 0：不读不写缓存
        if (getCacheType() == 0) {
            // Must run before run, because get reads taskEndOperationType, which otherwise stays
            // at its default 0. cacheType 0 skips the cache entirely, even when refresh is set.
            setTaskEndOperationType(0);

        } else if (!isRefresh()) {
            // 缓存类型：1：读写缓存，自动切换
            if (onPreExecuteCheckCache()) {// 有缓存数据
                // onPreExecuteCheckCache has already sent the cached map as message 1; the network
                // result will be sent again and written back. Example: cacheType 1, refresh off
                // and a cache hit give 2.
                setTaskEndOperationType(2);
            } else {
                setTaskEndOperationType(1);
            }

        } else {
            // 刷新：返回网络数据并且保存缓存
            setTaskEndOperationType(1);
        }
    }

    @Override
    public void run() {
        // Every failure in get funnels into exceptionHandle with a name that decides the delay and
        // the message code. HttpResponseException and ClientProtocolException are IOException
        // subclasses, so they are caught first to keep their own names.
        try {
            get();

        } catch (SecurityException e) {
            exceptionHandle("SecurityException", e);
        } catch (UnknownHostException e) {
            exceptionHandle("UnknownHostException", e);
        } catch (HttpResponseException e) {
            exceptionHandle("HttpResponseException", e);
        } catch (ClientProtocolException e) {
            exceptionHandle("ClientProtocolException", e);
        } catch (NullPointerException e) {
            exceptionHandle("NullPointerException", e);
        } catch (IOException e) {
            e.printStackTrace();
            exceptionHandle("IOException", e);
        } catch (Exception e) {
            e.printStackTrace();
            exceptionHandle("Exception", e);
        }
    }

    /**
     * 设置task结束后的操作类别<br/> 0：返回网络数据<br/> 1：返回网络数据并且保存缓存<br/> 2：返回缓存数据并且更新缓存
     *
     * @param taskEndOperationType 操作类型
     */
    public void setTaskEndOperationType(int taskEndOperationType) {
        this.taskEndOperationType = taskEndOperationType;
    }

    public int getTaskEndOperationType() {
        return taskEndOperationType;
    }

    private void get() throws ClientProtocolException, IOException, HttpResponseException {
        HttpConnection.HttpData httpData;

        // A non-empty jsonString selects the JSON-body overload; otherwise postParas is sent,
        // which is null for a GET.
        if (!"".equals(jsonString)) {
            httpData = HttpConnection.getHttpConnection().doHttpRequest(httpMethodType, httpUri, jsonString);
        } else {
            httpData = HttpConnection.getHttpConnection().doHttpRequest(httpMethodType, httpUri, postParas);
        }

        Map parseResult = null;
        // A null body skips parsing and header handling, leaving parseResult null so that message
        // 11 is sent below.
        byte[] responseData = httpData.responseData;

        if (responseData != null) {
            String body = new String(responseData);
            parseResult = JSON.parseObject(body, Map.class);
            String errCode = (String) parseResult.get("errcode");

            // 处理session
            Header[] accessToken = httpData.headers;

            // Each matching header overwrites the stored token under both header names, so later
            // requests carry the newest value; the loop does not stop at the first match.
            for (Header header : accessToken) {

                if ("Access-Token".equalsIgnoreCase(header.getName())) {
                    String access_token = header.getValue();

                    HttpConfig.addHeader("Access-Token", access_token);
                    HttpConfig.addHeader("token", access_token);
                }
            }
        }

        // 没有返回数据，进入错误流程
        if (parseResult == null) {

            notifyUIObject(11, parseResult);

        } else {

            // A taskEndOperationType outside 0 to 2 matches no case, so nothing is sent.
            switch (taskEndOperationType) {

                case 1: // 返回网络数据并且保存缓存
                    onSaveCacheAndReturnData(parseResult);
                    break;
                case 2: // 返回缓存数据并且更新缓存
                    onUpdateCache(parseResult);
                    break;

                case 0: // 返回网络数据
                    onReturnData(parseResult);
                    break;
            }
        }

    }

    /*
     *
     * onReturnData_(方法简写)
     * <p>描述: 返回数据给应用层 </p> @param result
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onReturnData(Object result) {
        notifyUIObject(1, result);
    }

    /*
     * onSaveCacheAndReturnData_(方法简写)
     * <p>描述: 缓存并返回数据 </p> @param result
     */
    @Override
    protected void onSaveCacheAndReturnData(Object result) {
        HashMap respMap = (HashMap) result;
        // An empty map is delivered without touching the cache.
        if (respMap.size() == 0 || respMap.isEmpty()) {
            notifyUIObject(1, result);
        } else {
            // 缓存管理器为空，不进行缓存，返回数据
            if (cacheManager == null) {
                notifyUIObject(1, result);
                return;
            }

            // 去除头部数据
            ((Map) result).remove("headers");
            // 转成json byte放入缓存
            byte[] cacheData = JSON.toJSONString(result).getBytes();
            // The "headers" entry was removed from the same map the handler receives, so neither
            // the cache nor the UI sees it. A failed save sends message 4 with no data instead of
            // the result.
            boolean saveResult = cacheManager.saveCache(httpUri, cacheType, cacheData);
            if (saveResult) {
                notifyUIObject(1, result);
            } else {
                notifyUIObject(4, null);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onUpdateCache(Object result) {
        // The fresh result goes out before any check, so the UI gets it even when the map is empty
        // or there is no CacheManager.
        notifyUIObject(1, result);
        HashMap map = (HashMap) result;

        if (map.size() == 0 || map.isEmpty()) {
            return;
        }

        // 缓存管理器为空，不进行缓存
        if (cacheManager == null) {
            return;
        }

        // Unlike the save path, the map is passed as an object with its "headers" entry still
        // present.
        cacheManager.updateCache(httpUri, cacheType, result);
    }

    /*
     * checkCache_ <p>描述: 检查缓存，有缓存数据时返回缓存数据</p>
     */
    @Override
    public boolean onPreExecuteCheckCache() {

        Object result = null;

        // 缓存管理器为空，不判断是否有缓存
        if (cacheManager != null) {
            CacheBean bean = cacheManager.checkCache(httpUri);
            if (bean != null && bean.getParseResult() != null) {
                result = JSON.parseObject(bean.getParseResult(), Map.class);
                // The stored time must be a decimal millisecond string; otherwise Long.parseLong
                // throws NumberFormatException out to the caller of this method.
                checkCacheUpdateTime(Long.parseLong(bean.getCacheTime()));
            }
        }

        if (result != null) {
            HashMap map = (HashMap) result;
            // Sending the cached map here is a side effect of the check; initTaskEndOperationType
            // then marks the task as type 2.
            notifyUIObject(1, result);
            return true;
        }
        return false;
    }

    /**
     * 缓存更新时间小于24小时不进行更新<br/> <br/>
     *
     * @param cacheUpdateTime 缓存更新时间
     */
    private void checkCacheUpdateTime(long cacheUpdateTime) {
        // A stored time of 0 counts as fresh.
        if (cacheUpdateTime == 0) {
            isNeedUpadteCache = false;
            return;
        }
        long updateTime = System.currentTimeMillis() - cacheUpdateTime;
        // The absolute value treats a cache time in the future like one in the past. Example:
        // saved 2 hours ago gives 7,200,000 ms, which is under 86,400,000, so the flag is cleared;
        // at 25 hours the flag is left as it was.
        updateTime = updateTime < 0 ? -updateTime : updateTime;
        if (updateTime < 1000 * 60 * 60 * 24) {
            isNeedUpadteCache = false;
        }
    }

    /**
     * 发送到ui进行处理
     *
     * @param what_value what
     * @param obj        数据
     */
    @Override
    public void notifyUIObject(int what_value, Object obj) {
        if (httpHandler != null) {
            // 若队列中有未处理的相同消息，则不重复加入队列
            if (!httpHandler.hasMessages(what_value, obj)) {
                Message msg = httpHandler.obtainMessage(what_value, obj);
                httpHandler.sendMessage(msg);
            }
            httpHandler.onHttpResponse();
        }
    }

    /**
     * 延时发送到ui进行处理
     *
     * @param what_value what
     * @param obj        数据
     */
    @Override
    public void notifyUIObjectDelay(int what_value, Object obj) {
        if (httpHandler != null) {
            // 若队列中有未处理的相同消息，则不重复加入队列
            if (!httpHandler.hasMessages(what_value, obj)) {
                Message msg = httpHandler.obtainMessage(what_value, obj);
                // Same as notifyUIObject, except the message is posted 200 ms later.
                httpHandler.sendMessageDelayed(msg, 200);
            }
            httpHandler.onHttpResponse();
        }
    }

    /**
     * 发生异常时处理<br/> <br/>
     */
    @Override
    protected void exceptionHandle(String exceptionName, Exception e) {
        // A null exception sends no message at all.
        if (e == null)
            return;
        // Acts as a pause of about one second before the failure is retried or reported.
        if (exceptionName.equals("IOException")) {// 网络不稳定的时候，线程延时1s
            synchronized (lock) {
                try {
                    lock.wait(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }

        if ("HttpResponseException".equals(exceptionName)) {// 与服务器连接异常
            if (e instanceof HttpResponseException) {
                HttpResponseException exception = (HttpResponseException) e;

                int code = exception.getStatusCode();

                // Status 700 maps to message 17 and 402 to message 0, both without retry; other
                // statuses fall through.
                if (code == 700) {
                    notifyUIObject(17, null);
                    return;

                } else if (code == 402) {
                    notifyUIObject(0, null);
                    return;
                }

            }
        }
        // While retryTimes is negative, the controller re-queues this task and the count moves up
        // by one; at zero or above, the failure is reported.
        if (retryTimes < 0) {
            retryTimes++;
            HttpController.getInstance().processErrorTaskRetry(this);
        } else {
            // 与服务器连接异常
            if ("HttpResponseException".equals(exceptionName) && e instanceof HttpResponseException) {
                // Other HTTP status errors send message 16 and then 11, and any other exception
                // sends 5.
                httpResponseError();
                notifyUIObject(11, null);
            } else {
                notifyUIObject(5, null);
            }
        }
    }

    /**
     * 当服务器访问异常时的通知
     *
     */
    public void httpResponseError() {
        if (httpHandler != null) {
            httpHandler.sendEmptyMessage(16);
            httpHandler.onHttpResponse();
        }
    }

    /**
     * 网络连接失败时通知
     *
     */
    public void httpConnectFail() {
        if (httpHandler != null) {
            httpHandler.sendEmptyMessage(5);
            httpHandler.onHttpResponse();
        }
    }

    @Override
    public String toString() {
        return "http task : " + "_httpUri = " + httpUri + ", CheckCache = ";
    }

    private Object object;

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return this.object;
    }

    @Override
    public void execute() {
        // Scheduling is left to HttpController.execute; initTaskEndOperationType is not called
        // here, so callers set the delivery path beforehand.
        HttpController.getInstance().execute(this);
    }
}
