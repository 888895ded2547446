package com.mimemex.stone2.PO;

/**
 * One piece of a masterwork.
 */
public class MasterworkPiecePO {
}
