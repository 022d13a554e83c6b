/*
 * Impression payload: shared attributes plus per-entity data read from the entity_data key.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImpressionAnalytics {

    public Attributes attributes;
    @SerializedName("entity_data")
    public List<EntityData> entityData;

}
