/*
 * Serializable page of users alongside the overall member total.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class GroupMember implements Serializable {
    public int total;
    public List<User> users;
}
