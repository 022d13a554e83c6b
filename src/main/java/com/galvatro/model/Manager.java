/*
 * A manager user and the users listed as reporters.
 */
package com.galvatro.model;

import java.util.List;

public class Manager {
    public User manager;

    public List<User> reporters;
}
