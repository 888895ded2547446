/*
 * Plain bean for a single praise entry tied to a contract, holding the praiser, the praisee with
 * role and payee name, satisfaction, text, date and entity state. Accessors store and return
 * values unchanged.
 */
package com.mimemex.stone2.PO;

public class FinalAppraisalPraisePO {
	/**
	 * contractID, praiseID, praiserID and praiseeID are primitive longs, so an id never set reads
	 * 0 rather than null.
	 */
	private long contractID;

	public long getContractID() {
		return contractID;
	}

	public void setContractID(long contractID) {
		this.contractID = contractID;
	}

	private String praiseContent;

	/**
	 * A plain String with no date format enforced.
	 */
	private String praiseDate;

	private long praiseeID;

	private String payeeName;

	private long praiseID;

	private long praiserID;

	private int satisfaction;

	private String praiseeRole;

	/**
	 * An int that reads 0 until set.
	 */
	private int entityState;

	/**
	 * The nested praisee is independent of praiseeID; setting one leaves the other as it was.
	 */
	private PraiseePO praisee;

	public String getPraiseContent() {
		return praiseContent;
	}

	public void setPraiseContent(String praiseContent) {
		this.praiseContent = praiseContent;
	}

	public String getPraiseDate() {
		return praiseDate;
	}

	public void setPraiseDate(String praiseDate) {
		this.praiseDate = praiseDate;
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

	public long getPraiseID() {
		return praiseID;
	}

	public void setPraiseID(long praiseID) {
		this.praiseID = praiseID;
	}

	public long getPraiserID() {
		return praiserID;
	}

	public void setPraiserID(long praiserID) {
		this.praiserID = praiserID;
	}

	public int getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(int satisfaction) {
		this.satisfaction = satisfaction;
	}

	public String getPraiseeRole() {
		return praiseeRole;
	}

	public void setPraiseeRole(String praiseeRole) {
		this.praiseeRole = praiseeRole;
	}

	public int getEntityState() {
		return entityState;
	}

	public void setEntityState(int entityState) {
		this.entityState = entityState;
	}

	public PraiseePO getPraisee() {
		return praisee;
	}

	public void setPraisee(PraiseePO praisee) {
		this.praisee = praisee;
	}

}
