/*
 * Holds one delisted order as flat fields, mixing int ids, double price, quantity and fee values,
 * and String id and time values. It implements Serializable as well as extending BDBean. Like the
 * other beans here, it only stores and returns values, with no checks and no derived results.
 */
package com.solrevik.newtradingmode.mode.mineMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.io.Serializable;

public class MineDelistedOrderBean extends BDBean implements Serializable{
    /**
     * f_list_id is an int while listedId is a String. The two are set separately, and nothing
     * keeps them in step.
     */
    private int f_list_id;
    private String listedId;
    /**
     * listedTime stays a raw String, and no date parsing or format check happens here.
     */
    private String listedTime;
    //f_dealeri_d : 1, // 交易的账户ID txt,
    private int f_dealeri_d;
    //f_bs_flag : 1, // 买卖方向 txt,
    private int f_bs_flag;

    //f_contract_id : 101, // 真实的合约ID num,
    private int f_contract_id;
    //f_list_type : 1, // 挂牌类型 txt,
    private int list_type;
    //f_listed_price : 478.52, // 挂牌价格 txt,
    private double listed_price;
    //f_storage_id : 201, // 仓库 txt,
    private int f_storage_id;
    //f_brand_id : 1001, // 品牌 txt,
    private int f_brand_id;
    //f_specification_id : 2001, // 规格 txt,
    private int f_specification_id;
    //f_provenance_id : 3001, // 产地 txt,
    private int f_provenance_id;
    //f_listed_fee_amount : 21.59,//交易费
    private double listed_fee_amount;
    //f_listed_num : 100.0, // 挂牌数量 txt
    private double listed_num;
    //f_listed_service_charge : 21.59//交易服务费
    private double listed_service_charge;
    //f_list_storage_fee : 21.59,//仓储费
    private double list_storage_fee;


    public int getF_list_id() {
        return f_list_id;
    }

    public void setF_list_id(int f_list_id) {
        this.f_list_id = f_list_id;
    }

    public String getListedId() {
        return listedId;
    }

    public void setListedId(String listedId) {
        this.listedId = listedId;
    }

    public String getListedTime() {
        return listedTime;
    }

    public void setListedTime(String listedTime) {
        this.listedTime = listedTime;
    }

    public int getF_dealeri_d() {
        return f_dealeri_d;
    }

    public void setF_dealeri_d(int f_dealeri_d) {
        this.f_dealeri_d = f_dealeri_d;
    }

    public int getF_bs_flag() {
        return f_bs_flag;
    }

    public void setF_bs_flag(int f_bs_flag) {
        this.f_bs_flag = f_bs_flag;
    }

    /**
     * The f_-prefixed id fields are ints, so each setter takes only whole numbers, and none checks
     * that the id is positive.
     */
    public int getF_contract_id() {
        return f_contract_id;
    }

    public void setF_contract_id(int f_contract_id) {
        this.f_contract_id = f_contract_id;
    }

    /**
     * Under JavaBeans naming, this accessor pair exposes a property called list_type, without the
     * f_ prefix used by the id pairs around it.
     */
    public int getList_type() {
        return list_type;
    }

    public void setList_type(int list_type) {
        this.list_type = list_type;
    }

    /**
     * listed_price is a double, so a price with a fraction is stored as given, with no rounding
     * applied.
     */
    public double getListed_price() {
        return listed_price;
    }

    public void setListed_price(double listed_price) {
        this.listed_price = listed_price;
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

    /**
     * listed_fee_amount, listed_service_charge and list_storage_fee are stored independently. None
     * of them is summed, or derived from listed_price or listed_num, anywhere in this bean.
     */
    public double getListed_fee_amount() {
        return listed_fee_amount;
    }

    public void setListed_fee_amount(double listed_fee_amount) {
        this.listed_fee_amount = listed_fee_amount;
    }

    /**
     * listed_num is a double, unlike the int id fields, so fractional quantities are kept, and
     * zero or negative values are not rejected.
     */
    public double getListed_num() {
        return listed_num;
    }

    public void setListed_num(double listed_num) {
        this.listed_num = listed_num;
    }

    public double getListed_service_charge() {
        return listed_service_charge;
    }

    public void setListed_service_charge(double listed_service_charge) {
        this.listed_service_charge = listed_service_charge;
    }

    public double getList_storage_fee() {
        return list_storage_fee;
    }

    public void setList_storage_fee(double list_storage_fee) {
        this.list_storage_fee = list_storage_fee;
    }
}
