/*
 * Serializable recent-search entry for an entity; it shares id, query, entityId, entityClass and
 * organizationId with RecentKeyword and adds display fields.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RecentEntity implements Serializable {
    public String id;
    public String query;
    public String entityId;
    public String entityClass;
    public String slug;
    public String name;
    public String imageUrl;
    public int organizationId;
    public String shareUrl;
}
