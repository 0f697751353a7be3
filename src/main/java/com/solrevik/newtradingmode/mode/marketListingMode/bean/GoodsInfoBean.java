/*
 * Describes one tradable product: its id, code and name, status and trade status, unit, price step
 * and fluctuation settings, market hours text, guide price, quote timeout and filter point.
 * Besides plain getters and setters, two methods turn int codes into display text: getGoodstatus
 * reads tradeStatus and getGoodUnite reads agreeUnit. Both end in a final else branch, so any code
 * they do not list, including the int default 0, gets the last label.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.bean;

import com.solrevik.newtradingmode.bean.BDBean;

public class GoodsInfoBean extends BDBean {

    /**
     * Kept as a String here, while GoodsParameterBean and StorageBean keep ctId as an int, so
     * comparing them needs a conversion.
     */
    private String ctId;//品种ID
    private String symbol;//品种代码
    private String name;//品种名称
    private int status;//品种状态
    private int tradeStatus;//交易状态
    private int agreeUnit;//合约计量单位
    private String quoteUnit;//合约报价单
    private double stepUnit;//合约步长单位
    private int showOrder;//合约排序
    private int minPrScale;//最小可报价数量精度
    private int fluAlgr;//品种波动幅度计算方式
    private double fluLimit;//品种波动幅度
    private String mkDate;//市场时间段
    private double guidePrice;//标准价格
    /**
     * Stored as a long; this class gives no unit for it.
     */
    private long qtTimeout;//行情超时时间
    private double filterPrPoint;//过滤行情偏离指定评估点百分比
    private int ctType;//挂盘类型

    public String getCtId() {
        return ctId;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public int getAgreeUnit() {
        return agreeUnit;
    }

    public void setAgreeUnit(int agreeUnit) {
        this.agreeUnit = agreeUnit;
    }

    public String getQuoteUnit() {
        return quoteUnit;
    }

    public void setQuoteUnit(String quoteUnit) {
        this.quoteUnit = quoteUnit;
    }

    public double getStepUnit() {
        return stepUnit;
    }

    public void setStepUnit(double stepUnit) {
        this.stepUnit = stepUnit;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

    public int getMinPrScale() {
        return minPrScale;
    }

    public void setMinPrScale(int minPrScale) {
        this.minPrScale = minPrScale;
    }

    public int getFluAlgr() {
        return fluAlgr;
    }

    public void setFluAlgr(int fluAlgr) {
        this.fluAlgr = fluAlgr;
    }

    public double getFluLimit() {
        return fluLimit;
    }

    public void setFluLimit(double fluLimit) {
        this.fluLimit = fluLimit;
    }

    public String getMkDate() {
        return mkDate;
    }

    public void setMkDate(String mkDate) {
        this.mkDate = mkDate;
    }

    public double getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(double guidePrice) {
        this.guidePrice = guidePrice;
    }

    public long getQtTimeout() {
        return qtTimeout;
    }

    public void setQtTimeout(long qtTimeout) {
        this.qtTimeout = qtTimeout;
    }

    public double getFilterPrPoint() {
        return filterPrPoint;
    }

    public void setFilterPrPoint(double filterPrPoint) {
        this.filterPrPoint = filterPrPoint;
    }

    public int getCtType() {
        return ctType;
    }

    public void setCtType(int ctType) {
        this.ctType = ctType;
    }
    /**
     * Maps tradeStatus to a Chinese label: 1 gives paused, 2 gives normal, and every other value,
     * such as 0 or 5, gives market closed, so a bean whose tradeStatus was never set reads as
     * closed.
     */
    public String getGoodstatus(){
        String str = "";
        if (1 == tradeStatus) {
            str = "暂停";
        } else if (2 == tradeStatus) {
            str = "正常";
        } else {
            str = "闭市";
        }
        return str;
    }
    /**
     * Maps agreeUnit to a unit label: 1 gives grams, 2 kilograms, 3 tonnes, and anything else
     * ounces, so an unset or unknown code such as 0 or 7 shows ounces rather than failing; a new
     * unit code needs its own branch before the else.
     */
    public String getGoodUnite(){
        String str = "";
        if(1 == agreeUnit){
            str="g(克)";
        }else if(2 == agreeUnit){
            str="kg(千克)";
        }else if(3 == agreeUnit){
            str="t(吨)";
        }else {
            str="ounce(盎司)";
        }
        return str;
    }
}
