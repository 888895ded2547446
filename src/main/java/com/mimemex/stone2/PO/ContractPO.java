/*
 * Holds one contract as a mutable, serializable bean. It carries identifiers for the contract,
 * customer, project, staff and organizational units, along with clause and terms text, dates,
 * money figures, warranty settings, status flags, and references to related objects including a
 * list of amendments. Each accessor reads or writes its field directly; the class computes nothing
 * and validates nothing. It keeps no link between an id field and the object field it appears
 * beside. Fields never set keep Java defaults, and fields declared after their accessors behave
 * the same as those declared before.
 */
package com.mimemex.stone2.PO;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a contract also serializes whatever non-null objects it holds: the amendment list
 * and its elements, the collection plans, and the ContactorPO, ProjectPO, QuotePO and
 * ContracttemplatePO references. Each of these must be serializable, or writeObject throws
 * NotSerializableException. Java derives this class's serialization id from its members, since
 * none is declared.
 */
public class ContractPO implements Serializable {

	/**
	 * setAmends stores the caller's list reference and getAmends hands back that same reference.
	 * Adding or removing elements through either side shows in both places, and a null list stays
	 * null rather than becoming empty.
	 */
	private List<ContractAmendPO> amends;

	/**
	 * amount is stored as text, separate from totalValue, balanceValue and unitPrice. Setting one
	 * never recalculates the others.
	 */
	private String amount;

	private int houseTypeID;

	public int getHouseTypeID() {
		return houseTypeID;
	}

	public void setHouseTypeID(int houseTypeID) {
		this.houseTypeID = houseTypeID;
	}

	//项目名称
	private String projName;

	public String getProjName() {
		return projName;
	}

