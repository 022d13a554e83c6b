/*
 * Display text and a label for pricing, plus the list of Price entries.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PriceMetaData implements Serializable {
    public String priceText;
    public String priceLabel;
    public List<Price> prices;
}
