/*
 * A count plus a transaction list; nothing here keeps the two in step.
 */
package com.galvatro.domain.model;

import java.util.ArrayList;

public class PaymentTransactionSummary {
    public int transactionsCount;
    public ArrayList<PaymentTransactionSummaryDetails> transactions;
}
