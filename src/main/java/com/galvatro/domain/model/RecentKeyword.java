/*
 * Serializable recent keyword entry; every field here also appears in RecentEntity with the same
 * name and type.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RecentKeyword implements Serializable {
    public String id;
    public String query;
    public String entityId;
    public String entityClass;
    public int organizationId;
}
