/*
 * Transaction tokens, status, authorization flag, redirect URL and the order the transaction
 * belongs to.
 */
package com.galvatro.domain.model;

public class PaymentNewTransactionDetails {
    public String token;

    public String transactionStatus;

    public boolean authorized;

    public String redirectUrl;

    public String clientToken;

    public PaymentNewTransactionOrderDetails order;
}
