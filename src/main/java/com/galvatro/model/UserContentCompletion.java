/*
 * Completion state of one completable item.
 */
package com.galvatro.model;

import java.util.ArrayList;
import java.util.List;

public class UserContentCompletion {

    public String completable_type;
    public String completable_id;
    public String state;
    /**
     * The empty list survives only if the parsed JSON omits topics.
     */
    public List<String> topics = new ArrayList<>();
    public ContentRatingItem contentRatingItem;
}
