package com.solrevik.newtradingmode.mode.marketListingMode.bean;

/**
 * 用户偏好商品（USER_QUOTE_GOODS_LIST）
 */
public class GoodsBean {
}
