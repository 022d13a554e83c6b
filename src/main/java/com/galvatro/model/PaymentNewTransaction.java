/*
 * Reply to starting a payment, holding a message plus transaction details that contain the order.
 */
package com.galvatro.model;

public class PaymentNewTransaction
{
    public String message;
    public PaymentNewTransactionDetails transactionDetails;
}
