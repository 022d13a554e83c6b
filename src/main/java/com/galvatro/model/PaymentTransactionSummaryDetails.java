/*
 * One transaction row. The date and amount arrive as strings, so they must be parsed before any
 * date or number work.
 */
package com.galvatro.model;

public class PaymentTransactionSummaryDetails
{
    public String date;
    public String id;
    public String provider;
    public String orderTitle;
    public String currency;
    public String status;
    public String orderableType;
    public String amount;
    public String type;
}
