/*
 * Pairs a list of users with an int total. total is a separate field and need not equal the list's
 * size.
 */
package com.galvatro.domain.model;

import java.util.List;

public class VideoStreamViewer {

    public List<User> users;
    public int total;

}
