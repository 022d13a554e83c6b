/*
 * Wraps the array read from the JSON key ledgers.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LedgerList {
    @SerializedName("ledgers")
    public List<Ledger> ledgers;
}
