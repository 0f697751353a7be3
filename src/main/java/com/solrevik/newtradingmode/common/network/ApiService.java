package com.solrevik.newtradingmode.common.network;

import a.ac;

import com.solrevik.newtradingmode.bean.Result;

import d.d_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    @POST("tradeweb/tradeHttpServlet")
    d_2<Result> postTrade(@Body ac body);
}
