/*
 * Holds the completion details of one item as public fields. It is Serializable along with its
 * nested rating item.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserContentCompletion implements Serializable {

    public String completableType;
    public String completableId;
    public String state;
    /**
     * Starts as an empty list rather than null, so it can be iterated or added to straight away.
     */
    public List<String> topics = new ArrayList<>();
    public ContentRatingItem contentRatingItem;

}
