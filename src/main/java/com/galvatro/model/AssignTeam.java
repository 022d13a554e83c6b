/*
 * Team in an assignment: id, name, message and the assigning user.
 */
package com.galvatro.model;

public class AssignTeam {
    public int id;
    public String name;
    public String message;
    public User assignor;
}
