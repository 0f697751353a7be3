/*
 * Carries one fund-account snapshot: a bank code, many amounts, a status code, an id and two time
 * strings, each read and written through a plain getter and setter. Nothing in the class derives
 * one field from another. Totals such as available funds, balance and risk rate arrive already
 * computed and can disagree with the amounts they summarize if they are set separately.
 */
package com.solrevik.newtradingmode.userInfoManager.bean;

import com.solrevik.newtradingmode.bean.BDBean;

/**
 * 资金信息
 */
public class FundInfoBean extends BDBean {
	/**
	 * Null until set and not read by any method here.
	 */
	private String bankcode;
	/**
	 * All amounts are binary doubles, so decimal arithmetic on them is approximate. Adding 0.1 and
	 * 0.2 gives 0.30000000000000004, so round before comparing or displaying.
	 */
	private  double	fundcanuse;//	资金可用
	private  double	acanout;//	可取资金
	private  double	overFee;	//透支额度
	private  double	serviceFee;//服务费用
	/**
	 * An int code with no constants or checks in this class; an unset bean reports 0.
	 */
	private  int	status;		//资金状态
	private  double	credit;	//授信额度。
	private  double	firstPay;//	初始投入
	private  double	bowMargin;//	借款保证金
	private  double	listedMargin;//上市保证金
	private  double pledge;//质押金额
	private  double	pendOut;//	挂出资金
	private  double	pendIn;//	已成交入金
	private  double	stFee;//	股份交收费用
	private  double	bowFee;//	借券费用
	private  double	insPay;//	保险费用
	private  double	interest;//	透支利息
	private  double	odFrozen;//冻结

	private  int 	did;//		经纪公司ID
	/**
	 * prevBal, balance, accIn and accOut are independent fields. The class never computes balance
	 * from the others, so any relation among them holds only if whoever filled the bean kept it.
	 */
	private  double	prevBal;//		上次余额
	private  double	balance;//		余额
	private  double	accIn;//		入金
	private  double	accOut;//		出金
	/**
	 * The two lock amounts are stored apart from fundcanuse and acanout. Nothing here subtracts
	 * them, so a reader must not assume the available figures already exclude them or that they do
	 * not.
	 */
	private  double	lockUseFund;//		锁定
	private  double	lockOutFund;//		锁定可取资金
	/**
	 * charge and its Mk and Mem variants, like serviceFee with serviceFeeMk and serviceFeeMem, are
	 * separate values. Nothing here adds the variants into a total.
	 */
	private  double	charge;//		手续费
	private  double	chargeMk;//		一般投资者市场交易费用
	private  double	chargeMem;//		做市商市场交易费用
	private  double	serviceFeeMk;//		一般投资者市场交易服务费用
	private  double	serviceFeeMem;//		做市商市场交易服务费用
	/**
	 * A plain double with no scale or bounds enforced, so the class gives no hint whether a value
	 * like 0.8 or 80 is expected.
	 */
	private double	riskRate;//		风险率
	/**
	 * Both times are unparsed strings, null until set. Comparing them orders text, which matches
	 * time order only if every value uses the same fixed-width format.
	 */
	private  String	warningTime;//		触发最低风险时间
	private String createTime;//		生成时间


	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	/**
	 * Every accessor only copies the field. None rounds, clamps or validates, so negative or NaN
	 * amounts pass through unchanged.
	 */
	public double getFundcanuse() {
		return fundcanuse;
	}

	public void setFundcanuse(double fundcanuse) {
		this.fundcanuse = fundcanuse;
	}

	public double getAcanout() {
		return acanout;
	}

	public void setAcanout(double acanout) {
		this.acanout = acanout;
	}

	public double getOverFee() {
		return overFee;
	}

	public void setOverFee(double overFee) {
		this.overFee = overFee;
	}

	public double getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(double serviceFee) {
		this.serviceFee = serviceFee;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public double getCredit() {
		return credit;
	}

	public void setCredit(double credit) {
		this.credit = credit;
	}

	public double getFirstPay() {
		return firstPay;
	}

	public void setFirstPay(double firstPay) {
		this.firstPay = firstPay;
	}

	public double getBowMargin() {
		return bowMargin;
	}

	public void setBowMargin(double bowMargin) {
		this.bowMargin = bowMargin;
	}

	public double getListedMargin() {
		return listedMargin;
	}

	public void setListedMargin(double listedMargin) {
		this.listedMargin = listedMargin;
	}

	public double getPledge() {
		return pledge;
	}

	public void setPledge(double pledge) {
		this.pledge = pledge;
	}

	public double getPendOut() {
		return pendOut;
	}

	public void setPendOut(double pendOut) {
		this.pendOut = pendOut;
	}

	public double getPendIn() {
		return pendIn;
	}

	public void setPendIn(double pendIn) {
		this.pendIn = pendIn;
	}

	public double getStFee() {
		return stFee;
	}

	public void setStFee(double stFee) {
		this.stFee = stFee;
	}

	public double getBowFee() {
		return bowFee;
	}

	public void setBowFee(double bowFee) {
		this.bowFee = bowFee;
	}

	public double getInsPay() {
		return insPay;
	}

	public void setInsPay(double insPay) {
		this.insPay = insPay;
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}

	public double getOdFrozen() {
		return odFrozen;
	}

	public void setOdFrozen(double odFrozen) {
		this.odFrozen = odFrozen;
	}

	public int getDid() {
		return did;
	}

	public void setDid(int did) {
		this.did = did;
	}

	public double getPrevBal() {
		return prevBal;
	}

	public void setPrevBal(double prevBal) {
		this.prevBal = prevBal;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public double getAccIn() {
		return accIn;
	}

	public void setAccIn(double accIn) {
		this.accIn = accIn;
	}

	public double getAccOut() {
		return accOut;
	}

	public void setAccOut(double accOut) {
		this.accOut = accOut;
	}

	public double getLockUseFund() {
		return lockUseFund;
	}

	public void setLockUseFund(double lockUseFund) {
		this.lockUseFund = lockUseFund;
	}

	public double getLockOutFund() {
		return lockOutFund;
	}

	public void setLockOutFund(double lockOutFund) {
		this.lockOutFund = lockOutFund;
	}

	public double getCharge() {
		return charge;
	}

	public void setCharge(double charge) {
		this.charge = charge;
	}

	public double getChargeMk() {
		return chargeMk;
	}

	public void setChargeMk(double chargeMk) {
		this.chargeMk = chargeMk;
	}

	public double getChargeMem() {
		return chargeMem;
	}

	public void setChargeMem(double chargeMem) {
		this.chargeMem = chargeMem;
	}

	public double getServiceFeeMk() {
		return serviceFeeMk;
	}

	public void setServiceFeeMk(double serviceFeeMk) {
		this.serviceFeeMk = serviceFeeMk;
	}

	public double getServiceFeeMem() {
		return serviceFeeMem;
	}

	public void setServiceFeeMem(double serviceFeeMem) {
		this.serviceFeeMem = serviceFeeMem;
	}

	public double getRiskRate() {
		return riskRate;
	}

	public void setRiskRate(double riskRate) {
		this.riskRate = riskRate;
	}

	public String getWarningTime() {
		return warningTime;
	}

	public void setWarningTime(String warningTime) {
		this.warningTime = warningTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
