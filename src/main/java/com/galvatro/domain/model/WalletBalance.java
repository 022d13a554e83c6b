package com.galvatro.domain.model;

/**
 * Contains information about wallet basic details
 */
public class WalletBalance {
    /**
     * Kept as a string, so the balance is shown as received rather than computed with.
     */
    public String balance;
}
