/*
 * Holds a team's id and name, the assigning User and a message.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class AssignTeam implements Serializable {

    public int     id;
    public String  name;
    public User assignor;
    public String  message;

}
