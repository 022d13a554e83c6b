/*
 * The order tied to a new transaction; every field here, ids included, is text.
 */
package com.galvatro.model;

public class PaymentNewTransactionOrderDetails
{
    public String id;
    public String orderableType;
    public String orderableId;
    public String state;
}
