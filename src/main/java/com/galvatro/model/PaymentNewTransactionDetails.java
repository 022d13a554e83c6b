/*
 * Details of a new transaction: its status, two tokens, an authorized flag, a redirect URL and the
 * related order.
 */
package com.galvatro.model;

public class PaymentNewTransactionDetails
{
    public String transactionStatus;
    public String clientToken;
    public boolean authorized;
    public String token;
    public String redirectUrl;
    public PaymentNewTransactionOrderDetails order;
}
