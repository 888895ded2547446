package com.mimemex.stone2.PO;

/**
 * The designer of a design order or masterwork.
 */
public class DesignerPO {
    /**
     * Only the employee name is kept; Gson ignores other keys in the reply.
     */
    private String empName;

    public String getEmpName() {
        return empName;
    }
}
