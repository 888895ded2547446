/*
 * Single-method callback interface whose implementers supply a no-argument action.
 */
package com.mimemex.stone2.update.view;

public interface OnBtnClickL {
    public void onBtnClick();
}
