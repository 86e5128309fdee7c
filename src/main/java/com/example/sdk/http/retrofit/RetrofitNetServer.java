/*
 * Runs Retrofit calls on AsyncTask's parallel thread pool and reports each outcome to an
 * INetCallback. The only live request path is addUserOperateLog: it gets the lazily built log
 * service, creates the Call, and passes it to doNetObjAsync. Each doNet*Async runs the Call
 * synchronously on a worker thread and lets the callback transform the body there. It records the
 * outcome in the task's nr, msg, t and netcode fields, which onPostExecute reads on the main
 * thread. There it calls onSuc or onError, then onEnd, but only while the owner named by
 * ownerString is still alive. The doTest*Async helpers skip the network, wait a random delay and
 * report success with whatever the callback builds.
 */
package com.example.sdk.http.retrofit;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.example.sdk.bean.LogBean;
import com.example.sdk.config.Constances;
import com.example.sdk.http.bean.NetResponseObject;
import com.example.sdk.http.bean.NetResponseObjectArray;
import com.example.sdk.http.bean.Params;
import com.example.sdk.http.retrofit.inf.NetRetrofitInfs;
import com.example.sdk.http.utils.INetAdapter;
import com.example.sdk.http.utils.INetCallback;
import com.example.sdk.http.utils.IPage;
import com.example.sdk.http.utils.NetServer;
import com.example.sdk.utils.GeneraLifeObser;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.jiongbull.jlog.JLog;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/*    retrofit service*/
public class RetrofitNetServer implements NetServer,INetAdapter {
    public static final String LIST_URL_END=".json";
    /**
     * Read from Constances once per instance; every Retrofit call from the log service resolves
     * its relative paths against this base.
     */
    private final String logBaseUrl=Constances.LOG_BASE_URL;
    private  Retrofit logRetrofit;
    private NetRetrofitInfs logNetRetrofitInfs;
    private final String TEST_TAG="test";
    /**
     * Prefix put on msg when a worker thread catches an exception, so onError receives
     * "catch_error " followed by the exception's toString().
     */
    public  final String ERROR_CATCH="catch_error";
    public  final String ERROR_FAILD="faild_error";

