package com.mimemex.stone2.PO.nflow;

import java.io.Serializable;
import java.util.List;

/**
 * The process of a workflow case: its nodes and routes.
 */
public class ProcessPO implements Serializable {
    /**
     * nodes and routes stay null, not empty, when missing from the reply.
     */
    private List<WfNodePO> nodes;
    private List<WfRoutePO> routes;

    public List<WfNodePO> getNodes() {
        return nodes;
    }

    public List<WfRoutePO> getRoutes() {
        return routes;
    }
}
