/*
 * Serializable holder pairing a fee amount, kept as text, with its currency code.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Fee implements Serializable {
    public String amount;
    public String currencyCode;
}
