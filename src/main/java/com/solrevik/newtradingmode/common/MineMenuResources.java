/*
 * Supplies parallel arrays of string and mipmap resource ids for the mine page menu. Each titles
 * array is matched by position with an icons array of the same length, so index i in one pairs
 * with index i in the other. There are two eleven-entry pairs, the default and ALT, and a
 * seven-entry SHORT pair.
 */
package com.solrevik.newtradingmode.common;

import com.solrevik.frnewtrading.R;

/**
 * Menu titles and icons for the mine page.
 */
public class MineMenuResources {

	/**
	 * DEFAULT_TAB_ID is 1 while currentTab starts at 0, so the two differ until currentTab is
	 * assigned; currentTab is a shared mutable static.
	 */
	public static final int DEFAULT_TAB_ID = 1

	;
	public static int currentTab = 0;

	public static final boolean SHOW_DIVIDER = false;
	public static final boolean SHOW_ICONS = true;
	public static final boolean SHOW_HEADER = false;

	/**
	 * Adding, removing or reordering a title needs the same change at the same position in
	 * MINE_MENU_ICONS, or titles and icons fall out of step and indexing one array by the other's
	 * length can go out of bounds.
	 */
	public static final int[] MINE_MENU_TITLES = {
			R.string.mine_deal_order,//成交列表
			R.string.mine_settlement_listed_order,//正挂单
			R.string.mine_report,//报表
			R.string.mine_message,//消息
			R.string.mine_money_inout,//资金运作
			R.string.mine_money_inout_info,//账户信息
			R.string.mine_money_account_manager,//账户管理
			R.string.bill_of_lading_list,//仓单
			R.string.mine_setting_about,//关于
			R.string.change_password,//修改密码
			R.string.mine_closeaccount};//注销

	/**
	 * Icon ids repeat, for example deail at positions 0 and 1, so an icon id alone does not
	 * identify a menu entry.
	 */
	public static final int[] MINE_MENU_ICONS = {
			R.mipmap.deail,
			R.mipmap.deail,
			R.mipmap.baobiao,
			R.mipmap.notice,
			R.mipmap.money_opration,
			R.mipmap.money_list,
			R.mipmap.money_list,
			R.mipmap.billing_landing,
			R.mipmap.fenqi,
			R.mipmap.change_password,
			R.mipmap.cancel_the_account
	};

	/**
	 * Starts with two entries absent from MINE_MENU_TITLES and leaves out some of that list's
	 * entries, yet keeps the same length of eleven.
	 */
	public static final int[] MINE_MENU_TITLES_ALT = {
			R.string.mine_deal_listing_order,//浮亏
			R.string.mine_ruku_order,//出入仓列表
			R.string.mine_deal_order,//成交列表
			R.string.mine_settlement_listed_order,//正挂单
			R.string.mine_report,//报表
			R.string.mine_message,//消息
			R.string.mine_money_inout_info,//账户信息
			R.string.bill_of_lading_list,//仓单
			R.string.mine_setting_about,//关于
			R.string.change_password,//修改密码
			R.string.mine_closeaccount};//注销

	public static final int[] MINE_MENU_ICONS_ALT = {
			R.mipmap.in_storage,
			R.mipmap.in_storage,
			R.mipmap.deail,
			R.mipmap.deail,
			R.mipmap.baobiao,
			R.mipmap.notice,
			R.mipmap.money_list,
			R.mipmap.billing_landing,
			R.mipmap.fenqi,
			R.mipmap.change_password,
			R.mipmap.cancel_the_account
	};


	/**
	 * Each of these arrays has length zero, so a loop over one runs no times and any index into it
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] EMPTY_INT_ARRAY_1 = {};
	public static final int[] EMPTY_INT_ARRAY_2 = {};
	public static final int[] EMPTY_INT_ARRAY_3 = {};
	public static final int[] EMPTY_INT_ARRAY_4 = {};

	/**
	 * The seven titles line up one-to-one with MINE_MENU_ICONS_SHORT, for example mine_message at
	 * position 1 with the notice icon.
	 */
	public static final int[] MINE_MENU_TITLES_SHORT = {
			R.string.mine_deal_order,//成交列表
			R.string.mine_message,
			R.string.mine_money_inout,//资金运作
			R.string.mine_money_inout_info,//账户信息
			R.string.mine_setting_about,//关于
			R.string.change_password,//修改密码
			R.string.mine_closeaccount};//注销

	public static final int[] MINE_MENU_ICONS_SHORT = {
			R.mipmap.deail,
			R.mipmap.notice,
			R.mipmap.money_opration,
			R.mipmap.money_list,
			R.mipmap.fenqi,
			R.mipmap.change_password,
			R.mipmap.cancel_the_account
	};


}
