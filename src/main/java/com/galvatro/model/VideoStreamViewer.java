/*
 * Viewer list of User objects plus a total count.
 */
package com.galvatro.model;

import java.util.List;

public class VideoStreamViewer {
    public int total;
    public List<User> users;
}
