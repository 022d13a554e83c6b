package com.galvatro.model;

/**Model Class for an amount in a currency
 *
 */
@SuppressWarnings("unused")
public class Currency {
    /**
     * amount is a string, so no numeric rounding happens here.
     */
    public String amount;
    public String currency;

}
