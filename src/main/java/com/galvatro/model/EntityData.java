/*
 * Identifies an entity by type and id, both strings under snake-case keys.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class EntityData {
    @SerializedName("entity_type")
    public String entityType;
    @SerializedName("entity_id")
    public String entityId;
}
