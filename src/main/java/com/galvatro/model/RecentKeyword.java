/*
 * A recent search keyword, carrying a subset of RecentEntity's keys: entity class and id, record
 * id, organization id and the query text.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class RecentKeyword {
    @SerializedName("entity_class")
    public String entityClass;
    @SerializedName("entity_id")
    public String entityId;
    public String id;
    @SerializedName("organization_id")
    public int organizationId;
    public String query;

}
