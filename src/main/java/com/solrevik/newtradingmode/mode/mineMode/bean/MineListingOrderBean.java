/*
 * Holds one listing order as flat f_-prefixed fields: int ids, flag, status and quote type; double
 * quantity, price and transfer values; and String timestamps. It implements Serializable in
 * addition to extending BDBean. Every accessor pair stores or returns a field unchanged, so the
 * bean enforces no relation between its values.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.io.Serializable;

public class MineListingOrderBean extends BDBean implements Serializable{

    private int f_list_id;
    private int f_dealeri_d;
    private int f_contract_id;
    private int f_storage_id;
    private int f_brand_id;
    private int f_specification_id;
    private int f_provenance_id;
    /**
     * f_bs_flag, f_status and f_quote_type are bare ints, and no constant or range check limits
     * which codes they can hold.
     */
    private int f_bs_flag;
    private int f_status;
    private double f_qty;   //挂牌量
    private int f_quote_type;
    private double f_price; //挂牌价格
    /**
     * f_price_max and f_price_min are set independently of f_price, and nothing checks that min is
     * at most price and price is at most max.
     */
    private double f_price_max;
    private double f_price_min;
    /**
     * f_bargain_type is declared double, unlike the int flag fields, so fractional values pass
     * through unrounded.
     */
    private double f_bargain_type; //转账费
    /**
     * f_agio is an int, so only whole values are stored, and a fractional value must be converted
     * before calling setF_agio.
     */
    private int f_agio; //升贴水
    /**
     * The three time fields are raw Strings with no parsing, and the bean never compares
     * f_expire_time with f_create_time or f_update_time.
     */
    private String f_create_time;
    private String f_update_time;
    private String f_expire_time;

    public int getF_list_id() {
        return f_list_id;
    }

    public void setF_list_id(int f_list_id) {
        this.f_list_id = f_list_id;
    }

    public int getF_dealeri_d() {
        return f_dealeri_d;
    }

    public void setF_dealeri_d(int f_dealeri_d) {
        this.f_dealeri_d = f_dealeri_d;
    }

    public int getF_contract_id() {
        return f_contract_id;
    }

    public void setF_contract_id(int f_contract_id) {
        this.f_contract_id = f_contract_id;
    }

    public int getF_storage_id() {
        return f_storage_id;
    }

    public void setF_storage_id(int f_storage_id) {
        this.f_storage_id = f_storage_id;
    }

    public int getF_brand_id() {
        return f_brand_id;
    }

    public void setF_brand_id(int f_brand_id) {
        this.f_brand_id = f_brand_id;
    }

    public int getF_specification_id() {
        return f_specification_id;
    }

    public void setF_specification_id(int f_specification_id) {
        this.f_specification_id = f_specification_id;
    }

    public int getF_provenance_id() {
        return f_provenance_id;
    }

    public void setF_provenance_id(int f_provenance_id) {
        this.f_provenance_id = f_provenance_id;
    }

    public int getF_bs_flag() {
        return f_bs_flag;
    }

    public void setF_bs_flag(int f_bs_flag) {
        this.f_bs_flag = f_bs_flag;
    }

    public int getF_status() {
        return f_status;
    }

    public void setF_status(int f_status) {
        this.f_status = f_status;
    }

    /**
     * f_qty is a double, and no check rejects a zero or negative quantity.
     */
    public double getF_qty() {
        return f_qty;
    }

    public void setF_qty(double f_qty) {
        this.f_qty = f_qty;
    }

    public int getF_quote_type() {
        return f_quote_type;
    }

    public void setF_quote_type(int f_quote_type) {
        this.f_quote_type = f_quote_type;
    }

    public double getF_price() {
        return f_price;
    }

    public void setF_price(double f_price) {
        this.f_price = f_price;
    }

    public double getF_price_max() {
        return f_price_max;
    }

    public void setF_price_max(double f_price_max) {
        this.f_price_max = f_price_max;
    }

    public double getF_price_min() {
        return f_price_min;
    }

    public void setF_price_min(double f_price_min) {
        this.f_price_min = f_price_min;
    }

    public double getF_bargain_type() {
        return f_bargain_type;
    }

    public void setF_bargain_type(double f_bargain_type) {
        this.f_bargain_type = f_bargain_type;
    }

    public int getF_agio() {
        return f_agio;
    }

    public void setF_agio(int f_agio) {
        this.f_agio = f_agio;
    }

    public String getF_create_time() {
        return f_create_time;
    }

    public void setF_create_time(String f_create_time) {
        this.f_create_time = f_create_time;
    }

    public String getF_update_time() {
        return f_update_time;
    }

    public void setF_update_time(String f_update_time) {
        this.f_update_time = f_update_time;
    }

    public String getF_expire_time() {
        return f_expire_time;
    }

    public void setF_expire_time(String f_expire_time) {
        this.f_expire_time = f_expire_time;
    }
}
