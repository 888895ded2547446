/*
 * Declares UtilSet as an empty public class with no members.
 */
package com.mimemex.stone2.util;

public class UtilSet {
}
