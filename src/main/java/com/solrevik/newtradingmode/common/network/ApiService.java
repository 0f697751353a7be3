/*
 * Declares the one Retrofit endpoint ApiClient calls: a POST of a prepared body to the trade
 * servlet.
 */
package com.solrevik.newtradingmode.common.network;

import okhttp3.RequestBody;

import com.solrevik.newtradingmode.bean.Result;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    @POST("tradeweb/tradeHttpServlet")
    Observable<Result> postTrade(@Body RequestBody body);
}
