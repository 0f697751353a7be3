/*
 * Builds and sends trade requests: each request method wraps a header bean and a JSON body string
 * in a RequestBean, serializes it with Gson and posts it to the single ApiService endpoint. Two
 * Retrofit clients share one OkHttpClient with 30-second timeouts; the primary targets
 * AppConstants.API_HOST and the secondary AppConstants.SERVER_HOST. postJson picks between them by
 * the login service tag, postJsonForMode by AppConstants.currentState. The static encryptKey must
 * be set before the encrypted variants can encrypt anything.
 */
package com.solrevik.newtradingmode.common.network;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.solrevik.newtradingmode.bean.RequestBean;
import com.solrevik.newtradingmode.bean.RequestHDBean;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.common.AppConstants;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.AesCipher;
import com.solrevik.newtradingmode.viewController.common.NTApplication;

import rx.Observable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final int TIMEOUT_SECONDS = 30;

    /**
     * Declared before the Retrofit fields because static initializers run in textual order; placed
     * after them, client(httpClient) would receive null.
     */
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(new okhttp3.logging.HttpLoggingInterceptor().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE))
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .build();

    private static Retrofit primaryRetrofit = new Retrofit.Builder()
            .baseUrl(getBaseUrl(2))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(httpClient)
            .build();

    private static Retrofit secondaryRetrofit = new Retrofit.Builder()
            .baseUrl(getBaseUrl(0))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(httpClient)
            .build();

    private static final ApiService primaryService = primaryRetrofit.create(ApiService.class);
    private static final ApiService secondaryService = secondaryRetrofit.create(ApiService.class);

    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    public static String encryptKey;

    /**
     * Tag 2 selects API_HOST; any other tag selects SERVER_HOST.
     */
    private static String getBaseUrl(int tag) {
        if (tag == 2) {
            return "http://" + AppConstants.API_HOST;
        } else {
            return "http://" + AppConstants.SERVER_HOST;
        }
    }

    /**
     * Overwrites the header's sq with a fixed value. A null params map gives an empty body string,
     * not "null". The returned Observable sends nothing until it is subscribed.
     */
    public static Observable<Result> requestWithParams(RequestHDBean requestHDBean, HashMap<String, Object> params) {
        requestHDBean.setSq(123123);
        Gson gson = new Gson();
        RequestBean request = new RequestBean();
        request.setHd(requestHDBean);

        String bdStr = "";
        if (params != null) {
            bdStr = gson.toJson(params);
        }
        Logger.d((Object) bdStr);
        request.setBd(bdStr);

        // Headers with pi 10001 or 10003 are routed by AppConstants.currentState; all other pi
        // values by the login service tag.
        if (requestHDBean.getPi() == 10003 || requestHDBean.getPi() == 10001) {
            return postJsonForMode(gson.toJson(request));
        } else {
            return postJson(gson.toJson(request));
        }
    }

    /**
     * Same flow as requestWithParams, except that the caller supplies the body JSON and it is used
     * unchanged.
     */
    public static Observable<Result> requestWithJsonBody(RequestHDBean requestHDBean, String jsonBody) {
        requestHDBean.setSq(123123);
        Gson gson = new Gson();
        RequestBean request = new RequestBean();
        request.setHd(requestHDBean);
        Logger.d((Object) jsonBody);
        request.setBd(jsonBody);

        if (requestHDBean.getPi() == 10003 || requestHDBean.getPi() == 10001) {
            return postJsonForMode(gson.toJson(request));
        } else {
            return postJson(gson.toJson(request));
        }
    }

    public static Observable<Result> requestEncrypted(RequestHDBean requestHDBean, HashMap<String, Object> params) {
        requestHDBean.setSq(123123);
        Gson gson = new Gson();
        RequestBean request = new RequestBean();
        request.setHd(requestHDBean);

        String bdStr = "";
        if (params != null) {
            bdStr = gson.toJson(params);
        }
        Logger.d((Object) bdStr);
        // bdStr is replaced only on successful encryption, so with a null key or a failed
        // encryption the plain JSON is sent; the two log calls show the plain body and then the
        // body actually sent.
        try {
            if (encryptKey != null) {
                bdStr = AesCipher.encryptAesToBase64(bdStr, encryptKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d((Object) bdStr);
        request.setBd(bdStr);

        // Encrypted requests always go through postJson, whatever the pi value.
        return postJson(gson.toJson(request));
    }

    public static Observable<Result> requestEncryptedBody(RequestHDBean requestHDBean, String jsonBody) {
        // Unlike requestEncrypted, a null key or a failed encryption leaves the body as an empty
        // string here.
        requestHDBean.setSq(232436497);
        String encryptedBd = "";
        try {
            if (encryptKey != null) {
                encryptedBd = AesCipher.encryptAesToBase64(jsonBody, encryptKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBean request = new RequestBean();
        request.setHd(requestHDBean);
        request.setBd(encryptedBd);
        return postJson(new Gson().toJson(request));
    }

    private static Observable<Result> postJson(String content) {
        RequestBody body = RequestBody.create(jsonMediaType, content);
        // Tag 0 sends through the secondary client (SERVER_HOST); any other tag uses the primary
        // client (API_HOST).
        if (AppUtils2.getLoginServiceTag(NTApplication.getInstance()) == 0) {
            return secondaryService.postTrade(body);
        } else {
            return primaryService.postTrade(body);
        }
    }

    private static Observable<Result> postJsonForMode(String content) {
        RequestBody body = RequestBody.create(jsonMediaType, content);
        // currentState 0 selects the secondary client; any other value selects the primary client.
        if (AppConstants.currentState == 0) {
            return secondaryService.postTrade(body);
        } else {
            return primaryService.postTrade(body);
        }
    }
}
