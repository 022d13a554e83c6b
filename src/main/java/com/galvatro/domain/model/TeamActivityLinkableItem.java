/*
 * Serializable reference to a linked item by int id and type string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class TeamActivityLinkableItem implements Serializable {

    public int id;
    public String type;
}
