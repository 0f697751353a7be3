/*
 * Builds, sends and interprets server requests for the models that extend it, and keeps commodity
 * parameters and real-time quotes in preferences. Each post variant first builds a header with
 * prepareRequestBean, which picks si and sets the static ApiClient.encryptKey from the saved user
 * when the pi is in listPi; the map variants also add shared body fields through
 * prepareRequestBody. Replies are delayed 400 ms, delivered on the main thread and passed to
 * verifyRespose, which sends session-expiry codes to a logout flow, other negative rid values to
 * requestError and everything else to onSuccess. onSuccess decrypts with the same key rule and
 * hands a BDBean to mResposeOnListener, which must be set before any reply arrives because both
 * paths call it directly.
 */
package com.solrevik.newtradingmode.model;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.RequestBean;
import com.solrevik.newtradingmode.bean.RequestHDBean;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.common.activity.ActivityStack;
import com.solrevik.newtradingmode.common.network.ApiClient;
import com.solrevik.newtradingmode.common.util.AesCipher;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.CompressUtils;
import com.solrevik.newtradingmode.common.util.JsonUtils;
import com.solrevik.newtradingmode.common.util.MiscUtils;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.mode.conductioMode.LoginActivity;
import com.solrevik.newtradingmode.mode.mainMode.viewController.HomePageActivity;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.dateformat.MarketFormatter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 请将各model都继承本Model
 * <p>
 */
public class BaseModel {

    /**
     * Used for resources, preferences and broadcasts; the session-expiry and login code casts it
     * to NTActivity, so that path needs an NTActivity context.
     */
    public Context context;

    // 需要使用登录会话(si 与 sessionkey)的请求pi
    public static final ArrayList<Integer> listPi = new ArrayList<Integer>() {
        {
            // Checked with contains in prepareRequestBean and in both decrypt methods, so a pi
            // listed here is sent with the user's si and session key and decrypted with that key,
            // while a pi left out uses si "1" and the fixed default key on both sides.
            add(30013);
            add(30011);
            add(30022);
            add(11001);
            add(30012);
            add(30004);
            add(30025);
            add(30012);
            add(30016);
            add(30015);
            add(30024);
            add(30021);
            add(30014);
            add(30009);
            add(30023);
            add(30010);
            add(30027);
            add(30003);
            add(30028);
            add(10002);
            add(11025);
            add(30029);
            add(12203);
            add(30030);
            add(30031);
            add(30032);
            add(19003);
            add(19004);
            add(19002);
            add(19001);
            add(17004);
            add(30018);
            add(30040);
            add(30034);
            add(30035);
            add(30036);
            add(30037);
            add(30038);
            add(30039);
            add(30020);
            add(30001);
            add(30043);
            add(30041);
            add(30044);
            add(30046);
            add(30047);
        }
    };

    /**
     * Set this before any request completes, because onSuccess and requestError call the listener
     * directly.
     */
    public void setResposeOnListener(ResposeOnListener listener) {
        this.mResposeOnListener = listener;
    }

    public ResposeOnListener mResposeOnListener;

    public BaseModel(Context context) {
        this.context = context;
    }

