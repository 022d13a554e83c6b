/*
 * Pairs an organisation name with a type string.
 */
package com.galvatro.domain.model;

public class BusinessSystem {
    public String   orgName;
    public String   type;

}
