/*
 * Serializable reference to a linked item by type string and integer id.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class GroupLinkable implements Serializable {
    public String type;
    public int id;
}
