/*
 * Describes one recently viewed search entity: its id, name, slug, query text, entity class and
 * id, owning organization, image URL and share URL.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class RecentEntity {
    public String id;

    public String name;

    public String slug;

    public String query;

    @SerializedName("entity_class")
    public String entityClass;

    @SerializedName("entity_id")
    public String entityId;

    /**
     * The field is a primitive int, so a response without "organization_id" leaves it at 0 rather
     * than null.
     */
    @SerializedName("organization_id")
    public int organizationId;

    public String imageUrl;

    public String shareUrl;
}
