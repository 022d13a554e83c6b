/*
 * The balance is kept as a String, so parse it before doing arithmetic.
 */
package com.galvatro.model;

public class WalletBalance {
    public String balance;
}
