package com.mimemex.stone2.PO;

import java.io.Serializable;

/**
 * The defect of a support request.
 */
public class DefectPO implements Serializable {
}
