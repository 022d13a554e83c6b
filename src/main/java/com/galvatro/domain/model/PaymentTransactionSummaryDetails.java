/*
 * One transaction row in which every field is a string, so amounts and dates must be parsed before
 * any arithmetic.
 */
package com.galvatro.domain.model;

public class PaymentTransactionSummaryDetails {
    public String id;
    public String date;
    public String orderableType;
    public String provider;
    public String amount;
    public String currency;
    public String status;
    public String type;
    public String orderTitle;
    public String viewType;
}
