package com.mimemex.stone2.PO;

/**
 * One measurement of a design order.
 */
public class DesignOrderMeasurementPO {
}
