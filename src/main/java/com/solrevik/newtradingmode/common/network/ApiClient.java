package com.solrevik.newtradingmode.common.network;

import a.ac;
import a.w;
import a.y;

import com.b.a.f;
import com.google.gson.Gson;
import com.solrevik.newtradingmode.bean.RequestBean;
import com.solrevik.newtradingmode.bean.RequestHDBean;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.common.AppConstants;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.CryptoUtils;
import com.solrevik.newtradingmode.viewController.common.NTApplication;

import d.d_2;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final int TIMEOUT_SECONDS = 30;

    private static final y httpClient = new y.a_2()
            .a(new a.b.a_2().a(a.b.a_2.a_3.BODY))
            .a(30L, TimeUnit.SECONDS)
            .b(30L, TimeUnit.SECONDS)
            .c(30L, TimeUnit.SECONDS)
            .c();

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

    private static final w jsonMediaType = w.a("application/json; charset=utf-8");

    public static String encryptKey;

    private static String getBaseUrl(int tag) {
        if (tag == 2) {
            return "http://" + AppConstants.API_HOST;
        } else {
            return "http://" + AppConstants.API_BASE_URL;
        }
    }

    public static d_2<Result> requestWithParams(RequestHDBean requestHDBean, HashMap<String, Object> params) {
        requestHDBean.setSq(123123);
        Gson gson = new Gson();
        RequestBean request = new RequestBean();
        request.setHd(requestHDBean);

        String bdStr = "";
        if (params != null) {
            bdStr = gson.toJson(params);
        }
        f.a((Object) bdStr);
        request.setBd(bdStr);

        if (requestHDBean.getPi() == 10003 || requestHDBean.getPi() == 10001) {
            return postJsonForMode(gson.toJson(request));
        } else {
            return postJson(gson.toJson(request));
        }
    }

    public static d_2<Result> requestWithJsonBody(RequestHDBean requestHDBean, String jsonBody) {
        requestHDBean.setSq(123123);
        Gson gson = new Gson();
        RequestBean request = new RequestBean();
        request.setHd(requestHDBean);
        f.a((Object) jsonBody);
        request.setBd(jsonBody);

        if (requestHDBean.getPi() == 10003 || requestHDBean.getPi() == 10001) {
            return postJsonForMode(gson.toJson(request));
        } else {
            return postJson(gson.toJson(request));
        }
    }

    public static d_2<Result> requestEncrypted(RequestHDBean requestHDBean, HashMap<String, Object> params) {
        requestHDBean.setSq(123123);
        Gson gson = new Gson();
        RequestBean request = new RequestBean();
        request.setHd(requestHDBean);

        String bdStr = "";
        if (params != null) {
            bdStr = gson.toJson(params);
        }
        f.a((Object) bdStr);
        try {
            if (encryptKey != null) {
                bdStr = CryptoUtils.encryptAesToBase64(bdStr, encryptKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        f.a((Object) bdStr);
        request.setBd(bdStr);

        return postJson(gson.toJson(request));
    }

    public static d_2<Result> requestEncryptedBody(RequestHDBean requestHDBean, String jsonBody) {
        requestHDBean.setSq(232436497);
        String encryptedBd = "";
        try {
            if (encryptKey != null) {
                encryptedBd = CryptoUtils.encryptAesToBase64("", encryptKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBean request = new RequestBean();
        request.setHd(requestHDBean);
        request.setBd(encryptedBd);
        return postJson(new Gson().toJson(request));
    }

    private static d_2<Result> postJson(String content) {
        ac body = ac.create(jsonMediaType, content);
        if (AppUtils2.getLoginServiceTag(NTApplication.getInstance()) == 0) {
            return secondaryService.postTrade(body);
        } else {
            return primaryService.postTrade(body);
        }
    }

    private static d_2<Result> postJsonForMode(String content) {
        ac body = ac.create(jsonMediaType, content);
        if (AppConstants.currentState == 0) {
            return secondaryService.postTrade(body);
        } else {
            return primaryService.postTrade(body);
        }
    }
}
