package com.mimemex.stone2.PO;

import java.util.List;

/**
 * A schedule plan; the screen also uses it for one group of items under a code.
 */
public class SchedulePlanPO {
    /**
     * The screen sets code and items together when it builds a group itself.
     */
    private String code;
    private List<SchedulePlanItemPO> items;

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * This is null until a reply or setItems provides a list.
     */
    public List<SchedulePlanItemPO> getItems() {
        return items;
    }

    public void setItems(List<SchedulePlanItemPO> items) {
        this.items = items;
    }
}
