package com.galvatro.model;

/**
 * Model Class for Currency.
 * Contains the information of 'Currency' class plus an id
 */
@SuppressWarnings("unused")
public class CurrencyWithID extends Currency {
    /**
     * id defaults to 0 when unset.
     */
    public int id;
}
