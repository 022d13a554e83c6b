package com.galvatro.model;

/**
 * A price entry; amount and _destroy are strings, not numbers or booleans.
 */
public class Price
{
    public int id;
    public String amount;
    public String currency;
    public String symbol;
    public String _destroy;
}