    /*   log server*/
    private Retrofit getLogRetrofit(){
        // Built on the first call and reused afterwards. Bodies are logged only when
        // Constances.IS_TESTING is set, and both read and write time out after 30 seconds.
        if(logRetrofit==null){
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(Constances.IS_TESTING?HttpLoggingInterceptor.Level.BODY: HttpLoggingInterceptor.Level.NONE);
            OkHttpClient client =new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .readTimeout(30, TimeUnit.SECONDS)  //设置超时时间30s
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            logRetrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(logBaseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return logRetrofit;
    }
    /**
     * Caches the generated NetRetrofitInfs proxy so repeated log requests share one service
     * instance built on the shared log Retrofit.
     */
    private  NetRetrofitInfs getLogNetAdapterService(){
        if(logNetRetrofitInfs==null) logNetRetrofitInfs=getLogRetrofitService(NetRetrofitInfs.class);
        return logNetRetrofitInfs;
    }
    private <T>T getLogRetrofitService(Class<T> tClass){
        return  getLogRetrofit().create(tClass);
    }
/************************    net **************************/
    /**
     * delivers the list of the response data to the callback
     */
    private <T> void doNetAsync(String ownerString, final Call<NetResponseObjectArray<T>> call, final INetCallback<List<T>> callbackTemp, final String logTag) {
        // List variant: the callback sees only the list inside the body's data, and onSuc receives
        // that list. The starting netcode 32 is not 200, so any path that never overwrites it (an
        // exception, for one) ends in onError.
        new NetAsync<NetResponseObjectArray<T>,List<T>>(ownerString, call, callbackTemp) {
            NetResponseObjectArray<T> nr;
            String msg;
            Throwable t;
            int netcode = 32;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // execute() blocks, which is acceptable here because doInBackground runs on a
                    // pool thread; an IOException lands in the catch below.
                    Response<NetResponseObjectArray<T>> response = call.execute();
                    if (response == null) {
                        msg = "can't get response";
                        netcode = 30;
                    }else if(!response.isSuccessful()){
                        msg = response.message();
                        // Falls back to the raw error body text when the HTTP status line has no
                        // message.
                        if(TextUtils.isEmpty(msg)) msg =response.errorBody().string();
                        netcode=response.code();
                    } else {
                        nr = response.body();
                        /*check page by call*/
                        setPageResponse(callbackTemp,nr);
                        if (nr == null) {
                            msg = "response is return null body";
                            netcode = response.code();
                        } else if (nr.isNetOk() && GeneraLifeObser.isOwnerLife(ownerString)) {
                            // The callback's doInBackground runs on the worker thread; a non-null
                            // list it returns is stored back into the data, and the rest of the
                            // body is left alone.
                            List<T> result = callbackTemp.doInBackground(nr.getData().getList());
                            if (result != null && result != nr.getData()) nr.getData().setList(result);//只对list进行修改
                            nr.whenSucdoOthers(nr);
                            // The server's rs becomes netcode, so success below needs rs equal to
                            // 200 (HTTP_OK), not just a 2xx HTTP status.
                            netcode = nr.getRs();
                        } else {//check response ok
                            msg = nr.getError();
                            netcode = nr.getRs();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    t = e;
                    msg = ERROR_CATCH + " " + e.toString();
                }
                return null;
            }

            protected void onProgressUpdate(Void... progress) {
            }

            protected void onPostExecute(Void result) {
                // If the owner is gone, none of onSuc, onError or onEnd fire, so the callback must
                // not rely on onEnd for cleanup in that case.
                if (!GeneraLifeObser.isOwnerLife(ownerString)) return;
                // Success needs all three: no message, a body, and netcode 200. For example, HTTP
                // 200 with rs 500 leaves msg as nr.getError() and netcode 500, which goes to
                // onError.
                if (TextUtils.isEmpty(msg) && nr != null && netcode == HttpURLConnection.HTTP_OK) {
                    JLog.e(logTag + " $ in onSuc : "+" msg:"+String.valueOf(nr.getData().getList()));
                    callbackTemp.onSuc(nr.getData().getList());
                }else{
                    JLog.e(logTag + " $ in error : "+" msg:"+String.valueOf(msg)+"  nr:"+String.valueOf(nr));
                    callbackTemp.onError(t, msg, netcode);
                }
                callbackTemp.onEnd();
            }

        }.ex();
    }
    /**
     * don 't set callback to list
     */
    private <T> void doNetPageAsync(String ownerString, final Call<NetResponseObjectArray<T>> call, final INetCallback<NetResponseObjectArray<T>> callbackTemp) {
        // Page variant: the callback transforms and receives the whole NetResponseObjectArray, so
        // paging fields stay available; setPageResponse is not called here.
        new NetAsync<NetResponseObjectArray<T>,NetResponseObjectArray<T>>(ownerString, call, callbackTemp) {
            NetResponseObjectArray<T> nr;
            String msg;
            Throwable t;
            int netcode = 32;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Response<NetResponseObjectArray<T>> response = call.execute();
                    if (response == null) {
                        msg = "can't get response";
                        netcode = 30;
                    }else if(!response.isSuccessful()){
                        msg = response.message();
                        if(TextUtils.isEmpty(msg)) msg =response.errorBody().string();
                        netcode=response.code();
                    } else {
                        nr = response.body();
                        if (nr == null) {
                            msg = "response is return null body";
                            netcode = response.code();
                        } else if (nr.isNetOk() && GeneraLifeObser.isOwnerLife(ownerString)) {
                            NetResponseObjectArray<T> result = callbackTemp.doInBackground(nr);
                            // A different non-null object from the callback replaces nr entirely,
                            // and whenSucdoOthers and getRs then run on the replacement.
                            if (result != null && nr != result) nr = result;
                            nr.whenSucdoOthers(nr);
                            netcode = nr.getRs();
                        } else {//check response ok
                            msg = nr.getError();
                            netcode = nr.getRs();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    t = e;
                    msg = ERROR_CATCH + " " + e.toString();
                }
                return null;
            }

            protected void onProgressUpdate(Void... progress) {
            }

            protected void onPostExecute(Void result) {
                if (!GeneraLifeObser.isOwnerLife(ownerString)) return;
                if (TextUtils.isEmpty(msg) && nr != null && netcode == HttpURLConnection.HTTP_OK) {
                    callbackTemp.onSuc(nr);
                }else{
                    callbackTemp.onError(t, msg, netcode);
                }
                callbackTemp.onEnd();
            }

        }.ex();
    }
    /**
     * Single-object variant used by addUserOperateLog: the callback transforms getData(), and a
     * different non-null result is written back with setData before onSuc receives it.
     */
    private <T> void doNetObjAsync(String ownerString, final Call<NetResponseObject<T>> call, final INetCallback<T> callbackTemp) {
        new NetAsync<NetResponseObject<T>,T>(ownerString, call, callbackTemp) {
            NetResponseObject<T> nr;
            String msg;
            Throwable t;
            int netcode = 32;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Response<NetResponseObject<T>> response = call.execute();
                    if (response == null) {
                        msg = "can't get response";
                        netcode = 30;
                    }else if(!response.isSuccessful()){
                        msg = response.message();
                        if(TextUtils.isEmpty(msg)) msg =response.errorBody().string();
                        netcode=response.code();
                    } else {
                        nr = response.body();
                        if (nr == null) {
                            msg = "response is return null body";
                            netcode = response.code();
                        } else if (nr.isNetOk() && GeneraLifeObser.isOwnerLife(ownerString)) {
                            T result = callbackTemp.doInBackground(nr.getData());
                            if (result != null && result != nr.getData()) nr.setData(result);
                            nr.whenSucdoOthers(nr);
                            netcode = nr.getRs();
                        } else {//check response ok
                            msg = nr.getError();
                            netcode = nr.getRs();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    t = e;
                    msg = ERROR_CATCH + " " + e.toString();
                }
                return null;
            }

            protected void onProgressUpdate(Void... progress) {
            }

            protected void onPostExecute(Void result) {
                if (!GeneraLifeObser.isOwnerLife(ownerString)) return;
                if (TextUtils.isEmpty(msg) && nr != null && netcode == HttpURLConnection.HTTP_OK) {
                    callbackTemp.onSuc(nr.getData());
                }else{
                    callbackTemp.onError(t, msg, netcode);
                }
                callbackTemp.onEnd();
            }

        }.ex();
    }
    @SuppressWarnings("ConstantConditions")
    private void doNetStringAsync(String ownerString, final Call<String> call, final INetCallback<String> callbackTemp) {
        new NetAsync<String,String>(ownerString, call, callbackTemp) {
            String nr;
            String msg;
            Throwable t;
            int netcode = 32;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Response<String> response = call.execute();
                    if (response == null) {
                        msg = "can't get response";
                        netcode = 30;
                    }else if(!response.isSuccessful()){
                        // The request URL is handed to the callback on both success and HTTP
                        // error, before the body is read.
                        setRequestUrl(callbackTemp,response);
                        msg = response.message();
                        if(TextUtils.isEmpty(msg)) msg =response.errorBody().string();
                        netcode=response.code();
                    } else {
                        setRequestUrl(callbackTemp,response);
                        nr = response.body();
                        netcode = response.code();
                        if (nr == null) {
                            msg = "response is return null body";
                            netcode = response.code();
                        } else if (GeneraLifeObser.isOwnerLife(ownerString)) {
                            String result = callbackTemp.doInBackground(nr);
                            // TextUtils.equals compares content, so the body is replaced only when
                            // the callback returns different text.
                            if (result != null &&!TextUtils.equals(result,nr)) nr = result;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    t = e;
                    msg = ERROR_CATCH + " " + e.toString();
                }
                return null;
            }

            protected void onProgressUpdate(Void... progress) {
            }

            protected void onPostExecute(Void result) {
                if (!GeneraLifeObser.isOwnerLife(ownerString)) return;
                if (TextUtils.isEmpty(msg) && nr != null && netcode == HttpURLConnection.HTTP_OK) {
                    callbackTemp.onSuc(nr);
                }else{
                    callbackTemp.onError(t, msg, netcode);
                }
                callbackTemp.onEnd();
            }

        }.ex();
    }

    /**
     * Walks Retrofit response to OkHttp response to request to URL and stops silently at the first
     * null, so the callback gets a URL only when the whole chain is present.
     */
    private void setRequestUrl(INetCallback callbackTemp, Response response) {
        if(callbackTemp==null||response==null) return;
        okhttp3.Response po=response.raw();
        if(po==null) return;
        Request request=po.request();
        if(request==null) return;
        HttpUrl url=request.url();
        if(url==null) return;
        callbackTemp.setRequestUrl(url.toString());
    }

    private void  setPageResponse(INetCallback callback,Object networkResponse){
       // Only callbacks that also implement IPage receive the raw body; exceptions thrown by
       // setPageResponse are printed and swallowed.
       try {
           if(callback instanceof IPage){
               IPage iPage=  (IPage)callback;
               iPage.setPageResponse(networkResponse);
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }
/*******************test*******/
    private static class NetTestAsync<T,E> extends AsyncTask<Void,Void,E> {
        /**
         * Unlike NetAsync, this task returns its result from doInBackground, so AsyncTask passes
         * it to onPostExecute directly. call is stored but never executed.
         */
        protected Call<T> call;
        protected INetCallback<E> callbackTemp;

        public NetTestAsync(Call<T> call, INetCallback<E> callbackTemp) {
            this.call = call;
            this.callbackTemp = callbackTemp;
        }
        public void ex() {
            // executeOnExecutor with THREAD_POOL_EXECUTOR lets tasks run in parallel instead of
            // queueing on AsyncTask's default serial executor.
            executeOnExecutor(THREAD_POOL_EXECUTOR);
        }

        protected E doInBackground(Void... params) {
            return null;
        }
    }

    /**
     * Result type is Void, so subclasses carry the outcome in their own fields, set in
     * doInBackground and read in onPostExecute. AsyncTask makes those writes visible on the main
     * thread.
     */
    public static class NetAsync<T,E> extends AsyncTask<Void,Void,Void> {
        protected Call<T> call;
        protected String ownerString;
        protected INetCallback<E> callbackTemp;

        public NetAsync(String ownerString, Call<T> call, INetCallback<E> callbackTemp) {
            this.call = call;
            this.ownerString = ownerString;
            this.callbackTemp = callbackTemp;
        }
        public void ex() {
            executeOnExecutor(THREAD_POOL_EXECUTOR);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }

    /**
     * No network call: the callback's doInBackground is given null and must build the list itself.
     * onSuc always follows, because no error path exists.
     */
    private <T> void doTestAsync(final INetCallback<List<T>> callbackTemp) {
        new NetTestAsync<Void, List<T>>(null, callbackTemp) {

            @Override
            protected List<T> doInBackground(Void... params) {
                try {
                    // The delay is 50 + 9950 × random() ms, between 50 ms and just under 10 s. For
                    // example, random() of 0.5 gives 50 + 4975 = 5025 ms.
                    Thread.sleep((long) (50d+9950d *(Math.random())));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return callbackTemp.doInBackground(null);
            }


            @Override
            protected void onPostExecute(List<T> nr) {
                callbackTemp.onSuc(nr);
                callbackTemp.onEnd();
            }
        }.ex();
    }
    /**
     * Same simulated delay as the list helper; a null from the callback still goes to onSuc as
     * null.
     */
    private <T> void doTestObjAsync(final INetCallback<T> callbackTemp) {
        new NetTestAsync<Void,T>(null, callbackTemp) {

            @Override
            protected T doInBackground(Void... params) {
                try {
                    Thread.sleep((long) (50d+9950d *(Math.random())));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return callbackTemp.doInBackground(null);
            }

            @Override
            protected void onPostExecute(T nr) {
                super.onPostExecute(nr);
                callbackTemp.onSuc(nr);
                callbackTemp.onEnd();
            }
        }.ex();
    }
    /**
     * Page version of the simulated request; the callback builds the whole NetResponseObjectArray
     * from a null input.
     */
    private <T> void doTestPageAsync(final INetCallback<NetResponseObjectArray<T>> callbackTemp) {
        new NetTestAsync<Void,NetResponseObjectArray<T>>(null, callbackTemp) {

            @Override
            protected NetResponseObjectArray<T> doInBackground(Void... params) {
                try {
                    Thread.sleep((long) (50d+9950d *(Math.random())));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return callbackTemp.doInBackground(null);
            }
            @Override
            protected void onPostExecute(NetResponseObjectArray<T> nr) {
                super.onPostExecute(nr);
                callbackTemp.onSuc(nr);
                callbackTemp.onEnd();
            }
        }.ex();
    }

    @Override
    public boolean hasSetContext() {
        // Returns false regardless of any setContext call, since setContext below keeps nothing.
        return false;
    }

    @Override
    public void setContext(Context context) {

    }

    @Override
    public <T> void get(String returnType, INetCallback<T> callback) {

    }

    @Override
    public <T> void post(String returnType, Params params, INetCallback<T> callback) {

    }

    /*******************log interfaces*********************/

    @SuppressWarnings("unchecked")
    @Override
    public Call<NetResponseObject<LogBean>> addUserOperateLog(String ownerString, RequestBody requestBody, INetCallback<LogBean> callbackTemp) {
        // The raw Call type lets the generic response from addUserOperate be passed as a
        // NetResponseObject<LogBean> call. The returned Call has already been handed to the
        // background task, and a Retrofit Call may be executed only once.
        Call  call  = getLogNetAdapterService().addUserOperate(requestBody);
        doNetObjAsync(ownerString,call,callbackTemp);
        return call;
    }

    /************
     * unused
     * ***********************************************************************************/
    @Override
    public <T> Call<?> getArrayPost(String ownerString, Map<String, Object> map, INetCallback<List<T>> callbackTemp) {
        return null;
    }

    @Override
    public <T>  Call<NetResponseObject<T>> getObjPost(String ownerString, Map<String, Object> map, INetCallback<T> callbackTemp) {
        return null;
    }

    @Override
    public <T> Call<?> getArrayPostPage(String ownerString, Map<String, Object> map, INetCallback<NetResponseObjectArray<T>> callbackTemp) {
        return null;
    }

    @Override
    public <T> Call<NetResponseObjectArray<T>> getArray(String ownerString, boolean isJson, INetCallback<List<T>> callbackTemp) {
        return null;
    }

    @Override
    public <T> Call<NetResponseObject<T>> getObj(String ownerString, boolean isJson, INetCallback<T> callbackTemp) {
        return null;
    }

}