    /**
     * post方式请求,json数据
     *
     * @param pi
     */
    public void post(int pi, HashMap<String, Object> params, final String requestTag) {
        // The header is built first because prepareRequestBean sets the shared static
        // ApiClient.encryptKey before the request is created.
        RequestHDBean requestHDBean = prepareRequestBean(pi);
        // Adds EM, loginSource and, when missing, did to the caller's map in place, so the same
        // map object is what gets sent.
        prepareRequestBody(params);
        // The io scheduler runs the call, the reply is held back 400 ms, and both actions below
        // run on the main thread, so listener code can update views.
        ApiClient.requestEncrypted(requestHDBean, params).delay(400L, TimeUnit.MILLISECONDS).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result>() {
                    @Override
                    public void call(Result rspost) {
                        handleResult(rspost);
                    }
                    private void handleResult(final Result rspost) {
                        // Both successful replies and server-side errors go through verifyRespose;
                        // only throwables from the observable reach the error action below.
                        verifyRespose(rspost, requestTag);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        Logger.e(throwable.getMessage(), new Object[0]);
                        throwable.printStackTrace();
                        // Every throwable is reported to the listener as the generic E9999 text
                        // with the same requestTag, so the caller cannot tell the kind of failure
                        // from the message.
                        requestError(context.getResources().getString(R.string.E9999), requestTag);
                    }

                });
    }

    /**
     * post的Body方式请求,实体类装载
     *
     * @param pi
     * @param requestTag
     */
    public void post(int pi, String json, final String requestTag) {

        RequestHDBean requestHDBean = prepareRequestBean(pi);
        // Unlike the map overload, the json string goes through unchanged: prepareRequestBody is
        // not called, so EM, loginSource and did are not added.
        ApiClient.requestEncryptedBody(requestHDBean, json).delay(400L, TimeUnit.MILLISECONDS).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result>() {
                    @Override
                    public void call(Result rspost) {
                        handleResult(rspost);
                    }
                    private void handleResult(Result rspost) {
                        verifyRespose(rspost, requestTag);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        Logger.e(throwable.getMessage(), new Object[0]);
                        requestError(context.getResources().getString(R.string.E9999), requestTag);
                    }

                });
    }

    /**
     * 返回RequestBean
     *
     * @return
     */
    public RequestBean transferSolrevikParams(int pi, HashMap<String, Object> params) {
        // Builds the same header and body fields as post but returns them instead of sending;
        // prepareRequestBean also updates ApiClient.encryptKey, which the body encryption below
        // reads.
        RequestHDBean requestHDBean = prepareRequestBean(pi);
        prepareRequestBody(params);
        // 固定的请求序号
        requestHDBean.setSq(232436497);
        RequestBean requestBean = new RequestBean();
        requestBean.setHd(requestHDBean);
        // With null params the body stays an empty string and is still encrypted when a key is
        // set.
        String bd = "";
        if (params != null) {
            bd = JsonUtils.toJson(params);
        }
        try {
            // If encryption throws, the exception is printed and bd keeps the plain JSON, because
            // the assignment only happens on success.
            if (ApiClient.encryptKey != null) {
                bd = AesCipher.encryptAesToBase64(bd, ApiClient.encryptKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBean.setBd(bd);
        return requestBean;
    }

    /**
     * post请求不encrypt(不加密)
     *
     * @param pi
     * @param params
     */
    public void postWithOutEncrypt(int pi, HashMap<String, Object> params, final String requestTag) {
        // Same flow as the encrypted map overload but through requestWithParams;
        // prepareRequestBean still updates ApiClient.encryptKey, and the reply still reaches
        // onSuccess, which decrypts by the pi's key rule.
        RequestHDBean requestHDBean = prepareRequestBean(pi);
        prepareRequestBody(params);
        ApiClient.requestWithParams(requestHDBean, params).delay(400L, TimeUnit.MILLISECONDS).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result>() {
                    @Override
                    public void call(Result rspost) {
                        handleResult(rspost);
                    }
                    private void handleResult(Result rspost) {
                        verifyRespose(rspost, requestTag);
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        Logger.e(throwable.getMessage(), new Object[0]);
                        requestError(context.getResources().getString(R.string.E9999), requestTag);
                    }

                });
    }

    /**
     * post请求不encrypt(不加密)
     *
     * @param pi
     * @param json
     * @param requestTag
     */
    public void postWithOutEncrypt(int pi, String json, final String requestTag) {
        // Json-string counterpart: the string is passed to requestWithJsonBody as is and no shared
        // body fields are added.
        RequestHDBean requestHDBean = prepareRequestBean(pi);
        ApiClient.requestWithJsonBody(requestHDBean, json).delay(400L, TimeUnit.MILLISECONDS).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result>() {
                    @Override
                    public void call(Result rspost) {
                        handleResult(rspost);
                    }

                    private void handleResult(Result rspost) {
                        verifyRespose(rspost, requestTag);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                        Logger.e(throwable.getMessage(), new Object[0]);
                        requestError(context.getResources().getString(R.string.E9999), requestTag);
                    }

                });
    }

    /**
     * 准备http请求中hd部分
     *
     * @return
     */
    private RequestHDBean prepareRequestBean(int pi) {
        // Reads the stored user on every call, so a login or logout takes effect for the next
        // request without any other state.
        RequestHDBean requestBean = new RequestHDBean();
        requestBean.setPi(pi);

        UserInfoBean userInfoBean = findUserData(context);
        // For a listed pi, si and key each fall back on their own: a user with a non-blank si but
        // a blank sessionkey sends that si with the default key. Every unlisted pi gets si "1" and
        // the default key.
        if (listPi.contains(pi)) {
            if (userInfoBean != null && !MiscUtils.isBlank(userInfoBean.getSi())) {
                requestBean.setSi(userInfoBean.getSi());
            } else {
                requestBean.setSi("1");
            }
            if (userInfoBean != null && !MiscUtils.isBlank(userInfoBean.getSessionkey())) {
                // encryptKey is static, so this assignment also changes the key seen by any later
                // reader of ApiClient.encryptKey, such as transferSolrevikParams.
                ApiClient.encryptKey = userInfoBean.getSessionkey();
            } else {
                ApiClient.encryptKey = "11111111111111111111111111111111";
            }
        } else {
            requestBean.setSi("1");
            ApiClient.encryptKey = "11111111111111111111111111111111";
        }
        return requestBean;
    }

    /**
     * 准备http请求中bd部分
     *
     * @param params
     */
    private void prepareRequestBody(HashMap<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
            params.put("EM", "1");
        } else {
            // EM and loginSource overwrite any caller values; did is filled from the saved user
            // only when the caller did not supply one, and stays absent when no user is saved.
            params.put("EM", "1");
            params.put("loginSource", 6);

            if (!params.containsKey("did")) {
                UserInfoBean userInfoBean = findUserData(context);
                if (userInfoBean != null) {
                    params.put("did", userInfoBean.getDid());
                }
            }
        }
    }

    /**
     * 校验服务器的应答
     *
     * @param res
     */
    public void verifyRespose(final Result res, String requestTag) {
        // Any negative rid counts as failure; zero and positive rid values go to onSuccess, which
        // subclasses may override.
        if (res.getHd().getRid() < 0) {// 失败

            // 会话失效类错误码
            if (-260001 == res.getHd().getRid()
                    || -260006 == res.getHd().getRid()
                    || -260013 == res.getHd().getRid()
                    || -260014 == res.getHd().getRid()
                    || -260019 == res.getHd().getRid()
                    ) {
                // These five rid values are treated as an ended session: stored login data is
                // cleared and the user is sent to the login screen instead of only reporting the
                // error.
                sessionTimeOutPushToLoginView(res,requestTag);
            } else {
                // A blank rmsg falls back to the generic E9999 text, so this branch never passes
                // an empty message to the listener.
                if(AppUtils.isEmpty(res.getHd().getRmsg())){
                    requestError(context.getResources().getString(R.string.E9999), requestTag);
                }else {
                    requestError(res.getHd().getRmsg(), requestTag);
                }
            }

        } else {// 成功
            onSuccess(res, requestTag);
        }
    }

    /**
     * 清空用户缓存跳到登录页面重新登录
     */
    private synchronized void sessionTimeOutPushToLoginView(final Result res,String requestTag) {

        // Clears the login flag, blanks account and si in the stored user JSON and sets the login
        // service tag to 2 before navigating; because needsLogin checks si, it returns true
        // afterwards, and listed pi requests then send si "1".
        PreferenceUtil.putInt(context, "login", 0);
        UserInfoBean userInfoBean = UserInfoManager.getUserBean(context);
        userInfoBean.setAccount("");
        userInfoBean.setSi("");
        String mUserBean = (new Gson()).toJson(userInfoBean);
        PreferenceUtil.put(context, "USER_PRESFERENCES", mUserBean);
        AppUtils2.saveLoginServiceTag(context, 2);

        // The cast requires context to be an NTActivity; its session data is cleared and the
        // listener receives the server message before navigation starts.
        NTActivity ntActivity = (NTActivity) context;
        ntActivity.appData.clearSessionData();
        requestError(res.getHd().getRmsg(), requestTag);

        //跳到登录界面
        turnToLoginView();

        //广播通知
        Intent intent = new Intent();
        // LocalBroadcastManager delivers only inside this process, so receivers registered in the
        // app can react to the logout with pi 10002.
        intent.setAction("com.example.action.broadcast");
        intent.putExtra("RECEIVE_MESSAGE_PI", 10002);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 跳转至登录界面
     */
    public  synchronized void turnToLoginView(){
        // Skipped when LoginActivity is already the top activity; otherwise it first returns to
        // HomePageActivity unless that is already on top, then presents login from context.
        if(ActivityStack.getTopActivity().getClass() != LoginActivity.class) {
            //先退回到首页
            if (ActivityStack.getTopActivity().getClass() != HomePageActivity.class) {
                ((NTActivity) context).backToActivity(HomePageActivity.class);
            }
            //跳到登录页面登录
            ((NTActivity)context).presentLogin();
        }
    }

    /**
     * 解密返回报文
     *
     * @param res
     * @return
     */
    public String decryptBody(Result res) {
        // Chooses the key from the reply's pi with the same rule as prepareRequestBean, rereading
        // the stored user at reply time rather than reusing ApiClient.encryptKey.
        String deCodeBody = "";
        try {
            UserInfoBean userInfoBean = findUserData(context);
            String key = "";
            //验证是否已登录,有的pi请求可以不登录
            if (listPi.contains(res.getHd().getPi())) {
                if (userInfoBean != null && !MiscUtils.isBlank(userInfoBean.getSessionkey())) {
                    key = userInfoBean.getSessionkey();
                } else {
                    key = "11111111111111111111111111111111";
                }
            } else {
                key = "11111111111111111111111111111111";
            }

            // res.getBd() holds the encrypted body; any exception here is printed and leaves the
            // result as an empty string, which onSuccess treats as an empty body.
            byte[] bbs = AesCipher.decryptAes(res.getBd(), key);

            // The decrypted bytes are read as UTF-8 text, which onSuccess then parses as BDBean
            // JSON.
            deCodeBody = AesCipher.bytesToUtf8String(bbs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deCodeBody;
    }

    /**
     * 解密返回报文为Byte[]
     *
     * @return byte[]
     */
    public byte[] decryptBodyByte(Result res) {

        // Same key choice as decryptBody but returns raw bytes for bodies that still need
        // deCompressBody; on failure it returns an empty array, not null.
        byte[] bbs = new byte[0];
        try {
            UserInfoBean userInfoBean = findUserData(context);
            String key = "";
            //验证是否已登录,有的pi请求可以不登录
            if (listPi.contains(res.getHd().getPi())) {
                if (userInfoBean != null && !MiscUtils.isBlank(userInfoBean.getSessionkey())) {
                    key = userInfoBean.getSessionkey();
                } else {
                    key = "11111111111111111111111111111111";
                }
            } else {
                key = "11111111111111111111111111111111";
            }
            bbs = AesCipher.decryptAes(res.getBd(), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bbs;
    }

    /**
     * 提供返回报文解密的Body解压缩方法
     *
     * @return String
     */
    public String deCompressBody(byte[] bbs) {

        //解压缩Byte
        String deCompressBody = CompressUtils.gunzipToString(bbs);
        // Expects the bytes from decryptBodyByte; the whole decompressed text is also written to
        // the debug log.
        Logger.d("deCompressBody ===" + deCompressBody);

        return deCompressBody;
    }

    /**
     * 对服务器的应答进行解析
     *
     * @param res
     */
    public void onSuccess(Result res, String requestTag) {

        // Default handling for successful replies; an empty decrypted string, whether from
        // decryption failing or an empty result, still counts as success and delivers a new
        // BDBean.
        String deCodeBody = decryptBody(res);

        if (!"".equals(deCodeBody)) {
            // The listener gets the bean with the original requestTag, so one listener can tell
            // several requests apart.
            BDBean bdBean = JsonUtils.fromJson(deCodeBody, BDBean.class);
            mResposeOnListener.onSuccess(bdBean, requestTag);
        } else {
            mResposeOnListener.onSuccess(new BDBean(), requestTag);
        }
    }

    /**
     * 输出错误信息
     *
     * @param errorMsg
     */
    public void requestError(String errorMsg, String requestTag) {
        // Network errors, negative rid replies and session expiry all end here; the listener
        // receives only a message and the tag.
        mResposeOnListener.onFailure(errorMsg, requestTag);
    }

    /**
     * 判断用户是否登录
     *
     * @return
     */
    public boolean needsLogin(Context mCurContext) {
        // Logged in means a stored user with a non-blank si; a missing user also reports that
        // login is needed.
        UserInfoBean userInfoBean = findUserData(mCurContext);
        if (userInfoBean != null && !MiscUtils.isBlank(userInfoBean.getSi())) {
            return false;
        }
        return true;
    }

    /**
     * 获取Preferences中登录用户信息
     *
     * @return
     */
    public UserInfoBean findUserData(Context mCurContext) {
        // Parses the USER_PRESFERENCES JSON on every call with no caching; callers treat a null
        // result as not logged in.
        UserInfoBean bean = JsonUtils.fromJson(PreferenceUtil.get(mCurContext, "USER_PRESFERENCES"), UserInfoBean.class);
        return bean;
    }

    /**
     * 获取商品参数数据保存到本地
     *
     * @param goodsParmaterMap
     */
    public void saveCommodityParameter(HashMap<String, GoodsParameterBean> goodsParmaterMap) {
        // Replaces the stored map rather than merging: an existing map is cleared, each bean is
        // stored as its own JSON string under its key, and the outer map is serialized again.
        Map<String, String> mGoodsParmaterMap = JsonUtils.fromJson(PreferenceUtil.get(context, "COMMODITY_PARAMETER_TAG"), Map.class);
        if (mGoodsParmaterMap != null) {
            mGoodsParmaterMap.clear();
        } else {
            mGoodsParmaterMap = new HashMap<String, String>();
        }
        // goodsParmaterMap must be non-null; passing an empty map stores an empty outer map, which
        // wipes earlier parameters.
        for (String key : goodsParmaterMap.keySet()) {
            mGoodsParmaterMap.put(key, JsonUtils.toJson(goodsParmaterMap.get(key)));
        }
        PreferenceUtil.put(context, "COMMODITY_PARAMETER_TAG", JsonUtils.toJson(mGoodsParmaterMap));
    }

    /**
     * 获取所有商品参数数据
     *
     * @return
     */
    public HashMap<String, GoodsParameterBean> getAllCommodityParameters(Context mCurContext) {
        // Reverses the two-level JSON written by saveCommodityParameter; with nothing stored it
        // returns an empty map, not null.
        Map<String, String> mGoodsParmaterMap = JsonUtils.fromJson(PreferenceUtil.get(mCurContext, "COMMODITY_PARAMETER_TAG"), Map.class);
        HashMap<String, GoodsParameterBean> goodsform = new HashMap<String, GoodsParameterBean>();
        if (mGoodsParmaterMap != null) {
            for (String key : mGoodsParmaterMap.keySet()) {
                GoodsParameterBean goodsBean = JsonUtils.fromJson(mGoodsParmaterMap.get(key), GoodsParameterBean.class);
                goodsform.put(key, goodsBean);
            }
        }
        return goodsform;
    }

    /**
     * 获取商品参数数据
     *
     * @return
     */
    public GoodsParameterBean getCommodityParameter(Context mCurContext, String id) {

        // Parses the whole stored map on every lookup; an unknown id returns null, which callers
        // must handle.
        HashMap map = getAllCommodityParameters(mCurContext);

        return (GoodsParameterBean) map.get(id);
    }

    /**
     * 本地保存查询商品的日期
     *
     * @param myDate
     */
    public void saveGoodsGetDay(String myDate) {
        PreferenceUtil.put(context, "COMMODITY_QUERY_DAY", myDate);
    }

    /**
     * 获取查询商品准许查询的时间
     *
     * @return
     */
    public String getGoodsGetDay() {
        return PreferenceUtil.get(context, "COMMODITY_QUERY_DAY");
    }

    public void saveGoodsQuote(List<GoodsInfoBean> goodsInfoList) {

    }

    /**
     * 保存实时行情列表 (推送、查最新行情共用)
     *
     * @param list
     */
    public void saveRealTimeQuote(List<RealTimeQuoteBean> list) {
        //1、转换成Map<String, String>
        Map<String, String> rtMap = JsonUtils.fromJson(PreferenceUtil.get(context, "REAL_TIME_QUOTE"), Map.class);
        //2、本地缓存不为空时合并
        if (rtMap != null) {
            // Each incoming qt is reformatted from yyyy-MM-dd HH:mm:ss to yyyyMMddHHmmss on the
            // bean itself, so callers see the converted value afterwards.
            for (RealTimeQuoteBean realTimeQuoteBean : list) {
                String yyTime = realTimeQuoteBean.getQt();
                String qt = MarketFormatter.convertDateFormat(yyTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
                realTimeQuoteBean.setQt(qt);
                //一个id字段可能包含多个以逗号分隔的id
                String[] qid = realTimeQuoteBean.getId().split(",");
                for (String id : qid) {
                    // A missing or empty entry takes the new bean whole; in this branch the stored
                    // JSON keeps the bean's full comma-separated id, while the empty-cache branch
                    // below stores each single id.
                    String rTime = rtMap.get(id);
                    if (AppUtils.isEmpty(rTime)) {
                        rtMap.put(id, JsonUtils.toJson(realTimeQuoteBean));

                    } else {
                        RealTimeQuoteBean realTimeQuoteBean2 = JsonUtils.fromJson(rTime, RealTimeQuoteBean.class);
                        // If the cached JSON does not parse to a bean, the new bean replaces it.
                        if (null == realTimeQuoteBean2) {
                            rtMap.put(id, JsonUtils.toJson(realTimeQuoteBean));

                        } else {
                            // O, Ycp, Yrp, V, H and L are copied only when non-zero, so zero means
                            // no value: cached H 12.5 with incoming H 0 keeps 12.5. N, Qt, Tr and
                            // Hv are overwritten on every merge.
                            if (realTimeQuoteBean.getO() != 0) {
                                realTimeQuoteBean2.setO(realTimeQuoteBean.getO());

                            }
                            if (realTimeQuoteBean.getYcp() != 0) {
                                realTimeQuoteBean2.setYcp(realTimeQuoteBean.getYcp());
                            }
                            if (realTimeQuoteBean.getYrp() != 0) {
                                realTimeQuoteBean2.setYrp(realTimeQuoteBean.getYrp());

                            }
                            if (realTimeQuoteBean.getV() != 0) {
                                realTimeQuoteBean2.setV(realTimeQuoteBean.getV());
                            }

                            if (realTimeQuoteBean.getH() != 0) {
                                realTimeQuoteBean2.setH(realTimeQuoteBean.getH());

                            }
                            if (realTimeQuoteBean.getL() != 0) {
                                realTimeQuoteBean2.setL(realTimeQuoteBean.getL());

                            }
                            realTimeQuoteBean2.setN(realTimeQuoteBean.getN());
                            realTimeQuoteBean2.setQt(realTimeQuoteBean.getQt());
                            realTimeQuoteBean2.setTr(realTimeQuoteBean.getTr());
                            realTimeQuoteBean2.setHv(realTimeQuoteBean.getHv());
                            rtMap.put(id, JsonUtils.toJson(realTimeQuoteBean2));

                        }
                    }
                }
            }
        } else {
            // With no cache yet, each bean is stored under each of its ids, its id set to that
            // single id before serializing; the bean keeps the last id afterwards.
            rtMap = new HashMap<String, String>();
            for (RealTimeQuoteBean realTimeQuoteBean : list) {
                String yyTime = realTimeQuoteBean.getQt();
                String qt = MarketFormatter.convertDateFormat(yyTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
                realTimeQuoteBean.setQt(qt);
                String[] qid = realTimeQuoteBean.getId().split(",");
                for (String id : qid) {
                    realTimeQuoteBean.setId(id);
                    rtMap.put(id, JsonUtils.toJson(realTimeQuoteBean));

                }

            }

        }
        //3、最好用Map来存取
        PreferenceUtil.put(context, "REAL_TIME_QUOTE", JsonUtils.toJson(rtMap));
    }

    /**
     * 查询本地实时行情
     *
     * @return
     */
    public Map<String, String> findRealTimeQuoteData() {
        //获取Map类型的实时行情
        Map<String, String> rtMap = JsonUtils.fromJson(PreferenceUtil.get(context, "REAL_TIME_QUOTE"), Map.class);

        // Values are per-id RealTimeQuoteBean JSON strings written by saveRealTimeQuote; the map
        // may be null, the same case saveRealTimeQuote checks for.
        return rtMap;
    }

    /**
     * 分割解析行情快照(商品行情列表)
     *
     * @param message
     * @return
     */
    public List<RealTimeQuoteBean> parseLocalQuoteData(String message) {

        // The message is split on ';' into tickers and each ticker on '|'; the field count picks
        // the layout.
        List<RealTimeQuoteBean> listGoodsBean = new ArrayList<RealTimeQuoteBean>();
        //1、parse
        String[] tickerss = AppUtils.split(message, ";");
        for (String ticker : tickerss) {
            String[] items = AppUtils.split(ticker, "|");//id|h|l|n|qt|v|tr|hv
            if (8 == items.length) {
                RealTimeQuoteBean realTimeQuoteBean = new RealTimeQuoteBean();
                realTimeQuoteBean.setId(items[0]);
                realTimeQuoteBean.setH(AppUtils.toDouble(items[1]));
                realTimeQuoteBean.setL(AppUtils.toDouble(items[2]));
                realTimeQuoteBean.setN(AppUtils.toDouble(items[3]));
                realTimeQuoteBean.setQt(items[4]);//yyyyMMddHHmmss
                realTimeQuoteBean.setV(AppUtils.toDouble(items[5]));
                realTimeQuoteBean.setTr(AppUtils.toDouble(items[6]));
                realTimeQuoteBean.setHv(AppUtils.toDouble(items[7]));
                listGoodsBean.add(realTimeQuoteBean);
            } else {
                // Any count other than 8 is read as the long layout id|yrp|ycp|o|h|l|n|qt, then v,
                // tr and hv at indexes 9 to 11; index 8 is not read.
                RealTimeQuoteBean realTimeQuoteBean2 = new RealTimeQuoteBean();
                realTimeQuoteBean2.setId(items[0]);
                realTimeQuoteBean2.setYrp(AppUtils.toDouble(items[1]));
                realTimeQuoteBean2.setYcp(AppUtils.toDouble(items[2]));
                realTimeQuoteBean2.setO(AppUtils.toDouble(items[3]));
                realTimeQuoteBean2.setH(AppUtils.toDouble(items[4]));
                realTimeQuoteBean2.setL(AppUtils.toDouble(items[5]));
                realTimeQuoteBean2.setN(AppUtils.toDouble(items[6]));
                realTimeQuoteBean2.setQt(items[7]);//yyyyMMddHHmmss
                realTimeQuoteBean2.setV(AppUtils.toDouble(items[9]));
                realTimeQuoteBean2.setTr(AppUtils.toDouble(items[10]));
                realTimeQuoteBean2.setHv(AppUtils.toDouble(items[11]));

                listGoodsBean.add(realTimeQuoteBean2);
            }

        }

        //2、save 分割解析成功再保存
        saveRealTimeQuote(listGoodsBean);

        // The returned beans are the same objects passed to saveRealTimeQuote, so changes it made
        // to them, such as the reformatted qt, are visible to the caller.
        return listGoodsBean;
    }

    /**
     * 分割解析行情快照(最简单的解析，只要ID)
     *
     * @param message
     * @return
     */
    public List<String> parseQuoteIDs(String message) {

        // Only the first '|' field of each ticker is used, split on commas, so one ticker can
        // yield several ids; repeats across tickers are kept, in message order.
        List<String> listGoodsBean = new ArrayList<String>();
        //1、parse
        String[] tickerss = AppUtils.split(message, ";");
        for (String ticker : tickerss) {
            String[] items = AppUtils.split(ticker, "|");
            //一个id字段可能包含多个以逗号分隔的id
            String[] qid = items[0].split(",");
            for (String id : qid) {
                listGoodsBean.add(id);
            }
        }
        return listGoodsBean;
    }

    /**
     * For the post methods both callbacks run on the main thread; onFailure receives the server
     * rmsg or the E9999 text.
     */
    public interface ResposeOnListener {
        public void onSuccess(BDBean bdbean, String requestTag);

        public void onFailure(String msg, String requestTag);
    }
    /**
     * 计算借货订单与持仓订单的金额（含优惠）
     *
     * @return List(0)为借货订单金额, List(1)为持仓订单金额
     */
    public List<Double> getFundRelationMoney() {
        // Each order is valued as (quote n + Bagio + Pagio + Sagio + StAgio) × qty from the
        // commodity's parameters; for example n 100, agio sum 3 and qty 2 give 206.
        double propellantOrderMoney = 0;
        for (MineBorrowListedOrderBean bean : UserInfoManager.getBorrowingOrderList(context)) {
            // The quote map is reread for each order and keyed by the order's ctid as a string.
            RealTimeQuoteBean value = UserInfoManager.findRealTimeQuoteData2(context).get(String.valueOf(bean.getCtid()));
            //优惠
            double otherMoney = 0;

            GoodsParameterBean cte = getCommodityParameter(context, String.valueOf(bean.getCtid()));
            try {
                // All four agio values are read inside one try, so a missing parameter bean or
                // sub-bean sets that order's discount to 0 instead of a partial sum.
                double discount = cte.findBrandBean(bean.getBid()).getBagio() + cte.findProvenceBean(bean.getPid()).getPagio() +
                        cte.findSpecificationBean(bean.getSid()).getSagio();
                double b = cte.findStorageBean(bean.getStid()).getStAgio();
                otherMoney = discount + b;
            } catch (Exception e) {

            }
            double otherOdliteMoney = (value.getN() + otherMoney) * (bean.getQty());
            propellantOrderMoney += otherOdliteMoney;

        }
        double inventoryHoldOrderMoney = 0;
        // Holding orders use the same formula, keyed by getCtId, and their total goes to the
        // second list element.
        for (MineInventoryHoldOrderBean bean : UserInfoManager.getHoldingOrder(context)) {
            RealTimeQuoteBean value = UserInfoManager.findRealTimeQuoteData2(context).get(String.valueOf(bean.getCtId()));
            //优惠
            double otherMoney = 0;

            GoodsParameterBean cte = getCommodityParameter(context, String.valueOf(bean.getCtId()));
            try {
                //当前总优惠
                double discount = cte.findBrandBean(bean.getBid()).getBagio() + cte.findProvenceBean(bean.getPid()).getPagio() +
                        cte.findSpecificationBean(bean.getSid()).getSagio();
                double b = cte.findStorageBean(bean.getStid()).getStAgio();
                otherMoney = discount + b;
            } catch (Exception e) {

            }

            double otherOdliteMoney = (value.getN() + otherMoney) * (bean.getQty());
            inventoryHoldOrderMoney += otherOdliteMoney;

        }
        //结果
        List<Double> resultList = new ArrayList<>();
        resultList.add(propellantOrderMoney);
        resultList.add(inventoryHoldOrderMoney);
        return resultList;
    }


}
