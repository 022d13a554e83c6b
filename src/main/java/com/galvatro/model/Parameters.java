/*
 * Plain holder of a user, id, handle, host name and step number, keyed by field name.
 */
package com.galvatro.model;

public class Parameters {

    public UserInfo user;
    public int id;
    public String handle;
    public String host_name;
    public int step;
}
