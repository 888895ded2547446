package com.mimemex.stone2.PO;

import java.io.Serializable;

/**
 * The customer of a support request.
 */
public class CustomerPO implements Serializable {
    /**
     * Only personName is read; Gson skips any other keys in the reply.
     */
    private String personName;

    public String getPersonName() {
        return personName;
    }
}
