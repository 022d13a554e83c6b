package com.galvatro.model;

/**
 * Model class to parse the metrics for Content Analytics
 */

@SuppressWarnings("unused")
public class ContentAnalyticCount {
    /**
     * Field names match the snake_case JSON keys directly, so no annotations.
     */
    public int views_count;
    public int likes_count;
    public int comments_count;
    public int completes_count;
    public int bookmarks_count;
}
