/*
 * One price, with the amount kept as text alongside currency and symbol strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Price implements Serializable{
    public int id;
    public String amount;
    public String currency;
    public String symbol;
    public boolean isDestroy;
}
