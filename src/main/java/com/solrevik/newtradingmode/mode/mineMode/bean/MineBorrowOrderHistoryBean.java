package com.solrevik.newtradingmode.mode.mineMode.bean;

/**
 * 借货历史记录，bl 的元素：与 bf 的 MineBorrowOrderHisBean 是同一种记录
 */
public class MineBorrowOrderHistoryBean extends MineBorrowOrderHisBean {
}
