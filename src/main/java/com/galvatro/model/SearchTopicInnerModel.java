/*
 * Topic-search response holding a response string and the matching topics.
 */
package com.galvatro.model;

import java.util.List;

public class SearchTopicInnerModel {
    public String response;
    public List<SearchTopic> topics;
}