	public void setProjName(String projName) {
		this.projName = projName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	//进度
	private float progress;

	/**
	 * isDeletable and isEditable return stored flags, not values derived from status or
	 * caseStatus. Changing status leaves both flags as they were until they are set explicitly.
	 */
	public boolean isDeletable() {
		return deletable;
	}

	public void setDeletable(boolean deletable) {
		this.deletable = deletable;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	private boolean deletable;

	private boolean editable;

	public List<ContractAmendPO> getAmends() {
		return amends;
	}

	public void setAmends(List<ContractAmendPO> amends) {
		this.amends = amends;
	}

	public int getEntityState() {
		return entityState;
	}

	public void setEntityState(int entityState) {
		this.entityState = entityState;
	}

	public boolean isFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

	public int getRowNum() {
		return rowNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	/**
	 * These fields are declared after the accessors that use them. Java resolves instance fields
	 * throughout the class body, so the position only affects reading order.
	 */
	private int entityState;

	private boolean followed;

	private int rowNum;

	/**
	 * balanceDate and the other date fields are plain String. No format is enforced, and ordering
	 * them as strings only matches date order if every caller writes the same fixed-width format.
	 */
	private String balanceDate;

	/**
	 * balanceValue, collectedValue and unitPrice are boxed Double and can be null. Unboxing a
	 * null, as in double v = getBalanceValue(), throws NullPointerException, so callers must check
	 * before arithmetic.
	 */
	private Double balanceValue;

	private String beginDate;

	private String billTypeCode;

	private int caseStatus;

	private Double collectedValue;

	/**
	 * collectionPlans is stored and returned by reference in the same way as amends, so edits to
	 * the returned list change the contract's list.
	 */
	private List<String> collectionPlans;

	private String consignFee;

	private String consigner;

	private String consignerID;

	private String consigningClause;

	/**
	 * contactor and customer share the ContactorPO type but are independent fields. Setting one
	 * does not set the other, and neither updates contactorID.
	 */
	private ContactorPO contactor;

	/**
	 * contactorID, creatorID, deptID, designerID, divisionID, ownerID, procID and projID are boxed
	 * Long and may be null. contractID is a primitive long, and custID, salesManID, templateID and
	 * houseTypeID are int. An unset primitive id reads as 0, indistinguishable from a stored 0,
	 * while an unset Long reads as null.
	 */
	private Long contactorID;

	private long contractID;

	private String contractName;

	private String createDate;

	private Long creatorID;

	private String currCode;

	private int custID;

	private String deliveryTerms;

	private Long deptID;

	private Long designerID;

	private Long divisionID;

	private int duration;

	private String endDate;

	private boolean includeTax;

	private int ladingMode;

	private String lastModified;

	private int manageMode;

	private Long ownerID;

	private String packingClause;

	private String paymentTerms;

	private int priceMode;

	private Long procID;

	/**
	 * projID and project are set separately: calling setProject leaves projID unchanged, and
	 * setProjID leaves project unchanged. Code reading one should not assume the other matches.
	 */
	private Long projID;

	private ProjectPO project;

	private int provisionalVal;

	private int quantity;

	/**
	 * quote and quoteID are independent fields, and quoteID is a String while the other linked ids
	 * are numeric. Changing either one does not change the other.
	 */
	private QuotePO quote;

	private String quoteID;

	private String rebateTerms;

	private String remark;

	private int salesManID;

	private String salesProduct;

	private String sequenceNo;

	private boolean showOn;

	private String signDate;

	private int status;

	private ContactorPO customer;

	/**
	 * templ and templateID are kept separately, with no check that templ's own identity matches
	 * templateID.
	 */
	private ContracttemplatePO templ;

	private int templateID;

	private String terminatingStatus;

	/**
	 * Money figures use three types: amount and consignFee are String; totalValue, provisionalVal
	 * and warrantyDeposit are int; balanceValue, collectedValue and unitPrice are Double.
	 * Arithmetic across them needs conversion, and storing a fractional result in an int field
	 * truncates it: (int) 1999.5 gives 1999.
	 */
	private int totalValue;

	private String unit;

	private Double unitPrice;

	private int warrantyDeposit;

	private int warrantyRate;

	private int warrantyStart;

	private String warrantyTerms;

	private int warrantyYears;


	/**
	 * If another constructor is ever added, Java stops supplying a default one. Declaring the
	 * no-argument constructor explicitly keeps plain new ContractPO() instantiation available
	 * either way.
	 */
	public ContractPO(){}

	public Long getDesignerID() {
		return designerID;
	}


	public void setDesignerID(Long designerID) {
		this.designerID = designerID;
	}


	public Long getProcID() {
		return procID;
	}


	public void setProcID(Long procID) {
		this.procID = procID;
	}

	public String getDeliveryTerms() {
		return deliveryTerms;
	}

	public void setDeliveryTerms(String deliveryTerms) {
		this.deliveryTerms = deliveryTerms;
	}


	public String getPaymentTerms() {
		return paymentTerms;
	}

	public void setPaymentTerms(String paymentTerms) {
		this.paymentTerms = paymentTerms;
	}

	public int getWarrantyYears() {
		return warrantyYears;
	}

	public void setWarrantyYears(int warrantyYears) {
		this.warrantyYears = warrantyYears;
	}

	public String getWarrantyTerms() {
		return warrantyTerms;
	}

	public void setWarrantyTerms(String warrantyTerms) {
		this.warrantyTerms = warrantyTerms;
	}


	public ProjectPO getProject() {
		return project;
	}


	public void setProject(ProjectPO project) {
		this.project = project;
	}

	public String getBalanceDate() {
		return balanceDate;
	}

	public void setBalanceDate(String balanceDate) {
		this.balanceDate = balanceDate;
	}


	public Double getBalanceValue() {
		return balanceValue;
	}


	public void setBalanceValue(Double balanceValue) {
		this.balanceValue = balanceValue;
	}


	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}


	public String getBillTypeCode() {
		return billTypeCode;
	}


	public void setBillTypeCode(String billTypeCode) {
		this.billTypeCode = billTypeCode;
	}
	
	public int getCaseStatus() {
		return caseStatus;
	}


	public void setCaseStatus(int caseStatus) {
		this.caseStatus = caseStatus;
	}


	public Double getCollectedValue() {
		return collectedValue;
	}


	public void setCollectedValue(Double collectedValue) {
		this.collectedValue = collectedValue;
	}


	public List<String> getCollectionPlans() {
		return collectionPlans;
	}


	public void setCollectionPlans(List<String> collectionPlans) {
		this.collectionPlans = collectionPlans;
	}


	public String getConsignFee() {
		return consignFee;
	}


	public void setConsignFee(String consignFee) {
		this.consignFee = consignFee;
	}


	public String getConsigner() {
		return consigner;
	}


	public void setConsigner(String consigner) {
		this.consigner = consigner;
	}


	public String getConsignerID() {
		return consignerID;
	}


	public void setConsignerID(String consignerID) {
		this.consignerID = consignerID;
	}


	public String getConsigningClause() {
		return consigningClause;
	}


	public void setConsigningClause(String consigningClause) {
		this.consigningClause = consigningClause;
	}


	public ContactorPO getContactor() {
		return contactor;
	}


	public void setContactor(ContactorPO contactor) {
		this.contactor = contactor;
	}


	public Long getContactorID() {
		return contactorID;
	}


	public void setContactorID(Long contactorID) {
		this.contactorID = contactorID;
	}


	/**
	 * contractID is a primitive long, so it is never null. A contract that has not been assigned
	 * an id reports 0.
	 */
	public long getContractID() {
		return contractID;
	}


	public void setContractID(long contractID) {
		this.contractID = contractID;
	}


	public String getContractName() {
		return contractName;
	}


	public void setContractName(String contractName) {
		this.contractName = contractName;
	}


	public String getCreateDate() {
		return createDate;
	}


	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}


	public Long getCreatorID() {
		return creatorID;
	}


	public void setCreatorID(Long creatorID) {
		this.creatorID = creatorID;
	}


	public String getCurrCode() {
		return currCode;
	}


	public void setCurrCode(String currCode) {
		this.currCode = currCode;
	}


	public int getCustID() {
		return custID;
	}


	public void setCustID(int custID) {
		this.custID = custID;
	}

	public Long getDeptID() {
		return deptID;
	}


	public void setDeptID(Long deptID) {
		this.deptID = deptID;
	}


	public Long getDivisionID() {
		return divisionID;
	}


	public void setDivisionID(Long divisionID) {
		this.divisionID = divisionID;
	}


	public int getDuration() {
		return duration;
	}


	public void setDuration(int duration) {
		this.duration = duration;
	}


	public String getEndDate() {
		return endDate;
	}


	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}


