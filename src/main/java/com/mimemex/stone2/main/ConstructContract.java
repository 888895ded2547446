/*
 * An instance initializer changes the inherited contracts, objName and title fields after the
 * superclass fields are set up and before the screen loads.
 */
package com.mimemex.stone2.main;

import com.mimemex.stone2.util.GlobalVars;

//施工合同：同设计合同，换成施工合同的接口、页面和流程对象
public class ConstructContract extends DesignContract {
    {
        contracts = "ConstructContracts";
        objName = GlobalVars.objList.objConstructContract;
        title = "施工合同";
    }
}
