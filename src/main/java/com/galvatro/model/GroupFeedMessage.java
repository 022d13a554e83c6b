/*
 * Message text with its mentioned users; mentions starts empty, so an absent key leaves a non-null
 * list.
 */
package com.galvatro.model;

import java.util.ArrayList;
import java.util.List;

public class GroupFeedMessage {
    public String text;
    public List<User> mentions = new ArrayList<>();
}