	public boolean isIncludeTax() {
		return includeTax;
	}


	public void setIncludeTax(boolean includeTax) {
		this.includeTax = includeTax;
	}


	public int getLadingMode() {
		return ladingMode;
	}


	public void setLadingMode(int ladingMode) {
		this.ladingMode = ladingMode;
	}


	public String getLastModified() {
		return lastModified;
	}


	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}


	public int getManageMode() {
		return manageMode;
	}


	public void setManageMode(int manageMode) {
		this.manageMode = manageMode;
	}


	public Long getOwnerID() {
		return ownerID;
	}


	public void setOwnerID(Long ownerID) {
		this.ownerID = ownerID;
	}


	public String getPackingClause() {
		return packingClause;
	}


	public void setPackingClause(String packingClause) {
		this.packingClause = packingClause;
	}


	public int getPriceMode() {
		return priceMode;
	}


	public void setPriceMode(int priceMode) {
		this.priceMode = priceMode;
	}


	public Long getProjID() {
		return projID;
	}


	public void setProjID(Long projID) {
		this.projID = projID;
	}


	public int getProvisionalVal() {
		return provisionalVal;
	}


	public void setProvisionalVal(int provisionalVal) {
		this.provisionalVal = provisionalVal;
	}


	public int getQuantity() {
		return quantity;
	}


	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public QuotePO getQuote() {
		return quote;
	}

	public void setQuote(QuotePO quote) {
		this.quote = quote;
	}


	public String getQuoteID() {
		return quoteID;
	}


	public void setQuoteID(String quoteID) {
		this.quoteID = quoteID;
	}


	public String getRebateTerms() {
		return rebateTerms;
	}


	public void setRebateTerms(String rebateTerms) {
		this.rebateTerms = rebateTerms;
	}


	public String getRemark() {
		return remark;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}


	public int getSalesManID() {
		return salesManID;
	}


	public void setSalesManID(int salesManID) {
		this.salesManID = salesManID;
	}


	public String getSalesProduct() {
		return salesProduct;
	}


	public void setSalesProduct(String salesProduct) {
		this.salesProduct = salesProduct;
	}


	public String getSequenceNo() {
		return sequenceNo;
	}


	public void setSequenceNo(String sequenceNo) {
		this.sequenceNo = sequenceNo;
	}


	public boolean isShowOn() {
		return showOn;
	}


	public void setShowOn(boolean showOn) {
		this.showOn = showOn;
	}


	public String getSignDate() {
		return signDate;
	}


	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}


	public int getStatus() {
		return status;
	}


	public void setStatus(int status) {
		this.status = status;
	}

	public ContactorPO getCustomer() {
		return customer;
	}


	public void setCustomer(ContactorPO customer) {
		this.customer = customer;
	}


	public ContracttemplatePO getTempl() {
		return templ;
	}


	public void setTempl(ContracttemplatePO templ) {
		this.templ = templ;
	}


	public int getTemplateID() {
		return templateID;
	}


	public void setTemplateID(int templateID) {
		this.templateID = templateID;
	}


	public String getTerminatingStatus() {
		return terminatingStatus;
	}


	public void setTerminatingStatus(String terminatingStatus) {
		this.terminatingStatus = terminatingStatus;
	}


	public int getTotalValue() {
		return totalValue;
	}


	public void setTotalValue(int totalValue) {
		this.totalValue = totalValue;
	}


	public String getUnit() {
		return unit;
	}


	public void setUnit(String unit) {
		this.unit = unit;
	}


	public Double getUnitPrice() {
		return unitPrice;
	}


	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}


	public int getWarrantyDeposit() {
		return warrantyDeposit;
	}


	public void setWarrantyDeposit(int warrantyDeposit) {
		this.warrantyDeposit = warrantyDeposit;
	}


	public int getWarrantyRate() {
		return warrantyRate;
	}


	public void setWarrantyRate(int warrantyRate) {
		this.warrantyRate = warrantyRate;
	}


	public int getWarrantyStart() {
		return warrantyStart;
	}


	public void setWarrantyStart(int warrantyStart) {
		this.warrantyStart = warrantyStart;
	}

	/**
	 * constructAddr is declared beside its accessors at the end of the class. It is plain text
	 * that no setter checks, and it is serialized like every other non-transient field.
	 */
	private String constructAddr;
	public String getConstructAddr() {
		return constructAddr;
	}
	public void setConstructAddr(String constructAddr) {
		this.constructAddr = constructAddr;
	}


}
