/*
 * A total count alongside the users list carried in the payload.
 */
package com.galvatro.model;

import java.util.List;

public class GroupMember {
    public int total;
    public List<User> users;
}
