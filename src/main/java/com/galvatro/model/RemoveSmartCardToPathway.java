/*
 * Request body that lists the card ids to remove from a pathway, with a delete-dependent flag.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoveSmartCardToPathway {
    /**
     * The flag is a primitive, so "delete_dependent" is always sent, as false unless it is set.
     */
    @SerializedName("delete_dependent")
    public boolean deleteDependent;

    @SerializedName("card_ids")
    public List<String> cardIds;
}
