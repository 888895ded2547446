/*
 * Holds one checklist item of an acceptance: its name, a remark, a qualified flag and an entity
 * state. The flag can be read and changed after loading, while the state can only be set.
 */
package com.mimemex.stone2.PO;

/**
 * One checked item of a completion acceptance.
 */
public class FinalAcceptanceEquipPO {
    /**
     * A primitive boolean, so it reads false when the source has no value.
     */
    private boolean qualified;
    /**
     * Defaults to 0 until setEntityState is called. Its meaning is left to whoever consumes the
     * object.
     */
    private int entityState;
    private String itemName;
    private String remark;

    public boolean isQualified() {
        return qualified;
    }

    public void setQualified(boolean qualified) {
        this.qualified = qualified;
    }

    public void setEntityState(int entityState) {
        this.entityState = entityState;
    }

    public String getItemName() {
        return itemName;
    }

    public String getRemark() {
        return remark;
    }
}
