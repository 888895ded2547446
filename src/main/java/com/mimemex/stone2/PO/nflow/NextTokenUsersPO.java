/*
 * Holds, for one workflow route, the auth type and the users allowed to take the next step. Like
 * its nested entries, it is Serializable so it can travel in an Intent.
 */
package com.mimemex.stone2.PO.nflow;

import java.io.Serializable;
import java.util.List;

/**
 * The users who may take the next token on one route, and how (authType).
 */
public class NextTokenUsersPO implements Serializable {
    private String routeCode;
    /**
     * A primitive int, so it reads 0 when the value is absent.
     */
    private int authType;
    /**
     * This list may be null if the source leaves it out.
     */
    private List<TokenUsersBean> tokenUsers;

    public String getRouteCode() {
        return routeCode;
    }

    public int getAuthType() {
        return authType;
    }

    public List<TokenUsersBean> getTokenUsers() {
        return tokenUsers;
    }

    /**
     * userID and deptID are boxed Long values, so either can be null; unboxing one without a check
     * throws.
     */
    public static class TokenUsersBean implements Serializable {
        private Long userID;
        private Long deptID;

        public Long getUserID() {
            return userID;
        }

        public Long getDeptID() {
            return deptID;
        }
    }
}
