/*
 * Static helpers that save user, fund, goods, order, trade-parameter and login-mode data as JSON
 * strings in preferences and read them back, plus the parser for websocket push messages.
 * parseWebSocketReceiveMessage reads pi and rid from the header. Five listed rid values lead
 * either to an empty result or to a logout that clears account and si in the stored user. Other
 * messages can trigger the same kind of logout through a type-8 notice under pi 15260, refresh
 * cached quotes through a BaseModel, and end in local broadcasts. Quote pushes are batched: their
 * ids collect in static fields guarded by the UserInfoManager.class lock, and one timer sends them
 * a second later.
 */
package com.solrevik.newtradingmode.userInfoManager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.CompressUtils;
import com.solrevik.newtradingmode.common.util.JsonUtils;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.WebSocketMessageBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.bean.FundInfoBean;
import com.solrevik.newtradingmode.userInfoManager.bean.MoneyInOutNoticeBean;
import com.solrevik.newtradingmode.userInfoManager.bean.MoneyInOutNoticeOutBean;
import com.solrevik.newtradingmode.userInfoManager.bean.TradeInfoParameter;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.viewController.common.NTApplication;

import rx.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class UserInfoManager {

    /**
     * Shared across calls. It is set before a quote broadcast is scheduled and cleared inside the
     * callback, so at most one is pending. Quote pushes arriving meanwhile send nothing, but their
     * ids are added to the pending broadcast.
     */
    public static volatile boolean watingSendNotice = false;

    /**
     * Null when no batch is waiting. It is created by the first quote push that has ids, and the
     * timer callback takes it and resets it to null, both under the UserInfoManager.class lock.
     */
    private static ArrayList<String> pendingNoticeIds = null;

    /**
     * 获取用户信息
     *
     * @param context
     * @return UserInfoBean
     */
    public static UserInfoBean getUserBean(Context context) {
        // The empty default means nothing was saved, so the caller gets null instead of a bean.
        String str = PreferenceUtil.getStringOrDefault(context, "USER_PRESFERENCES", "");
        if ("".equals(str)) {
            return null;
        }
        return new Gson().fromJson(str, UserInfoBean.class);
    }

    /**
     * 获取用户资金信息
     *
     * @param context
     * @return FundInfoBean
     */
    public static FundInfoBean getUserFundInfoBean(Context context) {
        // Same null-on-empty rule as getUserBean, under the USER_FUNDINFO key.
        String str = PreferenceUtil.getStringOrDefault(context, "USER_FUNDINFO", "");
        if ("".equals(str)) {
            return null;
        }
        return new Gson().fromJson(str, FundInfoBean.class);
    }

    /**
     * 从推送的消息中解析返回的数据
     *
     * @param message
     * @return Object
     */
    public static Object parseWebSocketReceiveMessage(final Context context, String message) {
        // An empty message returns null before any parsing or broadcast.
        if (AppUtils.isEmpty(message)) return null;

        // Parsed with fastjson; pi and rid below are cast to String, so the header must carry them
        // as strings.
        final WebSocketMessageBean webSocketMessageBean = JSON.parseObject(message, WebSocketMessageBean.class);
        List<String> ids = null;
        final int pi = AppUtils.toInt((String) webSocketMessageBean.getHd().get("pi"));
        int rid = AppUtils.toInt((String) webSocketMessageBean.getHd().get("rid"));
        // Only these five rid values go to the session branch at the end; any other rid is treated
        // as a normal push.
        if (-260001 != rid && -260006 != rid && -260013 != rid && -260014 != rid && -260019 != rid) {
            // 出入金通知中告警通知，清除缓存
            if (15260 == pi && ((MoneyInOutNoticeBean) JsonUtils.fromJson(webSocketMessageBean.getBd().toString(), MoneyInOutNoticeOutBean.class)
                    .getNo().get(0)).getType() == 8) {
                // 设置当前用户为未登录状态
                PreferenceUtil.putInt(context, "login", 0);
                // A user must already be stored: getUserBean returns null for an empty preference
                // and the next line dereferences the result.
                UserInfoBean userBean = getUserBean(context);
                userBean.setAccount("");
                userBean.setSi("");
                // 告警的时候设置未登录（轮询服务）
                AppUtils2.saveLoginServiceTag(context, 2);
                // Written back under the key getUserBean reads, so later reads see an empty
                // account and si.
                String userInfoJson = new Gson().toJson(userBean);
                PreferenceUtil.putString(context, "USER_PRESFERENCES", userInfoJson);

                Intent intent = new Intent();
                intent.setAction("com.example.action.broadcast");
                // Listeners get 115260 instead of pi, and the early return skips the switch and
                // the per-pi broadcast.
                intent.putExtra("RECEIVE_MESSAGE_PI", 115260);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                return "RELOGIN";
            }

            // A new BaseModel for each message supplies parseLocalQuoteData and parseQuoteIDs.
            BaseModel model = new BaseModel(context);
            switch (pi) {
                case 1:
                    model.parseLocalQuoteData(webSocketMessageBean.getBd().toString());
                    ids = model.parseQuoteIDs(webSocketMessageBean.getBd().toString());
                    break;
                case 13:
                    // pi 13 and pi 3 bodies are unpacked through CompressUtils before the same two
                    // parses that pi 1 and pi 11 run on the raw body.
                    String deCompressBody = CompressUtils.gunzipBase64ToString(webSocketMessageBean.getBd().toString());
                    model.parseLocalQuoteData(deCompressBody);
                    ids = model.parseQuoteIDs(deCompressBody);
                    break;
                case 3:
                    String compressBody = CompressUtils.gunzipBase64ToString(webSocketMessageBean.getBd().toString());
                    Logger.d("deCompressBody" + compressBody);
                    model.parseLocalQuoteData(compressBody);
                    ids = model.parseQuoteIDs(compressBody);
                    break;
                case 5:
                    String bd = webSocketMessageBean.getBd().toString();
                    // A pi 5 body containing 3101 returns "11029" at once, so that message gets no
                    // broadcast.
                    if (AppUtils.contains(bd, "3101")) {
                        return "11029";
                    }
                    break;
                case 11:
                    model.parseLocalQuoteData(webSocketMessageBean.getBd().toString());
                    ids = model.parseQuoteIDs(webSocketMessageBean.getBd().toString());
                    break;
                case 3101:
                    String bd3101 = webSocketMessageBean.getBd().toString();
                    Map<String, String> responseMap = JsonUtils.fromJson(bd3101, Map.class);
                    String tetime = responseMap.get("tetime");
                    // Only a tetime of exactly 19 characters is compared with the current time.
                    // The difference in seconds is stored on the application, so context must be
                    // the NTApplication instance.
                    if (tetime != null && tetime.length() == 19) {
                        String systemDateTime = AppUtils.formatDefaultDate(new Date());
                        String diff = String.valueOf(AppUtils.dateDiff(systemDateTime, tetime, "ss"));
                        ((NTApplication) context).setAmount(diff);
                    }
                    // 保存推送的状态数据
                    AppUtils2.saveWebsocketStatus(context, bd3101);
                    break;
                case 15254:
                    // The data extra includes the current second, so each of these broadcasts
                    // carries a slightly different text.
                    Intent intent = new Intent();
                    intent.putExtra("data", "this is data from broadcast " + Calendar.getInstance().get(Calendar.SECOND));
                    intent.setAction("message");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    break;
                case 15255:
                    // pi 15255 through 15265 are only logged here; they still reach the general
                    // broadcast after the switch.
                    Log.e("WEBSOCKETTAG", "收到限价单成交通知");
                    break;
                case 15256:
                    Log.e("WEBSOCKETTAG", "收到强平通知");
                    break;
                case 15257:
                    Log.e("WEBSOCKETTAG", "收到市场状态改变通知");
                    break;
                case 15260:
                    Log.e("WEBSOCKETTAG", "收到出入金通知");
                    break;
                case 15261:
                    Log.e("WEBSOCKETTAG", "收到委托通知");
                    break;
                case 15262:
                    Log.e("WEBSOCKETTAG", "收到转让通知");
                    break;
                case 15263:
                    Log.e("WEBSOCKETTAG", "收到牌信息通知");
                    break;
                case 15264:
                    Log.e("WEBSOCKETTAG", "借还货通知");
                    break;
                case 15265:
                    Log.e("WEBSOCKETTAG", "合约变更通知");
                    break;
            }
            // Quote pushes are delayed and merged; every other pi is broadcast right away with its
            // body.
            if (pi == 1 || pi == 3
                    || pi == 11 || pi == 13) {
                // 行情通知延迟1秒合并发送
                synchronized (UserInfoManager.class) {
                // A null ids list adds nothing but can still start the timer, so the batch may be
                // sent with no ids.
                if (ids != null) {
                    if (pendingNoticeIds == null) {
                        pendingNoticeIds = new ArrayList<>();
                    }
                    pendingNoticeIds.addAll(ids);
                }
                // Example: ids [a] arrive at 0.0 s and [b] at 0.4 s. The first push sets the flag
                // and starts the timer, the second only appends, and at 1.0 s one broadcast
                // carries [a, b].
                if (!watingSendNotice) {
                    watingSendNotice = true;

                    // The ids of every quote push that arrives before the callback are collected
                    // and sent together.
                    Observable.timer(1L, TimeUnit.SECONDS)
                            .subscribe(new rx.functions.Action1() {
                                @Override
                                public void call(Object o) {
                                    sendDelayedNotice((Long) o);
                                }

                                void sendDelayedNotice(Long delayedId) {
                                    ArrayList<String> idList;
                                    // Clearing the flag and taking the list in one locked step
                                    // means a push arriving right afterwards starts a new batch
                                    // instead of adding to a list that is already being sent.
                                    synchronized (UserInfoManager.class) {
                                        watingSendNotice = false;
                                        idList = pendingNoticeIds;
                                        pendingNoticeIds = null;
                                    }
                                    Intent intent = new Intent();
                                    intent.setAction("com.example.action.broadcast");
                                    // pi is the value captured from the push that started the
                                    // timer; later quote pushes in the same second add ids but do
                                    // not change it.
                                    intent.putExtra("RECEIVE_MESSAGE_PI", pi);
                                    // idList can be null if no push in that window had ids.
                                    intent.putStringArrayListExtra("GOODS_ID", idList);
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                }
                            });
                }
                }
            } else {
                Intent intent = new Intent();
                intent.setAction("com.example.action.broadcast");
                intent.putExtra("RECEIVE_MESSAGE_PI", pi);
                // The raw bd text goes to listeners as the detail extra.
                intent.putExtra("RECEIVE_DEATIL_MESSAGE", webSocketMessageBean.getBd().toString().isEmpty() ? "" : webSocketMessageBean.getBd().toString());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            // Normal pushes return the parsed bean; only the type-8 notice and the pi 5 case with
            // 3101 return strings instead.
            return webSocketMessageBean;
        } else {
            // The header must contain si, since equals is called on the value. An si of "1"
            // returns an empty string and changes nothing; any other value logs the user out.
            if (webSocketMessageBean.getHd().get("si").equals("1")) {
                return "";
            } else {
                // 被后台强制退出后，清除缓存
                // 设置当前用户为未登录状态
                PreferenceUtil.putInt(context, "login", 0);
                // The same precondition as the type-8 notice applies: a user must be stored, or
                // this dereference fails.
                UserInfoBean userBean = getUserBean(context);
                userBean.setAccount("");
                userBean.setSi("");
                // 设置未登录（轮询服务）
                AppUtils2.saveLoginServiceTag(context, 2);
                String userInfoJson = new Gson().toJson(userBean);
                PreferenceUtil.putString(context, "USER_PRESFERENCES", userInfoJson);

                Intent intent = new Intent();
                intent.setAction("com.example.action.broadcast");
                // Listeners get 110001 instead of pi, and the caller gets "LOGOUT".
                intent.putExtra("RECEIVE_MESSAGE_PI", 110001);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                return "LOGOUT";
            }
        }
    }


    /**
     * 保存用户偏好交易的商品信息
     *
     * @param context
     * @param list
     */
    public static void saveGoodsData(Context context, List<GoodsInfoBean> list) {
        // list must not be null. The elements are copied into a List<Object>, and Gson writes each
        // one by its runtime type, so the JSON holds GoodsInfoBean fields.
        List<Object> objectList = new ArrayList<>();
        for (GoodsInfoBean item : list) {
            objectList.add(item);
        }
        // findGoodsData reads this key back.
        PreferenceUtil.putString(context, "ALL_GOODS", new Gson().toJson(objectList));
    }


    /**
     * 保存全量商品信息
     *
     * @param context
     * @param list
     */
    public static void saveAllGoodsData(Context context, List<GoodsInfoBean> list) {
        List<Object> objectList = new ArrayList<>();
        for (GoodsInfoBean item : list) {
            objectList.add(item);
        }
        // Same copying as saveGoodsData, but under the ALL_STATUS_GOODS key, which
        // findAllGoodsData reads.
        PreferenceUtil.putString(context, "ALL_STATUS_GOODS", new Gson().toJson(objectList));
    }

    /**
     * 保存可平持仓数据
     *
     * @param context
     * @param list
     */
    public static void saveHoldingOrder(Context context, List<MineInventoryHoldOrderBean> list) {
        // A null list keeps the value already stored instead of clearing it.
        if (list != null) {
            PreferenceUtil.putString(context, "ALL_HOLD_ORDER_LIST", new Gson().toJson(list));
        }
    }

    public static List<MineInventoryHoldOrderBean> getHoldingOrder(Context context) {
        String data = PreferenceUtil.getString(context, "ALL_HOLD_ORDER_LIST");
        List<MineInventoryHoldOrderBean> list = JsonUtils.fromJsonList(data, MineInventoryHoldOrderBean.class);
        // Falls back to an empty list, so callers can iterate without a null check.
        return list == null ? new ArrayList<MineInventoryHoldOrderBean>() : list;
    }

    /**
     * 保存可借可转数据
     *
     * @param context
     * @param list
     */
    public static void saveBorrowingOrder(Context context, List<MineBorrowListedOrderBean> list) {
        // A null list keeps the value already stored.
        if (list != null) {
            PreferenceUtil.putString(context, "ALL_BORROW_ORDER_LIST", new Gson().toJson(list));
        }
    }

    public static List<MineBorrowListedOrderBean> getBorrowingOrderList(Context context) {
        String data = PreferenceUtil.getString(context, "ALL_BORROW_ORDER_LIST");
        List<MineBorrowListedOrderBean> list = JsonUtils.fromJsonList(data, MineBorrowListedOrderBean.class);
        // Falls back to an empty list like getHoldingOrder.
        return list == null ? new ArrayList<MineBorrowListedOrderBean>() : list;
    }

    /**
     * 保存交易中的部分参数
     *
     * @param context
     * @param bean
     */
    public static void saveParameter(Context context, TradeInfoParameter bean) {
        // A null bean keeps the stored parameters.
        if (bean != null)
            PreferenceUtil.putString(context, "TRADE_PARAMETER", new Gson().toJson(bean));
    }

    public static TradeInfoParameter getTradeParameter(Context context) {
        String str = PreferenceUtil.getString(context, "TRADE_PARAMETER");
        // Returns the JsonUtils result directly, with no default bean.
        return JsonUtils.fromJson(str, TradeInfoParameter.class);
    }

    /**
     * 获取偏好交易的商品信息
     *
     * @param context
     */
    public static List<GoodsInfoBean> findGoodsData(Context context) {
        String data = PreferenceUtil.getString(context, "ALL_GOODS");
        List<GoodsInfoBean> list = JsonUtils.fromJsonList(data, GoodsInfoBean.class);
        // Unlike the order getters, there is no empty-list fallback here.
        return list;
    }

    /**
     * 获取全量商品信息
     *
     * @param context
     */
    public static List<GoodsInfoBean> findAllGoodsData(Context context) {
        String data = PreferenceUtil.getString(context, "ALL_STATUS_GOODS");
        List<GoodsInfoBean> list = JsonUtils.fromJsonList(data, GoodsInfoBean.class);
        return list;
    }

    /**
     * 获取偏好交易的商品信息，key为商品ID
     *
     * @param context
     */
    public static HashMap<String, GoodsInfoBean> findGoodsData2(Context context) {
        List<GoodsInfoBean> list = findGoodsData(context);
        HashMap<String, GoodsInfoBean> goodsNameMap = new HashMap<>();
        if (list != null) {
            for (GoodsInfoBean bean : list) {
                // Entries with the same ctId overwrite earlier ones. For example, two beans with
                // ctId "7" leave only the later one in the map.
                goodsNameMap.put(bean.getCtId(), bean);
            }
        }
        return goodsNameMap;
    }

    /**
     * 获取全量商品状态信息，key为商品ID
     *
     * @param context
     */
    public static HashMap<String, GoodsInfoBean> findAllStatusGoodsData2(Context context) {
        List<GoodsInfoBean> list = findAllGoodsData(context);
        HashMap<String, GoodsInfoBean> goodsNameMap = new HashMap<>();
        if (list != null) {
            for (GoodsInfoBean bean : list) {
                // Same ctId keying and overwrite rule as findGoodsData2, built from the full goods
                // list.
                goodsNameMap.put(bean.getCtId(), bean);
            }
        }
        return goodsNameMap;
    }


    /**
     * 获取实时行情数据
     *
     * @param context
     */
    public static HashMap<String, RealTimeQuoteBean> findRealTimeQuoteData2(Context context) {
        String data = PreferenceUtil.getString(context, "REAL_TIME_QUOTE");
        // The stored map must exist, since its keySet is read without a null check.
        Map<String, String> map = JsonUtils.fromJson(data, Map.class);
        HashMap<String, RealTimeQuoteBean> beanMap = new HashMap<>();
        for (String key : map.keySet()) {
            // Each value is itself a JSON string for one RealTimeQuoteBean, so it is parsed a
            // second time.
            beanMap.put(key, JsonUtils.fromJson(map.get(key), RealTimeQuoteBean.class));
        }
        return beanMap;
    }

    /**
     * 获取实时行情数据
     *
     * @param context
     */
    public static Map<String, String> findRealTimeQuoteData(Context context) {
        String data = PreferenceUtil.getString(context, "REAL_TIME_QUOTE");
        // Returns the stored values still as JSON strings, without parsing them into beans.
        Map<String, String> map = JsonUtils.fromJson(data, Map.class);
        return map;
    }

    /**
     * 获取用户偏好商品信息
     *
     * @param context
     */
    public static List<GoodsBean> getUserQuoteGoodsList(Context context) {
        String data = PreferenceUtil.getString(context, "USER_QUOTE_GOODS_LIST");
        // Returns the JsonUtils result directly, with no empty-list fallback.
        List<GoodsBean> list = JsonUtils.fromJsonList(data, GoodsBean.class);
        return list;
    }

    /**
     * 获得默认的偏好交易商品信息（最多前6个）
     */
    public static List<GoodsInfoBean> getDefaultGoodsList(List<GoodsInfoBean> data) {
        List<GoodsInfoBean> defaultList = new ArrayList<>();
        // Keeps order and stops at the smaller of size and 6. For example, 10 items give the first
        // 6, and 4 items give all 4.
        for (int i = 0; i < data.size() && i < 6; i++) {
            defaultList.add(data.get(i));
        }
        return defaultList;
    }

    /**
     * 获取上次输入过的账号
     *
     * @param context
     */
    public static String getLastLoginAccount(String auth, Context context) {
        // The auth argument is the preference key itself, so each auth value keeps its own
        // remembered account.
        return PreferenceUtil.getString(context, auth);
    }

    /**
     * 设置上次输入过的账号
     *
     * @param account
     * @param context
     */
    public static void setLastLoginAccount(String auth, String account, Context context) {
        PreferenceUtil.putString(context, auth, account);
    }

    /**
     * 设置现在登录模式
     */
    public static void setLoginMode(String mode, Context context) {
        // getLoginMode reads the same URLMode key.
        PreferenceUtil.putString(context, "URLMode", mode);
    }

    /**
     * 获取现在登录模式
     */
    public static String getLoginMode(Context context) {
        return PreferenceUtil.getString(context, "URLMode");
    }
}
