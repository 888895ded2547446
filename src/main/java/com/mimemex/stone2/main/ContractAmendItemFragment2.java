/*
 * Empty Fragment subclass; it declares no members, views or logic.
 */
package com.mimemex.stone2.main;

import androidx.fragment.app.Fragment;

public class ContractAmendItemFragment2 extends Fragment{
}
