/*
 * List of Recharge entries under the key recharges.
 */
package com.galvatro.model;

import java.util.ArrayList;

public class WalletRecharge {
    public ArrayList<Recharge> recharges;
}
