/*
 * A related organization's name, id, suspended flag and host URL.
 */
package com.galvatro.model;

public class RelatedOrganization {
    public String name;
    public int id;
    public boolean suspended;
    public String hostUrl;
}
