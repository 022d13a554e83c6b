/*
 * An amount kept as a string together with its currency code.
 */
package com.galvatro.model;

@SuppressWarnings("unused")
public class Fee {
    public String currencyCode;
    public String amount;
}
