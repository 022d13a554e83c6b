/*
 * A page of users with a total and an offset, plus a followers list and a single user; both lists
 * start empty.
 */
package com.galvatro.model;

import java.util.ArrayList;
import java.util.List;

public class People
{
    public List<User> users = new ArrayList<>();
    public int total;
    public List<User> followers = new ArrayList<>();
    public User user;
    public int offset;
}
