package com.mimemex.stone2.PO;

import java.io.Serializable;

/**
 * One item of a project appraisal.
 */
public class FinalAppraisalItemPO implements Serializable {
}
