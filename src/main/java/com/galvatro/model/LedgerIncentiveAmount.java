/*
 * A float amount for one ledger_id with a message; ledger_id binds by its own name.
 */
package com.galvatro.model;

public class LedgerIncentiveAmount {
    public int ledger_id;
    public float amount;
    public String message;
}
