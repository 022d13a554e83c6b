/*
 * Groups activity streams with comments; the comments list starts empty, so an absent key leaves
 * it non-null.
 */
package com.galvatro.model;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class CommentsBody {

    public List<GroupActivityStreams> activityStreams;
    public List<Comment> comments = new ArrayList<>();


}
