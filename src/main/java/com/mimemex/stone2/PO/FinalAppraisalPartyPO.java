/*
 * Plain bean for one party in a final appraisal: the praisee and their role, praise counts,
 * satisfaction, reward, penalty and payment state. Fields are stored exactly as set and none is
 * computed from another, so changing the good, common and bad counts does not update satisfaction.
 */
package com.mimemex.stone2.PO;

public class FinalAppraisalPartyPO {
	/**
	 * The three praise counts are ints that start at 0; nothing here bounds them or keeps them
	 * consistent with praised.
	 */
	private int badPraise;

	private int commonPraise;
		
	private long contractID;

	private int goodPraise;

	private boolean payed;

	private String payeeName;

	/**
	 * penalty and reward are binary doubles, so sums of them can carry rounding error, as 0.1 +
	 * 0.2 gives 0.30000000000000004.
	 */
	private double penalty;
	
	private String praiseContent;

	/**
	 * praisee and praiseeID are set separately and are not kept in sync by these setters.
	 */
	private PraiseePO praisee;

	private long praiseeID;
	
	private String praiseeRole;

	private boolean praised;
	
	private String remark;

	private double reward;
	
	private int  satisfaction;

	public String getPraiseContent() {
		return praiseContent;
	}

	public void setPraiseContent(String praiseContent) {
		this.praiseContent = praiseContent;
	}

	public int getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(int satisfaction) {
		this.satisfaction = satisfaction;
	}

	public long getContractID() {
		return contractID;
	}

	public void setContractID(long contractID) {
		this.contractID = contractID;
	}

	public int getBadPraise() {
		return badPraise;
	}

	public void setBadPraise(int badPraise) {
		this.badPraise = badPraise;
	}

	public int getCommonPraise() {
		return commonPraise;
	}

	public void setCommonPraise(int commonPraise) {
		this.commonPraise = commonPraise;
	}

	public int getGoodPraise() {
		return goodPraise;
	}

	public void setGoodPraise(int goodPraise) {
		this.goodPraise = goodPraise;
	}

	/**
	 * The accessor is named isPayed, so bean tools expose the property as payed.
	 */
	public boolean isPayed() {
		return payed;
	}

	public void setPayed(boolean payed) {
		this.payed = payed;
	}

	public double getPenalty() {
		return penalty;
	}

	public void setPenalty(double penalty) {
		this.penalty = penalty;
	}

	public boolean isPraised() {
		return praised;
	}

	public void setPraised(boolean praised) {
		this.praised = praised;
	}

	public long getPraiseeID() {
		return praiseeID;
	}

	public void setPraiseeID(long praiseeID) {
		this.praiseeID = praiseeID;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public String getPraiseeRole() {
		return praiseeRole;
	}

	public void setPraiseeRole(String praiseeRole) {
		this.praiseeRole = praiseeRole;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public double getReward() {
		return reward;
	}

	public void setReward(double reward) {
		this.reward = reward;
	}

	public PraiseePO getPraisee() {
		return praisee;
	}

	public void setPraisee(PraiseePO praisee) {
		this.praisee = praisee;
	}
}
