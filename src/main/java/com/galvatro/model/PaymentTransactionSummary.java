/*
 * A transaction count plus the list of transactions. The count is read from the reply, not derived
 * from the list.
 */
package com.galvatro.model;

import java.util.ArrayList;

public class PaymentTransactionSummary
{
    public int transactionsCount;
    public ArrayList<PaymentTransactionSummaryDetails> transactions;
}
