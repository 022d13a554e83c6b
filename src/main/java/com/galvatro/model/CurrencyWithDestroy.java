package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**Model Class for Currency.
 *Contains the information of 'CurrencyWithID' plus a flag to delete it
 *
 */
@SuppressWarnings("unused")
public class CurrencyWithDestroy extends CurrencyWithID {
    /**
     * Sent as "_destroy"; true marks this entry for deletion.
     */
    @SerializedName("_destroy")
    public boolean destroy;

}
