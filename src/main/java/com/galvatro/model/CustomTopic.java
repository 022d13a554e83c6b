/*
 * A page of topic requests together with the reported total count.
 */
package com.galvatro.model;

import java.util.List;

@SuppressWarnings({"unused"})
public class CustomTopic {
    public int total;
    public List<CustomTopicItem> topicRequests;
}
