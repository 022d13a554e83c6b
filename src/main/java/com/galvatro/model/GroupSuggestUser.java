/*
 * Marked Serializable; results holds the suggested users and total gives their count.
 */
package com.galvatro.model;

import java.io.Serializable;
import java.util.List;

public class GroupSuggestUser implements Serializable {
    public int total;
    public List<User> results;
}
