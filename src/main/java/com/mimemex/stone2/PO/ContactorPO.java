package com.mimemex.stone2.PO;

import java.io.Serializable;

/**
 * The contact person of a project or contract.
 */
public class ContactorPO implements Serializable {
}
