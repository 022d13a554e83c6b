package com.galvatro.model;

import java.util.List;

/**
 * Paged card list; offset and limit describe the current window.
 */
public class Insight {
    public User user;
    public int total;
    public int limit;
    public int offset;
    public List<Card> cards;
}
