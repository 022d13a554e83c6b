/*
 * Pairs a message with the details of a new transaction.
 */
package com.galvatro.domain.model;

public class PaymentNewTransaction {
    public String message;
    public PaymentNewTransactionDetails transactionDetails;
}
