/*
 * Groups trading parameters: a member name, type, dealer id and priority, plus six schema lists.
 * The int-argument overloads of getInsSchema, getChargeSchema, getBorrowSchema and getMarginSchema
 * each scan their list in order and return the first entry whose contractId equals the argument,
 * or null when none does. The bar and trade-rights lists have no such lookup here.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

import java.util.List;

/**
 * 交易参数信息
 */
public class TradeInfoParameter extends BDBean{
	private String  memberName;
	private int       memberType;
	private    int        dealerId;
	/**
	 * Stored as given. No sorting or selection in this class uses it.
	 */
	private    int        priority;
	private List<BarSchema> barSchema;
	private List<BorrowSchema> borrowSchema;
	private  List<ChargeSchema> chargeSchema;
	private List<MarginSchema> marginSchema;
	private List<TradeRightsSchema> tradeRightsSchema;
	private List<InsSchema> insSchema;

    public List<BarSchema> getBarSchema() {
        return barSchema;
    }

    public void setBarSchema(List<BarSchema> barSchema) {
        this.barSchema = barSchema;
    }

    public List<BorrowSchema> getBorrowSchema() {
        return borrowSchema;
    }

    public void setBorrowSchema(List<BorrowSchema> borrowSchema) {
        this.borrowSchema = borrowSchema;
    }

    public int getDealerId() {
        return dealerId;
    }

    public void setDealerId(int dealerId) {
        this.dealerId = dealerId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }


	public List<ChargeSchema> getChargeSchema() {
		return chargeSchema;
	}

	public void setChargeSchema(List<ChargeSchema> chargeSchema) {
		this.chargeSchema = chargeSchema;
	}

	public List<MarginSchema> getMarginSchema() {
		return marginSchema;
	}

	public void setMarginSchema(List<MarginSchema> marginSchema) {
		this.marginSchema = marginSchema;
	}

	public List<TradeRightsSchema> getTradeRightsSchema() {
		return tradeRightsSchema;
	}

	public void setTradeRightsSchema(List<TradeRightsSchema> tradeRightsSchema) {
		this.tradeRightsSchema = tradeRightsSchema;
	}

	public List<InsSchema> getInsSchema() {
		return insSchema;
	}

	public void setInsSchema(List<InsSchema> insSchema) {
		this.insSchema = insSchema;
	}
	/**
	 * This is a linear scan, so cost grows with list size, and the list must be set first because
	 * iterating a null list throws NullPointerException. For example, with entries whose
	 * contractId values are 3, 7 and 7, a call with 7 returns the first 7 entry and a call with 5
	 * returns null.
	 */
	public InsSchema getInsSchema(int Id){
		for(InsSchema i : getInsSchema()){
			if (i.getContractId() == Id ){
				return i;
			}
		}
		return null;
	}
	/**
	 * Follows the same first-match rule. A null result means no charge entry for that contract, so
	 * check it before reading any fee.
	 */
	public ChargeSchema getChargeSchema(int Id){
		for(ChargeSchema i : getChargeSchema()){
			if (i.getContractId() == Id ){
				return i;
			}
		}
		return null;
	}
	/**
	 * Reaches the list through the no-argument getter rather than the field, so a subclass that
	 * overrides getBorrowSchema() changes what is searched.
	 */
	public BorrowSchema getBorrowSchema(int Id){
		for(BorrowSchema i : getBorrowSchema()){
			if (i.getContractId() == Id ){
				return i;
			}
		}
		return null;
	}

	/**
	 * Follows the same scan. Entries left with the default contractId 0 answer a lookup for 0.
	 */
	public MarginSchema getMarginSchema(int Id){
		for(MarginSchema i : getMarginSchema()){
			if (i.getContractId() == Id ){
				return i;
			}
		}
		return null;
	}
}
