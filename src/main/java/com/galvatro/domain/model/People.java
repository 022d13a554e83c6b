/*
 * Holds one user, a list of users, and offset and total ints that default to 0.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class People implements Serializable {
    public User user;

    public int offset;

    public int total;

    public List<User> users;


    public People() {
        super();
    }

}
