/* Stand-in for the outside account and payment SDK, which no registry serves. */
package com.wuyouwan.entity;

public class PayOrderModel {
	private final String orderNo, outPayNo, mName, payTime;
	private final long userID;
	private final int money, pMoney;

	public PayOrderModel(String orderNo, String outPayNo, long userID, int money, int pMoney, String mName, String payTime) {
		this.orderNo = orderNo;
		this.outPayNo = outPayNo;
		this.userID = userID;
		this.money = money;
		this.pMoney = pMoney;
		this.mName = mName;
		this.payTime = payTime;
	}
	public String getOrderNo() { return orderNo; }
	public String getOutPayNo() { return outPayNo; }
	public long getUserID() { return userID; }
	public int getMoney() { return money; }
	public int getPMoney() { return pMoney; }
	public String getMName() { return mName; }
	public String getPayTime() { return payTime; }
}
